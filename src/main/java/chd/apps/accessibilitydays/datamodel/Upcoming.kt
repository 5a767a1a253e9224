/*
 * Describes one upcoming item by its image, title and url, each defaulting to empty.
 */
package chd.apps.accessibilitydays.datamodel

data class Upcoming(
    val image: String = "",
    val title: String = "",
    val url: String = ""
)
