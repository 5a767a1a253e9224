/*
 * Handles a broadcast by taking a wake lock and passing its text extras on to AlarmService. Ten
 * string extras are read, and each is written to the service intent under the same key. A key
 * missing from the broadcast is passed on as an empty string, so the service intent carries all
 * ten keys before startService runs.
 */
package chd.apps.accessibilitydays

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

class MyReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context, intent: Intent) {
        val mWake : PowerManager.WakeLock? = (context.applicationContext as G).mWake
        // The timeout makes the system release the lock after ten minutes at the latest; if the
        // application context holds no lock, this step is skipped.
        mWake?.acquire(10 * 60 * 1000L /*10 minutes*/)
        val service = Intent(context, AlarmService::class.java)

        // When the key is present, its value must be a non-null String, or the !! throws.
        val date : String = if (intent.hasExtra("date")){
             intent.extras!!.getString("date")!!
        } else {
            ""
        }
        val start : String = if (intent.hasExtra("start")){
            intent.extras!!.getString("start")!!
        } else {
            ""
        }
        val label : String = if (intent.hasExtra("label")){
            intent.extras!!.getString("label")!!
        } else {
            ""
        }
        val id : String = if (intent.hasExtra("id")){
            intent.extras!!.getString("id")!!
        } else {
            ""
        }
        val color : String = if (intent.hasExtra("color")){
            intent.extras!!.getString("color")!!
        } else {
            ""
        }
        val tags : String = if (intent.hasExtra("tags")){
            intent.extras!!.getString("tags")!!
        } else {
            ""
        }
        val title : String = if (intent.hasExtra("title")){
            intent.extras!!.getString("title")!!
        } else {
            ""
        }
        val description : String = if (intent.hasExtra("description")){
            intent.extras!!.getString("description")!!
        } else {
            ""
        }
        val location : String = if (intent.hasExtra("location")){
            intent.extras!!.getString("location")!!
        } else {
            ""
        }
        val presenters : String = if (intent.hasExtra("presenters")){
            intent.extras!!.getString("presenters")!!
        } else {
            ""
        }

        // Keys are copied unchanged, so AlarmService reads the same names that the broadcast used.
        service.putExtra("date", date)
        service.putExtra("start", start)
        service.putExtra("label", label)
        service.putExtra("id", id)
        service.putExtra("color", color)
        service.putExtra("tags", tags)
        service.putExtra("title", title)
        service.putExtra("description", description)
        service.putExtra("location", location)
        service.putExtra("presenters", presenters)


        context.startService(service)
    }
}
