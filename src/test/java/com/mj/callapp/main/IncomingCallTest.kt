package com.mj.callapp.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Account
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A SIP invite reaches the app as a local broadcast and opens the incoming-call screen. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    @Test fun inviteOpensTheIncomingCallScreen() {
        signedInWithSipService()
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.DIALER)).setup()
        var call = -1 // the main screen registers to SIP; the invite reaches a registered account
        repeat(50) { if (call < 0) { idle(); call = Account.simulateIncomingCall("\"Bob\" <sip:2002@sip-server.example>") } }
        var next: android.content.Intent? = null
        repeat(50) { if (next == null) { idle(); next = shadowOf(app).nextStartedActivity } }
        assertEquals(IncomingCallActivity::class.java.name, next?.component?.className)
    }
}
