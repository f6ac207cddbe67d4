/*
 * Adds this disposable to a composite so it is disposed whenever the composite is.
 */
package com.mj.callapp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable) {
    composite.addAll(this)
}
