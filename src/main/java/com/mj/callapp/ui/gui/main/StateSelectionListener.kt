/*
 * Callback that copies the terms-of-service link from each AccountData it receives into a shared
 * Ref.ObjectRef, overwriting any earlier value. The companion also holds view click handlers.
 */
package com.mj.callapp.ui.gui.main

import android.view.View
import app.sip.AccountData
import kotlin.jvm.internal.Ref

internal class StateSelectionListener(
    private val linkHolder: Ref.ObjectRef<String>,
    private val mainActivity: MainActivity,
) : (AccountData) -> Unit {

    override fun invoke(p1: AccountData) = storeValue(p1)

    fun storeValue(accountData: AccountData) {
        linkHolder.element = accountData.termOfServiceLink
    }

    companion object {
        /**
         * The handler forwards the clicked view to the main view model's querySubscriptionHistory
         * with true and the string "st".
         */
        private fun onToggleOnClick(mainActivity: MainActivity, view: View) =
            mainActivity.getMainViewModelOf().querySubscriptionHistory(view, true, "st")

        private fun onUnusedClickOne(view: View) = Unit

        private fun onUnusedClickTwo(view: View) = Unit

        /**
         * This mirrors onToggleOnClick but passes false and "su" to querySubscriptionHistory.
         */
        private fun onToggleOffClick(mainActivity: MainActivity, view: View) =
            mainActivity.getMainViewModelOf().querySubscriptionHistory(view, false, "su")

        private fun onUnusedClickThree(view: View) = Unit
    }
}
