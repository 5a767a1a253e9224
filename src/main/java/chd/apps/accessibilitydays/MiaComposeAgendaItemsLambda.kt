/*
 * Renders one agenda day per lazy-list index, but only when some favorite carries that day's
 * label; otherwise the item draws nothing. A shown day gets its label and then one card per
 * matching event, with the card body handed to MiaComposeEventCardContent. The same favs list and
 * reCompose flag are passed down, so removals made deeper in the tree reach this item only when
 * the flag is flipped.
 */
package chd.apps.accessibilitydays

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import chd.apps.accessibilitydays.datamodel.Agenda
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity

class MiaComposeAgendaItemsLambda(
    private val programma: List<Agenda>,
    private val favs: MutableList<FavoriteEntity>,
    private val reCompose: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: MainActivityViewModel
) {
    /**
     * Index i must lie in 0 until programma.size or the list lookups throw; with three days and
     * favorites only on the second day's label, indices 0 and 2 emit nothing.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { i ->
        // Reading the state ties this item to recompositions triggered by favorite changes
        reCompose.value
        val label = programma[i].label
        val start = programma[i].date
        if (favs.any { it.label == label }) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    label, modifier = Modifier.padding(10.dp),
                    color = Gray400
                )

                // Only events with an item whose id, start and label match a favorite get a card.
                programma[i].events.forEach() { event ->
                    if (
                        favs.any {
                            // All three tests must hold for one and the same favorite: a favorite
                            // with a matching id but a different start does not produce a card.
                            it.start == event.start
                                    && it.label == label
                                    && event.items.any { item -> item.id == it.id }
                        }
                    ) {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 0.dp,
                                    end = 10.dp,
                                    start = 10.dp,
                                    bottom = 7.dp
                                ),
                            backgroundColor = Color.White,
                            elevation = 8.dp
                        ) {
                            // The start passed here is the day's date from programma[i].date, not
                            // event.start.
                            MiaComposeEventCardContent(
                                event,
                                favs,
                                label,
                                start,
                                reCompose,
                                context,
                                viewModel
                            )
                        }
                    }
                }
            }
        }
    }
}
