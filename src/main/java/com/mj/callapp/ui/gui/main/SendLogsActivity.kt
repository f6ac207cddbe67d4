/*
 * Shows the send-logs screen. It binds its layout to a SendLogsViewModel resolved from Koin,
 * tracks the screen view, and closes itself once the view model's state reaches DONE. The view
 * model is created lazily on first use in onCreate, and the binding and the state observer share
 * that one instance.
 */
package com.mj.callapp.ui.gui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SendLogsActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import timber.log.Timber

class SendLogsActivity : BaseActivity() {

    companion object SendLogsActivityLauncher {
        fun open(ctx: Context) {
            Timber.d("open()")
            // SINGLE_TOP reuses the activity if it is already on top of the task instead of
            // stacking a second copy.
            val intent = Intent(ctx, SendLogsActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
            ctx.startActivity(intent)
        }
    }

    /**
     * Synchronized lazy: the tracker is resolved once, on first access to logger, even if several
     * threads reach it.
     */
    private val loggerLazy = kotlin.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
    }
    val logger by loggerLazy

    // View model resolved through Koin against this activity's view model store
    private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips locking, and the value is only read inside onCreate.
        resolveViewModel(SendLogsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<SendLogsActivityBinding>(this, R.layout.send_logs_activity)
            .setViewModel(lazyViewModel.value)

        // Touching outside the activity's window does not finish it.
        setFinishOnTouchOutside(false)
        logger.trackScreen("send_logs")
        // Observing with this activity as owner ties updates to its lifecycle; DONE, from a
        // successful send or from cancel, finishes the activity.
        lazyViewModel.value.state.observe(this, { onOrderStateChanged(it) })
    }

    private fun onOrderStateChanged(state: SendLogsState?) {
        Timber.d("Order processing in state: " + state?.name)
        when (state) {
            // FORM, SENDING and ERROR keep the screen open; the layout reflects them through the
            // view model's formState.
            SendLogsState.DONE -> finish()
            else -> {}
        }
    }

}
