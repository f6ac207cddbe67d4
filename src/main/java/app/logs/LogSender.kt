/*
 * Adapts LogUploadApi.queueLogData into a one-argument Completable action; it calls the queueing
 * method, where LogSaver calls sendLogData.
 */
package app.logs

import api.LogUploadApi
import app.sip.LogData
import io.reactivex.Completable
import rxaction.Action1Completable

class LogSender(private val logsRepository: LogUploadApi) :
        Action1Completable<LogData> {

    override fun execute(logData: LogData): Completable {
        return logsRepository.queueLogData(logData)
    }
}
