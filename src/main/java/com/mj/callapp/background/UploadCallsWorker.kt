/*
 * Uploads call logs from a one-shot background job whose enqueue call replaces any request still
 * pending. doWork blocks on ClearUnreadCallsUseCase until the RxJava Completable finishes, and
 * asks WorkManager to retry on error up to a fixed limit.
 */
package com.mj.callapp.background

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.calls.usecase.ClearUnreadCallsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UploadCallsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {

    private val callLogUploader: ClearUnreadCallsUseCase by inject()

    override fun doWork(): Result {
        try {
            Timber.d("pushing callogs doWork()")
            callLogUploader.execute().blockingAwait()
        } catch (ex: Exception) {
            Timber.e(ex, "Problem with pushing calllogs")
            // runAttemptCount starts at 0, so with MAX_RETRIES 3 the attempts counted 0, 1 and 2
            // ask for a retry and the attempt counted 3 gives up, for four runs at most.
            return if (runAttemptCount >= MAX_RETRIES) {
                Timber.d("pushing calllogs runattempt count >= $MAX_RETRIES $runAttemptCount")
                Result.failure()
            } else {
                Timber.d("pushing calllogs runattempt count < $MAX_RETRIES $runAttemptCount")
                // No backoff policy is set on the request, so WorkManager's default backoff
                // decides when the next attempt runs.
                Result.retry()
            }
        }
        Timber.d("Call logs pushed")
        return Result.success()
    }

    companion object {
        private const val MAX_RETRIES = 3
        private const val WORK_NAME = "upload_calls"

        /** Pushes the call log once a call has ended; a later call's request replaces one still pending. */
        fun enqueue(context: Context) {
            // REPLACE cancels an unfinished request under WORK_NAME, and the new request begins
            // with runAttemptCount back at 0.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(UploadCallsWorker::class.java).build())
        }
    }
}
