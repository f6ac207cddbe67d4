/*
 * Holds the sign-in request code and two string keys for sign-in state.
 */
package com.mj.callapp.ui.gui.signin

object SignInConstants {
    const val SIGN_IN_REQUEST_CODE = 123

    const val SIGN_IN_ERROR_MESSAGE_KEY = "sign.in.error.message"
    const val SIGN_IN_INIT_KEY = "sign.in.init"
}
