/*
 * Shows the order-processing screen bound to its view model and records a screen view. It then
 * closes itself once the view model's state reaches an end value: DONE just closes, OTHER_ERROR
 * opens sign-in with the stored error message, and LOGGED_OUT opens the init screen. Pressing back
 * sends the whole task to the background instead of closing the screen.
 */
package com.mj.callapp.ui.gui.orderprocessing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.OrderProcessingActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OrderProcessingActivity : BaseActivity() {

    private val viewModel: OrderProcessingViewModel by viewModel()
    val eventTracker: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        val binding: OrderProcessingActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.order_processing_activity)
        binding.viewModel = viewModel

        eventTracker.trackScreen("order_processing")

        // Observation follows the activity lifecycle. ORDER_PROCESSING and LOADING reach the
        // warning branch, so only the three end states act.
        viewModel.stateLiveData.observe(this) { state ->
            Timber.d("Order processing in state: ${state?.name}")

            when (state) {
                OrderProcessingState.DONE -> {
                    finish()
                }
                OrderProcessingState.OTHER_ERROR -> {
                    finish()
                    // lastSource is filled by the view model before it posts OTHER_ERROR, so the
                    // message is ready when this runs.
                    SignInActivity.openWithErrorMessage(this, viewModel.lastSource)
                }
                OrderProcessingState.LOGGED_OUT -> {
                    finish()
                    InitActivity.open(this)
                }
                else -> Timber.w("case ${state?.name} not handled")
            }
        }

    }

    /**
     * Without the super call the screen stays on top, so the user can leave the app but can't step
     * back past this screen.
     */
    override fun onBackPressed() {
        //intentionally not calling super method
        moveTaskToBack(true)
    }

    companion object Navigator {
        fun open(ctx: Context) {
            Timber.d("open()")
            val intent = Intent(ctx, OrderProcessingActivity::class.java).apply {
                // setFlags replaces any earlier flags before NEW_TASK is added; NEW_TASK lets a
                // non-Activity context start this screen.
                setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }
}
