/*
 * Seeds five calls, opens the main screen on its dialer tab and reads the recents tab's badge. It
 * then selects that tab, checks that the list groups calls by number, and deletes one group
 * through its long-press menu and confirmation dialog. The badge is found by its position inside
 * the tab's custom view. The popup menu is found through the window manager's root views, which
 * popupRoot reads. Each step that touches the UI is followed by idle passes, so posted work and
 * stored data settle before the next assertion.
 */
package com.mj.callapp.recents

import com.mj.callapp.main.views
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.sip.CallLogEntry
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import phone.PhoneFormatter

/** The recents tab: calls grouped by number, the missed-call badge cleared once seen, delete from a row's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RecentsListTest {
    @Test fun recentsTabListsCallsClearsMissedBadgeAndDeletes() {
        val own = PhoneFormatter.formatPhoneNumber(signedIn().account(EMAIL).did)
        // The account's own number is left out; any other number is listed.
        addCall("c0", own, CallLogEntry.CallType.OUTGOING, false, 600)
        addCall("c4", "(212) 555-0100", CallLogEntry.CallType.OUTGOING, false, 500)
        addCall("c1", "5551230001", time = 1000)
        addCall("c2", "5551230001", time = 2000)
        addCall("c3", "5551230002", CallLogEntry.CallType.OUTGOING, false, 3000)
        val main = recentsTab(MainActivity.Tab.DIALER)
        val tabs = main.findViewById<TabLayout>(R.id.main_activity_tab_layout)!!
        // Tabs are matched by their custom view's content description rather than by index.
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.customView!!.contentDescription == "RECENTS" }
        val badge = ((tab.customView as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView
        // The badge reads 2 because only c1 and c2 use addCall's default of a missed incoming
        // call; every other call is stored as not missed.
        assertEquals("2" to View.VISIBLE, badge.text.toString() to badge.visibility)
        tab.select()
        repeat(3) { idle() }
        // Opening the recents tab counts the missed calls as seen, so the badge hides.
        assertEquals(View.GONE, badge.visibility)
        val list = recentsList(main)
        // Three rows from five calls. c0 is the own number, and c1 and c2 share a number, so they
        // form one row. Rows run newest first: c3 at 3000, the 5551230001 group at 2000, then c4
        // at 500.
        assertEquals(listOf("5551230002", "5551230001", "(212) 555-0100"), (0 until list.adapter!!.itemCount).map { row(list, it).subtitle })
        row(list, 1).root.performLongClick()
        idle()
        // The row's menu, then the confirmation.
        val menu = views(popupRoot()).filterIsInstance<ListView>().single()
        val item = (0 until menu.count).first { (menu.adapter.getItem(it) as android.view.MenuItem).title == "Delete" }
        menu.performItemClick(null, item, 0)
        // dialogButton3 of the latest dialog confirms the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButton3)!!.performClick()
        repeat(3) { idle() }
        assertEquals(listOf("5551230002", "(212) 555-0100"), (0 until list.adapter!!.itemCount).map { row(list, it).subtitle })
    }

    private fun popupRoot(): View {
        // Reads the private mViews list of WindowManagerGlobal by reflection. The last root view
        // added is taken as the popup that the long click just opened.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.last() as View
    }
}
