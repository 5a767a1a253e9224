/*
 * Fills a TextView with an item's presenters, parsed as HTML in compact mode, in a fixed grey,
 * aligned to the start of the text direction.
 */
package chd.apps.accessibilitydays

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import chd.apps.accessibilitydays.datamodel.Item

internal class PresentersUpdate(
    private val item: Item
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.text = HtmlCompat.fromHtml(item.presenters, HtmlCompat.FROM_HTML_MODE_COMPACT)
        textView.setTextColor(Color.parseColor("#FF8E8E93"))
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }
}
