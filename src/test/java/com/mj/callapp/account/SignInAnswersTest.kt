/*
 * Signs in through the shared form helper against accounts set to draw unusual answers, then
 * checks the form. An empty number gives one error message, an admin gets a message carrying the
 * management URL, and a pending payment shows a dialog while the form returns to its initial
 * state.
 */
package com.mj.callapp.account

import com.mj.callapp.signup.dialogTexts
import com.mj.callapp.signup.signInThroughTheForm
import com.mj.callapp.ui.gui.signin.SignInState
import com.ralretra.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.ProviderBackend

/** The sign-in's other answers: an account without a usable number (user, admin) and a payment not yet made. */
@RunWith(RobolectricTestRunner::class)
class SignInAnswersTest {
    private lateinit var backend: ProviderBackend
    private lateinit var account: ProviderBackend.Account

    @Before fun startBackend() {
        backend = backendAndDevice()
        account = backend.addAccount("user@test.example", "secret")
    }

    @After fun stopBackend() = backend.close()

    @Test fun accountWithoutANumberIsToldSoAndAnAdminWhereToSetItUp() {
        account.did = ""
        val user = signInThroughTheForm()
        val app = user.root.context
        assertEquals(SignInState.ERROR, user.signIn!!.formState.get())
        assertEquals(app.getString(R.string.no_did_error_message), user.signIn!!.errorMessage.get())
        // Signing the same account in again after setting the admin flag shows that the flag alone
        // chooses the message.
        account.admin = true
        val admin = signInThroughTheForm()
        assertEquals(app.getString(R.string.no_did_admin_error_message, app.getString(R.string.account_management_url)), admin.signIn!!.errorMessage.get())
        // Neither refused sign-in registered a device with the backend.
        assertEquals(0, account.devices.size)
    }

    @Test fun pendingPaymentShowsNoCompatibleSubscription() {
        // 402 is HTTP Payment Required, the status the backend is told to answer the subscription
        // check with.
        account.subscriptionRefusal = 402
        val form = signInThroughTheForm()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogTexts().contains(form.root.context.getString(R.string.no_compatible_subscription)))
        assertEquals(SignInState.INIT_FORM, form.signIn!!.formState.get())
    }
}
