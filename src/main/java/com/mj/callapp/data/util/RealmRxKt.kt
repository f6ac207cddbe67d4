/*
 * Turns Realm results into Rx streams. Each subscription registers a change listener, emits the
 * current results at once, then emits again on every change until disposal removes the listener.
 */
package com.mj.callapp.data.util

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposables
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.RealmModel

/**
 * BUFFER by default keeps every change snapshot queued when the subscriber is slow.
 */
fun <X : RealmModel> RealmResults<X>.toFlowableList(
        backpressureStrategy: BackpressureStrategy = BackpressureStrategy.BUFFER
): Flowable<List<X>> {
    return Flowable.create<List<X>>({ emitter: FlowableEmitter<List<X>> ->
        val listener = RealmChangeListener<RealmResults<X>> {
            if (!emitter.isCancelled) {
                emitter.onNext(it)
            }
        }

        // Registered before the listener is added, so a later cancel unregisters that same
        // listener.
        emitter.setDisposable(Disposables.fromRunnable {
            removeChangeListener(listener)
        })

        addChangeListener(listener)
        emitter.onNext(this)
    }, backpressureStrategy)
}

fun <X : RealmModel> RealmResults<X>.toObservableList(): Observable<List<X>> {
    return Observable.create<List<X>> { emitter: ObservableEmitter<List<X>> ->
        val listener = RealmChangeListener<RealmResults<X>> {
            if (!emitter.isDisposed) {
                emitter.onNext(it)
            }
        }

        emitter.setDisposable(Disposables.fromRunnable {
            removeChangeListener(listener)
        })

        addChangeListener(listener)
        emitter.onNext(this)
    }
}

/**
 * The immediate onSuccess ends the Single, and Rx then disposes the emitter, which removes the
 * listener, so later changes are never delivered.
 */
@Deprecated("need close")
fun <X : RealmModel> RealmResults<X>.toSingleList(): Single<List<X>> {
    return Single.create<List<X>> { emitter: SingleEmitter<List<X>> ->
        val listener = RealmChangeListener<RealmResults<X>> {
            if (!emitter.isDisposed) {
                emitter.onSuccess(it)
            }
        }

        emitter.setDisposable(Disposables.fromRunnable {
            removeChangeListener(listener)
        })

        addChangeListener(listener)
        emitter.onSuccess(this)
    }
}
