/*
 * Click handler that flips an item's favourite flag, then calls the reminder and view-model
 * methods matching the new state and updates the heart drawable.
 */
package chd.apps.accessibilitydays

import android.content.Context
import androidx.compose.runtime.MutableState
import chd.apps.accessibilitydays.datamodel.Item

internal class FavoriteAction(
    private val context: Context,
    private val item: Item,
    private val date: String,
    private val start: String,
    private val label: String,
    private val viewModel: MainActivityViewModel,
    private val isFave: MutableState<Boolean>,
    private val painter: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Flipped first, so the branch below acts on the new value: false becoming true takes the
        // set-and-insert path.
        isFave.value = !isFave.value
        if (isFave.value) {
            setRemiderInAlarmManager(context, item, date, start, label)
            viewModel.insertFavoriteAgenda(date, label, start, item)
        } else {
            deleteReminderInAlarmManger(context, item, date, start)
            viewModel.removeFavoriteAgenda(item)
        }
        // Set last, from the same flipped value, so the heart always matches isFave.
        painter.value =
            if (isFave.value) R.drawable.heart_filled
            else R.drawable.heart_outlined
    }
}
