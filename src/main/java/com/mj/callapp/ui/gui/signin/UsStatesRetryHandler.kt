/*
 * Decides for each failure whether to retry the US states request after 500 ms. Throttled,
 * forbidden and server errors are rethrown at once. Other errors retry while the shared retryCount
 * is at most 2, and each retry increments it.
 */
package com.mj.callapp.ui.gui.signin

import app.errors.ForbiddenThrowable
import app.errors.ServerErrorThrowable
import app.errors.ThrottledException
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import timber.log.Timber

class UsStatesRetryHandler(
    private val retryCount: Ref.IntRef
) : (Throwable) -> Publisher<out Long> {
    override fun invoke(throwable: Throwable): Publisher<out Long> {
        Timber.d("MJ:getUsStates API  $throwable")
        return when (throwable) {
            is ThrottledException -> throw throwable
            is ForbiddenThrowable -> throw throwable
            is ServerErrorThrowable -> throw throwable
            else -> if (retryCount.element > 2) {
                throw throwable
            } else {
                retryCount.element += 1
                Timber.d("MJ: getUsStates API RetryCount ${retryCount.element}")
                Flowable.timer(500, TimeUnit.MILLISECONDS)
            }
        }
    }
}
