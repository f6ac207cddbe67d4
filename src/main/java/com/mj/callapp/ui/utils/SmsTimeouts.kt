/*
 * Holds the window in milliseconds used for debouncing and throttling SMS-triggered registration.
 */
package com.mj.callapp.ui.utils

const val SMS_TIMEOUT_MS = 5000L
