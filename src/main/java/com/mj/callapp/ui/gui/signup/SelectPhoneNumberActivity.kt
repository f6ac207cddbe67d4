/*
 * Started by the companion's launch with a bare explicit intent and no extras; onCreate then shows
 * the sign-up layout through data binding.
 */
package com.mj.callapp.ui.gui.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.sip.SignUpParams
import app.sip.UsStatesResponse
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ActivitySignUpBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import timber.log.Timber

class SelectPhoneNumberActivity : BaseActivity() {
    companion object {
        fun launch(ctx: Context,
                   signUpParams: SignUpParams,
                   usStatesResponse: UsStatesResponse?
        ) {
            Timber.d("open signUp()")
            ctx.startActivity(Intent(ctx, SelectPhoneNumberActivity::class.java))
        }
    }
    /**
     * Koin resolves this lazily on first read, which onCreate never does.
     */
    val viewModel: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // Inflates the layout again through data binding and makes it the content view, replacing
        // the one set just above.
        DataBindingUtil
                .setContentView<ActivitySignUpBinding>(this, R.layout.activity_sign_up)
    }
}
