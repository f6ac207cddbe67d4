package com.mj.callapp.ui.gui.main

/**
 * Integer request codes, two of which serve the audio permission requests, plus two string tags.
 */
object RequestCodes {
    const val CODE_ONE = 1
    const val CODE_TWO = 2
    const val CODE_THREE = 3
    const val CODE_FOURTEEN = 14
    const val TAG_ST = "st"
    const val TAG_SU = "su"
}
