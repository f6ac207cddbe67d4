package com.mj.callapp.ui.gui.main

/**
 * Falls back to 0 when an error occurs.
 */
internal object ZeroOnErrorHandler : (Throwable) -> Int {
    override fun invoke(throwable: Throwable) = 0
}
