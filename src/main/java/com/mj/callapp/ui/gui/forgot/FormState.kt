/*
 * Lists the screens the forgot-password flow can show.
 */
package com.mj.callapp.ui.gui.forgot

enum class FormState {
    INIT_FORM,
    LOADING,
    SUMMARY,
    RESET,
    DONE,
    ERROR
}
