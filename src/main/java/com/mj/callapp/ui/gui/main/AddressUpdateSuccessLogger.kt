/*
 * Success callback that ignores its Unit argument and logs a debug line after the address update.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal object AddressUpdateSuccessLogger : (kotlin.Unit) -> Unit by {
    Timber.d("Address info updated in mainview model success")
}
