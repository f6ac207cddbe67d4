package com.mj.callapp.ui.gui.main

import com.mj.callapp.ui.gui.agreement.AgreementActivity
import timber.log.Timber

/**
 * Opens the agreement screen if the agreement is not accepted yet, otherwise the main screen.
 */
class AgreementCheckCallback(private val activity: DeeplinkingActivity) : (Boolean) -> Unit {
    /**
     * Both branches finish this activity, so back navigation never returns to the routing screen.
     */
    override fun invoke(isAgreementAccepted: Boolean) {
        Timber.d("MJ: Apssflyer: IsAgreement accepted $isAgreementAccepted")
        if (!isAgreementAccepted) {
            AgreementActivity.start(activity)
            activity.finish()
        } else {
            com.mj.callapp.ui.gui.main.MainActivity.open(activity)
            activity.finish()
        }
    }

}
