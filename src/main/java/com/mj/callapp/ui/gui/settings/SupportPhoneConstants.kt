package com.mj.callapp.ui.gui.settings

object SupportPhoneConstants {
    /**
     * Raw digits. Callers pass this through PhoneFormatter.toDialDigits before dialing.
     */
    const val SUPPORT_NUMBER = "5555550100"
}
