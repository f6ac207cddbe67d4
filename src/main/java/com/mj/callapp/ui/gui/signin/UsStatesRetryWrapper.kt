/*
 * Adapts UsStatesRetryHandler to a stream of errors, flatMapping each error to its delay or
 * failure while one retryCount is shared across them.
 */
package com.mj.callapp.ui.gui.signin

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import kotlin.jvm.internal.Ref

class UsStatesRetryWrapper(
    private val retryCount: Ref.IntRef
) : (Flowable<Throwable>) -> Publisher<*> {
    override fun invoke(throwableError: Flowable<Throwable>): Publisher<*> {
        return throwableError.flatMap(
            UsStatesRetryHandler(
                retryCount
            )
        )
    }
}
