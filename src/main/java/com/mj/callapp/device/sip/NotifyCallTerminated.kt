/*
 * Action object that posts the given title as a message through Notify.
 */
package com.mj.callapp.device.sip

internal class NotifyCallTerminated(private val notify: Notify, private val title: String) : () -> Unit {
    override fun invoke() {
        notify.notifyMessage(title)
    }
}
