/*
 * Holds the main activity's screen state: it loads the agenda into state when created, records the
 * selected navigation route and passes favourite changes to MainRepository. The agenda load and
 * route changes update MainViewModelState through Mavericks, while favourite calls go straight to
 * the repository and are not kept in state.
 */
package chd.apps.accessibilitydays

import android.content.Context
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import chd.apps.accessibilitydays.datamodel.Item
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class MainActivityViewModel @AssistedInject constructor(
    @Assisted state: MainViewModelState ,
private val repository : MainRepository
) : MavericksViewModel<MainViewModelState>(state) {
    init {
        // The agenda is loaded once, when the view model is first created.
        getData()
    }

    /**
     * execute runs the suspend block and stores its progress in data as Async: Loading while it
     * runs, then Success with the model, or Fail with the thrown error if the repository throws.
     */
    fun getData() {
        suspend {
            repository.getAccessibilityData()
        }.execute {
            copy(data = it)
        }
    }

    fun setSelectedNavigation(navController: NavHostController, navRoute: NavigationRoute) {
        // Pops back to the graph's start destination and saves the state of the popped screens, so
        // going HOME, LOCATION, PROGRAMMA leaves only start and PROGRAMMA on the stack;
        // launchSingleTop prevents a second copy of the current screen and restoreState brings
        // back a route's saved state.
        navController.navigate(navRoute.route) {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
        // State is set after navigating, so routeState follows the route just opened.
        setState {
            copy(routeState = navRoute)
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<MainActivityViewModel, MainViewModelState> {
        override fun create(state: MainViewModelState): MainActivityViewModel
    }

    companion object : MavericksViewModelFactory<MainActivityViewModel, MainViewModelState> by HiltMavericksViewModelFactory(MainActivityViewModel::class.java)

    fun insertFavoriteAgenda(date: String, label: String, start: String,item : Item) {
        repository.saveFavorite(FavoriteEntity(date = date, label = label, start = start, color = item.color, description = item.description, id = item.id, location = item.location, presenters = item.presenters, tags = item.tags, title = item.title))
    }

    fun removeFavoriteAgenda(item : Item) {
        repository.removeFavorite(item.id)
    }


     fun getAllFavorite(): List<FavoriteEntity> {
         return repository.getAllFavorites()
     }

    /**
     * Removes the item from the favourites with its reminder when favs holds it, else adds both;
     * favs then holds the stored favourites again.
     */
    fun toggleFavorite(context: Context, item: Item, date: String, start: String, favs: MutableList<FavoriteEntity>, label: String) {
        // A favourite counts as present only when id, start and label all match the given item.
        if (favs.any { it.id == item.id && it.start == start && it.label == label }) {
            deleteReminderInAlarmManger(context, item, date, start)
            removeFavoriteAgenda(item)
        } else {
            setRemiderInAlarmManager(context, item, date, start, label)
            insertFavoriteAgenda(date, label, start, item)
        }
        // The list is refilled in place, so the caller's own reference shows the stored favourites
        // after the toggle.
        favs.clear()
        favs.addAll(getAllFavorite())
    }

}
