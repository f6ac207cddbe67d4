package com.mj.callapp.ui.gui.chats

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Hands the received string unchanged to Observable.m3, usable as a function reference.
 */
internal object StringToSingleMapper : (String) -> ObservableSource<out String> {
    override fun invoke(it: String): ObservableSource<out String> = Observable.just(it)
}
