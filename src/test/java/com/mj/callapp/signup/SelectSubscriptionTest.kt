/*
 * Each test runs against a new fake backend with one account, closed after the test.
 * signInAndStartCalling signs in and checks that sign-in starts the subscription choice with no
 * device registered yet. It then taps the choice's action button once a fragment has a view, and
 * again once the summary fragment is shown. The chosen subscription decides what follows: one with
 * a number leads to the agreement screen and registers the device on that number, while one whose
 * number is empty leads to number selection with no device registered.
 */
package com.mj.callapp.signup

import com.mj.callapp.account.submitSignIn
import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mj.callapp.account.nextStarted
import com.mj.callapp.account.waitFor
import com.mj.callapp.databinding.SelectSubscriptionActivityBinding
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionActivity
import com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ProviderBackend
import com.mj.callapp.account.backendAndDevice

/** An account with subscriptions to choose from: sign-in opens the choice, and choosing registers the device on it. */
@RunWith(RobolectricTestRunner::class)
class SelectSubscriptionTest {
    /**
     * Set in startBackend before each test, so each test gets its own backend and account.
     */
    private lateinit var backend: ProviderBackend
    private lateinit var account: ProviderBackend.Account

    @Before fun startBackend() {
        backend = backendAndDevice()
        account = backend.addAccount("user@test.example", "secret")
    }

    @After fun stopBackend() = backend.close()

    /** Signs in through the sign-in screen, opens the subscription choice it starts and taps its button twice (choose, start calling). */
    private fun signInAndStartCalling(): Activity {
        val (signIn, form) = submitSignIn("user@test.example", "secret")
        val next = nextStarted(signIn)
        assertEquals(SelectSubscriptionActivity::class.java.name, next?.component?.className)
        // No device exists yet; registration waits for a subscription to be chosen.
        assertEquals(0, account.devices.size)
        val select = Robolectric.buildActivity(SelectSubscriptionActivity::class.java, next).setup().get()
        val button = DataBindingUtil.getBinding<SelectSubscriptionActivityBinding>(
            select.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.actionButton
        // Each tap waits for its page: the first for any fragment with a view, the second for the
        // summary fragment.
        waitFor { select.supportFragmentManager.fragments.any { it.view != null } }
        button.performClick()
        waitFor { select.supportFragmentManager.fragments.any { it is com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionSummaryFragment } }
        button.performClick()
        return select
    }

    @Test fun choosingASubscriptionRegistersTheDeviceOnItsNumber() {
        // Two subscriptions; the taps pick Tablet, as shown by account.did switching to its number
        // 15557770000.
        backend.signUp.addSubscription(account, "Tablet", "15557770000")
        backend.signUp.addSubscription(account, "Phone", account.did)
        val select = signInAndStartCalling()
        assertEquals(AgreementActivity::class.java.name, nextStarted(select)?.component?.className)
        assertEquals("15557770000", account.did)
        assertEquals(1, account.devices.size)
    }

    @Test fun aSubscriptionWithoutANumberGoesToNumberSelection() {
        // addSubscription returns the subscription, whose number is blanked so the flow must go to
        // number selection.
        backend.signUp.addSubscription(account, "Tablet", "15557770000").number = ""
        val select = signInAndStartCalling()
        val next = nextStarted(select)
        assertEquals(SelectPhoneNumberActivity::class.java.name, next?.component?.className)
        Robolectric.buildActivity(SelectPhoneNumberActivity::class.java, next).setup()
        // No device is registered before a number is picked.
        assertEquals(0, account.devices.size)
    }
}
