/*
 * A fixed, closed set of bottom navigation destinations, each pairing a route string with a
 * drawable icon and a display title.
 */
package chd.apps.accessibilitydays

sealed class BottomNavigationItems(var route: String, var icon: Int, var title: String) {
    object Home: BottomNavigationItems("home", R.drawable.home, "Home")
    object Programma: BottomNavigationItems("programma", R.drawable.calendar, "Programma")
    object Location: BottomNavigationItems("location", R.drawable.flag, "Location")
    object Altri: BottomNavigationItems("altri", R.drawable.share, "Altri")
}
