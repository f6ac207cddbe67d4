/*
 * Shows the agreement screen. onCreate binds the layout to AgreementViewModel and watches its
 * state; onStart adds AgreementFragment when none is attached. When the view model reports DONE,
 * the activity opens Settings911Activity for sign-in and finishes itself. The back key sends the
 * whole task to the background, so this screen cannot be skipped.
 */
package com.mj.callapp.ui.gui.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.AgreementActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.utils.AnalyticsTracker
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AgreementActivity : BaseActivity() {

    /**
     * Resolved from the Koin scope on first use, which is the trackScreen call in onCreate.
     */
    val logger: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AnalyticsTracker>() }

    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AgreementActivityBinding>(this, R.layout.agreement_activity)
        // The Koin viewModel delegate ties the instance to this activity, so it survives
        // configuration changes.
        val agreementViewModel by viewModel<AgreementViewModel>()
        binding.viewModel = agreementViewModel
        // Any state other than DONE is ignored here.
        agreementViewModel.stateLiveData.observe(this) {
            if (it == AgreementState.DONE) {
                Settings911Activity.openForSignIn(this, true, false)
                // Finishing removes the agreement screen, so back from the next screen does not
                // return to it.
                finish()
            }
        }
        logger.trackScreen("legal")
    }

    override fun onStart() {
        super.onStart()
        // Fragments are restored after recreation, so the tag lookup keeps a second copy from
        // being added.
        supportFragmentManager.findFragmentByTag(AGREEMENT_FRAGMENT_TAG)?.also {
            // do nothing
        } ?: showAgreementFragment()
    }



    private fun showAgreementFragment() {
        val agreementFragment = AgreementFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, agreementFragment, AGREEMENT_FRAGMENT_TAG)
            .addToBackStack(AGREEMENT_FRAGMENT_TAG)
            .commit()
    }

    companion object {
        fun start(ctx: Context) {
            Timber.d("open()")
            val intent = Intent(ctx, AgreementActivity::class.java)
            // SINGLE_TOP reuses the instance already on top instead of stacking another one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ctx.startActivity(intent)
        }

        private const val AGREEMENT_FRAGMENT_TAG = "agreement_fragment"
    }
}
