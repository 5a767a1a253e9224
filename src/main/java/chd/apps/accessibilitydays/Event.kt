/*
 * Groups a list of Item records with a start string that defaults to empty.
 */
package chd.apps.accessibilitydays

import chd.apps.accessibilitydays.datamodel.Item

data class Event(var items: List<Item>, var start: String="")
