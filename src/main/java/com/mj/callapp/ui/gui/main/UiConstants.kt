/*
 * Holds one shared delay constant, 500, so every user reads it from one place.
 */
package com.mj.callapp.ui.gui.main

object UiConstants {
    const val DELAY_MILLIS = 500L
}
