/*
 * Posts and cancels Android notifications through the system NotificationManager. Android keys
 * each notification by tag plus id, and the untagged calls use a null tag, so a notification must
 * be cancelled the same way it was posted. Every show method does nothing when the notification is
 * null.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import java.util.HashMap
import timber.log.Timber

class SystemNotifier(val context: Context) : Notifier {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    override fun cancelByTag(tag: String){
        Timber.d("cancelNotifications")

        // activeNotifications needs API 23, so older devices skip this, and failures are logged,
        // not thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val notifications = notificationManager.activeNotifications
                // Matches on the group key, and cancel(tag, id) then removes a match only if it
                // was posted under this same tag.
                val toRemove = notifications.filter {
                    it.notification?.group == tag
                }
                toRemove.forEach {
                    notificationManager.cancel(tag, it.id)
                }
            } catch (ex: Exception) {
                Timber.d("Problem in cancel notifications with tag : $tag coz of $ex")
            }
        }
    }

    override fun cancelById(notificationId: Int) {
        Timber.d("cancelNotification $notificationId")

        notificationManager.cancel(notificationId)
    }

    override fun showNotification(notificationId: Int, notification: Notification?) {
        Timber.d("showNotification $notificationId $notification")
        notification?.let {
            notificationManager.notify(notificationId, it)
        }
    }

    override fun cancelByTagAndId(tag: String, notificationId: Int) {
        Timber.d("cancelNotification $tag - $notificationId")
        notificationManager.cancel(tag, notificationId)
    }

    override fun showGroup(
        notificationTag: String,
        notificationList: HashMap<Int, Notification>,
        notification: Notification?
    ) {
        // A null summary posts nothing, not even the children. Children go out under their map
        // keys, then the summary with id 0, which would replace a child keyed 0: {5: a, 7: b}
        // posts 5, then 7, then 0.
        notification?.let { summary ->
            val manager = NotificationManagerCompat.from(context)
            notificationList.keys.forEach { key ->
                manager.notify(key, notificationList[key]!!)
            }
            manager.notify(0, summary)
        }
    }

    override fun showTagged(notificationTag: String, notificationId: Int, notification: Notification?) {
        Timber.d("showNotification $notificationId $notification")
        notification?.let {
            notificationManager.notify(notificationTag, notificationId, it)
        }
    }

    /**
     * Clears every notification this app has posted, tagged or not.
     */
    override fun cancelAll() {
        Timber.d("cancelNotifications")
        notificationManager.cancelAll()
    }

    override fun showUntagged(notificationId: Int, notification: Notification?) {
        notification?.let { notify ->
            notificationManager.notify(notificationId, notify)
        }
    }
}
