/*
 * Signs in through the sign-in form against a backend whose account refuses the subscription check
 * with a chosen code, then reads the dialog the app shows and the form's state. The value put in
 * subscriptionRefusal picks the branch: 562 leads to the purchase offer and 561 to the offer to
 * continue sign-up. dialogTexts and signInThroughTheForm are top-level functions, so both tests
 * share them.
 */
package com.mj.callapp.signup

import com.mj.callapp.account.submitSignIn
import com.mj.callapp.main.views
import android.widget.TextView
import com.mj.callapp.account.waitFor
import com.mj.callapp.databinding.SignInFragmentBinding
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
import com.mj.callapp.account.backendAndDevice

/** Views under [v], depth first. */
/** The texts of the dialog shown last. */
fun dialogTexts(): List<String> = views(ShadowDialog.getLatestDialog()!!.window!!.decorView).mapNotNull { (it as? TextView)?.text?.toString() }

/** Signs in through the sign-in screen and returns its binding once the answer is handled. */
fun signInThroughTheForm(email: String = "user@test.example", password: String = "secret"): SignInFragmentBinding {
    val (signIn, form) = submitSignIn(email, password)
    // Waits until the form leaves LOADING, which means the backend's answer has been handled,
    // whatever that answer was.
    waitFor { form.signIn!!.formState.get() != SignInState.LOADING }
    return form
}

/** An account without an active subscription is offered the purchase; the store is unavailable here, so it stays unpaid and the app says so. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPurchaseTest {
    private lateinit var backend: ProviderBackend
    private lateinit var account: ProviderBackend.Account

    @Before fun startBackend() {
        backend = backendAndDevice()
        account = backend.addAccount("user@test.example", "secret")
    }

    @After fun stopBackend() = backend.close()

    @Test fun purchaseOfferedWithoutAnActiveSubscriptionStaysUnpaid() {
        // With 562 the app shows the no-active-subscription dialog, whose title is checked below.
        account.subscriptionRefusal = 562
        val form = signInThroughTheForm()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val app = form.root.context
        assertTrue(dialogTexts().contains(app.getString(R.string.no_active_subs_text_title)))
        // Presses the dialog's purchase button; single fails the test unless exactly one text view
        // carries that word.
        views(ShadowDialog.getLatestDialog().window!!.decorView).single { (it as? TextView)?.text == app.getString(R.string.purchase) }.performClick()
        // No store can complete the purchase here, so the form must end in ERROR.
        waitFor { form.signIn!!.formState.get() == SignInState.ERROR }
        assertEquals(SignInState.ERROR, form.signIn!!.formState.get())
        assertTrue(form.signIn!!.errorMessage.get()!!.startsWith(app.getString(R.string.oh_no)))
        // Nothing was bought and nothing was signed in: the backend holds no receipt and has no
        // session for the account.
        assertTrue(backend.signUp.receipts.isEmpty())
        assertEquals(0, backend.sessionCount("user@test.example"))
    }

    @Test fun signUpNotFinishedIsOfferedToContinue() {
        // With 561 the app treats the sign-up as unfinished and offers to continue it.
        account.subscriptionRefusal = 561
        val form = signInThroughTheForm()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogTexts().contains(form.root.context.getString(R.string.continue_signup)))
        // The sign-in view model must hold the account's customer id after this answer.
        assertEquals(account.customerId, form.signIn!!.accountId)
    }
}
