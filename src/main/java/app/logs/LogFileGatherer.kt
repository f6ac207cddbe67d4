/*
 * Wraps LogcatSaver as a one-argument action: the issue description is passed straight through,
 * and the saved File comes back as a Single.
 */
package app.logs

import com.mj.callapp.domain.util.LogcatSaver
import io.reactivex.Single
import java.io.File
import rxaction.Action1Single

class LogFileGatherer(private val gatherLogs: LogcatSaver) : Action1Single<String, File> {

    override fun execute(issueDescription: String): Single<File> {
        return gatherLogs.saveLogcatToFile(issueDescription)
    }
}
