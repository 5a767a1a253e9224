/*
 * Wraps composable content in a MaterialTheme whose colour palette is chosen by isDark, which
 * defaults to the system dark-mode setting at the time of composition.
 */
package chd.apps.accessibilitydays

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val LightColorPalete = lightColors(
    primary = White1000,
    primaryVariant = Yellow200
)

private val DarkColorPalete = darkColors(
    primary = White1000,
    primaryVariant = Yellow200
)

@Composable
fun appTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    MaterialTheme(
        colors = if (isDark) DarkColorPalete else LightColorPalete,
        content = content
    )
}
