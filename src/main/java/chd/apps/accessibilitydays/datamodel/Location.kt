/*
 * Holds a location page's headings, body texts, links, address and map strings, each defaulting to
 * an empty string.
 */
package chd.apps.accessibilitydays.datamodel

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class Location(
    val intro_heading: String = "",
    val intro: String = "",
    val heading1: String = "",
    val text1: String = "",
    val subscribe_link: String = "",
    val map_alt: String = "",
    val heading2: String = "",
    val map: String = "",
    val address: String = "",
    val link: String = "",
    val heading3: String = "",
    val text2: String = "",
    val text3: String = "",
    val heading4: String = "",
    val text4: String = "",
    val text5: String = ""
)
