/*
 * Fills a lazy list with one entry per agenda day, and each entry's content comes from a new
 * MiaComposeAgendaItemsLambda built on the shared state.
 */
package chd.apps.accessibilitydays

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import chd.apps.accessibilitydays.datamodel.Agenda
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity

class MiaComposeItemsLambda(
    private val programma: List<Agenda>,
    private val favs: MutableList<FavoriteEntity>,
    private val reCompose: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: MainActivityViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazy: LazyListScope) {
        // The key is the position itself, so keys run 0 until programma.size and follow position
        // rather than the day's content.
        lazy.items(programma.size,
            key = { programmindex -> programmindex },
            itemContent = MiaComposeAgendaItemsLambda(
                programma,
                favs,
                reCompose,
                context,
                viewModel
            ).content
        )
    }

}
