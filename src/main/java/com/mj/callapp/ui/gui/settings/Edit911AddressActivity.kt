/*
 * Shows an account web page in a WebView, using the URL passed as an intent extra by open().
 * onCreate creates a lazily built view model and shares that same Lazy with SslWebViewClient. It
 * stores the address in the view model, clears cookies, configures and loads the WebView, then
 * sets the state to LOADING, which the client later changes as the page progresses. If the WebView
 * itself cannot be created, a dialog offers to open a store listing; any other failure is
 * rethrown.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.Edit911AddressActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class Edit911AddressActivity : BaseActivity() {

    private fun onNavigationClick(view: View) {

        // Finishes the screen the same way the system back action does.
        super.onBackPressed()
    }

    private fun openWebViewInstaller(di: DialogInterface, i: Int) {

        var i1 = Intent(Intent.ACTION_VIEW)
        // The market scheme is handled only by an installed store app, so startActivity can throw
        // ActivityNotFoundException, which is shown as a toast instead of crashing.
        i1.data = Uri.parse("market://details?id=com.google.android.webview")
        try {
            startActivity(i1)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(this, "No Play Store application, can't install package!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs before the page loads, so the site starts without cookies left from an earlier visit.
     */
    fun clearWebCookies() {

        // From API 22 the removal is asynchronous with no callback, and flush persists it. Older
        // versions need the deprecated CookieSyncManager created first, and sync() writes the
        // removal to storage.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            var cookieSyncManager: CookieSyncManager = CookieSyncManager.createInstance(this);
            cookieSyncManager.startSync();
            var cookieManager: CookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie()
            cookieSyncManager.stopSync()
            cookieSyncManager.sync()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        Timber.d("onCreate()")

        super.onCreate(savedInstanceState)

        // Thread-safety mode NONE is enough because onCreate and the WebViewClient callbacks both
        // run on the main thread. The first getViewModel call runs ViewModelInitializer, and every
        // later call returns the same instance.
        val viewModelLazy: Lazy<Edit911AddressViewModel> =
            lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, null, null, null))

        // The layout holds the WebView, so its inflation is inside the try too.
        try {

            val binding: Edit911AddressActivityBinding =
                DataBindingUtil.setContentView(this, R.layout.edit_911_address_activity)

            setSupportActionBar(binding.toolbar)

            binding.viewModel = getViewModel(viewModelLazy)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)

            binding.toolbar.setNavigationOnClickListener() {
                onNavigationClick(it)
            }

            // The extra key must match the one written in open(). If the activity is started
            // without it, !! throws an exception with no message, which the catch below rethrows.
            getViewModel(viewModelLazy).setAddress(intent.getStringExtra("accountSiteUrl")!!)

            clearWebCookies()

            // The client receives the same Lazy, so its state updates reach the instance bound to
            // the layout.
            binding.webView.webViewClient = SslWebViewClient(viewModelLazy, this)
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // load online by default
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setBuiltInZoomControls(false);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // loadUrl returns before the page loads. The LOADING state set just after it is
            // therefore later replaced by the client's INIT and DONE.
            binding.webView.loadUrl(getViewModel(viewModelLazy).getAddress())

            Timber.d("edit911AddressViewModel.accountSiteUrl ${getViewModel(viewModelLazy).getAddress()}")

            getViewModel(viewModelLazy).getStateLiveData().value = LoadState.LOADING

        } catch (e: Exception) {

            // A null message matches neither text below, so the exception is rethrown.
            var msg = e.message ?: ""

            // These message texts are how a missing or broken WebView package shows up, either
            // while inflating the layout or while using the WebView.
            if (msg.contains("Error inflating class android.webkit.WebView") || msg.contains("No WebView installed")) {

                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.webview_not_installed))
                    .setMessage(getString(R.string.webview_is_required))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { di, i ->

                        openWebViewInstaller(di, i)
                    }
                    .create().show()
            } else {
                throw e
            }
        }
    }

    companion object {

        /**
         * Every caller goes through this method, so the whole screen shares one view model.
         */
        fun getViewModel(lazy: Lazy<Edit911AddressViewModel>): Edit911AddressViewModel {
            return lazy.value

        }

        /**
         * Callers supply the URL here, and it becomes the extra that onCreate requires.
         */
        fun open(ctx: Context, accountSiteUrl: String) {

            Timber.d("open()")
            Timber.d("accountSiteUrl $accountSiteUrl")

            ctx.startActivity(Intent(ctx, Edit911AddressActivity::class.java).apply {

                putExtra("accountSiteUrl", accountSiteUrl)
            })
        }
    }
}
