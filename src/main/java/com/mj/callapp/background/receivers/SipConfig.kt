/*
 * Posts a missed-call notification when its broadcast arrives. It reads the call id, number and
 * SHAKEN result extras, builds a "Missed Call" notification stamped with the current time, and
 * posts it through Notifier.
 */
package com.mj.callapp.background.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mj.callapp.background.AppNotificationFactory
import app.notify.Notifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SipConfig : BroadcastReceiver(), KoinComponent {

    private val notificationBuilder by inject<AppNotificationFactory>()
    val notificationCenter by inject<Notifier>()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("MissCallReceiver onReceive()")

        val tag: String = "miss"
        val callId = intent.getStringExtra("incoming.call.id")!!
        val rpn = intent.getStringExtra("incoming.call.number")!!
        val shakenResult = intent.getStringExtra("incoming.call.shaken.result")!!

        // The tag "miss" and the hash of the call id form the key, so every broadcast about one
        // call id uses the same key.
        notificationCenter.showTagged(tag, callId.hashCode(),
                notificationBuilder.createShakenNotification("Missed Call", rpn, shakenResult, System.currentTimeMillis()))
    }

}
