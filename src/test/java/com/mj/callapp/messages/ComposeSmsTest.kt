/*
 * Covers the new-message screen in two ways. The first test opens it from the chats tab's floating
 * button, types a bare number and a text, and sends. It then follows the started intents to the
 * conversation screen and polls MessageApi until the stored message reports SUCCESS_SENT. The
 * second test gives InitActivity an smsto: link, then shared plain text, and checks that each
 * later compose screen is prefilled from the intent before it, with a third screen left empty. The
 * opened and composeScreen helpers read started intents and build the compose activity with its
 * binding.
 */
package com.mj.callapp.messages

import com.mj.callapp.main.views
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import api.MessageApi
import app.sip.MessageStatus
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mj.callapp.databinding.MessageCreateNewActivityBinding
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.chats.messages.createnew.MessageCreateNewActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The chats tab's new-message button opens the compose screen, which sends to the typed number and opens that conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ComposeSmsTest {
    @Test fun newMessageIsSentToTheTypedNumber() {
        signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.SMS)).setup().get()
        repeat(5) { idle() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps within a second of the device's start are dropped
        // The button is the only FloatingActionButton under the chat list's parent; single()
        // throws if there is none or more than one.
        views(main.findViewById<android.view.View>(com.ralretra.mobile.R.id.chats)!!.parent as android.view.View).filterIsInstance<FloatingActionButton>().single().performClick()
        val compose = composeScreen(opened(main, MessageCreateNewActivity::class.java))
        compose.second.messageInput.setText("5558889999")
        compose.second.messageText.setText("Hello new")
        idle(400)
        compose.second.sendButton.performClick()
        val conversation = opened(compose.first, MessageListActivity::class.java)
        // The typed 5558889999 reaches the conversation as +15558889999, with the plus and country
        // code 1 added.
        assertEquals("+15558889999", conversation.getStringExtra(MessageListActivity.EXTRA_CHAT_DID))
        val messages = GlobalContext.get().get<MessageApi>()
        var status: MessageStatus? = null
        // Polls up to 50 times and stops once the message with body Hello new is SUCCESS_SENT.
        // status stays null while that message is not stored yet.
        repeat(50) { if (status != MessageStatus.SUCCESS_SENT) { idle(); status = messages.getMessagesFor("+15558889999").blockingFirst().firstOrNull { it.body == "Hello new" }?.sendingStatus } }
        assertEquals(MessageStatus.SUCCESS_SENT, status)
    }

    /** An smsto: link fills the number (its "+" kept) and shared text fills the message, each once, through what InitActivity keeps. */
    @Test fun linksAndSharedTextPrefillTheNewMessage() {
        signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The link's +1-250-555-0144 loses its dashes but keeps the plus, giving +12505550144.
        Robolectric.buildActivity(InitActivity::class.java, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+1-250-555-0144"))).setup()
        assertEquals("+12505550144" to "", composeScreen(Intent(app, MessageCreateNewActivity::class.java)).second.let { it.messageInput.text.toString() to it.messageText.text.toString() })
        Robolectric.buildActivity(InitActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See this")).setup()
        assertEquals("" to "See this", composeScreen(Intent(app, MessageCreateNewActivity::class.java)).second.let { it.messageInput.text.toString() to it.messageText.text.toString() })
        // A third screen gets neither value, so each prefill is used only once.
        assertEquals("" to "", composeScreen(Intent(app, MessageCreateNewActivity::class.java)).second.let { it.messageInput.text.toString() to it.messageText.text.toString() })
    }

    /**
     * Takes the activity's started intents in turn, skipping those for other screens, until one
     * names the wanted class.
     */
    private fun opened(from: android.app.Activity, screen: Class<*>) = generateSequence { nextStarted(from) }.first { it.component?.className == screen.name }

    private fun composeScreen(intent: Intent): Pair<MessageCreateNewActivity, MessageCreateNewActivityBinding> {
        val activity = Robolectric.buildActivity(MessageCreateNewActivity::class.java, intent).setup().get()
        idle()
        // The layout root is the content frame's first child, and its binding holds the inputs and
        // the send button.
        return activity to DataBindingUtil.getBinding<MessageCreateNewActivityBinding>(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    }
}
