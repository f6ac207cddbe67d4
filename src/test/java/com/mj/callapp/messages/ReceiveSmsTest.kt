/*
 * Simulates an incoming SIP MESSAGE and checks that it is stored unread and shown as a
 * notification. After sign-in the main screen opens on the SMS tab. The test then retries
 * Account.simulateIncomingMessage, which returns 0 until an account takes the message, and polls
 * MessageApi until something is stored. The sender URI's bare 5552223333 is expected back as
 * +15552223333.
 */
package com.mj.callapp.messages

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.MessageApi
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.Account
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A SIP MESSAGE to the registered app goes by local broadcast to SmsReceiver, which stores it and notifies. */
@RunWith(RobolectricTestRunner::class)
class ReceiveSmsTest {
    @Test fun incomingSmsIsStoredUnreadAndNotified() {
        signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.SMS)).setup()
        var reached = 0 // the main screen registers to SIP; the message reaches a registered account
        // Tried up to 50 times with an idle between tries, stopping at the first nonzero result.
        repeat(50) { if (reached == 0) { idle(); reached = Account.simulateIncomingMessage("<sip:5552223333@sip-server.example>", "Hello there") } }
        val messages = GlobalContext.get().get<MessageApi>()
        var stored = messages.getAllMessages().blockingFirst()
        // Polls storage for up to 50 rounds while the list is still empty.
        repeat(50) { if (stored.isEmpty()) { idle(); stored = messages.getAllMessages().blockingFirst() } }
        assertEquals(listOf("+15552223333" to "Hello there"), stored.map { it.externalDid to it.body })
        assertEquals(false, stored[0].isRead)
        repeat(5) { idle() }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // android.text is the notification extras key for the body text; one notification
        // containing the message is enough.
        assertTrue(notifications.any { "Hello there" in it.extras.getCharSequence("android.text").toString() })
    }
}
