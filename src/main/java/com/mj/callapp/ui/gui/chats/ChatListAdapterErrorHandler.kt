/*
 * Logs a chat list adapter property-change failure as a Timber error, with its description.
 */
package com.mj.callapp.ui.gui.chats

import phone.describeThrowable
import timber.log.Timber

private object ChatListAdapterErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e("onPropertyChanged - chatListAdapter ${it.describeThrowable()}")
    }
}
