/*
 * Runs a feedback flow that never sends the user back: on creation it shows a rating fragment and
 * passes the "fromRating" extra into the view model. It then reacts to the view model's navigation
 * events by swapping in an opinion fragment, offering a store-rating dialog, or recording
 * completion and finishing. The completion interactor's subscriptions are gathered in a
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.mj.callapp.ui.gui.feedback

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.MelvaNixActivityBinding
import com.mj.callapp.domain.interactor.feedback.FeedbackClearInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackCompleteInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackSyncInteractor
import com.mj.callapp.ui.gui.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MelvaNixActivity : BaseActivity() {
    companion object {
        /**
         * A null fromRating is stored as "", so the extra is always present when launched through
         * this method.
         */
        fun open(ctx: Context, fromRating: String?) {
            Timber.d("open() MelvaNixActivity")
            ctx.startActivity(Intent(ctx, MelvaNixActivity::class.java)
                    .apply { putExtra("fromRating", fromRating ?: "") })
        }
    }

    private val viewModel: MelvaNixViewModel by viewModel()
    private val storeRedirectUseCase: FeedbackClearInteractor by inject()
    private val incentiveUseCase: FeedbackSyncInteractor by inject()
    private val disposables = CompositeDisposable()
    private val saveDateUseCase: FeedbackCompleteInteractor by inject()

    private fun showOpinionFragment() {
        val fragment = OpinionFragment.newInstance()
        // replace leaves only one fragment in fragmentContainer, so going from rating to opinion
        // removes the rating fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun showRatingFragment() {
        val fragment = MelvaNixWithRateFragment.create()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun showRatingDialog() {
        // Runs every time the dialog is shown, before the user picks a button.
        incentiveUseCase.execute().subscribe()

        AlertDialog.Builder(this)
                .setTitle(R.string.market_rate_app_title)
                .setMessage(R.string.market_rate_app_incentive)
                .setOnDismissListener { finish() }
                .setPositiveButton(R.string.ok) { _, _ ->
                    storeRedirectUseCase.execute().subscribe()

                    // The chosen resource is a prefix; this app's packageName is appended to it
                    // when the link is built below.
                    var linkResId = R.string.short_link_to_the_market

                    // Falls back to the web link when the Play Store app is not installed
                    try {
                        // Only the exception matters here; the returned info is unused.
                        packageManager.getPackageInfo("com.android.vending", 0)
                    } catch (e: PackageManager.NameNotFoundException) {

                        e.printStackTrace()
                        linkResId = R.string.long_link_to_the_market
                    }

                    // finish() only schedules closing, so the startActivity and Toast below still
                    // run from this context.
                    finish()

                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(linkResId) + packageName)))
                    } catch (e: ActivityNotFoundException) {
                        // Thrown when no installed app can handle ACTION_VIEW for the built URI;
                        // any other failure is only logged.
                        Toast.makeText(this, getString(R.string.no_apps_found), Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        Timber.e("Opening GooglePlayStore failed with exception ${e.message}")
                    }
                }
                .setNegativeButton(R.string.cancel) { _, _ -> finish() }
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: MelvaNixActivityBinding = DataBindingUtil.setContentView(this, R.layout.call_rating_activity)
        binding.feedback = viewModel

        // The observer is bound to this activity's lifecycle, so events arrive only while it is
        // active.
        viewModel.navigationEvents.observe(this, {
            when (it) {
                MelvaNixViewModel.NextStep.SWITCH_TO_OPINION -> showOpinionFragment()
                MelvaNixViewModel.NextStep.REDIRECT_TO_STORE -> showRatingDialog()
                MelvaNixViewModel.NextStep.END -> {
                    // END records completion through the interactor and finishes without waiting
                    // for its result.
                    saveDateUseCase
                            .execute()
                            .subscribe({ Timber.d("saveDateForSurveyUseCase success") }, { Timber.e(it, "saveDateForSurveyUseCase failed") })
                            .addTo(disposables)
                    finish()
                }
                null -> TODO()
            }
        })
        // Runs on every onCreate, including recreation; replace keeps a single fragment in the
        // container.
        showRatingFragment()
        viewModel.callType.set(intent.getStringExtra("fromRating"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the completion interactor whenever the activity is destroyed, whether or not END
        // was reached.
        saveDateUseCase
                .execute()
                .subscribe({ Timber.d("saveDateForSurveyUseCase success") }, { Timber.e(it, "saveDateForSurveyUseCase failed") })
                .addTo(disposables)
        disposables.dispose()
    }

    /**
     * Not calling super means the back key neither pops fragments nor closes the activity.
     */
    override fun onBackPressed() {
        // DO NOTHING
    }
}
