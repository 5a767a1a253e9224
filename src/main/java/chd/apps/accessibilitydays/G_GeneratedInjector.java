/*
 * Members-injection hook that SingletonC implements, so Dagger can inject a G's members.
 */
package chd.apps.accessibilitydays;

public interface G_GeneratedInjector {
    void injectG(G g);
}
