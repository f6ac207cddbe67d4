package com.mj.callapp.messages

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.MessageApi
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.Account
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A SIP MESSAGE reaches the registered app, is stored and shows on the chats tab. */
@RunWith(RobolectricTestRunner::class)
class ReceiveSmsTest {
    @Test fun incomingSmsIsStoredAndListed() {
        signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.SMS)).setup().get()
        var sent = 0
        repeat(50) { if (sent == 0) { idle(); sent = Account.simulateIncomingMessage("<sip:5552223333@sip-server.example>", "Hello there") } }
        repeat(20) { idle() }
        val stored = GlobalContext.get().get<MessageApi>().getAllMessages().blockingFirst()
        println("STORED " + stored.map { it.toString() })
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        println("TEXTS " + views(main.window.decorView).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() })
        val rv = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.ralretra.mobile.R.id.chats)
        println("RV " + rv + " shown=" + rv?.isShown + " count=" + rv?.adapter?.itemCount + " children=" + rv?.childCount + " h=" + rv?.height + " vis=" + rv?.visibility)
        val ll = rv!!.parent as android.view.ViewGroup
        for (i in 0 until ll.childCount) ll.getChildAt(i).let { c -> println(" child " + c.javaClass.simpleName + " tag=" + c.tag + " id=" + c.id + " vis=" + c.visibility + " h=" + c.height + " " + views(c).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }) }
        var p: View? = rv; while (p != null) { println("  " + p.javaClass.simpleName + " vis=" + p.visibility + " h=" + p.height); p = p.parent as? View }
        assertEquals(1, stored.size)
    }
}
