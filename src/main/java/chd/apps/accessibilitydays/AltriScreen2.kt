/*
 * Shows an HTML string in two classic TextViews embedded in Compose. One is placed directly and
 * the other is nested in a Column, padded Box and Row. Both use black 14sp text, start alignment,
 * 10 extra pixels between lines and 10dp start and 20dp end padding.
 */
package chd.apps.accessibilitydays

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun AltriScreen2() {
    // factory builds the TextView once, and update runs after that and on recomposition, parsing
    // the HTML again in compact mode and reapplying the style.
    AndroidView(
        factory = {
            TextView(it)
        },
        update = {
            it.setText(HtmlCompat.fromHtml("jdf", HtmlCompat.FROM_HTML_MODE_COMPACT))
            it.setTextColor(Color.parseColor("#000000"))
            it.textSize = 14f
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            it.setLineSpacing(10f, 1f)

        },
        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
    )
Column() {
    // This 10dp on every side adds to the inner view's own start and end padding.
    Box(modifier = Modifier.padding(10.dp)) {
        Row() {
            AndroidView(
                factory = {
                    TextView(it)
                },
                update = {
                    it.setText(HtmlCompat.fromHtml("jdf", HtmlCompat.FROM_HTML_MODE_COMPACT))
                    it.setTextColor(Color.parseColor("#000000"))
                    it.textSize = 14f
                    it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    it.setLineSpacing(10f, 1f)

                },
                modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
            )
        }
    }
}
}
