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
import org.robolectric.shadows.ShadowNetworkInfo

/** Moving from mobile data to Wi-Fi registers SIP again; the settings' test call places a call. */
@RunWith(RobolectricTestRunner::class)
class ReRegisterAndTestCallTest {
    @After fun freshProcess() = freshLocalBroadcasts()

    @Test fun switchingToWifiRegistersAgain() {
        mainScreenUp()
        val states = mutableListOf<Any>()
        GlobalContext.get().get<SipCallStateSource>().execute().subscribe { states.add(it) }
        val seen = states.size
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        @Suppress("DEPRECATION") app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(until { states.size > seen })
    }

    @Test fun testCallFromSettingsOpensTheInCallScreen() {
        mainScreenUp()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.fragments.first { it is PreferenceFragmentCompat } as PreferenceFragmentCompat
        fragment.findPreference<Preference>(app.getString(R.string.test_call_key))!!.performClick()
        assertEquals(CallActivity::class.java.name, nextStarted(settings).component?.className)
    }
}
