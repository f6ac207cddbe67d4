/*
 * Runs the forgot-password flow by letting one activity-scoped ForgotPasswordViewModel decide
 * which fragment fills the container. The model is bound to the activity layout, and its formState
 * LiveData is observed: INIT_FORM shows the form, SUMMARY the summary, ERROR the error screen, and
 * DONE closes the activity, while LOADING and RESET only log. The child fragments fetch the same
 * instance through sharedViewModel, so anything their layouts change returns here through this
 * single observer. Screen swaps use replace, so each state change shows exactly one fragment in
 * the container.
 */
package com.mj.callapp.ui.gui.forgot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ForgotPasswordActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forgot_password_activity)
        val viewModel by viewModel<ForgotPasswordViewModel>()
        DataBindingUtil.setContentView<ForgotPasswordActivityBinding>(this, R.layout.forgot_password_activity)
            .setViewModel(viewModel)
        // Tied to this activity's lifecycle; after recreation LiveData redelivers the current
        // state, and replace keeps that from stacking duplicate fragments.
        viewModel.formState.observe(this) { state ->
            Timber.d("forgot state: ${state!!.name}")
            when (state) {
                FormState.INIT_FORM -> {
                    showFormFragment()
                }
                FormState.LOADING -> {
                    Timber.d("loading...")
                }
                FormState.SUMMARY -> {
                    showSummaryFragment()
                }
                FormState.ERROR -> {
                    showErrorFragment()
                }
                FormState.DONE -> {
                    finish()
                }
                FormState.RESET -> {
                    Timber.w("Shouldn't happen!")
                }
            }
        }
        analytics.trackScreen("forgot_password")
    }

    /**
     * Resolved lazily, so it is first fetched by the trackScreen call at the end of onCreate.
     */
    val analytics: AnalyticsTracker by inject()

    private fun showFormFragment() {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ForgotPasswordFragment.create())
                .commit()
    }

    private fun showSummaryFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ForgotPasswordSummaryFragment.newInstance())
            .commit()
    }

    private fun showErrorFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ForgotPasswordErrorFragment.create())
            .addToBackStack("")
            .commit()
    }

    companion object {

        /**
         * The intent carries no extras, so the flow depends only on the view model's own starting
         * state.
         */
        fun open(ctx: Context) {
            Timber.d("open()")
            ctx.startActivity(Intent(ctx, ForgotPasswordActivity::class.java))
        }
    }
}
