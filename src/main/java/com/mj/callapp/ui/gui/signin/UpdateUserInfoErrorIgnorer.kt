/*
 * Swallows any error from the user info update, so it is neither logged nor propagated.
 */
package com.mj.callapp.ui.gui.signin

object UpdateUserInfoErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = ignoreError(throwable)

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreError(throwable: Throwable) {
        // Errors are ignored
    }
}
