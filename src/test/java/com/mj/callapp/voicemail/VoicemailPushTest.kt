/*
 * Signs in through signedIn, opens MainActivity on the dialer tab, leaves one message in the
 * backend mailbox and then calls the push listener from Koin directly, as a push would. The test
 * then waits in turn for three things: a notification titled with the caller's name, the voicemail
 * tab's badge showing 1, and, once that tab is selected, a single listed row with the badge
 * hidden.
 */
package com.mj.callapp.voicemail

import android.app.NotificationManager
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import android.widget.TextView
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.account.waitFor
import com.mj.callapp.ui.fcm.VoicemailEventListener
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new-voicemail push (handed on as FcmService does) fetches the mailbox, counts it unheard on the tab and notifies. */
@RunWith(RobolectricTestRunner::class)
class VoicemailPushTest {
    @Test fun pushUpdatesTheListBadgeAndNotifies() {
        val backend = signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity.Tab.DIALER)).setup().get()
        idle()
        // The message is left on the backend before the push, so the fetch that the push starts
        // finds it; the audio is an empty byte array.
        backend.voicemail.leave(backend.account(EMAIL), "15551230001", "BOB", 125, ByteArray(0))
        // The description is built with no arguments, so the name BOB checked below can only come
        // from the mailbox on the backend.
        GlobalContext.get().get<VoicemailEventListener>().onVoicemailReceived(app.push.VoicemailDescription(), System.currentTimeMillis(), CompositeDisposable())

        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals(main.getString(R.string.voicemail_notification_title, "BOB"), shadowOf(notifications.allNotifications[0]).contentTitle)
        val tabs = main.findViewById<TabLayout>(R.id.main_activity_tab_layout)!!
        // The badge is the first child of the second child of the tab's custom view; any change to
        // that layout breaks this lookup.
        val badge = ((tabs.getTabAt(MainActivity.Tab.VOICEMAIL.ordinal)!!.customView as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView
        waitFor { badge.text.toString() == "1" }
        assertEquals("1", badge.text.toString())
        tabs.getTabAt(MainActivity.Tab.VOICEMAIL.ordinal)!!.select()
        // Selecting the tab must list the one row and hide the badge.
        waitFor { rows(main).size == 1 && badge.visibility == android.view.View.GONE }
        // The row's date view carries the caller number 15551230001, formatted.
        assertEquals("(555) 123-0001", rows(main)[0].date.text.toString())
        assertEquals(android.view.View.GONE, badge.visibility)
    }
}
