/*
 * Holds the sentinel meaning no selected or valid row.
 */
package com.mj.callapp.ui.gui.voicemail

const val NO_POSITION = -1
