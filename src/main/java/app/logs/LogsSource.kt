/*
 * Each execute call asks LogUploadApi.getLogUploadId for the log upload id and returns it as a
 * Single.
 */
package app.logs

import api.LogUploadApi
import io.reactivex.Single
import rxaction.SingleProvider

class LogsSource(private val logsRepository: LogUploadApi) : SingleProvider<String> {


    override fun execute(): Single<String> {
        return logsRepository.getLogUploadId()
    }
}
