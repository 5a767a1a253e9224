/*
 * Renders one timetable slot: the event's start time on the left and, beside it, one row per item
 * in event.items. Each row remembers three state objects of its own: whether details are open,
 * whether the item is a favorite, and which heart drawable to show. Tapping a row flips the
 * details flag, which adds or removes SelectedItem; that call receives a FavoriteToggle holding
 * all three states. Tapping the heart runs FavoriteAction with the context, view model, slot
 * identifiers and the same two favorite states, so both paths share one favorite flag per row.
 */
package chd.apps.accessibilitydays

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chd.apps.accessibilitydays.datamodel.Item
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity

/**
 * A composable lambda: the start time of one event and a row per item, for the given date and
 * label.
 */
internal class ProgrammaComposeRowContent(
    private val event: Event,
    private val date: String,
    private val label: String,
    private val favsState: MutableState<List<FavoriteEntity>>,
    private val context: Context,
    private val viewModel: MainActivityViewModel
) : @Composable () -> Unit {

    /**
     * Runs as composable content each time it is recomposed; every input is fixed when the object
     * is constructed, so a new slot needs a new instance.
     */
    @Composable
    override fun invoke() {
        // Read once and reused by the time label, the favorite match, SelectedItem and
        // FavoriteAction, so all of them refer to the same slot.
        val start = event.start
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = start,
                modifier = Modifier.padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 10.dp
                ),
                color = Color.Black
            )

            Column (
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {

                // The remember calls in this loop are positional, so their state is kept per
                // position in event.items rather than per item id.
                event.items.forEach { item ->
                    val detailsVisible = remember { mutableStateOf(false) }
                    // The IntrinsicSize.Min height gives the row a bounded height, so the
                    // divider's fillMaxHeight matches the text column instead of growing without
                    // limit.
                    Row (
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .clickable(onClick = {
                                setDetailsVisible(detailsVisible, !isDetailsVisible(detailsVisible))
                            }),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ){
                        // Computed only when the row first enters composition; later changes to
                        // favsState do not refresh it, so it changes only through the state
                        // objects handed to FavoriteToggle and FavoriteAction.
                        val isFav = remember {
                            mutableStateOf(
                                favsState.value.any {
                                    // All three fields must match. For example, a stored favorite
                                    // with the same id and start but a different label leaves this
                                    // heart outlined.
                                    it.id == item.id &&
                                            it.start == start &&
                                            it.label == label
                                }
                            )
                        }
                        // Seeded only once from isFav. It is held as separate state so that code
                        // given this object can swap the icon without recomputing it here.
                        val imgFav = remember {
                            mutableStateOf(
                                if (isFavorite(isFav)) {
                                    R.drawable.heart_filled
                                } else {
                                    R.drawable.heart_outlined
                                }
                            )
                        }

                        // The if has no braces, so only the SelectedItem call depends on the flag;
                        // the divider and text column are always drawn.
                        if(isDetailsVisible(detailsVisible))
                        // Receives the favorite value as read during this composition, together
                        // with a FavoriteToggle built from the row's three states, detailsVisible
                        // included.
                        SelectedItem(
                                date=date,
                                label =label,
                                start =start,
                                item,
                                isFavorite(isFav),
                                FavoriteToggle(
                                    isFav,
                                    imgFav,
                                    detailsVisible
                                )
                            )
                        // android.graphics.Color.parseColor throws IllegalArgumentException for a
                        // string it cannot parse, such as one without a leading '#'.
                        val colore = Color(
                            android.graphics.Color.parseColor(
                                item.color
                            )
                        )

                        // A 2dp vertical bar in the item's color, inset 15dp at the top and bottom
                        // of the row.
                        Divider(
                            modifier = Modifier
                                .width(2.dp)
                                .fillMaxHeight()
                                .padding(
                                    top = 15.dp,
                                    bottom = 15.dp
                                ),
                            color = colore
                        )
                        // Fills the rest of the row's width, so the heart aligned to End sits at
                        // the right edge.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {

                            Text(
                                text = item.title,
                                modifier = Modifier.padding(
                                    start = 10.dp,
                                    top = 10.dp,
                                    end = 15.dp
                                ),
                                color = Color.Black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )

                            // Presenters are capped at two lines; longer text ends with an
                            // ellipsis.
                            Text(
                                text = item.presenters,
                                modifier = Modifier.padding(
                                    start = 10.dp,
                                    top = 5.dp,
                                    end = 15.dp,
                                    bottom = 5.dp
                                ),
                                color = Gray400,
                                fontSize = 13.sp,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )

                            // The drawable id is read from imgFav on each recomposition, so
                            // setting imgFav.value switches between the filled and outlined heart.
                            Image(
                                painter = painterResource(id = iconRes(imgFav)),
                                contentDescription = if (isFavorite(isFav)) {
                                    "Rimuovi dalla mia selezione"
                                } else {
                                    "Aggiungi alla mia selezione"
                                },
                                modifier = Modifier
                                    .padding(
                                        bottom = 15.dp,
                                        end = 20.dp
                                    )
                                    .clickable(
                                        onClick = FavoriteAction(
                                            context,
                                            item,
                                            date,
                                            start,
                                            label,
                                            viewModel,
                                            isFav,
                                            imgFav
                                        )
                                    )
                                    .size(20.dp)
                                    .align(Alignment.End)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reading .value during composition subscribes this composable to the state, so a later write
     * causes recomposition.
     */
    private fun isDetailsVisible(state: MutableState<Boolean>): Boolean = state.value

    private fun setDetailsVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    private fun isFavorite(state: MutableState<Boolean>): Boolean = state.value

    /**
     * Holds a drawable resource id, either R.drawable.heart_filled or R.drawable.heart_outlined at
     * first, and is passed straight to painterResource.
     */
    private fun iconRes(state: MutableState<Int>): Int = state.value
}
