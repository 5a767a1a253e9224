/*
 * Draws the favorite button's label and heart icon inside a row. The icon resource comes from
 * shared mutable state, so a change made elsewhere redraws the image, while isFave only picks the
 * spoken description.
 */
package chd.apps.accessibilitydays

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.FavoriteButtonContent(
    isFave: Boolean,
    painter: MutableState<Int>,
) {
    Text(
        text = "Mia selezione",
        modifier = Modifier.padding(end = 3.dp),
    )
    Image(
        painter = painterResource(painter.value),
        contentDescription = if (isFave) "Rimuovi dalla mia selezione" else "Aggiungi alla mia selezione",
        modifier = Modifier.size(15.dp),
    )
}
