package com.mj.callapp.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import api.BlockedUserStore
import api.SipCredentialsApi
import api.TermsApi
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import com.mj.callapp.di.mainScreenModule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signed in with terms accepted, the launcher routes to the main screen, which shows its tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test fun signedInUserLandsOnTheMainScreenWithItsTabs() {
        val koin = GlobalContext.get()
        devicekeystore.AndroidKeyStoreProvider.install()
        loadKoinModules(mainScreenModule)
        koin.get<BlockedUserStore>().blockUser("42").blockingAwait()
        koin.get<SipCredentialsApi>().setSipCredentials("1001", "secret").blockingAwait()
        koin.get<TermsApi>().setTermsAccepted(true).blockingAwait()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = nextStarted(init)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.findViewById<TabLayout>(R.id.main_activity_tab_layout)!!
        assertEquals(MainActivity.Tab.values().map { it.name },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.contentDescription.toString() })
    }
}

/** Idles the main looper (and waits for Rx timers) until [activity] starts another activity. */
fun nextStarted(activity: Activity): Intent {
    repeat(50) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity?.let { return it }
    }
    throw AssertionError("no activity started from " + activity.javaClass.simpleName)
}
