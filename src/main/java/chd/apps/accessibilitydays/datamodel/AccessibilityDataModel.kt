/*
 * Root record that groups the agenda days, home page, location and extra info sections.
 */
package chd.apps.accessibilitydays.datamodel

data class AccessibilityDataModel(
    val agenda: List<Agenda>,
    val home: Home,
    val location: Location,
    val more_info: MoreInfo
)
