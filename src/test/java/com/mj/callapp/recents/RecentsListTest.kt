package com.mj.callapp.recents

import app.sip.CallLogEntry
import com.mj.callapp.main.signedIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recents tab lists the calls grouped by number, with the missed-call badge. */
@RunWith(RobolectricTestRunner::class)
class RecentsListTest {
    @Test fun recentsTabListsCallsByNumber() {
        signedIn()
        addCall("c1", "5551230001")
        addCall("c2", "5551230001", time = 2000)
        addCall("c3", "5551230002", CallLogEntry.CallType.OUTGOING, false, 3000)
        val main = recentsTab()
        assertEquals(2, recentsList(main).adapter!!.itemCount)
    }
}
