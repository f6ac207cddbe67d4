/*
 * Two end-to-end checks. In the first, a network change to Wi-Fi must cause new emissions on the
 * SIP call-state stream, counted from before the change. In the second, the settings' test call
 * starts the in-call screen and is confirmed and hung up there; when settings comes back to the
 * front, a dialog must be showing.
 */
package com.mj.callapp.calls

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.mj.callapp.domain.interactor.sip.SipCallStateSource
import com.mj.callapp.main.nextStarted
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.ralretra.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Moving from mobile data to Wi-Fi registers SIP again; the settings' test call places a call, and its report shows on return. */
@RunWith(RobolectricTestRunner::class)
class ReRegisterAndTestCallTest {
    /**
     * Resets the LocalBroadcastManager singleton after each test.
     */
    @After fun freshProcess() = freshLocalBroadcasts()

    @Test fun switchingToWifiRegistersAgain() {
        mainScreenUp()
        val states = mutableListOf<Any>()
        // The emissions are counted, so that only the ones after the network change count.
        GlobalContext.get().get<SipCallStateSource>().execute().subscribe { states.add(it) }
        val seen = states.size
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The ConnectivityManager shadow now reports a connected, available Wi-Fi network with
        // subtype 0.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The broadcast is deprecated, hence the suppression; it makes the app read the active
        // network again.
        @Suppress("DEPRECATION") app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(until { states.size > seen })
    }

    @Test fun testCallFromSettingsShowsItsReportOnReturn() {
        mainScreenUp()
        // The controller is kept so that settings can be stopped during the call and restarted
        // after it.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val settings = controller.get()
        val fragment = settings.supportFragmentManager.fragments.first { it is PreferenceFragmentCompat } as PreferenceFragmentCompat
        // The preference is found through its key string resource; clicking it must start the
        // in-call screen.
        fragment.findPreference<Preference>(app.getString(R.string.test_call_key))!!.performClick()
        val next = nextStarted(settings)
        assertEquals(CallActivity::class.java.name, next.component?.className)
        // Settings is moved to the background, as it would be behind the call screen.
        controller.pause().stop()
        // Without this the in-call screen's bind would receive another service's binder.
        bindCallMonitor()
        val screen = Robolectric.buildActivity(CallActivity::class.java, next).setup().get()
        val shown = bindingOf<com.mj.callapp.databinding.CallOngoingActivityBinding>(screen)
        // The test call is only hung up after it is confirmed.
        assertTrue(until { shown.ongoingCallViewModel!!.isCallConfirmed.get() })
        shown.endCallButton.performClick()
        assertTrue(until { screen.isFinishing })
        // Settings returns to the front, where the report dialog must be showing.
        controller.restart().resume()
        assertTrue(until { ShadowDialog.getLatestDialog()?.isShowing == true })
    }
}
