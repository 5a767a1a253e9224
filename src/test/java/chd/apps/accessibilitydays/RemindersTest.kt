package chd.apps.accessibilitydays

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import chd.apps.accessibilitydays.di.DatabaseModule
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val notifications get() = shadowOf(app().getSystemService(NotificationManager::class.java)).allNotifications

    /** The reminder alarm's intent as setRemiderInAlarmManager builds it. */
    private fun reminder() = Intent(app(), MyReceiver::class.java).apply {
        mapOf("date" to "2030-12-03", "start" to "10:00", "label" to "Martedì 3 dicembre 2030", "id" to "4",
            "color" to "#8E24AA", "tags" to "design", "title" to "Contrasto e colori",
            "description" to "<p>Come scegliere colori leggibili.</p>", "location" to "Sala grande",
            "presenters" to "Marco Neri").forEach { (key, value) -> putExtra(key, value) }
    }

    @Test
    fun aFiringReminderNotifiesAndItsNotificationOpensTheEventsDialog() {
        MyReceiver().onReceive(app(), reminder())
        assertTrue(app().mWake!!.isHeld)
        val service = shadowOf(app()).nextStartedService
        assertEquals(AlarmService::class.java.name, service.component!!.className)
        assertEquals("Contrasto e colori", service.getStringExtra("title"))

        Robolectric.buildService(AlarmService::class.java, service).create().startCommand(0, 1)
        val notification = notifications.single()
        assertEquals("10:00 - Sala grande", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Contrasto e colori", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        ActivityScenario.launch<MainActivity>(opened).use { scenario ->
            composeRule.waitForIdle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Contrasto e colori", "Marco Neri")))

            // Closed, then another event's notification tapped while the activity is in the background
            composeRule.onNodeWithContentDescription("Chiudi").performClick()
            composeRule.waitForIdle()
            assertFalse(dialog.isShowing)
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.onActivity { activity ->
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                    Intent(opened).putExtra("id", "5").putExtra("title", "Sottotitoli dal vivo"))
            }
            scenario.moveToState(Lifecycle.State.RESUMED)
            composeRule.waitForIdle()
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Sottotitoli dal vivo"))

            // and one tapped while it is in front
            composeRule.onNodeWithContentDescription("Chiudi").performClick()
            composeRule.waitForIdle()
            scenario.onActivity { activity ->
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                    Intent(opened).putExtra("id", "2").putExtra("title", "Moduli web accessibili"))
            }
            composeRule.waitForIdle()
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Moduli web accessibili"))
        }
    }

    @Test
    fun anIntentWithNoEventOpensNoDialog() {
        ActivityScenario.launch(MainActivity::class.java).use {
            composeRule.waitForIdle()
            assertNull(ShadowDialog.getLatestDialog())
        }
    }

    @Test
    fun aNotificationWithoutTitleIsNotPosted() {
        HelperNotification(app()).showNotificationMessage("", "Contrasto e colori", Intent(app(), MainActivity::class.java), 362)
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun afterABootEachFavouriteStillToComeGetsItsReminderAgain() {
        val dao = DatabaseModule.provideFavoriteDao(DatabaseModule.provideFavoriteDatabase(app()))
        dao.saveFavorite(FavoriteEntity("2030-12-03", "Martedì 3 dicembre 2030", "10:00", "#8E24AA", "", 4,
            "Sala grande", "", "", "Contrasto e colori"))
        dao.saveFavorite(FavoriteEntity("2025-12-02", "Martedì 2 dicembre 2025", "09:30", "#1E88E5", "", 1,
            "Sala grande", "", "", "Apertura dei lavori"))
        val alarmManager = app().getSystemService(Context.ALARM_SERVICE) as AlarmManager

        BootCompletedIntentReceiver().onReceive(app(), Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        assertTrue(alarms().isEmpty())
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON")) {
            BootCompletedIntentReceiver().onReceive(app(), Intent(action))
            val alarm = alarms().single()
            assertEquals(action, reminderTime("2030-12-03", "10:00"), alarm.triggerAtTime)
            assertEquals("Contrasto e colori", shadowOf(alarm.operation).savedIntent.getStringExtra("title"))
            alarmManager.cancel(alarm.operation!!)
        }
    }
}
