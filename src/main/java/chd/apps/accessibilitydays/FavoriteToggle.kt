package chd.apps.accessibilitydays

import androidx.compose.runtime.MutableState

internal class FavoriteToggle(
    private val isFave: MutableState<Boolean>,
    private val painter: MutableState<Int>,
    private val showSelectItem: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        var isFave1 = isFave
        isFave1.value = isFavorite
        var painter1 = painter
        var isFave2 = isFave
        // Reads back the value just written, so the icon always matches the new checkbox state.
        painter1.value = if (isFave2.value) R.drawable.heart_filled else R.drawable.heart_outlined
        // Unchecks the box and shows the reminder link again.
        showSelectItem.value = false
    }
}
