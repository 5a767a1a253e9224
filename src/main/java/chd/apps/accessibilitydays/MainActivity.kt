package chd.apps.accessibilitydays

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import chd.apps.accessibilitydays.datamodel.Item
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MavericksView {
    private val exampleLiveData = MutableLiveData("")

    var newIntent: Boolean = false
    var intents:Intent=Intent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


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
            val state = exampleLiveData.observeAsState()

            // Activity-scoped view model, kept across recompositions
            val viewModel: MainActivityViewModel =
                mavericksActivityViewModel<MainActivityViewModel, MainViewModelState>()
            val data = viewModel.data
            val mainViewModelState =
                viewModel.collectAsState()
            val favIsShow= remember {
                mutableStateOf(
                    false
                )
            }

            if (!state.value.equals("")) {
            }

            // After onNewIntent has stored a newer intent, this keeps the launch intent from
            // replacing it on recomposition.
            if(!newIntent) {
                intents = intent
            }

            // The detail dialog opens only for intents carrying "start", and stays hidden once its
            // callback sets favIsShow, until the activity is recreated.
            if (intents.hasExtra("start") && !favIsShow.value) {
                SelectedItem(
                    date = if (intents.hasExtra("date")) intents.extras!!.getString("date")!! else "",
                    label = if (intents.hasExtra("label")) intents.extras!!.getString("label")!! else "",
                    start = if (intents.hasExtra("start")) intents.extras!!.getString("start")!! else "",
                    item =Item().apply {
                        // "id" must hold a numeric string: a missing id gives "", and toInt then
                        // throws NumberFormatException.
                        id = (if (intents.hasExtra("id")) intents.extras!!.getString("id")!! else "").toInt()
                        color = if (intents.hasExtra("color")) intents.extras!!.getString("color")!! else ""
                        location = if (intents.hasExtra("location")) intents.extras!!.getString("location")!! else ""
                        tags = if (intents.hasExtra("tags")) intents.extras!!.getString("tags")!! else ""
                        description = if (intents.hasExtra("description")) intents.extras!!.getString("description")!! else ""
                        presenters = if (intents.hasExtra("presenters")) intents.extras!!.getString("presenters")!! else ""
                        title = if (intents.hasExtra("title")) intents.extras!!.getString("title")!! else ""
                    },
                    isDialog = true,
                ) { favIsShow.value = true }
            }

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

        // Setting a different value on the LiveData observed above makes the composition run
        // again, so the intent check repeats.
        exampleLiveData.value = Random(100).toString()

    }

    override fun onBackPressed() {
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Marks that intents now holds this newer intent rather than the launch one.
        newIntent = true
        intent?.let {
            intents = it
        }

    }

    /**
     * The UI reads view model state through collectAsState, so nothing is done here.
     */
    override fun invalidate() {

    }
}
