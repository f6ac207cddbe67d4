/*
 * Checks that a call can be started from a conversation and from a voicemail row, and that an
 * ongoing call gets a window over other apps. Each test signs in and opens screens with
 * Robolectric. Then it either asserts which activity the screen asked to start, or looks through
 * the window manager's shadow for the call window. After every test the local broadcast singleton
 * is reset.
 */
package com.mj.callapp.calls

import android.content.Context
import android.view.ViewGroup
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.voicemail.rows
import com.ralretra.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Calls placed from a conversation and from a voicemail, and the ongoing-call overlay over other apps. */
@RunWith(RobolectricTestRunner::class)
class CallFromElsewhereTest {
    /**
     * The next test's Application must build its own LocalBroadcastManager; otherwise it would
     * keep the instance bound to this test's app.
     */
    @After fun freshProcess() = freshLocalBroadcasts()

    @Test fun conversationsCallActionOpensTheInCallScreen() {
        mainScreenUp()
        // The conversation with "2002" opens on top of the signed-in main screen that mainScreenUp
        // left running.
        val chat = Robolectric.buildActivity(MessageListActivity::class.java, MessageListActivity.createIntent(app, "2002")).setup().get()
        idle()
        // clickMenuItem fires the options item as if it were tapped, without opening the menu.
        shadowOf(chat).clickMenuItem(R.id.callContact)
        assertEquals(CallActivity::class.java.name, nextStarted(chat).component?.className)
    }

    @Test fun voicemailsCallBackOpensTheInCallScreen() {
        // The backend returned by signedIn is kept so that a voicemail can be left on the
        // signed-in account.
        val backend = signedIn()
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.DIALER)).setup().get()
        idle()
        // Each read of nextStartedActivity removes one queued start, so draining them here leaves
        // nextStarted later seeing only the call screen.
        while (shadowOf(main).nextStartedActivity != null) Unit // the start's permission prompts
        val account = backend.account(EMAIL)
        // The voicemail has empty audio bytes; only its row matters here.
        backend.voicemail.leave(account, "15551230001", "BOB", 3, ByteArray(0))
        // The push's target is built as the account's did and extension joined by "*".
        push("version" to "2.0", "msgType" to "vmail", "target" to account.did + "*" + account.extension, "badge" to "1", "text" to "New voicemail")
        // The tab is picked by the enum's ordinal, so this relies on the tab positions following
        // the Tab order.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.main_activity_tab_layout)!!.getTabAt(MainActivity.Tab.VOICEMAIL.ordinal)!!.select()
        // until idles up to 50 rounds; the list must settle on exactly one row.
        assertTrue(until { rows(main).size == 1 })
        (((rows(main)[0].root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(12) as ViewGroup).getChildAt(0).performClick() // call back
        assertEquals(CallActivity::class.java.name, nextStarted(main).component?.className)
    }

    @Test fun leavingTheCallScreenShowsTheOverlay() {
        // Overlay permission is granted first, so the app is allowed to add its window.
        ShadowSettings.setCanDrawOverlays(true)
        mainScreenUp()
        // The controller, not the activity, is kept so that the test can drive pause, stop and
        // start.
        val screen = answeredScreen()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        // A window counts as the overlay when it contains the call duration text.
        fun overlay() = windows.views.any { it.findViewById<android.view.View>(R.id.ongoing_call_duration_text) != null }
        screen.pause().stop() // the user leaves for another app
        assertTrue(until { overlay() })
        screen.start() // and comes back
        assertTrue(until { !overlay() })
    }
}
