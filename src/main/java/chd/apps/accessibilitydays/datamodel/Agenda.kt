/*
 * One agenda entry: a date and a label, both empty by default, plus its events, which must always
 * be supplied.
 */
package chd.apps.accessibilitydays.datamodel

import chd.apps.accessibilitydays.Event

data class Agenda(
    var date: String = "",
    var events: List<Event>,
    var label: String = ""
)
