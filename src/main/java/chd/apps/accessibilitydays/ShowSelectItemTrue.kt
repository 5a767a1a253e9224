/*
 * Click handler that sets the shared selection flag to true on each call.
 */
package chd.apps.accessibilitydays

import androidx.compose.runtime.MutableState

internal class ShowSelectItemTrue(
    private val showSelectItem: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSelectItem.value = true
    }
}
