/*
 * Exercises a conversation screen's send path. The first test seeds one inbound message and opens
 * its row from the chats tab, then sends through the send helper. It polls MessageApi until the
 * outbound copy is SUCCESS_SENT, then clears the conversation from the menu and its dialog. The
 * second test removes the network through the ConnectivityManager shadow, expects a toast with the
 * text kept, then restores the network and sends an empty box. send types, pauses and taps send,
 * and returns the screen's binding for later checks.
 */
package com.mj.callapp.messages

import com.mj.callapp.main.views
import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.MessageApi
import app.sip.MessageStatus
import app.sip.ShortMessage
import com.mj.callapp.databinding.ChatListItemBinding
import com.mj.callapp.databinding.MessagesListActivityBinding
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tapping a conversation opens it; the typed text goes out as a SIP MESSAGE and is marked sent on the 200; the menu clears the conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SendSmsTest {
    @Test fun typedTextIsSentOverSipAndMarkedSent() {
        signedIn()
        val messages = GlobalContext.get().get<MessageApi>()
        messages.saveMessage(ShortMessage("+15552223333", "Hi", ShortMessage.MessageDirection.INBOUND)).blockingAwait()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.SMS)).setup().get()
        repeat(5) { idle() }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // taps within a second of the device's start are dropped
        val row = main.findViewById<RecyclerView>(R.id.chats)!!.getChildAt(0)
        DataBindingUtil.getBinding<ChatListItemBinding>(row)!!.itemLayout.performClick()
        // Skips intents with no component or naming MainActivity and takes the first other screen.
        val opened = generateSequence { nextStarted(main) }.first { it.component?.className != null && it.component?.className != MainActivity::class.java.name }
        assertEquals(MessageListActivity::class.java.name, opened.component?.className)
        val chat = Robolectric.buildActivity(MessageListActivity::class.java, opened).setup().get()
        idle()
        val screen = send(chat, "On my way")
        var sent: ShortMessage? = null
        // Up to 50 polls. sent is read again each round until its status is SUCCESS_SENT.
        repeat(50) { if (sent?.sendingStatus != MessageStatus.SUCCESS_SENT) { idle(); sent = messages.getMessagesFor("+15552223333").blockingFirst().firstOrNull { it.body == "On my way" } } }
        assertEquals(ShortMessage.MessageDirection.OUTBOUND to MessageStatus.SUCCESS_SENT, sent?.direction to sent?.sendingStatus)
        // A successful send empties the input box.
        assertEquals("", screen.messageText.text.toString())

        // The menu's "Delete conversation" clears it, after the dialog's Delete, and returns to the chats tab.
        org.robolectric.Shadows.shadowOf(chat).clickMenuItem(R.id.clearConversation)
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        views(dialog.window!!.decorView).first { (it as? android.widget.TextView)?.text?.toString() == "Delete" }.performClick()
        // Confirming the dialog starts the main screen again.
        assertEquals(MainActivity::class.java.name, nextStarted(chat).component?.className)
        assertEquals(emptyList<String>(), messages.getMessagesFor("+15552223333").blockingFirst().map { it.body })
    }

    /** Without a network the text stays and a warning shows; an empty box sends nothing. */
    @Test fun noNetworkWarnsAndEmptyTextSendsNothing() {
        signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        // Saved so the same network info can be restored after the offline check.
        val network = connectivity.activeNetworkInfo
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null)
        val chat = Robolectric.buildActivity(MessageListActivity::class.java, MessageListActivity.createIntent(app, "+15556667777")).setup().get()
        val screen = send(chat, "Later")
        assertEquals(app.getString(R.string.no_internet_no_sms_warning), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The unsent text stays in the box, so nothing typed is lost.
        assertEquals("Later", screen.messageText.text.toString())
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(network)
        screen.messageText.setText("")
        send(chat, "")
        repeat(5) { idle() }
        // Drafts are filtered out, because typed text is kept as a draft after the pause; any
        // other stored message would mean a send happened.
        assertEquals(emptyList<String>(), GlobalContext.get().get<MessageApi>().getMessagesFor("+15556667777").blockingFirst().filter { it.sendingStatus != MessageStatus.DRAFT }.map { it.body })
    }

    private fun send(chat: MessageListActivity, text: String): MessagesListActivityBinding {
        idle()
        // Binding of the content frame's first child, which holds the text box and send button.
        val screen = DataBindingUtil.getBinding<MessagesListActivityBinding>(chat.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        screen.messageText.setText(text)
        idle(400) // the typed text is kept as the conversation's draft once typing pauses
        screen.sendButton.performClick()
        return screen
    }
}
