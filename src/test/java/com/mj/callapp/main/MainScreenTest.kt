/*
 * Covers launcher routing. With the SIP service bound and terms accepted, InitActivity starts
 * MainActivity, whose tab layout has one tab per MainActivity.Tab, and each tab's content
 * description equals the enum name in declaration order. The second test clicks the single
 * "Logout" entry in the drawer and expects a route back to InitActivity. A fresh InitActivity then
 * routes to SignInActivity, skipping any started intent without a component.
 */
package com.mj.callapp.main

import com.google.android.material.tabs.TabLayout
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import com.mj.callapp.account.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Signed in with terms accepted, the launcher routes to the main screen, which shows its tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test fun signedInUserLandsOnTheMainScreenWithItsTabs() {
        signedInWithSipService()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = nextStarted(init)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.main_activity_tab_layout)!!
        // Compares order as well as names: tab i must carry the name of the enum's i-th value.
        assertEquals(MainActivity.Tab.values().map { it.name },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.contentDescription.toString() })
    }

    @Test fun logoutFromTheDrawerSignsOutAndReturnsToTheLauncher() {
        signedInWithSipService()
        startWorkManager()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // single throws unless exactly one shown view's text is "Logout".
        views(main.window.decorView).single { (it as? android.widget.TextView)?.text?.toString() == "Logout" }.performClick()
        assertEquals(InitActivity::class.java.name, nextStarted(main).component?.className)
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        // A permission prompt may come first; the route is the next screen of the app.
        val routed = generateSequence { nextStarted(init) }.first { it.component != null }
        assertEquals(com.mj.callapp.ui.gui.signin.SignInActivity::class.java.name, routed.component?.className)
    }
}
