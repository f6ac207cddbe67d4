/*
 * Tests the incoming-call screen's buttons. ringing builds IncomingCallActivity from an invite
 * intent and returns the screen paired with its binding. Each test waits for the resulting call
 * states in the app's call list and for the screen to finish.
 */
package com.mj.callapp.calls

import android.content.Intent
import app.sip.CurrentCall.CallState
import com.mj.callapp.databinding.IncomingCallActivityBinding
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The incoming-call screen's buttons: accept, reject, and hold-and-accept while a call is up. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallActionsTest {
    /**
     * Drops the local broadcast singleton between tests.
     */
    @After fun freshProcess() = freshLocalBroadcasts()

    /**
     * The default invite() runs on every call without an argument, so each one simulates a new
     * incoming call; it needs SIP up, hence mainScreenUp first.
     */
    private fun ringing(call: Intent = invite()): Pair<IncomingCallActivity, IncomingCallActivityBinding> {
        val screen = Robolectric.buildActivity(IncomingCallActivity::class.java, call).setup().get()
        // bindingOf's binding type is inferred from the declared Pair type.
        return screen to bindingOf(screen)
    }

    @Test fun acceptConfirmsTheCallAndOpensTheInCallScreen() {
        mainScreenUp()
        val (screen, buttons) = ringing()
        buttons.endCallButton.performClick()
        assertTrue(until { calls().singleOrNull()?.state == CallState.CONFIRMED })
        assertTrue(until { screen.isFinishing })
        // The screen must have asked to start the in-call screen after accepting.
        assertEquals(CallActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test fun rejectEndsTheCallAndClosesTheScreen() {
        mainScreenUp()
        val (screen, buttons) = ringing()
        ((buttons.root as android.view.ViewGroup).getChildAt(6) as android.view.ViewGroup).getChildAt(0).performClick() // the bound close button rejects
        // After the reject, the app's call list must become empty.
        assertTrue(until { calls().isEmpty() })
        assertTrue(until { screen.isFinishing })
    }

    @Test fun holdAndAcceptHoldsTheFirstCallAndConfirmsTheSecond() {
        mainScreenUp()
        // The first call is accepted with endCallButton before the second one rings.
        ringing(pushedCall("ref-1")).second.endCallButton.performClick()
        assertTrue(until { calls().singleOrNull()?.state == CallState.CONFIRMED })
        val (_, buttons) = ringing(pushedCall("ref-2"))
        buttons.backgroundImage.performClick()
        // Comparing as a set ignores order, but still needs two different states, so two confirmed
        // calls would fail.
        assertTrue(until { calls().map { it.state }.toSet() == setOf(CallState.ON_HOLD, CallState.CONFIRMED) })
    }
}
