/*
 * Acts as a throwable consumer that discards every error without logging or rethrowing it.
 */
package com.mj.callapp.ui.gui.signin

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = handleError(throwable)

    private fun handleError(throwable: Throwable) {
        //no operation
    }
}
