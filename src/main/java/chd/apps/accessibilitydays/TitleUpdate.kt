/*
 * Fills a TextView with an item's title, parsed as HTML in compact mode, shown in black bold at
 * size 16 and aligned to the start of the text direction.
 */
package chd.apps.accessibilitydays

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import chd.apps.accessibilitydays.datamodel.Item

internal class TitleUpdate(
    private val item: Item
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
        textView.setTextColor(Color.parseColor("#000000"))
        // setTextSize with a plain float uses scaled pixels, so 16 grows with the user's font-size
        // setting.
        textView.textSize = 16f
        // null keeps the current typeface family.
        textView.setTypeface(null, Typeface.BOLD)
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }
}
