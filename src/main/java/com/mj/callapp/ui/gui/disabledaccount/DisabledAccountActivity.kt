/*
 * Shows the screen for a locked account, choosing its message from a cause passed as an int extra
 * and reacting to navigation events from DisabledAccountViewModel. The layout is bound to that
 * view model, so its buttons call the view model's click handlers, which set navigationEvents. The
 * observer here turns each event into finishing the screen, opening InitActivity or starting the
 * dialer. Other screens enter through start, which writes the cause under CAUSE_EXTRA_KEY for
 * onCreate to read back.
 */
package com.mj.callapp.ui.gui.disabledaccount

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.DisabledAccountActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.InitActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DisabledAccountActivity : BaseActivity() {

    val viewModel: DisabledAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DisabledAccountActivityBinding>(this, R.layout.disabled_account_activity)
        binding.disabledAccountViewModel = viewModel

        // A missing extra yields 0, which fromValue maps to SIP_LOCKED; any int other than 0 or 1
        // makes fromValue throw IllegalArgumentException here.
        val cause = DisabledCause.fromValue(intent.getIntExtra(CAUSE_EXTRA_KEY, 0))
        when(cause) {
            DisabledCause.SIP_LOCKED -> {
                viewModel.messageText.set(getString(R.string.disabled_account_text_sip))
                // Only the SIP cause shows the call button; callVisible otherwise keeps its false
                // default.
                viewModel.callVisible.set(true)
            }
            DisabledCause.AUTH_LOCKED -> {
                viewModel.messageText.set(getString(R.string.disabled_account_text_auth))
            }
        }

        viewModel.navigationEvents.observe(this) {
            when (it) {
                DisabledAccountViewModel.NavigationEvent.LOGOUT -> {
                    finish()
                    InitActivity.open(this)
                }
                DisabledAccountViewModel.NavigationEvent.BACK -> {
                    finish()
                }
                DisabledAccountViewModel.NavigationEvent.CALL_CUSTOMER_CARE -> {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${getString(R.string.customer_care_call_uri)}"))
                    startActivity(intent)
                    // Handled: a recreated screen's observer gets INIT, not this event again.
                    viewModel.navigationEvents.value = DisabledAccountViewModel.NavigationEvent.INIT
                }
                DisabledAccountViewModel.NavigationEvent.INIT -> {
                }
                else -> {
                    // ERROR also lands here, so a failed logout is only logged and the screen
                    // stays.
                    Timber.wtf("Shouldn't happen ${it?.name}")
                }
            }
        }

        // Lay the content out behind the system bars
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onResume() {
        super.onResume()
        // Clears the spinner that onClickCallCustomerCare turned on, once the user comes back from
        // the dialer.
        viewModel.loading.set(false)
    }

    override fun onBackPressed() {
        // Back presses are ignored on this screen.
    }

    companion object {
        fun start(ctx: Context, cause: DisabledCause) {
            Timber.d("open()")
            val intent = Intent(ctx, DisabledAccountActivity::class.java)
            // SINGLE_TOP reuses an instance already on top of the task instead of stacking a
            // second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(CAUSE_EXTRA_KEY, cause.value)
            ctx.startActivity(intent)
        }
    }
}
