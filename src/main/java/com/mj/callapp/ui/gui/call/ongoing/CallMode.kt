/*
 * Tells CallActivity whether to show or pop the DTMF fragment.
 */
package com.mj.callapp.ui.gui.call.ongoing

enum class CallMode {
    DTMF_CALL,
    NO_DTMF_CALL
}
