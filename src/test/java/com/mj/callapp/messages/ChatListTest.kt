/*
 * Checks the chats tab's conversation list at a fixed screen size. Three inbound messages are
 * first saved through the MessageApi held by Koin: two from one number and one from another. Rows
 * are read back through each RecyclerView child's binding. Per the assertions, the message label
 * holds the latest text and the time label the unread count. The search box, the first child of
 * the list's parent, filters the rows, and a long press followed by the Delete item removes a
 * conversation from storage and from the list.
 */
package com.mj.callapp.messages

import com.mj.callapp.main.views
import android.app.Application
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.MessageApi
import app.sip.ShortMessage
import com.mj.callapp.databinding.ChatListItemBinding
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chats tab lists one row per conversation with its unread count; the search narrows it; a long press selects, the menu deletes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatListTest {
    @Test fun chatsTabListsConversationsAndDeletesTheSelectedOne() {
        signedIn()
        val messages = GlobalContext.get().get<MessageApi>()
        // +15552223333 gets Hi then Again, and +15554445555 gets Yo. blockingAwait finishes each
        // save before the next, so the saving order is fixed.
        for ((number, text) in listOf("+15552223333" to "Hi", "+15552223333" to "Again", "+15554445555" to "Yo"))
            messages.saveMessage(ShortMessage(number, text, ShortMessage.MessageDirection.INBOUND)).blockingAwait()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.SMS)).setup().get()
        repeat(5) { idle() }
        val list = main.findViewById<RecyclerView>(R.id.chats)!!
        fun rows() = (0 until list.childCount).map { DataBindingUtil.getBinding<ChatListItemBinding>(list.getChildAt(it))!! }
        // The last-saved conversation comes first: Yo with 1 unread, then Again, the latest of the
        // two-message thread with 2 unread.
        assertEquals(listOf("Yo" to "1", "Again" to "2"), rows().map { it.messageLabel.text.toString() to it.timeLabel.text.toString() })
        val search = (list.parent as android.view.ViewGroup).getChildAt(0) as TextView
        // 4445 appears only in +15554445555, so only the Yo row remains.
        search.text = "4445"
        repeat(3) { idle() }
        assertEquals(listOf("Yo"), rows().map { it.messageLabel.text.toString() })
        // Clearing the search brings both rows back, so index 1 below is the +15552223333
        // conversation.
        search.text = ""
        repeat(3) { idle() }

        rows()[1].itemLayout.performLongClick()
        idle()
        views(main.window.decorView).first { (it as? TextView)?.text?.toString() == "Delete" }.performClick()
        repeat(5) { idle() }
        // Both messages from +15552223333 are gone, and only Yo's number is left in storage.
        assertEquals(listOf("+15554445555"), messages.getAllMessages().blockingFirst().map { it.externalDid })
        assertEquals(listOf("Yo"), rows().map { it.messageLabel.text.toString() })
    }
}
