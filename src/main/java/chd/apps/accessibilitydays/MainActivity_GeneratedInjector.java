/*
 * Members-injection hook that ActivityC implements, so Dagger can inject a MainActivity's members.
 */
package chd.apps.accessibilitydays;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
