/*
 * Serves as the favorite button's tap callback. Each call flips a boolean holder shared with the
 * caller, then either schedules a reminder and stores the favorite, or cancels the reminder and
 * removes it, and finally sets the icon state that the button content reads.
 */
package chd.apps.accessibilitydays

import android.content.Context
import androidx.compose.runtime.MutableState
import chd.apps.accessibilitydays.datamodel.Item
import kotlin.jvm.internal.Ref

internal class FavoriteToggleAction(
    private val fIsFav: Ref.BooleanRef,
    private val context: Context,
    private val item: Item,
    private val date: String,
    private val start: String,
    private val label: String,
    private val viewModel: MainActivityViewModel,
    private val painter: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        toggle()
    }

    // Flips the favorite flag, schedules or cancels the reminder and updates the heart icon.
    private fun toggle() {
        // The flag is flipped first so the branch below acts on the new state; a false flag
        // becomes true and takes the scheduling path.
        fIsFav.element = !fIsFav.element
        // The icon is assigned only after the alarm and storage calls in the chosen branch have
        // run.
        painter.value = if (fIsFav.element) {
            setRemiderInAlarmManager(context, item, date, start, label)
            viewModel.insertFavoriteAgenda(date, label, start, item)
            R.drawable.heart_filled
        } else {
            deleteReminderInAlarmManger(context, item, date, start)
            viewModel.removeFavoriteAgenda(item)
            R.drawable.heart_outlined
        }
    }
}
