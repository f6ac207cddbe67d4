/*
 * String codes for each dialer choice, compared against the stored setting.
 */
package com.mj.callapp.ui.gui.dialer

enum class DialerChoice(val value: String) {
    NATIVE("1"),
    MJ_SERVICE("2"),
    DISABLED("3"),
    UN_SET("-1")
}
