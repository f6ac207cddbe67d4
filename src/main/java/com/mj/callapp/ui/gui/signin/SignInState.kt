/*
 * Lists the states the sign-in flow can be in, from the initial form through outcomes.
 */
package com.mj.callapp.ui.gui.signin

enum class SignInState {
    INIT_FORM,
    LOADING,
    DONE,
    ERROR,
    FINISH,
    ACCOUNT_DISABLED,
    DO_NOTHING,
    PROVISION_ERROR,
    NUM_SELECTION,
    CREATE_ACCOUNT,
    QUERY_PURCHASE_EERROR,
    ACTION;
}
