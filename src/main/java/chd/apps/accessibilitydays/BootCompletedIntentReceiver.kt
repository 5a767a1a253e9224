/*
 * On a boot broadcast, reads every saved favorite from the Room database and, for each one whose
 * start is still in the future, sets an alarm for ten minutes before it. The alarm sends a
 * broadcast to MyReceiver that carries the favorite's fields as extras. The database is opened,
 * read and closed inside onReceive. Each alarm's PendingIntent gets a request code built from the
 * favorite's id and its trigger time, which keeps the alarms of different favorites apart.
 */
package chd.apps.accessibilitydays

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.room.Room
import chd.apps.s3_mvi.food_app.data.database.FavoriteDatabase
import java.util.Calendar

@Suppress("KDocUnresolvedReference")
class BootCompletedIntentReceiver : BroadcastReceiver() {
    /**
     * Used only to turn the ten-minute lead time into milliseconds.
     */
    private val ONE_MINUTE_IN_MILLIS: Long = 60000
    override fun onReceive(context: Context, intent: Intent) {
        val intentAction = intent.action
        // Both boot actions are handled the same way; any other action does nothing.
        if (intentAction == BOOT_COMPLETED || intentAction == QUICKBOOT_POWERON) {
                            // onReceive runs on the main thread and the DAO call is synchronous,
                            // so main-thread queries must be allowed. Room opens the file by this
                            // name, so a different name would open a separate, empty database. A
                            // schema version mismatch drops the data rather than failing.
                            val db = Room.databaseBuilder(
                                context,
                                FavoriteDatabase::class.java, "favorite_db_table"
                            )
                                                        .allowMainThreadQueries().fallbackToDestructiveMigration().build()
                            val favorites = db.favoriteDao().getAllFavorites()
                            // The list is already fully loaded, so the database can be closed
                            // before the loop.
                            db.close()

                            for (i in favorites.indices) {
                                val item = favorites[i]

                                                                // start is split on ":" into hour and minute, so
                                                                // "14:30" gives hour 14 and minute 30. A value with
                                                                // no colon makes dateSplit[1] throw.
                                                                var dateSplit = item.start.split(":")
                                val calendar = Calendar.getInstance()
                                // The day comes from item.date as parsed by getStringToDate. Only
                                // the hour, minute and second are then overwritten.
                                calendar.time = getStringToDate(item.date)
                                calendar.set(Calendar.HOUR_OF_DAY, dateSplit[0].toInt())
                                calendar.set(Calendar.MINUTE, dateSplit[1].toInt())
                                calendar.set(Calendar.SECOND, 0)

                                                                // Past events are skipped. An event less than ten
                                                                // minutes away still passes this check, and its
                                                                // alarm time is already past, so AlarmManager fires
                                                                // it at once.
                                                                if (calendar.timeInMillis > System.currentTimeMillis()) {
                                    val alarmIntent =
                                        Intent(context, MyReceiver::class.java)

                                    alarmIntent.putExtra("date", item.date)
                                    alarmIntent.putExtra("start", item.start)
                                    alarmIntent.putExtra("label", item.label)
                                    // The id is sent as a string.
                                    alarmIntent.putExtra("id", item.id.toString())
                                    alarmIntent.putExtra("color", item.color)
                                    alarmIntent.putExtra("tags", item.tags)
                                    alarmIntent.putExtra("title", item.title)
                                    alarmIntent.putExtra("description", item.description)
                                    alarmIntent.putExtra("location", item.location)
                                    alarmIntent.putExtra("presenters", item.presenters)

                                    // The request code is item.id plus the last six digits of the
                                    // trigger millis. For example, millis ending in 123456 with id
                                    // 7 give 123463. FLAG_UPDATE_CURRENT replaces the extras
                                    // whenever the same code comes up again.
                                    val time = calendar.timeInMillis.toString()

                                    // From Android S a mutability flag must be given, so
                                    // FLAG_MUTABLE is added only on those versions.
                                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        PendingIntent.getBroadcast(
                                            context, item.id + time.substring(time.length - 6)
                                                .toInt(), alarmIntent,
                                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                    } else {
                                        PendingIntent.getBroadcast(
                                            context, item.id + time.substring(time.length - 6)
                                                .toInt(), alarmIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                    }

                                    // setAndAllowWhileIdle lets the RTC_WAKEUP alarm fire even
                                    // while the device is idling.
                                    val alarmManager =
                                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                                    // fire ten minutes before the event starts
                                    alarmManager.setAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP,
                                        (calendar.timeInMillis - 10 * ONE_MINUTE_IN_MILLIS),
                                        pendingIntent
                                    )
                                }
                            }
        }
    }
    /**
     * These are compared as raw strings against intent.action.
     */
    companion object {
        private const val BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED"
        private const val QUICKBOOT_POWERON = "android.intent.action.QUICKBOOT_POWERON"
    }
}
