/*
 * The companion's launch starts this activity with an explicit intent carrying no extras, and
 * onCreate shows the sign-up layout through data binding.
 */
package com.mj.callapp.ui.gui.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ActivitySignUpBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import timber.log.Timber

class SignUpActivity : BaseActivity() {
    companion object {
        fun launch(ctx: Context) {
            Timber.d("open signUp()")
            ctx.startActivity(Intent(ctx, SignUpActivity::class.java))
        }
    }
    /**
     * Koin resolves this lazily on first read; nothing here reads it.
     */
    val viewModel: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // Replaces the content view set above with a data-bound inflation of the same layout.
        DataBindingUtil.setContentView<ActivitySignUpBinding>(this, R.layout.activity_sign_up)
    }
}
