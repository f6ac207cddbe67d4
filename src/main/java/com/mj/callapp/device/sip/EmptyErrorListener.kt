/*
 * Command-error callback that ignores every reported error and command type.
 */
package com.mj.callapp.device.sip

class EmptyErrorListener : CommandErrorInterface.Stub() {
    override fun onCommandError(error: Int, commandType: Int) {
    }
}
