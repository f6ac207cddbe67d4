package com.mj.callapp.calls

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.widget.FrameLayout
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

    private fun headsetPlay() = app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON)
        .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY)))

    private fun phoneState(state: String) = app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, state))

    /** Taps [button] on the ongoing-call notification and runs the service its intent starts. */
    private fun tapNotification(button: Int) {
        val views = notifications.getNotification(1)!!.contentView.apply(app, FrameLayout(app))!!
        views.findViewById<android.view.View>(button)!!.performClick()
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(CallNotificationActionService::class.java, intent).create().startCommand(0, 1)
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
        GlobalContext.get().get<SipReadySource>().execute().subscribe { muted = it }
        tapNotification(R.id.mute_microphone_icon)
        assertTrue(until { muted })
        tapNotification(R.id.hangup_icon)
        assertTrue(until { calls().isEmpty() })
    }

    @Test fun cellularCallHoldsTheVoipCallAndMakesTheNextOneMissed() {
        mainScreenUp()
        answered(pushedCall("ref-4"))
        assertTrue(until { calls().singleOrNull()?.state == CallState.CONFIRMED })
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        assertTrue(until { calls().single().state == CallState.ON_HOLD })
        Account.simulateIncomingCall("\"Dan\" <sip:2004@sip-server.example>")
        assertTrue(until { notifications.getNotification("miss", "ref-4".hashCode()) != null })
    }
}
