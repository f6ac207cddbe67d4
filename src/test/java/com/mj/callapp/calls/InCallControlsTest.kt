/*
 * Drives the in-call screen on an answered call: mute, hold, speaker, output choice, keypad and
 * hang-up, then a far-end hangup, then swapping two calls. Each test first registers through
 * mainScreenUp and answers an invite, which yields the CallActivity. The controls are reached
 * through the CallFragmentBinding of the fragment in call_fragment_container. Their effects are
 * read from the binding's view model or from the app's call list. Every check polls with until,
 * because the changes only land after the main looper idles.
 */
package com.mj.callapp.calls

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.sip.CurrentCall.CallState
import com.mj.callapp.databinding.CallFragmentBinding
import com.mj.callapp.main.idle
import com.mj.callapp.databinding.CallSelectOutputDeviceDialogBinding
import com.mj.callapp.databinding.DtmfCallFragmentBinding
import com.mj.callapp.databinding.IncomingCallActivityBinding
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.gui.call.SelectOutputDeviceDialog
import com.ralretra.mobile.R
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Account
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-call screen's controls on an answered call, and the far end hanging up. */
@RunWith(RobolectricTestRunner::class)
class InCallControlsTest {
    /**
     * Resets the local broadcast singleton so that the next test's app starts without state from
     * this one.
     */
    @After fun freshProcess() = freshLocalBroadcasts()

    /**
     * Both !! make a missing fragment or binding fail the test at once with a
     * NullPointerException.
     */
    private fun controlsOf(screen: androidx.fragment.app.FragmentActivity) = DataBindingUtil.getBinding<CallFragmentBinding>(
        screen.supportFragmentManager.findFragmentById(R.id.call_fragment_container)!!.requireView())!!

    @Test fun muteHoldSpeakerRouteKeypadAndHangUp() {
        mainScreenUp()
        val screen = answered()
        val controls = controlsOf(screen)
        val call = controls.viewModel!!
        // The controls are only exercised once there is exactly one confirmed call.
        assertTrue(until { call.callCount.get() == 1 && call.isCallConfirmed.get() })
        controls.keypadLayout.performClick() // mute
        assertTrue(until { call.isMicMuted.get() })
        controls.speakerIcon.performClick() // hold
        assertTrue(until { call.isOnHoldCall.get() })
        controls.speakerIcon.performClick() // and resume
        // Resume is checked on the app's call list; if that list is empty, calls()[0] throws
        // inside until and fails the test instead of retrying.
        assertTrue(until { calls()[0].state == CallState.CONFIRMED })
        controls.muteIcon.performClick() // loudspeaker
        assertTrue(until { call.isSpeakerOn.get() })
        // With a headset connected the speaker button offers the outputs; earpiece is picked.
        app.sendBroadcast(Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED))
        // The speaker button was clicked just before, and guarded buttons take one click a second,
        // so without this wait the next click would be dropped.
        aSecondLater()
        controls.muteIcon.performClick()
        // Idling lets the dialog fragment be committed before it is looked up by its "dialog" tag.
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("dialog") as SelectOutputDeviceDialog
        (DataBindingUtil.getBinding<CallSelectOutputDeviceDialogBinding>(dialog.requireView())!!.root as ViewGroup).getChildAt(2).performClick()
        // Choosing the earpiece must both turn the loudspeaker off and dismiss the dialog.
        assertTrue(until { !call.isSpeakerOn.get() && screen.supportFragmentManager.findFragmentByTag("dialog") == null })
        controls.backIcon.performClick() // keypad
        // The DTMF fragment is added by a queued transaction, so the looper is idled before
        // finding it by tag.
        idle()
        val keypad = DataBindingUtil.getBinding<DtmfCallFragmentBinding>(screen.supportFragmentManager.findFragmentByTag("DTMFFragment")!!.requireView())!!
        keypad.keypad.getChildAt(0).performClick()
        // dtmfSequence collects the pressed digits; the keypad's first child is expected to send
        // "1".
        assertTrue(until { call.dtmfSequence.get() == "1" })
        bindingOf<com.mj.callapp.databinding.CallOngoingActivityBinding>(screen).endCallButton.performClick() // hang up
        // Hanging up must leave no calls and finish the screen.
        assertTrue(until { calls().isEmpty() && screen.isFinishing })
    }

    @Test fun farEndHangingUpClosesTheScreen() {
        mainScreenUp()
        val screen = answered()
        assertTrue(until { calls().singleOrNull()?.state == CallState.CONFIRMED })
        // The far side ends the call through the Account simulation hook, with no local button
        // pressed.
        Account.simulateRemoteHangup(0)
        assertTrue(until { screen.isFinishing })
    }

    @Test fun swapTradesTheHeldAndTheActiveCall() {
        mainScreenUp()
        // The pushed entice becomes the call id, which is how the two calls are told apart below.
        val screen = answered(pushedCall("ref-1"))
        assertTrue(until { calls().singleOrNull()?.state == CallState.CONFIRMED })
        // The second call's incoming screen is built directly from its invite while the first call
        // stays up.
        val second = Robolectric.buildActivity(IncomingCallActivity::class.java, pushedCall("ref-2")).setup().get()
        bindingOf<IncomingCallActivityBinding>(second).backgroundImage.performClick() // hold and accept
        // Returns null once no call with that id is listed.
        fun state(id: String) = calls().firstOrNull { it.callId == id }?.state
        assertTrue(until { state("ref-1") == CallState.ON_HOLD && state("ref-2") == CallState.CONFIRMED })
        controlsOf(screen).addCallIcon.performClick()
        // The addCallIcon click must reverse the roles: ref-1 active again and ref-2 held.
        assertTrue(until { state("ref-1") == CallState.CONFIRMED && state("ref-2") == CallState.ON_HOLD })
    }
}
