/*
 * Stores 100 outgoing calls, calls back the top row from the recents tab and checks that the call
 * log then holds 101 entries. The remote hangup is simulated on accounts 0 to 3. waitFor then
 * keeps idling until the log drops to 100. The check that o0, at time 1000, is gone shows that the
 * oldest entry is the one pruned.
 */
package com.mj.callapp.recents

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.CallLogApi
import app.sip.CallLogEntry
import com.mj.callapp.account.waitFor
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A call back from the recents tab; once it ends, the call-log upload runs and prunes the log. */
@RunWith(RobolectricTestRunner::class)
class UploadCallsTest {
    @Test fun endedCallRunsTheCallLogUploadWhichPrunesTheLog() {
        signedIn()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        repeat(100) { addCall("o$it", "5551230002", CallLogEntry.CallType.OUTGOING, false, 1000L + it) }
        val main = recentsTab()
        row(recentsList(main), 0).root.performClick()
        assertEquals(CallActivity::class.java.name, generateSequence { nextStarted(main) }.first { it.component != null }.component?.className)
        repeat(5) { idle() }
        val log = GlobalContext.get().get<CallLogApi>()
        // 101 entries: the 100 seeded calls plus the one just placed.
        assertEquals(101, log.getCallsSince(0).blockingGet().size)
        (0..3).forEach { org.pjsip.pjsua2.Account.simulateRemoteHangup(it) }
        // The oldest of the 101 outgoing calls goes.
        assertTrue(waitFor { idle(); log.getCallsSince(0).blockingGet().size == 100 })
        assertTrue(log.getCallsSince(0).blockingGet().none { it.callId == "o0" })
    }
}
