/*
 * Maps each address verification status to the string code that account data carries.
 */
package com.mj.callapp.ui.gui.settings

enum class AddressStatus(val value: String) {
    EMPTY("0"),
    VERIFIED("1"),
    UN_VERIFIED("2"),
    IN_VALID("3"),
}
