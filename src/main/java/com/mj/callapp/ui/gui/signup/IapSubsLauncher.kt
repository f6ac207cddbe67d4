/*
 * Two launch entry points on the companion object, each taking a context and sign-up parameters
 * and writing one debug log line.
 */
package com.mj.callapp.ui.gui.signup

import android.content.Context
import app.sip.SignUpParams
import timber.log.Timber

class IapSubsLauncher {
    companion object {
        fun openIapSubs(ctx: Context, signUpParams: SignUpParams) {
            Timber.d("open() IapSubsActivity()")
        }
        fun openForUpgrade2(ctx: Context, signUpParams: SignUpParams) {
            Timber.d("openForUpgrade() IapSubsActivity()")
        }
    }
}
