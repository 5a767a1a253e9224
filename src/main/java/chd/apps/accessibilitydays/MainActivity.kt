/*
 * Asks for the notification permission, then composes the UI from an activity-scoped Mavericks
 * view model. The UI has a bottom bar that navigates through the view model's
 * setSelectedNavigation and a NavHost whose four routes each show a spinner or one slice of the
 * loaded AccessibilityDataModel. When the current intent carries a "start" extra, a SelectedItem
 * dialog built from its string extras is drawn over that content. onRestart and onNewIntent share
 * reComposeLiveData, newIntent and intents with the composition, and their writes make the content
 * block run again and re-read intents.
 */
package chd.apps.accessibilitydays

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import chd.apps.accessibilitydays.datamodel.AccessibilityDataModel
import chd.apps.accessibilitydays.datamodel.Item
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MavericksView {
    /**
     * Its text is never used; the content block only needs a new value written from onRestart or
     * onNewIntent so that it recomposes and checks intents again.
     */
    private val reComposeLiveData = MutableLiveData("")

    /**
     * Once onNewIntent sets this, it stays true, so the composition stops copying getIntent() over
     * the intent that onNewIntent delivered.
     */
    var newIntent: Boolean = false
    /**
     * Starts as an empty Intent and is filled either in composition from the launch intent or by
     * onNewIntent; the dialog logic reads only this field.
     */
    var intents:Intent=Intent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The check runs on every onCreate, so the system prompt can come back after recreation
        // for as long as the permission is not granted; 101 is the request code passed with it.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
            !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                101
            )
        }


        setContent {
            val state = reComposeLiveData.observeAsState()

            // Activity-scoped view model, kept across recompositions
            val viewModel: MainActivityViewModel =
                mavericksActivityViewModel<MainActivityViewModel, MainViewModelState>()
            val mainViewModelState =
                viewModel.collectAsState()

            // Reading state.value subscribes this block to the LiveData, so each new value reruns
            // it even though the branch is empty.
            if (!state.value.equals("")) {
            }

            // Until a new intent arrives, the launch intent is copied into intents on each
            // recomposition.
            if(!newIntent) {
                intents = intent
            }

            // Keyed on the Intent object, so a newly delivered intent resets the flag to false and
            // its dialog can show, even if an earlier one was closed.
            val favIsShow= remember(intents) {
                mutableStateOf(
                    false
                )
            }
            // The detail dialog opens only for intents carrying "start", and stays hidden once its
            // callback sets favIsShow, until a new intent arrives or the activity is recreated.
            if (intents.hasExtra("start") && !favIsShow.value) {
                // Each extra is read as a String, and an absent key becomes "". If a key exists
                // but getString returns null, for example because the value is not a String, the
                // !! throws.
                SelectedItem(
                    date = if (intents.hasExtra("date")) intents.extras!!.getString("date")!! else "",
                    label = if (intents.hasExtra("label")) intents.extras!!.getString("label")!! else "",
                    start = if (intents.hasExtra("start")) intents.extras!!.getString("start")!! else "",
                    item =Item().apply {
                        // The id must parse as an Int: "12" becomes 12, but a missing id becomes
                        // "", and toInt throws NumberFormatException.
                        id = (if (intents.hasExtra("id")) intents.extras!!.getString("id")!! else "").toInt()
                        color = if (intents.hasExtra("color")) intents.extras!!.getString("color")!! else ""
                        location = if (intents.hasExtra("location")) intents.extras!!.getString("location")!! else ""
                        tags = if (intents.hasExtra("tags")) intents.extras!!.getString("tags")!! else ""
                        description = if (intents.hasExtra("description")) intents.extras!!.getString("description")!! else ""
                        presenters = if (intents.hasExtra("presenters")) intents.extras!!.getString("presenters")!! else ""
                        title = if (intents.hasExtra("title")) intents.extras!!.getString("title")!! else ""
                    },
                    isFave = true,
                ) { favIsShow.value = true }
            }

            // The main screen is composed in the same content block, after the dialog.
            appTheme {
                MainScreen(
                    viewModel,
                    mainViewModelState.value
                )
            }
        }

    }

    override fun onRestart() {
        super.onRestart()

        // Writing a value when the activity returns to the front recomposes the content, so the
        // intents check runs again.
        reComposeLiveData.value = Random(100).toString()

    }

    /**
     * Because super is not called, back never pops the NavHost back stack; it always finishes the
     * activity.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Set before intents is replaced, so the next recomposition keeps this intent instead of
        // copying getIntent() back.
        newIntent = true
        intents = intent
        // Recomposes as onRestart does, so the new intent's dialog shows while the activity is in front.
        reComposeLiveData.value = Random(100).toString()

    }

    /**
     * Left empty because the composables read view model state through collectAsState rather than
     * through this callback.
     */
    override fun invalidate() {

    }
}

/**
 * Draws a Scaffold with a four-item bottom bar around Navigatore. Both share one NavHostController
 * remembered here, and the view model receives that controller to change routes.
 */
@Composable
fun MainScreen(viewmodel: MainActivityViewModel, state: MainViewModelState, modifier: Modifier = Modifier) {
    val navHostController = rememberNavController()
    // The order of this list is the left-to-right order of the bar items.
    val bottomNav = listOf(
            BottomNavigationItems.Home,
            BottomNavigationItems.Location,
            BottomNavigationItems.Programma,
            BottomNavigationItems.Altri
    )

    Scaffold(
            bottomBar = {
                BottomNavigation(modifier = Modifier.height(56.dp),
                        backgroundColor = colorResource(id = R.color.black),
                        contentColor = Color.White){
                    // An item counts as selected when its uppercased title equals
                    // state.routeState.route, so "Programma" matches only the route "PROGRAMMA". A
                    // click is matched by exact title, and a title outside the four cases does
                    // nothing.
                    bottomNav.forEach { btm ->
                        BottomNavigationItem(selected = btm.title.uppercase()==state.routeState.route,
                                onClick = {
                                    when(btm.title) {
                                        "Home" -> viewmodel.setSelectedNavigation(navHostController, NavigationRoute.NAV_HOME)
                                        "Altri" -> viewmodel.setSelectedNavigation(navHostController, NavigationRoute.NAV_ALTRI)
                                        "Programma" -> viewmodel.setSelectedNavigation(navHostController, NavigationRoute.NAV_PROGRAMMA)
                                        "Location" -> viewmodel.setSelectedNavigation(navHostController, NavigationRoute.NAV_LOCATION)
                                    }

                                },
                                icon = {
                                       Icon(painterResource(id = btm.icon),
                                               "",
                                               modifier = Modifier
                                                       .fillMaxHeight(0.4f)
                                                       .align(alignment = Alignment.CenterVertically)
                                       )
                                },
                                alwaysShowLabel = true,
                                selectedContentColor = Yellow200,
                                unselectedContentColor = Gray200,
                                label = {
                                    Text(text = btm.title, fontSize = 10.sp)
                                }
                        )
                    }
                }
            },
        ) { padding ->
           Navigatore(navHostController, state, modifier.padding(padding)) }
}



/**
 * Maps each NavigationRoute to a screen. Every destination branches on the same state.data: it
 * shows LoadingView while loading and its slice of the data on Success, and draws nothing on Fail
 * or on any other state.
 */
@Composable
fun Navigatore(
        navHostController: NavHostController,
        state: MainViewModelState,
        modifier: Modifier
) {

    // The padded modifier from the Scaffold goes to the NavHost and is also reused, with
    // fillMaxSize, for the loading views.
    NavHost(navController = navHostController, startDestination = NavigationRoute.NAV_HOME.route, modifier = modifier) {
        composable(route = NavigationRoute.NAV_HOME.route) {
            when(state.data) {
                is Loading -> LoadingView(modifier.fillMaxSize())
                is Success -> {
                    // The Success branch has already matched, so the cast holds, and invoke()
                    // returns the loaded model.
                    val dataModel = (state.data as Success<AccessibilityDataModel>).invoke()

                    HomeCompose(home = dataModel.home)
                }
                is Fail -> {}
                else -> {}
            }
        }
        composable(route = NavigationRoute.NAV_LOCATION.route) {
            when(state.data) {
                is Loading -> LoadingView(modifier.fillMaxSize())
                is Success -> {
                    val dataModel = (state.data as Success<AccessibilityDataModel>).invoke()
                    LocationScreen(location = dataModel.location)
                }
                is Fail -> {}
                else -> {}
            }
        }
        composable(route = NavigationRoute.NAV_PROGRAMMA.route) {
            when(state.data) {
                is Loading -> LoadingView(modifier.fillMaxSize())
                is Success -> {
                    val dataModel = (state.data as Success<AccessibilityDataModel>).invoke()
                        AgendaScreen(programma = dataModel.agenda)
                    }
                is Fail -> {}
                else -> {}
            }
        }
        composable(route = NavigationRoute.NAV_ALTRI.route) {
            when(state.data) {
                is Loading -> LoadingView(modifier.fillMaxSize())
                is Success -> {
                    val dataModel = (state.data as Success<AccessibilityDataModel>).invoke()
                    AltriScreen(altri = dataModel.more_info)
                }
                is Fail -> {}
                else -> {}
            }
        }
    }
}


/**
 * Centres a green progress spinner inside whatever bounds the caller's modifier gives.
 */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = Color.Green)
    }
}


/**
 * The preview gets the view model the same way as the activity and passes it a default
 * MainViewModelState, so the bar and routes render without loaded data.
 */
@Preview
@Composable
fun MainScreenPreview() {
    val model = mavericksActivityViewModel<MainActivityViewModel, MainViewModelState>()
    MainScreen(model, MainViewModelState())
}
