/*
 * Turns an item's HTML description into styled text in a TextView, always black, 14sp and start
 * aligned; as a (TextView) -> Unit it can be passed wherever a view update callback is expected.
 */
package chd.apps.accessibilitydays

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import chd.apps.accessibilitydays.datamodel.Item

internal class DescriptionUpdater(private val item: Item) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        // Compact mode separates block elements with single line breaks rather than blank lines.
        textView.setText(HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_COMPACT))
        textView.setTextColor(Color.parseColor("#000000"))
        textView.setTextSize(14f)
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
    }
}
