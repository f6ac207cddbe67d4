/*
 * Seeds five calls, opens the call history screen and checks which numbers each tab lists, then
 * checks that the first row's info icon starts the details screen. The calls are stored before the
 * activity is built, because the list is read only after setup and a few idle passes. Each tab
 * switch needs its own idle passes before rows are read through row, which waits for layout. The
 * expected lists tie tab 1 to the missed call, tab 2 to the two outgoing calls, and tab 3 to the
 * answered incoming call.
 */
package com.mj.callapp.recents

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.sip.CallLogEntry
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The call history filters the calls by kind; a row's info opens its details. */
@RunWith(RobolectricTestRunner::class)
class RecentHistoryTest {
    @Test fun historyFiltersByKindAndOpensDetails() {
        val own = signedIn().account(EMAIL).did
        // The account's own number is left out; any other number is listed.
        addCall("h0", phone.PhoneFormatter.formatCallerId(own), CallLogEntry.CallType.OUTGOING, false, 0)
        addCall("h4", phone.PhoneFormatter.formatCallerId("2025550176"), CallLogEntry.CallType.OUTGOING, false, 0)
        addCall("h1", "5551230001")
        addCall("h2", "5551230002", CallLogEntry.CallType.OUTGOING, false)
        addCall("h3", "5551230003", CallLogEntry.CallType.INCOMING, false)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val history = Robolectric.buildActivity(RecentHistoryActivity::class.java, Intent(app, RecentHistoryActivity::class.java)).setup().get()
        repeat(3) { idle() }
        val list = history.findViewById<RecyclerView>(R.id.recentList)!!
        val tabs = history.findViewById<TabLayout>(R.id.tabs)!!
        // Four rows from five calls: h0 carries the account's own number, so only h4, h1, h2 and
        // h3 are expected.
        assertEquals(4, list.adapter!!.itemCount)
        // Tab 2 expects h2 before h4. h4 was stored with time 0 and h2 with the current time, so
        // the newer call comes first.
        for ((tab, numbers) in listOf(1 to listOf("5551230001"), 2 to listOf("5551230002", phone.PhoneFormatter.formatCallerId("2025550176")), 3 to listOf("5551230003"))) {
            tabs.getTabAt(tab)!!.select()
            repeat(2) { idle() }
            assertEquals(numbers, (0 until list.adapter!!.itemCount).map { row(list, it).subtitle })
        }
        // The loop ends on tab 3, so row 0 here is the call to 5551230003.
        row(list, 0).muteIcon.performClick()
        assertEquals(RecentCallDetailsActivity::class.java.name, nextStarted(history).component?.className)
    }
}
