/*
 * Drives calls while no call screen is involved: headset media-button broadcasts, taps on the
 * ongoing-call notification, and phone-state broadcasts for a cellular call. Call states are read
 * through calls(), and notifications through Robolectric's shadow NotificationManager. A
 * notification tap is replayed by pulling the click's PendingIntent out of the RemoteViews by
 * reflection and starting CallNotificationActionService with its saved intent.
 */
package com.mj.callapp.calls

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.KeyEvent
import app.sip.CurrentCall.CallState
import com.mj.callapp.background.CallNotificationActionService
import com.mj.callapp.domain.interactor.sip.SipReadySource
import com.ralretra.mobile.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.Account
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Calls handled away from the call screens: headset button, call notification, cellular calls. */
@RunWith(RobolectricTestRunner::class)
class CallBackgroundTest {
    @After fun freshProcess() = freshLocalBroadcasts()

    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * The same ACTION_UP media-play key event both answers a ringing call and hangs up a confirmed
     * one.
     */
    private fun headsetPlay() = app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON)
        .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY)))

    private fun phoneState(state: String) = app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, state))

    /** Taps [button] on the ongoing-call notification: the service its pending intent names runs that intent. */
    private fun tapNotification(button: Int) {
        val views = notifications.getNotification(1)!!.contentView
        // RemoteViews keeps its click handlers in the private mActions list, so the
        // SetOnClickResponse entry for the button id is picked and its response's PendingIntent is
        // read by reflection.
        val click = (field(views, "mActions") as List<*>).first { it!!.javaClass.simpleName == "SetOnClickResponse" && field(it, "mViewId") == button }!!
        val pending = field(field(click, "mResponse")!!, "mPendingIntent") as PendingIntent
        // Robolectric records a pending intent's intent instead of delivering it, so the service
        // is built and started with that intent by hand.
        Robolectric.buildService(CallNotificationActionService::class.java, shadowOf(pending).savedIntent).create().startCommand(0, 1)
    }

    /**
     * Reads a private field by name, walking up the superclasses because the field may be declared
     * on a parent; gives null when no class declares it.
     */
    private fun field(o: Any, name: String): Any? {
        var type: Class<*>? = o.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(o) }
            type = type.superclass
        }
        return null
    }

    @Test fun headsetButtonAnswersThenHangsUp() {
        mainScreenUp()
        pushedCall("ref-3")
        headsetPlay()
        assertTrue(until { calls().singleOrNull()?.state == CallState.CONFIRMED })
        headsetPlay()
        assertTrue(until { calls().isEmpty() })
    }

    @Test fun ongoingCallNotificationMutesAndHangsUp() {
        mainScreenUp()
        answered()
        assertTrue(until { notifications.getNotification(1) != null })
        var muted = false
        // The subscription keeps the latest boolean from SipReadySource in muted, which the wait
        // below polls after the mute tap.
        GlobalContext.get().get<SipReadySource>().execute().subscribe { muted = it }
        tapNotification(R.id.mute_microphone_icon)
        assertTrue(until { muted })
        tapNotification(R.id.hangup_icon)
        assertTrue(until { calls().isEmpty() })
    }

    @Test fun cellularCallHoldsTheVoipCallMakesTheNextOneMissedAndEndsResumingIt() {
        mainScreenUp()
        answered(pushedCall("ref-4"))
        assertTrue(until { calls().singleOrNull()?.state == CallState.CONFIRMED })
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        assertTrue(until { calls().single().state == CallState.ON_HOLD })
        push("version" to "2.0", "msgType" to "call", "target" to "1001", "entice" to "ref-5", "number" to "2004")
        Account.simulateIncomingCall("\"Dan\" <sip:2004@sip-server.example>")
        // The VoIP call that arrives during the cellular call is missed: a notification tagged
        // "miss", whose id is the entice's hash, appears.
        assertTrue(until { notifications.getNotification("miss", "ref-5".hashCode()) != null })
        phoneState(TelephonyManager.EXTRA_STATE_IDLE) // the cellular call ends: the VoIP call resumes
        assertTrue(until { calls().single().state == CallState.CONFIRMED })
    }
}
