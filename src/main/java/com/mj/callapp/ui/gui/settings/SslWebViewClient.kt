/*
 * Reports WebView page progress into the view model's state LiveData and asks the user what to do
 * about SSL errors. The state becomes INIT when new content first becomes visible and DONE when
 * loading finishes. On an SSL error the load waits until a dialog button calls the handler.
 */
package com.mj.callapp.ui.gui.settings

import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralretra.mobile.R
import com.mj.callapp.ui.view.MJDialog
import kotlin.Lazy

class SslWebViewClient(private val lazy: Lazy<Edit911AddressViewModel>, private val activity: Edit911AddressActivity) : WebViewClient() {

    override fun onPageCommitVisible(view: WebView, url: String) {
        Edit911AddressActivity.getViewModel(lazy).getStateLiveData().value = LoadState.INIT
    }

    override fun onPageFinished(view: WebView, url: String) {
        Edit911AddressActivity.getViewModel(lazy).getStateLiveData().value = LoadState.DONE
    }

    /**
     * The dialog cannot be dismissed, so the user must pick Cancel or Continue. Each button makes
     * exactly one call on the handler.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

        MJDialog.Builder(activity)
            .setSecondLine(activity.getString(R.string.ssl_permision_alert))
            .setButton2(android.R.string.cancel) { cancelSslError(handler, it) }
            .setButton3("Continue") { proceedSslError(handler, it) }
            .build().apply {

                setCancelable(false)

                show()
            }
    }

    private fun proceedSslError(handler: SslErrorHandler?, view: View) {

        // Throws if the platform passed a null handler.
        handler!!.proceed()
    }

    private fun cancelSslError(handler: SslErrorHandler?, view: View) {

        handler!!.cancel()
    }
}
