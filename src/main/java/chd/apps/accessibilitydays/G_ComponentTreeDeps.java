/*
 * Empty final class with no fields, methods or behavior.
 */
package chd.apps.accessibilitydays;

public final class G_ComponentTreeDeps {
}
