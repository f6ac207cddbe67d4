/*
 * Drives an outgoing call end to end under Robolectric: after sign-in with the SIP service and a
 * microphone grant, the main screen opens on its dialer tab and the dialpad is tapped through its
 * data binding. Started activities are read from the main activity's shadow, so every intent
 * queued during launch has to be drained before the empty-dialer check, which expects nothing
 * started. The intent for the in-call screen is then used to build that activity. Its visible
 * texts and its end-call button are checked against it.
 */
package com.mj.callapp.main

import android.Manifest
import android.app.Application
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.databinding.CallOngoingActivityBinding
import com.mj.callapp.databinding.DialpadFragmentBinding
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.dialer.DialerFragment
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Dialling from the main screen's dialer places the call through the SIP service and opens the in-call screen, whose end-call button hangs up. */
@RunWith(RobolectricTestRunner::class)
class OutgoingCallTest {
    @Test fun dialledNumberOpensTheInCallScreenAndAnEmptyDialerPlacesNoCall() {
        signedInWithSipService()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // RECORD_AUDIO is granted before the main screen is built, so placing the call does not
        // wait on that permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, MainActivity.Tab.DIALER)).setup().get()
        idle()
        while (shadowOf(main).nextStartedActivity != null) Unit // the start's permission prompts
        val dialer = main.supportFragmentManager.fragments.first { it is DialerFragment }
        val pad = DataBindingUtil.getBinding<DialpadFragmentBinding>(dialer.requireView())!!
        // Empty dialer, no earlier call: nothing is placed.
        pad.imageButton.performClick()
        repeat(10) { idle() }
        assertNull(shadowOf(main).nextStartedActivity)
        val keys = pad.gridLayout as ViewGroup
        // Child indexes of the key grid, following the trailing comment: index 0 types 1, index 10
        // types 0 and index 1 types 2, so the clicks 0, 10, 10, 1 give 1002.
        listOf(0, 10, 10, 1).forEach { keys.getChildAt(it).performClick() } // 1 0 0 2
        pad.imageButton.performClick()
        val next = nextStarted(main)
        assertEquals(CallActivity::class.java.name, next.component?.className)
        // The call's screen shows the dialled number and, once answered, its running time.
        com.mj.callapp.calls.bindCallMonitor()
        val screen = Robolectric.buildActivity(CallActivity::class.java, next).setup().get()
        repeat(30) { idle() }
        val texts = views(screen.window.decorView).filter { it is android.widget.TextView && it.isShown }.map { (it as android.widget.TextView).text.toString() }
        // Digits are compared after filtering, so spacing or dashes in the shown number do not
        // matter. The timer pattern needs digits or colons, then a colon and exactly two digits,
        // matching 0:05 or 01:02:03. The text list is the failure message.
        assertTrue(texts.toString(), texts.any { it.filter(Char::isDigit) == "1002" } && texts.any { it.matches(Regex("[0-9:]+:[0-9]{2}")) })
        // The end-call button hangs up.
        DataBindingUtil.getBinding<CallOngoingActivityBinding>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.endCallButton.performClick()
        repeat(10) { idle() }
        // isFinishing shows the screen closed itself after the hang-up.
        assertTrue(screen.isFinishing)
    }
}
