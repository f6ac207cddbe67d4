/*
 * Sends or queues LogData and returns an upload id as a Single.
 */
package api

import app.sip.LogData
import io.reactivex.Completable
import io.reactivex.Single

interface LogUploadApi {
    fun sendLogData(logData: LogData): Completable
    fun queueLogData(logData: LogData): Completable
    fun getLogUploadId(): Single<String>

    /**
     * Unlike sendLogData, here the caller supplies login, password and identity; token defaults to
     * null.
     */
    fun sendDirectlytoApi(
        logData: LogData,
        login : String,
        password : String,
        identity : String,
        token : String? = null
    ): Completable
}
