/*
 * Builds the programme's lazy list: one entry per Agenda with its label, one card per event, and
 * under each card's header row one line per item with a heart image, a checkbox and a clickable
 * text. Each item line keeps three remembered states (the favourite flag, the heart drawable and
 * the selection flag) and shares them with the FavoriteAction, FavoriteToggle and
 * ShowSelectItemTrue handlers it creates. Only a tap on the heart reaches the reminder and
 * view-model methods, through FavoriteAction; the checkbox and the text change only these local
 * states.
 */
package chd.apps.accessibilitydays

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import chd.apps.accessibilitydays.datamodel.Agenda
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity

/**
 * Invoking it adds items to the given LazyListScope; favs, context and viewModel are handed on to
 * the row content and the favourite handlers.
 */
internal class ProgrammaLazyContent(
    private val programma: List<Agenda>,
    private val favs: MutableState<List<FavoriteEntity>>,
    private val context: Context,
    private val viewModel: MainActivityViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // count is the agenda size, so three Agenda entries give three lazy items, each composed
        // only when near the viewport; an empty list gives none.
        lazyListScope.items(
            count = programma.size,
            key = ProgrammaComposeIndexLambda,
            itemContent = { index ->
                val label = programma[index].label
                val date = programma[index].date
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The agenda label heads the entry and is also passed to each favourite lookup
                    // and handler below.
                    Text(
                        label,
                        modifier = Modifier.padding(10.dp),
                        color = Gray400
                    )
                    // Every event of the agenda is laid out eagerly inside this one lazy item, one
                    // card each.
                    for (event in programma[index].events) {
                        // Full width, with side and bottom margins so stacked event cards stay
                        // apart.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, end = 10.dp, bottom = 7.dp),
                            backgroundColor = Color.White,
                            elevation = 8.dp
                        ) {
                            Column {
                                // The event's start and, per item, its colour bar, texts, heart
                                // and detail dialog.
                                ProgrammaComposeRowContent(event, date, label, favs, context, viewModel).invoke()
                                event.items.forEach { item ->
                                    Column {
                                        // Starts false; ShowSelectItemTrue sets it true and
                                        // FavoriteToggle sets it back to false. Like the other
                                        // remembered values here, it belongs to this call's
                                        // position in the loops, not to the item, so the order of
                                        // events and items decides which line gets which state.
                                        val showSelectItem =
                                            remember { mutableStateOf(false) }
                                        Row(
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Read from the saved favourites each time the item is
                                            // composed; the heart and the checkbox below share this
                                            // state and the painter state.
                                            val isFave =
                                                remember { mutableStateOf(favs.value.any { it.id == item.id && it.start == event.start && it.label == label }) }
                                            // Computed once from isFave's first value; after that
                                            // only FavoriteAction and FavoriteToggle change it,
                                            // always together with isFave.
                                            val painter =
                                                remember { mutableStateOf(if (isFave.value) R.drawable.heart_filled else R.drawable.heart_outlined) }
                                            val start = event.start
                                            // Each tap runs the FavoriteAction built at this
                                            // composition; since it flips isFave before branching,
                                            // a tap on a filled heart takes the delete-and-remove
                                            // path.
                                            Image(
                                                painter = painterResource(id = painter.value),
                                                contentDescription = "Aggiungi evento ai preferiti.",
                                                modifier = Modifier.clickable(
                                                    onClick = FavoriteAction(
                                                        context = context,
                                                        item = item,
                                                        date = date,
                                                        start = start,
                                                        label = label,
                                                        viewModel = viewModel,
                                                        isFave = isFave,
                                                        painter = painter
                                                    )
                                                ),
                                                contentScale = ContentScale.Crop
                                            )
                                            // Shows the selection flag. Checking it sets the
                                            // favourite flag and the filled heart, then clears the
                                            // flag so the box returns to unchecked; unchecking
                                            // sets both to not favourite.
                                            Checkbox(
                                                checked = showSelectItem.value,
                                                onCheckedChange = FavoriteToggle(
                                                    isFave = isFave,
                                                    painter = painter,
                                                    showSelectItem = showSelectItem
                                                )
                                            )
                                            // Shown only while the flag is false; tapping it sets
                                            // the flag, which hides this text and checks the box
                                            // until FavoriteToggle clears it.
                                            if (!showSelectItem.value) {
                                                Text(
                                                    "Aggiungi ai promemoria",
                                                    modifier = Modifier.clickable(
                                                        onClick = ShowSelectItemTrue(showSelectItem)
                                                    ),
                                                    color = Color.Blue
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}
