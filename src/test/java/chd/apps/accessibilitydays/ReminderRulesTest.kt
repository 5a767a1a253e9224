package chd.apps.accessibilitydays

import chd.apps.accessibilitydays.datamodel.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReminderRulesTest {
    private val item = Item(id = 4, title = "Contrasto e colori", location = "Sala grande")
    private val other = Item(id = 5, title = "Sottotitoli dal vivo", location = "Aula 1")

    @Before
    fun allowExactAlarms() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    private fun reminderIds() = alarms().map { shadowOf(it.operation).savedIntent.getStringExtra("id") }

    @Test
    fun deletingAReminderCancelsExactlyTheAlarmThatSettingItMade() {
        setRemiderInAlarmManager(app(), item, "2030-12-03", "10:00", "Martedì 3 dicembre 2030")
        setRemiderInAlarmManager(app(), other, "2030-12-03", "10:00", "Martedì 3 dicembre 2030")
        setRemiderInAlarmManager(app(), item, "2030-12-04", "10:00", "Mercoledì 4 dicembre 2030")
        assertEquals(3, alarms().size)

        deleteReminderInAlarmManger(app(), item, "2030-12-03", "10:00")
        assertEquals(listOf("5", "4"), reminderIds())
        assertEquals(listOf(reminderTime("2030-12-03", "10:00"), reminderTime("2030-12-04", "10:00")),
            alarms().map { it.triggerAtTime })
    }

    @Test
    fun anEventAlreadyStartedGetsNoReminder() {
        val aMinuteAgo = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(System.currentTimeMillis() - 60_000))
        val (date, start) = aMinuteAgo.split(" ")
        setRemiderInAlarmManager(app(), item, date, start, "oggi")
        setRemiderInAlarmManager(app(), other, "2025-12-02", "09:30", "Martedì 2 dicembre 2025")
        assertTrue(alarms().isEmpty())
    }
}
