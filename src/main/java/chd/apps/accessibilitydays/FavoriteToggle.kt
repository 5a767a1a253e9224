/*
 * Checkbox handler that copies the checked value into the favourite flag and heart drawable, then
 * clears the selection flag; it calls no view-model or reminder code.
 */
package chd.apps.accessibilitydays

import androidx.compose.runtime.MutableState

internal class FavoriteToggle(
    private val isFave: MutableState<Boolean>,
    private val painter: MutableState<Int>,
    private val showSelectItem: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        isFave.value = isFavorite
        painter.value = if (isFave.value) R.drawable.heart_filled else R.drawable.heart_outlined
        showSelectItem.value = false
    }
}
