/*
 * Builds a new, unstyled TextView for the given context each time it is invoked.
 */
package chd.apps.accessibilitydays

import android.content.Context
import android.widget.TextView

internal object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView = TextView(context)
}
