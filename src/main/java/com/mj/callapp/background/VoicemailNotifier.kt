/*
 * Builds, without posting, a voicemail notification whose tap opens an intent for MainActivity
 * built with the VOICEMAIL tab, placed above its parent stack. A shared suppression flag makes
 * building fail outright, so callers must check it first.
 */
package com.mj.callapp.background

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.annotation.DrawableRes
import com.mj.callapp.R
import com.mj.callapp.ui.gui.main.MainActivity

internal object VoicemailNotifier {
    var isSuppressed: Boolean = false

    @SuppressLint("NewApi")
    fun showVoicemailNotification(
        app: Context,
        notificationChannelId: String,
        title: String,
        message: String,
        badge: Int,
        sound: Boolean = false,
        sentTime: Long
    ): Notification {

        // When suppressed, this throws IllegalStateException rather than returning nothing.
        check(!isSuppressed) { "voicemail should not be notified" }

        return NotificationCompat.Builder(app, notificationChannelId)
            .setSmallIcon(getIconResId())
            .setNumber(badge)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(message)
            )
            .setContentIntent(createContentIntent(app))
            .setAutoCancel(true)
            .apply {
                // The shown timestamp is the message's sent time, not the build time.
                setWhen(sentTime)
                setShowWhen(true)
                // Sound stays off unless asked for, since the parameter defaults to false.
                if (sound) {
                    setDefaults(Notification.DEFAULT_SOUND)
                }
            }
            .build()
    }

    /**
     * Request code 107 is used in both branches, so repeated builds resolve to the same
     * PendingIntent.
     */
    private fun createContentIntent(app: Context): PendingIntent? {
        val stackBuilder = TaskStackBuilder.create(app).apply {
            addParentStack(MainActivity::class.java)
            addNextIntent(
                MainActivity.getInstance(
                    app,
                    MainActivity.Tab.VOICEMAIL
                )
            )
        }

        return when {
            // From Android 12 a mutability flag is required, so FLAG_MUTABLE is passed; earlier
            // versions use FLAG_UPDATE_CURRENT, which replaces the extras of a matching existing
            // intent.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                stackBuilder.getPendingIntent(
                    107,
                    PendingIntent.FLAG_MUTABLE
                )
            }

            else -> {
                stackBuilder.getPendingIntent(
                    107,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
    }

    @DrawableRes
    private fun getIconResId(): Int =
        R.drawable.sym_notification_voicemail

}
