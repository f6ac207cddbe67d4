package com.mj.callapp.ui.gui.contacts

/**
 * Visibility checks for contacts based on where they are stored.
 */
class ContactVisibilityFilter {

    /**
     * @param isDeviceOnly Whether the device-only filter is active.
     * @param isLocalContact Whether the contact is stored locally.
     * @return True if both are set; otherwise false.
     */
    fun matchesDeviceAndLocal(isDeviceOnly: Boolean, isLocalContact: Boolean): Boolean {
        // False whenever the device-only filter is off, no matter where the contact is stored.
        return isDeviceOnly && isLocalContact
    }

    /**
     * @param isMjOnly Whether the MJ-only filter is active.
     * @return The negation of [isMjOnly].
     */
    fun isNotMjOnly(isMjOnly: Boolean): Boolean {
        return !isMjOnly
    }
}
