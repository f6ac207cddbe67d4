/*
 * Logs at debug level that saving purchase data failed, without the throwable's details.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

private object SmsPurchaseSaveErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.d("AcmeSMS: saving purchase data failed")
    }
}
