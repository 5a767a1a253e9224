/*
 * Navigation destinations, each holding the route string passed to navigate.
 */
package chd.apps.accessibilitydays

enum class NavigationRoute(val route : String)
{
    NAV_HOME("HOME"),
    NAV_LOCATION("LOCATION"),
    NAV_PROGRAMMA("PROGRAMMA"),
    NAV_ALTRI("ALTRI")
}
