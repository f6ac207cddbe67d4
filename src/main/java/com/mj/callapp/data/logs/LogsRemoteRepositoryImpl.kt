/*
 * Uploads a log file to a remote service as a multipart request with the SIP alias and issue text.
 * The upload is wrapped in a Completable that finishes on a successful HTTP response. Sending and
 * queueing both run the same upload, which starts anew on each subscription.
 */
package com.mj.callapp.data.logs

import api.LogUploadApi
import app.error2.AppException
import app.sip.LogData
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logupload.LogUploadService
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class LogsRemoteRepositoryImpl(
    private val logsRemoteService: LogUploadService,
) : LogUploadApi {

    override fun sendLogData(logData: LogData): Completable {
        return queueLogData(logData)
    }

    /**
     * Bridges the service's callback into the emitter: it completes only on a 2xx response, and
     * any other status or a transport error ends the Completable in error.
     */
    private fun performUpload(logData: LogData, emitter: CompletableEmitter) {
        val logsFileRequestBody: RequestBody =
            RequestBody.create("text/plain".toMediaTypeOrNull(), logData.logsFile)
        // The server receives this part under the field name "logsFile", with the file's own name
        // as its filename.
        val logsFileData: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "logsFile",
                logData.logsFile.name,
                logsFileRequestBody
            )
        val sipAliasRequestBody: RequestBody =
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                logData.sipAlias
            )
        val issueRequestBody: RequestBody =
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                logData.issue
            )

        // The request runs on the io scheduler, so the emitter is signalled from an io thread.
        logsRemoteService
            .uploadLogs(logsFileData, sipAliasRequestBody, issueRequestBody)
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccessful) {
                    Timber.d("sent logs to remote successful")
                    emitter.onComplete()
                } else {
                    // A 404 response, for example, fails with AppException("404"), whose message
                    // is just the status code.
                    emitter.onError(AppException("${it.code()}"))
                }
            }, {
                emitter.onError(it)
            })
    }

    /**
     * Completable.create defers the work, so nothing is uploaded until subscription, and each
     * subscription uploads again.
     */
    override fun queueLogData(logData: LogData): Completable {
        return Completable.create {
            performUpload(logData, it)
        }
    }

    override fun sendDirectlytoApi(
        logData: LogData,
        login: String,
        password: String,
        identity: String,
        token: String?
    ): Completable {
        return Completable.complete()
    }

    /** The address this device sends its logs from (its first non-loopback IPv4 address), or "" without one. */
    override fun getLogUploadId(): Single<String> = Single.fromCallable {
        java.net.NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is java.net.Inet4Address }?.hostAddress.orEmpty()
    }

}
