/*
 * Drives the 911 settings screen. Its address is edited on a web page in Edit911AddressActivity,
 * and on return the screen fetches the address again and shows it with a status suffix.
 * editAddress performs that round trip, so the new address must be stored on the fake backend
 * before it runs. The first test checks that choosing the 911 service with an incomplete address
 * keeps the screen open with a toast, while a complete address lets it finish. The second checks
 * that a refused fetch shows an error dialog.
 */
package com.mj.callapp.settings

import com.mj.callapp.main.views
import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mj.callapp.account.waitFor
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.settings.Edit911AddressActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.view.MJDialog
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The 911 settings, from the call settings: the address is edited on the provider's page; the app's 911 service needs a complete one. */
@RunWith(RobolectricTestRunner::class)
class Settings911Test {
    /**
     * The toolbar's navigation control is taken as its first ImageButton.
     */
    private fun closeWithToolbar(activity: Activity) =
        views(activity.findViewById<Toolbar>(R.id.toolbar)!!).first { it is ImageButton }.performClick()

    /** Edit opens the provider's address page; back from it, the screen fetches the line's address again. */
    private fun editAddress(screen: ActivityController<Settings911Activity>, url: String): String {
        val address = screen.get().findViewById<TextView>(R.id.tvAddress)!!
        val before = address.text.toString()
        screen.get().findViewById<View>(R.id.btnEditAddress)!!.performClick()
        val page = Robolectric.buildActivity(Edit911AddressActivity::class.java, nextStarted(screen.get())).setup().get()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        closeWithToolbar(page)
        // Pausing and then resuming stands for coming back from the web page; the resume starts
        // the new fetch.
        screen.pause().resume()
        // The wait's result is not asserted here; callers check the returned text instead.
        waitFor { address.text.toString() != before }
        return address.text.toString()
    }

    @Test fun anIncompleteAddressIsRefusedForThe911ServiceAndACompleteOneIsTaken() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        views(settings.window.decorView).first { (it as? TextView)?.text == "Emergency (911) address" }
            .let { generateSequence(it) { c -> c.parent as? View }.first { c -> c.parent is androidx.recyclerview.widget.RecyclerView } }
            .performClick()
        val screen = Robolectric.buildActivity(Settings911Activity::class.java, nextStarted(settings)).setup()
        idle()
        // The editor's page is the backend's base URL plus e911/address, checked inside
        // editAddress.
        val url = backend.baseUrl() + "e911/address"

        // The city is blank, so the shown address ends with the invalid marker.
        backend.settings.setAddress(account, "Test User", "1 Main St", "", "IL", "62701")
        assertTrue(editAddress(screen, url).endsWith("(Invalid address)"))
        screen.get().findViewById<View>(R.id.radioService)!!.performClick()
        closeWithToolbar(screen.get())
        // Choosing the service without a usable address is refused with a toast, and the screen
        // does not finish.
        assertEquals("No address", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.get().isFinishing)

        backend.settings.setAddress(account, "Test User", "1 Main St", "Springfield", "IL", "62701")
        val shown = editAddress(screen, url)
        // The shown text is passed as the assertion message, so a failure prints it.
        assertTrue(shown, shown.endsWith("1 Main St , Springfield, IL, US, 62701 (Verified)"))
        screen.get().findViewById<View>(R.id.radioService)!!.performClick()
        closeWithToolbar(screen.get())
        assertTrue(screen.get().isFinishing)
        // After the service is taken with a verified address, the sign-up settings' country reads
        // 2.
        assertEquals("2", org.koin.core.context.GlobalContext.get().get<api.SignUpSettings>().getCountry())
    }

    @Test fun aFailedFetchAfterTheEditorShowsItsError() {
        val backend = signedIn()
        val screen = Robolectric.buildActivity(Settings911Activity::class.java).setup()
        idle()
        screen.get().findViewById<View>(R.id.btnEditAddress)!!.performClick()
        // The started intent is consumed but the editor is not built; only the return through
        // pause and resume matters here.
        nextStarted(screen.get())
        backend.account(EMAIL).disabled = true // the line fetch is refused
        screen.pause().resume()
        // The error dialog appears asynchronously, so waitFor polls for a showing MJDialog.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? MJDialog)?.isShowing == true })
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).any { (it as? TextView)?.text == screen.get().getString(R.string.could_not_fetch_address) })
    }
}
