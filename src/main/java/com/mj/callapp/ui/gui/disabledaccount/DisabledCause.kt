/*
 * Lists the reasons an account is disabled, each with the int carried in the intent extra.
 */
package com.mj.callapp.ui.gui.disabledaccount

enum class DisabledCause(val value: Int) {
    SIP_LOCKED(0),
    AUTH_LOCKED(1)
    ;

    companion object {
        fun fromValue(value: Int): DisabledCause {
            return values().find { it.value == value } ?: throw IllegalArgumentException()
        }
    }
}
