/*
 * Handles a failed session refresh after an SMS request by resetting the SMS countdown, redrawing
 * the chat-list timer and clearing the chats' select-all state.
 */
package com.mj.callapp.ui.gui.main

import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.ui.gui.chats.ChatListTabFragment
import timber.log.Timber

private class RefreshFailureHandler(
    private val activity: MainActivity
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.d("MJ: refresh session failed after sms request")
        CountDownPreferences.apply {
            // 360,000 ms is 360 s, so both countdown fields describe the same six-minute wait.
            millisecondsLeft = 360_000
            waitSeconds = 360
        }
        ChatListTabFragment.getInstance().refreshSmsTimer()

        activity.chatsViewModel.selectAllState.value = false
    }
}
