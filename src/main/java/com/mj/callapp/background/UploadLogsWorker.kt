/*
 * WorkManager job that merges issue text from its input into a description and extends it with
 * SIP, account and time zone details. The gatherer then turns that description into a log file.
 * The file goes to the sender on a first mail-enabled run and to the saver on every run. doWork
 * blocks until that finishes and turns any exception into a retry or a failure.
 */
package com.mj.callapp.background

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.sip.GetSipConfigurationInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import app.logs.LogFileGatherer
import app.logs.LogSaver
import app.logs.LogSender
import app.logs.LogsSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sip.LogData
import timber.log.Timber

class UploadLogsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {

    /**
     * Each of these is resolved lazily from Koin on first access inside doWork.
     */
    private val logFileStore: LogFileGatherer by inject()
    private val configRepository: LogSaver by inject()
    private val localUploader: LogSender by inject()
    private val remoteUploader: LogsSource by inject()
    private val sipRepository: GetSipConfigurationInteractor by inject()
    private val authorizationInteractor: ObserveAccountDataUseCase by inject()

    /**
     * The formatter uses the device's default zone, so the GMT calendar only supplies the instant;
     * an offset of +0530 splits into +05 and 30, giving the zone name followed by (+05:30).
     */
    private fun getTimezoneLabel(): String {
        val tz = TimeZone.getTimeZone("GMT")
        val cal: Calendar = Calendar.getInstance(tz, Locale.getDefault())

        val loffs = SimpleDateFormat("Z").format(cal.time).substring(0, 3)
        val rOffs = SimpleDateFormat("Z").format(cal.time).substring(3, 5)
        val gmtOffset = "$loffs:$rOffs"

        return TimeZone.getDefault().displayName + " (" + gmtOffset + ")"
    }

    override fun doWork(): Result {
        return try {
            Timber.d("sendLog: doWork() $runAttemptCount")
            // A missing key throws here and is handled by the catch like any other failure.
            val issue = inputData.getString("ISSUE_DESCRIPTION")!!
            var issueDesc = inputData.getString("ISSUE_DESCRIPTION_WITH_USER_INPUT")!!
            val sipAlias = inputData.getString("SIP_ALIAS")!!
            val sendToMail = inputData.getBoolean("SEND_LOGS_TO_MAIL", false)
            Timber.d("sendLog: issue: $issue sipAlias: $sipAlias")
            // With issue No audio and empty user text the result is just No audio; with user text
            // it becomes No audio, a newline, then that text.
            issueDesc = if (issueDesc.isEmpty()) {
                issueDesc + issue
            } else {
                issue + "\n" + issueDesc
            }
            Timber.d("sendLog: issueDesc $issueDesc")

            // firstOrError takes only the first profile and fails if that stream ends empty; the
            // chain is subscribed on the main thread while this worker thread waits in
            // blockingAwait.
            sipRepository.execute().flatMap { config ->
                authorizationInteractor.execute().firstOrError().flatMap { profile ->
                    remoteUploader.execute().flatMap { logSourceIp ->
                        issueDesc += "\nEndPoint: ${config.sipCallerId}"
                        issueDesc += "\nPhoneNumber: ${profile.number}"
                        issueDesc += "\nTZ: ${getTimezoneLabel()}"
                        issueDesc += " $logSourceIp"
                        logFileStore.execute(issueDesc)
                    }
                }
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { logsFile ->
                    Timber.d(
                        "sendLog: (sipAlias: $sipAlias, issue: $issue, file size: ${logsFile.length()} bytes)"
                    )
                    // Mail is sent only on the first run, so retries do not resend it; the saver
                    // runs either way.
                    if (sendToMail && runAttemptCount == 0) {
                        localUploader.execute(LogData(logsFile, sipAlias, issue))
                            .andThen(configRepository.execute(LogData(logsFile, sipAlias, issue)))
                    } else {
                        configRepository.execute(LogData(logsFile, sipAlias, issue))
                    }
                }.blockingAwait()
            Timber.d("sendLog: Logs sent")
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "sendLog: Problem with pushing logs $runAttemptCount")
            // Give up after the third attempt
            if (runAttemptCount >= 3) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }
}
