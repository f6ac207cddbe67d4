/*
 * Process-wide mutable flags for the last call state and call id.
 */
package com.mj.callapp.background.receivers

object CallState {
    var lastState: Int = -1
    var lastCallId: String = ""
    var answered: Boolean = false
    var outgoing: Boolean = false
    var onHold: Boolean = false
}
