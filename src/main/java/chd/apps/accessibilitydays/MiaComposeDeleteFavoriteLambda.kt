/*
 * Deletes one favorite item: cancels its reminder, asks the view model to drop it, removes the
 * local copy and flips reCompose so the agenda redraws.
 */
package chd.apps.accessibilitydays

import android.content.Context

import androidx.compose.runtime.MutableState

import chd.apps.accessibilitydays.datamodel.Item
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity

class MiaComposeDeleteFavoriteLambda(
    private val context: Context,
    private val item: Item,
    private val date: String,
    private val start: String,
    private val viewModel: MainActivityViewModel,
    private val favs: MutableList<FavoriteEntity>,
    private val label: String,
    private val reCompose: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        deleteReminderInAlarmManger(context, item, date, start)
        viewModel.removeFavoriteAgenda(item)
        // first() throws NoSuchElementException if no favorite matches label, start and id, so a
        // second call for an already removed item throws.
        val fav = favs.filter {
            it.label == label && it.start == start && it.id == item.id
        }.first()
        // remove drops only the first equal entry, so one duplicate favorite would stay in the
        // list.
        favs.remove(fav)
        reCompose.value = !reCompose.value
    }
}
