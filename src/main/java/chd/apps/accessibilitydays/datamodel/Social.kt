/*
 * Holds social text and two channel links, each defaulting to an empty string.
 */
package chd.apps.accessibilitydays.datamodel

data class Social(
    val facebook: String = "",
    val text: String = "",
    val youtube: String = ""
)
