/*
 * The stages a sign-in form can be in, from initial form to done or error.
 */
package com.mj.callapp.ui.gui.selectsubscription

enum class SignInState {
    INIT_FORM, SELECTED, LOADING, DONE, DO_NOTHING, ERROR
}
