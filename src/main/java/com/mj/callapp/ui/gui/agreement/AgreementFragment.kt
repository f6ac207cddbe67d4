/*
 * Displays the terms-and-conditions page for the user to accept, sharing the activity-scoped
 * AgreementViewModel with its layout through data binding. onCreateView inflates the web-view
 * layout, points the view at the terms link and posts LOADING; the WebViewClient posts INIT once
 * the page commits or finishes, and the view model copies those values into the field the layout
 * observes. If inflation fails because the device has no usable web view, a plain layout is used
 * instead and a blocking dialog offers the web view's store listing. Any other exception is
 * rethrown.
 */
package com.mj.callapp.ui.gui.agreement

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralretra.mobile.R
import com.mj.callapp.databinding.AgreementFragmentBinding
import com.mj.callapp.domain.interactor.authorization.AgreementUrlUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.ui.gui.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.sip.AccountData
import timber.log.Timber

class AgreementFragment : BaseFragment() {
    val disposables = CompositeDisposable()
    private val authInteractor: ObserveAccountDataUseCase by inject()
    private val termsInteractor: AgreementUrlUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so this is the same instance the layout binds to and the page
        // callbacks below post into.
        val viewModel by activityViewModel<AgreementViewModel>()
        val url: String? = getString(R.string.terms_and_conditions_link)
        // Typed as the common base so either layout's binding can be assigned; every path that
        // reaches the return assigns it, and the other path rethrows.
        var binding: ViewDataBinding
        try {
            binding = DataBindingUtil.inflate<AgreementFragmentBinding>(inflater, R.layout.agreement_fragment, container, false)

            binding.viewModel = viewModel
            with (binding.agreementWebView) {
                // Both page events set INIT, so the loading state ends at whichever comes first:
                // the commit of visible content or the finish of the load.
                webViewClient = object : WebViewClient() {
                    override fun onPageCommitVisible(view: WebView, url: String) {
                        viewModel.stateLiveData.postValue(AgreementState.INIT)
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        viewModel.stateLiveData.postValue(AgreementState.INIT)
                    }
                }
                // Every load bypasses the cache and scripts stay off, while DOM storage stays
                // enabled for the page.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.javaScriptEnabled = false
                settings.loadWithOverviewMode = true
                settings.builtInZoomControls = false
                settings.domStorageEnabled = true
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // A null link becomes an empty string rather than a null argument.
                loadUrl(url ?: "")
            }
            // Posted after loadUrl returns; the page callbacks fire on later events and replace it
            // with INIT.
            viewModel.stateLiveData.postValue(AgreementState.LOADING)
        } catch (e: Exception) {
            // Only failures whose message names a missing or failing web view are handled, and
            // matching is by message text, so any other wording falls through to the rethrow.
            if (e.message?.contains("Error inflating class android.webkit.WebView") == true ||
                e.message?.contains("No WebView installed") == true
            ) {
                binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.agreement_fragment_no_webview,
                    container,
                    false
                )
                // The dialog is not cancelable, so only OK closes it; activity!! relies on the
                // fragment being attached while it creates its view.
                AlertDialog.Builder(activity!!)
                    .setTitle(getString(R.string.webview_not_installed))
                    .setMessage(getString(R.string.webview_is_required))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        // Send the user to the Play Store page of the WebView package
                        with(Intent(Intent.ACTION_VIEW)) {
                            data = Uri.parse("market://details?id=" + WEBVIEW_PACKAGE)
                            try {
                                startActivity(this)
                            } catch (e: ActivityNotFoundException) {
                                // Shown when no app can handle the store link, so the click does
                                // not end in an uncaught exception.
                                Toast.makeText(activity, "No Play Store application, can't install package!", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    .create()
                    .show()
            } else
                throw e
        }
        return binding.root
    }

    /**
     * Function object that records the account's terms link in a shared Ref holder, so code
     * holding the same Ref can read it later, and passes that link to termsInteractor.
     */
    private class TosUrlCallback(
        val tosUrl: Ref.ObjectRef<String?>,
        val fragment: AgreementFragment
    ) : (AccountData) -> Unit {

        fun onTosLoaded(accountData: AccountData) {
            tosUrl.element = accountData.termOfServiceLink
            Timber.d("TOS_URL is " + tosUrl.element)
            // Subscribed with no handlers, so completion and errors are not observed here.
            fragment.termsInteractor.execute(accountData.termOfServiceLink)
                .subscribe()
        }

        /**
         * Lets an instance be passed wherever an (AccountData) -> Unit callback is expected.
         */
        override fun invoke(accountData: AccountData) {
            onTosLoaded(accountData)
        }
    }

    companion object {
        /**
         * Attaches an empty argument bundle; onCreateView reads no arguments.
         */
        fun newInstance(): AgreementFragment {
            val args = Bundle()

            val fragment = AgreementFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
