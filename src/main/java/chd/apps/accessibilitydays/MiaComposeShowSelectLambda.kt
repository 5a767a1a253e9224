/*
 * Sets showSelectItem to true, which opens the selection view; MiaComposeRemoveFavoriteLambda sets
 * it false again.
 */
package chd.apps.accessibilitydays

import androidx.compose.runtime.MutableState

class MiaComposeShowSelectLambda(
    private val showSelectItem: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showSelectItem.value = true
    }
}
