/*
 * Pairs a subscribe link with its text, both empty strings by default.
 */
package chd.apps.accessibilitydays.datamodel

data class Newsletter(
    val subscribe_link: String = "",
    val text: String = ""
)
