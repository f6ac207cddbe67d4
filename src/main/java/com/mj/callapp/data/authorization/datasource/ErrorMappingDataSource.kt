package com.mj.callapp.data.authorization.datasource

import app.errors.ConnectionException
import app.errors.PurchaseException
import io.reactivex.Observable
import java.io.IOException
import timber.log.Timber

/**
 * Shared base that turns failures from the raw Retrofit streams into app errors before they are
 * narrowed to a Single.
 */
abstract class ErrorMappingDataSource {

    /** IO failures become connection errors; anything else is wrapped as an API error. */
    protected fun <T> mapError(throwable: Throwable): Observable<T> {
        Timber.e("handleError ${throwable.javaClass.simpleName} ${throwable.message}")
        // The result keeps the type parameter T, so it can replace a stream of any response type
        // inside onErrorResumeNext.
        return when (throwable) {
            is IOException -> Observable.error(ConnectionException(throwable))
            else -> Observable.error(PurchaseException(throwable))
        }
    }

}
