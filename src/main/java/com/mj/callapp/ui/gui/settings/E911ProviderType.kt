/*
 * Pairs each E911 provider option with its string code, including a negative code for the unset
 * option.
 */
package com.mj.callapp.ui.gui.settings

enum class E911ProviderType(val value: String) {
    NATIVE("1"),
    MJ_SERVICE("2"),
    DISABLED("3"),
    UN_SET("-1")
}
