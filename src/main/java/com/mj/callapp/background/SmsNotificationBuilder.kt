/*
 * Builds notifications for incoming text messages: one per chat, listing its unread messages and
 * opening that chat when tapped. A group summary opens the main screen on its SMS tab. Titles come
 * from a contact lookup by the sender's dial digits. The shared activeChatNumber suppresses
 * notifying the chat being shown: buildNotification throws instead of building, so callers must
 * catch that. Per-chat and summary notifications share one group key so the system can bundle
 * them.
 */
package com.mj.callapp.background

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.mj.callapp.R
import com.mj.callapp.background.receivers.SmsReceiver
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.model.ContactUiModel
import phone.PhoneFormatter
import timber.log.Timber

class SmsNotificationBuilder(
    private val phoneNumber: String,
    private val messageBody: String,
    private val findContactDisplayNameByNumber: FindContactsByNumber,
    private val smsArrivalTime: Long
) {

    companion object {
        // Dial digits of the chat currently shown; its messages are not notified
        var activeChatNumber: String = ""
    }

    /**
     * Held by the instance, so every buildNotification call adds its lines to those already there.
     */
    private val messagingStyle = NotificationCompat.InboxStyle()

    /**
     * Both sides are in dial-digit form, so differently formatted spellings of the same number
     * still match.
     */
    private val isChatOpen
        get() = PhoneFormatter.toDialDigits(phoneNumber) == activeChatNumber

    @DrawableRes
    private fun getSmallIconRes(): Int {
        return R.drawable.ic_image_phone_chat
    }
    private val notificationMessageBody: CharSequence
        get() = messageBody

    private val notificationContentTitle: CharSequence
        get() {
            val thisContact = PhoneFormatter.toDialDigits(phoneNumber)

            val contact = findContactDisplayNameByNumber.execute(thisContact, true).blockingGet().firstOrNull()

            // Uses the first matching contact's name, or the dial digits when the lookup finds
            // none. blockingGet makes every read wait on the lookup.
            return contact?.let { ContactUiModel(it).name } ?: thisContact
        }

    private fun buildChatPendingIntent(app: Context): PendingIntent? {
        // Creates an Intent for the Activity
        val target = PhoneFormatter.toDialDigits(phoneNumber)
        val chatActivity = MessageListActivity.createIntent(app, target)
        // Sets the Activity to start in a new, empty task
        // Creates the PendingIntent
        val chatPendingIntentBuilder = TaskStackBuilder.create(app).apply {
            addParentStack(MessageListActivity::class.java)
            addNextIntent(chatActivity)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the hash of the chat's dial digits. Each chat keeps its own
            // PendingIntent, and repeat notifications for one chat reuse it.
            chatPendingIntentBuilder.getPendingIntent(
                PhoneFormatter.toDialDigits(phoneNumber).hashCode(),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            chatPendingIntentBuilder.getPendingIntent(
                PhoneFormatter.toDialDigits(phoneNumber).hashCode(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    private fun buildMainPendingIntent(app: Context): PendingIntent? {
        // Creates an Intent for the Activity
        val mainActivity = MainActivity.createIntent(app, MainActivity.Tab.SMS)
        // Sets the Activity to start in a new, empty task
        val pendingIntentBuilder = TaskStackBuilder.create(app).apply {
            addParentStack(MainActivity::class.java)
            addNextIntent(mainActivity)
        }

        // The fixed request code 4 means every summary shares one PendingIntent. Below Android 12,
        // FLAG_UPDATE_CURRENT refreshes its extras.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentBuilder.getPendingIntent(
                4,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntentBuilder.getPendingIntent(
                4,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    fun buildNotification(app: Context, notificationChannelId:String, badge: Int, unreadMessages: List<String>): Notification {
        // The chat being viewed and the number "011" are both refused with IllegalStateException
        // rather than a notification.
        if (isChatOpen || phoneNumber == "011") {
            Timber.d("test log")
            throw IllegalStateException("Message should not be notified")
        }else{
            Timber.d("Unread messages")
            // Walks the list from its end, so ["a", "b", "c"] appears as lines c, b, a.
            var r = unreadMessages.size-1
            while (r >= 0) {
                messagingStyle.addLine(unreadMessages[r])
                r--
            }
            val notificationBuilder: Notification
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val notificationCache = SmsReceiver.notificationCache
                // When the cache's only entry is keyed by the hash of this sender's formatted
                // caller id, the cache is emptied before building.
                if (notificationCache.size == 1 && notificationCache.containsKey(PhoneFormatter.formatCallerId(phoneNumber).hashCode())) {
                    notificationCache.clear()
                }
                // From Android 8 (O), sound and priority come from the channel, so this branch
                // only adds the group key. The branch below sets priority and defaults itself and
                // leaves the notification ungrouped.
                notificationBuilder = NotificationCompat.Builder(app, notificationChannelId)
                    .setSmallIcon(getSmallIconRes())
                    .setNumber(badge)
                    .setContentTitle(notificationContentTitle)
                    .setContentText(notificationMessageBody)
                    .setContentIntent(buildChatPendingIntent(app))
                    .setGroup("Grouped_Chats")
                    .setAutoCancel(true)
                    .setWhen(smsArrivalTime)
                    .setStyle(messagingStyle)
                    .build()
            }else {
                notificationBuilder = NotificationCompat.Builder(app, notificationChannelId)
                    .setSmallIcon(getSmallIconRes())
                    .setNumber(badge)
                    .setContentTitle(notificationContentTitle)
                    .setContentText(notificationMessageBody)
                    .setWhen(smsArrivalTime)
                    .setContentIntent(buildChatPendingIntent(app))
                    .setAutoCancel(true)
                    .setStyle(messagingStyle)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build()
            }

            return notificationBuilder

        }

    }

    /**
     * The summary carries the same "Grouped_Chats" key as the per-chat notifications on Android 8
     * and later, so they are bundled under it. Tapping it opens the SMS tab.
     */
    fun buildGroupSummaryNotification(app: Context, notificationChannelId: String): Notification {
        var smallIcon: Int
        smallIcon = R.drawable.ic_image_phone_chat
        return NotificationCompat.Builder(app, notificationChannelId)
            .setSmallIcon(smallIcon)
            .setGroup("Grouped_Chats")
            .setGroupSummary(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(buildMainPendingIntent(app))
            .build()
    }
}
