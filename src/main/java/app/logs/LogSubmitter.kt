/*
 * Forwards LogData, login, password, identity and a nullable token unchanged to
 * LogUploadApi.sendDirectlytoApi as a five-argument Completable action, with no checks here.
 */
package app.logs

import api.LogUploadApi
import app.sip.LogData
import io.reactivex.Completable
import rxaction.Action5Completable

class LogSubmitter(private val logsRepository: LogUploadApi) :
        Action5Completable<LogData, String, String, String, String?> {

    override fun execute(logData: LogData, login: String, password: String, identity: String, token: String?): Completable {
        return logsRepository.sendDirectlytoApi(logData, login, password, identity, token)
    }
}
