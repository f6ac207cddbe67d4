/*
 * Lets a subscription be added with infix syntax, so disposing the composite disposes it too.
 */
package com.mj.callapp.data.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun Disposable.addTo(composite: CompositeDisposable) {
    composite.add(this)
}
