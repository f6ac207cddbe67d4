/*
 * Signs in a first account whose empty customer id routes it to the order screen, signs it out
 * from there, and checks that the backend holds no session for it. The test then confirms the
 * launcher routes to sign-in and signs in a second account that was added only afterwards. The
 * last check reads the account details through Koin's AccountApi, which shows that the stored
 * account was replaced.
 */
package com.mj.callapp.account

import androidx.databinding.DataBindingUtil
import api.AccountApi
import com.mj.callapp.databinding.OrderProcessingActivityBinding
import com.mj.callapp.signup.signInThroughTheForm
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ProviderBackend

/** Switching account: signed out from the order screen, the launcher routes to sign-in, and another account signs in. */
@RunWith(RobolectricTestRunner::class)
class SwitchAccountTest {
    private lateinit var backend: ProviderBackend

    @Before fun startBackend() {
        backend = backendAndDevice()
        backend.addAccount("first@test.example", "pass").customerId = ""
    }

    @After fun stopBackend() = backend.close()

    @Test fun signOutFromTheOrderScreenThenSignInWithAnotherAccount() {
        val first = signInThroughTheForm("first@test.example", "pass")
        // The first sign-in starts the order screen, which is built from the intent the sign-in
        // activity started.
        val order = Robolectric.buildActivity(OrderProcessingActivity::class.java, nextStarted(first.root.context as android.app.Activity)).setup().get()
        DataBindingUtil.getBinding<OrderProcessingActivityBinding>(
            order.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.primaryButton.performClick()
        assertEquals(InitActivity::class.java.name, nextStarted(order)?.component?.className)
        assertEquals(0, backend.sessionCount("first@test.example"))
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        assertEquals(SignInActivity::class.java.name, nextStarted(init)?.component?.className)
        val other = backend.addAccount("user@test.example", "secret")
        val second = signInThroughTheForm()
        assertEquals(AgreementActivity::class.java.name, nextStarted(second.root.context as android.app.Activity)?.component?.className)
        // blockingGet waits for the account details; a did equal to the second account's confirms
        // that the app now uses that account.
        assertEquals(other.did, GlobalContext.get().get<AccountApi>().getAccountDetails().blockingGet().did)
    }
}
