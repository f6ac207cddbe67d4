/*
 * Handles a failed enable-or-disable request by logging it and putting the activity's main view
 * model into the expired, disabled and refreshing state.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

private class EnableErrorHandler(
    private val activity: MainActivity
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        handleEnableError(p1)
    }

    private fun handleEnableError(e: Throwable) {
        Timber.e("MJ: enableOrDisable request failed")
        // All three flags are set together.
        activity.mainViewModel.isExpired.set(true)
        activity.mainViewModel.isEnabled.set(false)
        activity.mainViewModel.isRefreshing.set(true)
    }
}
