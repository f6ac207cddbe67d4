/*
 * Screen states: page shown, page loading, and agreement accepted.
 */
package com.mj.callapp.ui.gui.agreement

enum class AgreementState {
    INIT, LOADING, DONE
}
