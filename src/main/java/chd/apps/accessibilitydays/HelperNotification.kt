/*
 * Builds and posts a high-importance notification with a title and an expandable message on a
 * single channel. When an Intent is given, tapping the notification opens it through a
 * PendingIntent; without one, the notification has no tap action but shows a large icon. The
 * caller's use-case id is both the notification id and the request code, so posting again with the
 * same id replaces the earlier notification. On Android O and later the channel is registered on
 * every call. A null or empty title, or a null context, means nothing is posted.
 */
package chd.apps.accessibilitydays

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat

class HelperNotification(private val context: Context?) {
    /**
     * The builder and the channel must use the same id, or from Android O the notification will
     * not show.
     */
    private val NOTIFICATION_CHANNEL_ID = "dailyfacts_channel"
    fun showNotificationMessage(
        title: String?,
        message: String,
        intent: Intent?,
        notificationUseCaseID: Int
    ) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(title) || context == null) return

                if (intent != null) {
            // CLEAR_TOP with SINGLE_TOP sends the intent to an existing instance of the activity,
            // clearing the activities above it, instead of stacking a new copy.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            val mBuilder =
                NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            // The request code is the notification's id, so each notification keeps its own
            // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of the same id.
            val resultPendingIntent: PendingIntent? = PendingIntent.getActivity(
                context, notificationUseCaseID, intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notification: Notification =
                createNotification(mBuilder, title, message, resultPendingIntent, alarmSound, notificationUseCaseID)
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // notify with an id already showing replaces that notification.
            mNotificationManager.notify(notificationUseCaseID, notification)
            return
        }

                        // This path runs only when no intent was given, so the notification gets
                        // no content intent.
                        val mBuilder =
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notification: Notification? =
            createNotification(mBuilder, title, message, null, alarmSound,notificationUseCaseID)
                val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notification != null) {
            mNotificationManager.notify(notificationUseCaseID , notification)
        }
    }

    
    /**
     * Makes sure the channel exists, then builds the notification. With a PendingIntent it sets it
     * as the tap action; without one it adds a large icon decoded from app_icon.
     */
    private fun createNotification(
        mBuilder: NotificationCompat.Builder,
        title: String?,
        message: String,
        resultPendingIntent: PendingIntent?,
        alarmSound: Uri,
        notificationUseCaseID: Int
    ): Notification {
        var notification: Notification
        val mNotificationManager =
            context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not reset the settings the user has
        // changed, so calling this on every notification is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(NOTIFICATION_CHANNEL_ID, "dailyfacts Notifications", importance)
            notificationChannel.setDescription("")
            notificationChannel.enableLights(true)
            notificationChannel.setLightColor(Color.BLUE)
            // The pattern waits 0 ms, then vibrates 1000 ms, pauses 500 ms and vibrates 1000 ms.
            notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            notificationChannel.enableVibration(true)
            mNotificationManager.createNotificationChannel(notificationChannel)
            val mChannel = mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            if (mChannel != null) {
                mChannel.canBypassDnd()
            }

        }
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        if (resultPendingIntent != null) {
            // setWhen(0) sets the shown timestamp to 0, and autoCancel removes the notification
            // once it is tapped.
            notification = mBuilder.setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title).setContentIntent(resultPendingIntent)
                .setSound(alarmSound).setSmallIcon(R.drawable.app_icon)
                .setStyle(bigTextStyle).setContentText(message).build()
        } else {
            // This is the no-tap branch, which also sets a large icon decoded from the same
            // app_icon resource.
            notification = mBuilder.setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setSound(alarmSound).setSmallIcon(R.drawable.app_icon)
                .setStyle(bigTextStyle).setSmallIcon(R.drawable.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context!!.resources, R.drawable.app_icon))
                .setContentText(message).build()
        }
        return notification
    }

}
