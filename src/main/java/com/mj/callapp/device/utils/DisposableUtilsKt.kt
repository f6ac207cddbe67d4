/*
 * Registers a Disposable with a CompositeDisposable, so disposing the composite disposes it too.
 */
package com.mj.callapp.device.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable) {
    composite.addAll(this)
}
