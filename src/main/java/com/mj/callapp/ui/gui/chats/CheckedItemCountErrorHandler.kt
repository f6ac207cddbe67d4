/*
 * Error callback for the chat tab's checked-item-count stream that logs the described failure at
 * error level.
 */
package com.mj.callapp.ui.gui.chats

import phone.describeThrowable
import timber.log.Timber

private object CheckedItemCountErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e("ChatListTabFragment checkedItemCountSubject ${throwable.describeThrowable()}")
    }
}
