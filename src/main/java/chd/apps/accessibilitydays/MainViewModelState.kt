/*
 * Immutable Mavericks state: the selected route, which starts at home, and the agenda load, which
 * is Uninitialized until getData starts.
 */
package chd.apps.accessibilitydays

import chd.apps.accessibilitydays.datamodel.AccessibilityDataModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class MainViewModelState(
    val routeState : NavigationRoute =  NavigationRoute.NAV_HOME,
    val data: Async<AccessibilityDataModel> = Uninitialized,
) : MavericksState
