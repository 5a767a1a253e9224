/*
 * Creates a new, empty TextView for the given context on each call.
 */
package chd.apps.accessibilitydays

import android.content.Context
import android.widget.TextView

internal object PresentersFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
