/*
 * Exercises SignInActivity against ProviderBackend: empty fields, a wrong password, an unreachable
 * server, a good sign-in, a disabled account, and sign-out from the disabled-account screen. Each
 * test submits the form through submitSignIn. It then polls the view model's observable fields or
 * waits for the next started activity, because the sign-in call runs off the main thread. The
 * backend's session and device counts show what reached the server.
 */
package com.mj.callapp.account

import androidx.databinding.DataBindingUtil
import com.mj.callapp.databinding.SignInFragmentBinding
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountActivity
import com.mj.callapp.ui.gui.disabledaccount.DisabledCause
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.databinding.DisabledAccountActivityBinding
import com.ralretra.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ProviderBackend

/** Sign-in screen against the REST backend stand-in: field rules, refused password, good sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: ProviderBackend

    @Before fun startBackend() {
        backend = backendAndDevice()
        backend.addAccount("user@test.example", "secret")
    }

    @After fun stopBackend() = backend.close()

    @Test fun emptyFieldsShowTheirMessages() {
        val (activity, binding) = submitSignIn("", "")
        // The field errors are set asynchronously from the view model, so the test waits until the
        // email error appears.
        waitFor { binding.emailLayout.error != null }
        assertEquals(activity.getString(R.string.sign_in_login_error_message), binding.emailLayout.error.toString())
        assertEquals(activity.getString(R.string.sign_in_passwd_error_message), binding.passwordLayout.error.toString())
    }

    @Test fun wrongPasswordIsRefused() {
        val (activity, binding) = submitSignIn("user@test.example", "wrong")
        val message = activity.getString(R.string.sign_in_login_and_passwd_error_message)
        // The view model's password error id is polled first. The layout error is then read from
        // the last fragment that has a view, the form on screen at that moment.
        waitFor { binding.signIn!!.passwordError.get() == R.string.sign_in_login_and_passwd_error_message }
        val shown = DataBindingUtil.getBinding<SignInFragmentBinding>(
            activity.supportFragmentManager.fragments.last { it.view != null }.requireView())!!
        assertEquals(message, shown.passwordLayout.error?.toString())
        assertEquals(0, backend.sessionCount("user@test.example"))
    }

    @Test fun unreachableServerShowsTheConnectionMessage() {
        // Closing the backend before submitting makes the sign-in call fail to connect.
        backend.close()
        val (_, binding) = submitSignIn("user@test.example", "secret")
        waitFor { binding.signIn!!.emailError.get() == R.string.login_problem_no_connection }
        // The same no-connection message is expected in both the email error and the general
        // error.
        assertEquals(R.string.login_problem_no_connection, binding.signIn!!.generalError.get())
    }

    @Test fun goodPasswordSignsInAndGoesToTheTerms() {
        val (activity, _) = submitSignIn("user@test.example", "secret")
        val next = nextStarted(activity)
        assertNotNull(next)
        assertEquals("com.mj.callapp.ui.gui.agreement.AgreementActivity", next!!.component!!.className)
        // One session and one device on the backend show that a good sign-in also registers this
        // device.
        assertEquals(1, backend.sessionCount("user@test.example"))
        assertEquals(1, backend.account("user@test.example").devices.size)
    }

    @Test fun disabledAccountOpensItsScreen() {
        backend.account("user@test.example").disabled = true
        val (activity, _) = submitSignIn("user@test.example", "secret")
        val next = nextStarted(activity)!!
        assertEquals(DisabledAccountActivity::class.java.name, next.component!!.className)
        val disabled = Robolectric.buildActivity(DisabledAccountActivity::class.java, next).setup().get()
        // The disabled screen must show exactly one text that is not a button: the auth variant of
        // the message, matching the backend's disabled flag.
        assertEquals(listOf(disabled.getString(R.string.disabled_account_text_auth)), com.mj.callapp.main.views(disabled.findViewById(android.R.id.content)!!)
            .filter { it is android.widget.TextView && it !is android.widget.Button }.map { (it as android.widget.TextView).text.toString() })
        assertEquals(0, backend.sessionCount("user@test.example"))
    }

    @Test fun signOutFromTheDisabledScreenEndsTheSessionAndReturnsToSignIn() {
        val (activity, _) = submitSignIn("user@test.example", "secret")
        nextStarted(activity)
        // After a normal sign-in, the screen is opened directly with SIP_LOCKED as its cause, so
        // there is a live session for its sign-out to end.
        DisabledAccountActivity.start(activity, DisabledCause.SIP_LOCKED)
        val screen = Robolectric.buildActivity(DisabledAccountActivity::class.java, nextStarted(activity)).setup()
        // This reads the binding from the current activity on each call, because recreate replaces
        // the activity instance.
        fun binding() = DataBindingUtil.getBinding<DisabledAccountActivityBinding>(
            screen.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Customer care opens the dialer once; a recreated screen does not open it again.
        binding().secondaryButton.performClick()
        assertEquals(android.content.Intent.ACTION_DIAL, nextStarted(screen.get())?.action)
        // After the recreate and an idle, no new intent was started, so the dial event is not
        // replayed to the new instance.
        screen.recreate()
        com.mj.callapp.main.idle()
        assertNull(org.robolectric.Shadows.shadowOf(screen.get()).nextStartedActivity)
        val disabled = screen.get()
        binding().tertiaryButton.performClick()
        // The tertiary button signs out. It restarts the launcher and ends the backend session,
        // and a fresh launcher then routes to sign-in because no credentials remain.
        assertEquals(InitActivity::class.java.name, nextStarted(disabled)?.component?.className)
        assertEquals(0, backend.sessionCount("user@test.example"))
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        assertEquals(SignInActivity::class.java.name, nextStarted(init)?.component?.className)
    }
}
