/*
 * Drives blocking from a recent call's details screen: addCall puts a call in recents and
 * detailsOfFirstRecent opens its details. The first test toggles a number's block twice, checking
 * the backend's blocked list and the row label each time, including on a newly opened details
 * screen. It then removes the network through the ConnectivityManager shadow and expects a toast,
 * with nothing sent. The second test blocks anonymous callers, which first asks for confirmation
 * in a dialog.
 */
package com.mj.callapp.recents

import android.widget.TextView
import api.FeatureToggleApi
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import android.net.ConnectivityManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From a recent call's details: block and unblock its number, and block anonymous callers. */
@RunWith(RobolectricTestRunner::class)
class BlockNumberTest {
    @Test fun blockAndUnblockANumber() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        addCall("n1", "+15551230001")
        val details = detailsOfFirstRecent()
        val label = details.findViewById<TextView>(com.mj.callapp.R.id.mja_block_text)!!
        assertEquals("Block number", label.text.toString())
        details.view("blockRow").performClick()
        repeat(5) { idle() }
        // The call's +15551230001 is stored in the block list as 5551230001.
        assertEquals(listOf("5551230001"), backend.recents.blocked(account))
        assertEquals("Unblock number", label.text.toString())
        // Opened again, the details know the number is blocked.
        val again = detailsOfFirstRecent()
        val label2 = again.findViewById<TextView>(com.mj.callapp.R.id.mja_block_text)!!
        assertEquals("Unblock number", label2.text.toString())
        again.view("blockRow").performClick()
        repeat(5) { idle() }
        assertEquals(emptyList<String>(), backend.recents.blocked(account))
        assertEquals("Block number", label2.text.toString())
        // Offline, nothing is sent.
        shadowOf(again.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        again.view("blockRow").performClick()
        repeat(3) { idle() }
        assertEquals("No connection", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), backend.recents.blocked(account))
    }

    @Test fun blockAnonymousCallersAfterConfirming() {
        val backend = signedIn()
        addCall("a1", "Anonymous")
        val details = detailsOfFirstRecent()
        details.view("blockRow").performClick()
        idle()
        // Cancelled, nothing is blocked; confirmed, anonymous callers are.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.button1)!!.performClick()
        repeat(3) { idle() }
        assertEquals(emptyList<String>(), backend.recents.blocked(backend.account(EMAIL)))
        details.view("blockRow").performClick()
        idle()
        // button3 confirms, and Anonymous is then stored as the blocked entry.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.button3)!!.performClick()
        repeat(5) { idle() }
        assertEquals(listOf("Anonymous"), backend.recents.blocked(backend.account(EMAIL)))
        // Blocking anonymous callers also leaves the feature toggle reporting enabled.
        assertTrue(GlobalContext.get().get<FeatureToggleApi>().isFeatureEnabled())
    }
}
