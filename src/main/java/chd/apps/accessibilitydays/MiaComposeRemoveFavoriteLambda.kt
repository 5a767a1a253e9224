/*
 * Closes the selection view, and when there is no internet it also drops the matching favorite
 * from the local list and triggers a redraw.
 */
package chd.apps.accessibilitydays

import androidx.compose.runtime.MutableState

import chd.apps.accessibilitydays.datamodel.Item
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity

class MiaComposeRemoveFavoriteLambda(
    private val favs: MutableList<FavoriteEntity>,
    private val label: String,
    private val start: String,
    private val item: Item,
    private val reCompose: MutableState<Boolean>,
    private val showSelectItem: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(hasInternet: Boolean) {
        if (!hasInternet) {
            // first() throws if no favorite matches label, start and id.
            val fav = favs.filter {
                it.label == label && it.start == start && it.id == item.id
            }.first()
            favs.remove(fav)
            reCompose.value = !reCompose.value
        }
        // This runs on both branches, so the selection view closes whether or not a favorite was
        // removed.
        showSelectItem.value = false
    }
}
