/*
 * Caller-name length limit, checked before any remote update.
 */
package com.mj.callapp.data.cnam

const val MAX_CNAM_LENGTH: Int = 15
