/*
 * Bundles the newsletter, social and upcoming data, all three required and non-null, with no
 * defaults.
 */
package chd.apps.accessibilitydays.datamodel

data class MoreInfo(
    val newsletter: Newsletter,
    val social: Social,
    val upcoming: Upcoming
)
