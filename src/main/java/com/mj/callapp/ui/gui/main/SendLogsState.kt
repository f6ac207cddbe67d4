/*
 * Steps of the send-logs flow, from editing the form to finishing.
 */
package com.mj.callapp.ui.gui.main

enum class SendLogsState {
    FORM,
    SENDING,
    ERROR,
    DONE
}
