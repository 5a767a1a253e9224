/*
 * Test helpers for Robolectric Compose tests of MainActivity. A JUnit rule runs a shell-script
 * server and polls its port before each test, then stops it afterwards. Extension functions on the
 * Compose rule read the TextView texts, wait for semantics nodes, snapshot the Mavericks
 * view-model state, switch tabs and read the last browser intent. Other helpers read the favorites
 * table and the shadow alarm manager's scheduled alarms.
 */
package chd.apps.accessibilitydays

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import chd.apps.accessibilitydays.di.DatabaseModule
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.withState
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.io.File
import java.net.Socket
import java.text.SimpleDateFormat

/** Runs the stand-in data server (stubs/serve.sh) for one test. */
class StubServerRule : ExternalResource() {
    private var process: Process? = null

    override fun before() {
        // The script path is resolved against the working directory's parent, and its output and
        // errors go to one log file.
        process = ProcessBuilder("bash", File("../stubs/serve.sh").absolutePath).redirectErrorStream(true)
            .redirectOutput(File("target/stub-server.log")).start()
        // Polls at most 100 times with a 50 ms sleep, so it gives up after about five seconds.
        repeat(100) {
            // A socket that connects and closes means the server is listening on port 18089.
            if (runCatching { Socket("127.0.0.1", 18089).close() }.isSuccess) return
            Thread.sleep(50)
        }
        error("the stand-in server did not start")
    }

    override fun after() {
        process?.destroy()
        // Blocks until the script process has exited before the next test starts.
        process?.waitFor()
    }
}

typealias AppRule = AndroidComposeTestRule<*, MainActivity>

/** The texts of the TextViews under a view, as the screens show HTML through them. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString().trim())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Starting from the decor view collects texts from the whole window, not only the content view.
 */
fun AppRule.screenTexts(): List<String> = texts(activity.window.decorView)

fun AppRule.waitFor(matcher: SemanticsMatcher) =
    waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

fun AppRule.viewModelState(): MainViewModelState {
    // Fetches the wrapper stored under the view-model class name as its key.
    val wrapper = ViewModelProvider(activity)[MainActivityViewModel::class.java.name, MavericksViewModelWrapper::class.java]
    // Returning the state itself from withState gives a snapshot of the current state.
    return withState(wrapper.viewModel as MainActivityViewModel) { it }
}

/** Waits for the data to load: Home shows its texts. */
fun AppRule.awaitHome() = waitUntil(10_000) { screenTexts().any { it.startsWith("Due giornate") } }

fun AppRule.openTab(title: String) {
    // Matching on selectability clicks the tab itself rather than any other node showing the same
    // text.
    onNode(hasText(title) and isSelectable()).performClick()
    waitFor(hasText(title) and isSelected())
}

/** The address of the last page opened in the browser. */
fun AppRule.openedUrl(): String {
    // Robolectric removes the intent it returns, so each call reports the next activity started.
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    return intent.dataString!!
}

fun app(): G = ApplicationProvider.getApplicationContext()

fun favorites(): List<FavoriteEntity> {
    val db = DatabaseModule.provideFavoriteDatabase(app())
    // The database is closed only after the list has been read.
    return db.favoriteDao().getAllFavorites().also { db.close() }
}

fun alarms(): List<ShadowAlarmManager.ScheduledAlarm> =
    shadowOf(app().getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

/** When a reminder for an event at that day and start must fire: 10 minutes before. */
fun reminderTime(date: String, start: String): Long =
    SimpleDateFormat("yyyy-MM-dd HH:mm").parse("$date $start")!!.time - 10 * 60 * 1000
