/*
 * Calls DndSettings and CallForwardingApi directly, with no screen. The four refused calls come
 * back as the value of blockingGet rather than being thrown. An empty forwarding number gives a
 * ValidationException, and a five-digit number or an out-of-range DND time gives
 * IllegalArgumentException. Forwarding is then set and read back in one chain.
 */
package com.mj.callapp.settings

import api.CallForwardingApi
import api.DndSettings
import app.sip.CallForwardingStatus
import com.mj.callapp.account.waitFor
import com.mj.callapp.main.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The rules the feature settings rest on: bad forwarding numbers and DND times are refused before any call; forwarding reads back. */
@RunWith(RobolectricTestRunner::class)
class FeatureRulesTest {
    @Test fun badForwardingAndDndValuesAreRefusedAndForwardingReadsBack() {
        signedIn()
        val features = GlobalContext.get().get<DndSettings>()
        assertTrue(features.setExtensionStatus("201", true, "").blockingGet() is remote.ValidationException)
        // 12345 has five digits, neither 3 nor 10.
        assertTrue(features.setExtensionStatus("201", false, "12345").blockingGet() is IllegalArgumentException)
        assertTrue(features.setExtensionDnd("201", true, true, "", "07:00").blockingGet() is IllegalArgumentException)
        assertTrue(features.setExtensionDnd("201", true, false, "24:00", "").blockingGet() is IllegalArgumentException)

        val forwarding = GlobalContext.get().get<CallForwardingApi>()
        var read: CallForwardingStatus? = null
        forwarding.setCallForwarding(CallForwardingStatus(true, "+12125551234"))
            .andThen(forwarding.getCallForwarding()).subscribe { it -> read = it }
        assertTrue(waitFor { read != null })
        assertEquals(CallForwardingStatus(true, "+12125551234"), read)
    }
}
