/*
 * Runs a periodic background job that first verifies a purchase receipt and then registers with
 * SIP. Each call blocks the worker thread until its result arrives. The companion's schedule
 * method enqueues the periodic request, and WorkManager then calls doWork once per period. The two
 * dependencies are resolved lazily through Koin when doWork first touches them.
 */
package com.mj.callapp.background

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import java.util.concurrent.TimeUnit
import androidx.work.WorkerParameters
import api.PurchaseApi
import com.mj.callapp.domain.interactor.sip.BaseRegisterSipUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

class ProvisioningWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {

    private val sessionRepository: PurchaseApi by inject()
    private val sipLoginInteractor: BaseRegisterSipUseCase by inject()

    override fun doWork(): Result {

        // Registration starts only after verifyReceipt has completed; an error from either call is
        // rethrown by blockingGet and caught below.
        try {
            sessionRepository.verifyReceipt(null).blockingGet()
            sipLoginInteractor.register("","",false).blockingGet()
        } catch (ex: Exception) {
            Timber.e(ex, "Problem with refreshing session")
            // Returning failure instead of retry means WorkManager does not re-run this attempt
            // with backoff.
            return Result.failure()
        }

        Timber.e("Session refreshed")

        return Result.success()
    }

    companion object : KoinComponent {
        /**
         * Keeps the signed-in session fresh: every 30 minutes, within the token's hour, while online. Sign-in
         * schedules it; sign-out cancels all work (WorkPruner).
         */
        fun schedule() {
            // KEEP leaves an already-enqueued request untouched, so calling schedule again neither
            // resets the 30-minute delay nor adds a second chain.
            WorkManager.getInstance(get<Context>()).enqueueUniquePeriodicWork("session_refresh", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(ProvisioningWorker::class.java, 30, TimeUnit.MINUTES)
                    .setInitialDelay(30, TimeUnit.MINUTES)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build())
        }
    }
}
