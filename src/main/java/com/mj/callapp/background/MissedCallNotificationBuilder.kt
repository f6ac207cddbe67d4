/*
 * Builds the notification shown for one missed call. The title names the caller from a contact
 * lookup, or falls back to the dial digits. The text carries a label for the call's verification
 * code. Tapping the notification opens the main screen on its recents tab. buildNotification pulls
 * these pieces together, and a shared silenced flag makes it throw instead of building.
 */
package com.mj.callapp.background

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.mj.callapp.R
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.model.ContactUiModel
import phone.PhoneFormatter
import timber.log.Timber

class MissedCallNotificationBuilder(
    private val phoneNumber: String,
    private val findContactDisplayNameByNumber: FindContactsByNumber,
    private val shakenResult : String,
    private val missCallArrivalTime: Long
) {

    /**
     * Shared by every instance. While it is true, buildNotification throws IllegalStateException,
     * so callers must catch that to skip the notification.
     */
    companion object {
        var silenced: Boolean = false
    }

    /**
     * Only "V" and "S" map to a label. Any other code gives null, and the notification then shows
     * no content text.
     */
    private fun getCallerVerificationLabel(shakenResult: String): String? {
        return when (shakenResult) {
            "V" -> "Verified Caller"
            "S" -> "Scam Likely"
            else -> null
        }
    }
    private fun buildRecentsPendingIntent(app: Context): PendingIntent? {
        // Creates an Intent for the Activity
        val mainActivity = MainActivity.createIntent(app, MainActivity.Tab.RECENTS)
        // Sets the Activity to start in a new, empty task
        val pendingIntentBuilder = TaskStackBuilder.create(app).apply {
            addParentStack(MainActivity::class.java)
            addNextIntent(mainActivity)
        }

        // Android 12 (S) and later need an explicit mutability flag on each PendingIntent. Older
        // releases use FLAG_UPDATE_CURRENT to refresh the extras of the one already held under
        // request code 105.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentBuilder.getPendingIntent(
                105,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntentBuilder.getPendingIntent(
                105,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    }

    /**
     * Recomputed on each read. blockingGet holds the calling thread until the contact lookup
     * finishes, so building the notification waits on it. The first match wins. With no match, a
     * number whose dial digits are 5551234 gives the title "Missed Call from 5551234".
     */
    private val missedCallText: CharSequence
        get() {
            val thisContact = PhoneFormatter.toDialDigits(phoneNumber)

            val contact = findContactDisplayNameByNumber.execute(thisContact, true).blockingGet().firstOrNull()
            return if (contact == null) {
                val missedCallText = "Missed Call from $thisContact"
                missedCallText
            } else {
                val contactName = ContactUiModel(contact).name
                val missedCallText = "Missed Call from ".plus(contactName)
                missedCallText
            }
        }

    @SuppressLint("NewApi")
    fun buildNotification(app: Context, notificationChannelId: String, notiContent: String): Notification {
        Timber.d("in create notification")
        if (silenced) {
            throw IllegalStateException("Message should not be notified")
        } else {
            val notificationBuilder = NotificationCompat.Builder(app, notificationChannelId)
                .setSmallIcon(R.drawable.ic_baseline_missed_call)
                .setNumber(1)
                .setGroup("miss")
                .setContentTitle(missedCallText)
                .setContentText(getCallerVerificationLabel(shakenResult))
                .setContentIntent(buildRecentsPendingIntent(app))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setWhen(missCallArrivalTime)
                .setShowWhen(true)
                .build()

            return notificationBuilder
        }
    }
}
