/*
 * Draws one time slot of an event: its start time on the left and, beside it, a column of only
 * those items whose id, start and label match an entry in favs. Each shown item is a clickable row
 * with a coloured bar, title, presenters, an optional details panel and a heart icon. Per-item
 * state (details toggle, favourite flag, icon) is remembered under the item's id. Tapping the
 * heart passes the item, date, start, favs and label to the view model's toggleFavorite, then
 * flips the shared reCompose flag.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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


@Composable
internal fun MiaComposeEventCardContent(event: Event, favs: MutableList<FavoriteEntity>, label: String, date: String, reCompose: MutableState<Boolean>, context: Context, viewModel: MainActivityViewModel) {
	Row {
		var start = event.start
		Text(
			start,
			modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
			color = Color.Black
		)
		Column {
			// The match needs all three fields, so an entry with the same id but a different start
			// or label does not make the item appear here.
			event.items.forEach { item ->
				// Only the items saved in the user's selection are shown
				if (favs.any { it.id == item.id && it.start == start && it.label == label }) {
					// remember is keyed by the item's id, so each shown item keeps its own details
					// toggle when an item before it is removed.
					var showDetails by remember(item.id) { mutableStateOf(false) }
					// IntrinsicSize.Min gives the row the height of its tallest child, so the
					// divider's fillMaxHeight stretches to the text column rather than to
					// unbounded height.
					Row(
						modifier = Modifier
							.height(IntrinsicSize.Min)
							.clickable { showDetails = !showDetails },
						horizontalArrangement = Arrangement.SpaceAround
					) {
						// parseColor throws IllegalArgumentException if item.color is not a colour
						// string it understands.
						Divider(
							modifier = Modifier
								.width(2.dp)
								.fillMaxHeight()
								.padding(top = 15.dp, bottom = 15.dp),
							color = Color(android.graphics.Color.parseColor(item.color))
						)
						Column(modifier = Modifier.fillMaxWidth()) {
							Text(
								item.title,
								modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 15.dp),
								color = Color.Black,
								fontSize = 13.sp,
								fontWeight = FontWeight.Bold
							)
							// Presenter names longer than two lines are cut off with an ellipsis.
							Text(
								item.presenters,
								modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
								color = Gray400,
								fontSize = 13.sp,
								overflow = TextOverflow.Ellipsis,
								maxLines = 2
							)
							// Uses the same test as the filter above, so it starts true whenever
							// this branch is reached; as remembered state it is not recomputed
							// while the item id stays the same.
							var isFav by remember(item.id) {
								mutableStateOf(favs.any { it.id == item.id && it.start == start && it.label == label })
							}
							// The icon is picked once from the initial isFav and is remembered
							// alongside it.
							var icon by remember(item.id) {
								mutableStateOf(if (isFav) R.drawable.heart_filled else R.drawable.heart_outlined)
							}
							if (showDetails) {
								// The callback closes the details panel by clearing the same flag
								// the row click toggles.
								SelectedItem(date, label, start, item, isFav) {
									showDetails = false
								}
							}
							Image(
								painterResource(icon),
								if (isFav) "Rimuovi dalla mia selezione\n" else "Aggiungi alla mia selezione",
								modifier = Modifier
									.padding(end = 20.dp, bottom = 15.dp)
									.clickable {
										viewModel.toggleFavorite(context, item, date, start, favs, label)
										// Flipping this shared state makes every composable that
										// reads reCompose recompose, which re-runs the favourite
										// filter against favs.
										reCompose.value = !reCompose.value
									}
									.size(20.dp)
									.align(Alignment.End)
							)
						}
					}
				}
			}
		}
	}
}
