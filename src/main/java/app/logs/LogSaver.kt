/*
 * Adapts LogUploadApi.sendLogData into a one-argument Completable action, forwarding the LogData
 * unchanged.
 */
package app.logs

import api.LogUploadApi
import app.sip.LogData
import io.reactivex.Completable
import rxaction.Action1Completable

class LogSaver(private val logsRepository: LogUploadApi) : Action1Completable<LogData> {

    override fun execute(logData: LogData): Completable {
        return logsRepository.sendLogData(logData)
    }
}
