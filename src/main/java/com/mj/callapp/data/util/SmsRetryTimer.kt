package com.mj.callapp.data.util

/**
 * The SMS purchase retry countdown as the message screen sets it; the values are kept in
 * [CountDownPreferences], which the chat list reads back.
 */
object SmsRetryTimer {

    fun setActive(active: Boolean) {
        CountDownPreferences.isTimerRunning = active
    }

    fun setDelayMillis(millis: Int) {
        CountDownPreferences.millisecondsLeft = millis.toLong()
    }

    fun setDelaySeconds(seconds: Int) {
        CountDownPreferences.waitSeconds = seconds.toLong()
    }
}
