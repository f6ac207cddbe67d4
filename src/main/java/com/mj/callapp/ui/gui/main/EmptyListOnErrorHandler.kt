/*
 * Error fallback that replaces any failure with an empty message list.
 */
package com.mj.callapp.ui.gui.main

import app.sip.ShortMessage

internal object EmptyListOnErrorHandler : (Throwable) -> List<ShortMessage> {
    override fun invoke(throwable: Throwable): List<ShortMessage> = emptyList()
}
