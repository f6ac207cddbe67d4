/*
 * Companion entry points for the upgrade agreement screen, each taking a context, sign-up
 * parameters and a terms-of-service URL.
 */
package com.mj.callapp.ui.gui.signup

import android.content.Context
import app.sip.SignUpParams
import app.sip.UsStatesResponse
import com.mj.callapp.ui.gui.BaseActivity

class UpgradeAgreementActivity : BaseActivity() {
    companion object {
        /**
         * Both number-selection flags default to false, so callers may omit them.
         */
        fun launch(ctx: Context, signUpParams: SignUpParams, usStatesResponse: UsStatesResponse?, tosUrl: String,
                   numberSelectionOn562: Boolean = false, numberSelectionOn563: Boolean = false){
        }
        fun launchWithTos(ctx: Context, signUpParams: SignUpParams, tosUrl: String){
        }
    }
}
