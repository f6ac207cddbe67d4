package com.mj.callapp.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Account
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Started from the launcher, the main screen registers: a SIP invite reaches the app as a local broadcast and opens the incoming-call screen, and a message reaches it. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    @Test fun afterALauncherStartAnInviteOpensTheIncomingCallScreenAndAMessageArrives() {
        signedInWithSipService()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, nextStarted(init)).setup()
        var call = -1 // the main screen registers to SIP; the invite reaches a registered account
        repeat(50) { if (call < 0) { idle(); call = Account.simulateIncomingCall("\"Bob\" <sip:2002@sip-server.example>") } }
        assertNotEquals(0, Account.simulateIncomingMessage("<sip:5552223333@sip-server.example>", "Hi"))
        var next: android.content.Intent? = null
        repeat(50) { if (next == null) { idle(); next = shadowOf(app).nextStartedActivity } }
        assertEquals(IncomingCallActivity::class.java.name, next?.component?.className)
    }
}
