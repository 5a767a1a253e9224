/*
 * Home screen content held as strings, each defaulting to empty so any field can be left out when
 * building it.
 */
package chd.apps.accessibilitydays.datamodel

data class Home(
    val banner_url: String = "",
    val logo_caption: String = "",
    val logo_url: String = "",
    val subscribe_link: String = "",
    val text_1: String = "",
    val text_2: String = "",
    val text_3: String = "",
    val text_4: String = ""
)
