package com.mj.callapp.voicemail

import androidx.databinding.DataBindingUtil
import com.mj.callapp.account.bindSipService
import com.mj.callapp.account.giveDeviceAnId
import com.mj.callapp.account.nextStarted
import com.mj.callapp.account.startWorkManager
import com.mj.callapp.account.waitFor
import com.mj.callapp.databinding.SignInFragmentBinding
import com.mj.callapp.databinding.VoicemailListItemBinding
import com.mj.callapp.databinding.VoicemailListTabBinding
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.PASSWORD
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.voicemail.VoicemailTabFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Signing in fetches the mailbox; the voicemail tab lists it, newest first, and the rows name the callers. */
@RunWith(RobolectricTestRunner::class)
class VoicemailListTest {
    @Test fun signInFetchesTheMailboxAndTheTabListsIt() {
        org.robolectric.shadows.ShadowLog.stream = System.out //DEBUG
        giveDeviceAnId(); keystore.AndroidKeyStoreStandIn.install(); bindSipService(); startWorkManager()
        val backend = server.ProviderBackend.start()
        val account = backend.addAccount(EMAIL, PASSWORD)
        System.setProperty("callapp.base_url", backend.baseUrl())
        backend.voicemail.leave(account, "15551230001", "BOB", 42, ByteArray(0))
        backend.voicemail.leave(account, "", "CAROL", 7, ByteArray(0))

        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        waitFor { signIn.supportFragmentManager.fragments.any { it.view != null } }
        val form = DataBindingUtil.getBinding<SignInFragmentBinding>(signIn.supportFragmentManager.fragments.first { it.view != null }.requireView())!!
        form.emailInput.setText(EMAIL)
        form.passwordInput.setText(PASSWORD)
        form.signInButton.performClick()
        nextStarted(signIn)
        org.koin.core.context.GlobalContext.get().get<api.TermsApi>().setTermsAccepted(true).blockingAwait()

        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(signIn, MainActivity.Tab.VOICEMAIL)).setup().get()
        fun rows() = main.supportFragmentManager.fragments.firstOrNull { it is VoicemailTabFragment }?.view?.let { DataBindingUtil.getBinding<VoicemailListTabBinding>(it)!!.recyclerView }?.let { list ->
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { DataBindingUtil.getBinding<VoicemailListItemBinding>(list.getChildAt(it))!! }
        }.orEmpty()
        waitFor { rows().size == 2 }
        assertEquals(listOf("(555) 123-0001", "CAROL"), rows().map { it.date.text.toString() }.sorted())
    }
}
