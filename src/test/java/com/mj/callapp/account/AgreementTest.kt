/*
 * Drives the flow after sign-in against ProviderBackend. Until the terms are ticked and accepted,
 * the launcher keeps routing to the terms screen; accepting them opens the forced 911 set-up, and
 * closing that leads to the main screen. Each screen is built by hand from the intent the previous
 * one started, because Robolectric records started activities instead of launching them.
 */
package com.mj.callapp.account

import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.mj.callapp.databinding.AgreementFragmentBinding
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.databinding.Settings911ActivityBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ProviderBackend

/** After sign-in: the launcher routes by the terms, which are accepted on the agreement screen, then the 911 set-up. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    private lateinit var backend: ProviderBackend

    /**
     * Every test starts signed in, and the launcher's route depends on what sign-in stored, so
     * this assertion guards the premise of each test.
     */
    @Before fun signIn() {
        backend = backendAndDevice()
        backend.addAccount("user@test.example", "secret")
        val (activity, _) = submitSignIn("user@test.example", "secret")
        assertEquals(AgreementActivity::class.java.name, nextStarted(activity)?.component?.className)
    }

    @After fun stopBackend() = backend.close()

    /**
     * Builds a fresh InitActivity, as a cold launch would, and gives the class name of the
     * activity it starts, or null if none starts within about five seconds.
     */
    private fun launcherRoute(): String? =
        nextStarted(Robolectric.buildActivity(InitActivity::class.java).setup().get())?.component?.className

    @Test fun termsMustBeTickedThenLeadToThe911SetUpAndTheMainScreen() {
        assertEquals(AgreementActivity::class.java.name, launcherRoute())
        val agreement: FragmentActivity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        waitFor { agreement.supportFragmentManager.fragments.any { it.view != null } }
        val binding = DataBindingUtil.getBinding<AgreementFragmentBinding>(agreement.supportFragmentManager.fragments.first { it.view != null }.requireView())!!
        binding.agreeButton.performClick()
        // The looper is idled so that any start triggered by the unticked agree press would
        // already be recorded before the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(agreement).nextStartedActivity)
        findCheckBox(binding.root)!!.performClick()
        binding.agreeButton.performClick()
        val setUp911 = nextStarted(agreement)!!
        assertEquals(Settings911Activity::class.java.name, setUp911.component?.className)
        // The forced 911 set-up: the native choice is preset, closing it saves that and opens the main screen.
        val settings = Robolectric.buildActivity(Settings911Activity::class.java, setUp911).setup().get()
        val toolbar = DataBindingUtil.getBinding<Settings911ActivityBinding>(
            settings.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertEquals("com.mj.callapp.ui.gui.main.MainActivity", nextStarted(settings)?.component?.className)
        // A fresh launcher now routes to the main screen, so the accepted terms and the 911 choice
        // were stored.
        assertEquals("com.mj.callapp.ui.gui.main.MainActivity", launcherRoute())
    }

    /**
     * Depth-first search that returns the first CheckBox under the view, so the test needs no id
     * for the terms box.
     */
    private fun findCheckBox(view: android.view.View): CheckBox? = when (view) {
        is CheckBox -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCheckBox(view.getChildAt(it)) }
        else -> null
    }
}
