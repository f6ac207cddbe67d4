package com.mj.callapp.ui.gui.chats

import io.reactivex.b0_2
import io.reactivex.g0_2

/**
 * Hands the received string unchanged to b0_2.m3, usable as a function reference.
 */
internal object StringToSingleMapper : (String) -> g0_2<out String> {
    override fun invoke(it: String): g0_2<out String> = b0_2.m3(it)
}
