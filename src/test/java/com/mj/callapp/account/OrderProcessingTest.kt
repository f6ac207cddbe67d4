/*
 * Signs in an account whose customer id is empty and checks that sign-in routes to
 * OrderProcessingActivity. Pressing that screen's primary button returns the app to InitActivity
 * and leaves the backend with no session for the account.
 */
package com.mj.callapp.account

import androidx.databinding.DataBindingUtil
import com.mj.callapp.databinding.OrderProcessingActivityBinding
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ProviderBackend

/** An account whose order is still processed (no customer id yet): the order screen, and signing out from it. */
@RunWith(RobolectricTestRunner::class)
class OrderProcessingTest {
    private lateinit var backend: ProviderBackend

    @Before fun startBackend() {
        backend = backendAndDevice()
        // addAccount returns the account record, so its customer id can be cleared before any
        // sign-in happens.
        backend.addAccount("user@test.example", "secret").customerId = ""
    }

    @After fun stopBackend() = backend.close()

    @Test fun orderInProcessingShowsItsScreenWhoseSignOutReturnsToTheStart() {
        val (signIn, form) = submitSignIn("user@test.example", "secret")
        val next = nextStarted(signIn)
        assertEquals(OrderProcessingActivity::class.java.name, next?.component?.className)
        val order = Robolectric.buildActivity(OrderProcessingActivity::class.java, next).setup().get()
        DataBindingUtil.getBinding<OrderProcessingActivityBinding>(
            order.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.primaryButton.performClick()
        assertEquals(InitActivity::class.java.name, nextStarted(order)?.component?.className)
        // Sign-in opened one session, so zero here shows that the sign-out reached the backend
        // rather than only clearing local state.
        assertEquals(0, backend.sessionCount("user@test.example"))
    }
}
