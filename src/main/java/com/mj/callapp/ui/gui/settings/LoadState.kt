/*
 * Names the three load stages that the edit view model mirrors into a bindable field.
 */
package com.mj.callapp.ui.gui.settings

enum class LoadState {
    INIT,
    LOADING,
    DONE,
}
