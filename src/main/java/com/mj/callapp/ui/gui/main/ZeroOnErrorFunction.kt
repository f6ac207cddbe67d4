/*
 * Error fallback that turns any failure into a count of zero.
 */
package com.mj.callapp.ui.gui.main

internal object ZeroOnErrorFunction : (Throwable) -> Int {
    override fun invoke(throwable: Throwable) = 0
}
