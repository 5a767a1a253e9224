/*
 * Shared Compose colours written as ARGB hex; every value here starts with the fully opaque alpha
 * byte FF.
 */
package chd.apps.accessibilitydays

import androidx.compose.ui.graphics.Color

val White1000 = Color(0xFFFFFFFF)

val Purple500 = Color(0xFF6200EE)
val Yellow200 = Color(0xFFFBD700)
val Blue200 = Color(0xFFE8F6FA)
val Gray200 = Color(0xFFB3B1AF)
val Gray400 = Color(0xFF8E8E93)
val Teal200 = Color(0xFF03DAC5)
val Blue800 = Color(0xFF0A84FF)
val Red800 = Color(0xFFFF453A)
