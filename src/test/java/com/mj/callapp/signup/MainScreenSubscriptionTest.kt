/*
 * Opens the main screen with the SIP service running and finds the navigation drawer by scanning
 * every view for one bound to MainNavDrawerBinding. One test taps the header label and checks that
 * the learn-more page fills its text. The other taps the action button and checks that the dialog
 * says something went wrong, since no store is reachable.
 */
package com.mj.callapp.signup

import com.mj.callapp.main.views
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.mj.callapp.databinding.MainNavDrawerBinding
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedInWithSipService
import com.mj.callapp.account.waitFor
import com.mj.callapp.ui.gui.main.LearnMoreActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The main screen's drawer: learn more, and renewing the subscription through the store, which is unavailable here. */
@RunWith(RobolectricTestRunner::class)
class MainScreenSubscriptionTest {
    private fun drawer(): Pair<MainActivity, MainNavDrawerBinding> {
        signedInWithSipService()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // firstNotNullOf fails the test if no view carries that binding.
        return main to views(main.window.decorView).firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? MainNavDrawerBinding }
    }

    @Test fun learnMoreOpensItsPage() {
        val (main, drawer) = drawer()
        drawer.headerLabel.performClick()
        val next = nextStarted(main)
        assertEquals(LearnMoreActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(LearnMoreActivity::class.java, next).setup().get()
        assertTrue(page.findViewById<TextView>(R.id.t5)!!.text.isNotEmpty())
    }

    @Test fun renewingWithoutTheStoreSaysSo() {
        val (main, drawer) = drawer()
        drawer.actionButton.performClick()
        // The wait's result is not checked; the dialog's texts are read either way.
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogTexts().contains(main.getString(R.string.something_went_wrong)))
    }
}
