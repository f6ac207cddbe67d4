/*
 * Contract for posting and cancelling notifications by id, by tag plus id, by group tag, or as a
 * batch of children with a summary, and it extends AnalyticsTracker.
 */
package app.notify

import android.app.Notification
import flags.AnalyticsTracker
import java.util.HashMap

interface Notifier : AnalyticsTracker {

    fun cancelByTag(tag: String)
    fun cancelById(notificationId: Int)
    fun showNotification(notificationId: Int, notification: Notification?)
    fun cancelByTagAndId(tag: String, notificationId: Int)
    fun showGroup(
        notificationTag: String,
        notificationList: HashMap<Int, Notification>,
        notification: Notification?
    )

    fun showTagged(notificationTag: String, notificationId: Int, notification: Notification?)
    fun showUntagged(notificationId: Int, notification: Notification?)
}
