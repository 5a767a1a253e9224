/*
 * Calls onDismiss with the holder's current element, read at call time, not construction.
 */
package chd.apps.accessibilitydays

import kotlin.jvm.internal.Ref

internal class DismissHandler(
    private val onDismiss: (isFav: Boolean) -> Unit,
    private val isFav: Ref.BooleanRef
) :
    () -> Unit {
    override fun invoke() {
        onDismiss.invoke(isFav.element)
    }
}
