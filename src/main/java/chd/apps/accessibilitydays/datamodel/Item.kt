/*
 * Mutable record of one item, where every field has a default: id starts at 0 and the strings are
 * empty.
 */
package chd.apps.accessibilitydays.datamodel

data class Item(
    var color: String = "",
    var description: String = "",
    var id: Int = 0,
    var location: String = "",
    var presenters: String = "",
    var tags: String = "",
    var title: String = ""
)
