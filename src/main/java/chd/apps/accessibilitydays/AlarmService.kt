/*
 * Turns each start command into a notification. String extras from the incoming intent are copied
 * into fields, repacked under the same keys into an intent for MainActivity, and handed with a
 * summary line and the title to HelperNotification. The fields belong to the service instance, so
 * a key missing from a later command keeps the earlier value, or stays empty.
 */
package chd.apps.accessibilitydays

import android.app.Service
import android.content.Intent
import android.os.IBinder

@Suppress("DEPRECATION")
class AlarmService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
    /**
     * Each field starts empty and is overwritten only when a command carries the matching extra.
     */
    private var date=""
    private var start =""
    private var id =""
    private var label=""
    private var tags=""
    private var color=""
    private var title=""
    private var description=""
    private var location=""
    private var presenters=""


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (intent.hasExtra("date")) {
            date = intent.extras!!.getString("date")!!

        }
        if (intent.hasExtra("start")) {
            start = intent.extras!!.getString("start")!!

        }
        if (intent.hasExtra("label")) {
            label = intent.extras!!.getString("label")!!

        }
        if (intent.hasExtra("id")) {
            id = intent.extras!!.getString("id")!!

        }
        if (intent.hasExtra("color")) {
            color = intent.extras!!.getString("color")!!

        }
        if (intent.hasExtra("tags")) {
            tags = intent.extras!!.getString("tags")!!

        }
        if (intent.hasExtra("title")) {
            title = intent.extras!!.getString("title")!!

        }
        if (intent.hasExtra("description")) {
            description = intent.extras!!.getString("description")!!

        }
        if (intent.hasExtra("location")) {
            location = intent.extras!!.getString("location")!!

        }
        if (intent.hasExtra("presenters")) {
            presenters = intent.extras!!.getString("presenters")!!

        }

        val i = Intent(this, MainActivity::class.java)
        i.putExtra("date", date)
        i.putExtra("start", start)
        i.putExtra("label", label)
        i.putExtra("id", id)
        i.putExtra("color", color)
        i.putExtra("tags", tags)
        i.putExtra("title", title)
        i.putExtra("description", description)
        i.putExtra("location", location)
        i.putExtra("presenters",presenters)

        // The first text joins start and location, so start "10:00" with location "Room A" gives
        // "10:00 - Room A", and an absent location gives "10:00 - ".
        HelperNotification(this).showNotificationMessage(start+" - "+location, title, i, 362)

        // If the process is killed, the system does not restart the service unless new start
        // intents are pending.
        return Service.START_NOT_STICKY
    }




    override fun stopService(name: Intent?): Boolean {
        return super.stopService(name)
    }

    override fun onCreate() {
        super.onCreate()
    }

}
