/*
 * Tests the forgot-password form reached from the sign-in screen. request opens sign-in, follows
 * its forgot button into ForgotPasswordActivity, types an address, submits, and returns the form's
 * view model so that each test can wait on its state. The backend counts reset mails per account,
 * which shows whether a request reached it.
 */
package com.mj.callapp.account

import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.mj.callapp.databinding.ForgotPasswordFragmentBinding
import com.mj.callapp.databinding.SignInFragmentBinding
import com.mj.callapp.ui.gui.forgot.ForgotPasswordActivity
import com.mj.callapp.ui.gui.forgot.FormState
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ProviderBackend

/** Forgot password from the sign-in screen against the REST backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private lateinit var backend: ProviderBackend

    @Before fun startBackend() {
        backend = backendAndDevice()
        backend.addAccount("user@test.example", "secret")
    }

    @After fun stopBackend() = backend.close()

    private fun request(email: String): ForgotPasswordViewModel {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        waitFor { signIn.supportFragmentManager.fragments.any { it.view != null } }
        DataBindingUtil.getBinding<SignInFragmentBinding>(signIn.supportFragmentManager.fragments.first { it.view != null }.requireView())!!
            .forgotButton.performClick()
        // The forgot screen is built from the intent that sign-in started, so any extras sign-in
        // passes reach it.
        val forgot: FragmentActivity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, nextStarted(signIn)).setup().get()
        waitFor { forgot.supportFragmentManager.fragments.any { it.view != null } }
        val binding = DataBindingUtil.getBinding<ForgotPasswordFragmentBinding>(forgot.supportFragmentManager.fragments.first { it.view != null }.requireView())!!
        // The email field is found by its view tag rather than through a binding property.
        binding.root.findViewWithTag<EditText>("email_input").setText(email)
        binding.button.performClick()
        return binding.viewModel!!
    }

    @Test fun knownAddressGetsTheResetMail() {
        val model = request("user@test.example")
        // The reset request runs off the main thread, so the test polls until the form reaches
        // SUMMARY before it asserts.
        waitFor { model.state.get() == FormState.SUMMARY }
        assertEquals(FormState.SUMMARY, model.state.get())
        assertEquals(1, backend.account("user@test.example").passwordResets.get())
    }

    @Test fun unknownAddressShowsTheError() {
        val model = request("nobody@test.example")
        waitFor { model.state.get() == FormState.ERROR }
        assertEquals(FormState.ERROR, model.state.get())
    }

    @Test fun malformedAddressIsNotSent() {
        val model = request("not-an-address")
        // No wait is needed here: an invalid address is flagged at once, and nothing reaches the
        // backend, so the known account's reset count stays at zero.
        assertEquals(false, model.emailValid.get())
        assertEquals(0, backend.account("user@test.example").passwordResets.get())
    }
}
