package com.mj.callapp.background

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.PurchaseApi
import com.mj.callapp.domain.interactor.sip.BaseRegisterSipUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ProvisioningWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {

    private val sessionRepository: PurchaseApi by inject()
    private val sipLoginInteractor: BaseRegisterSipUseCase by inject()

    override fun doWork(): Result {

        // Registration starts only after receipt verification returns. An exception from either
        // step returns failure rather than retry, so WorkManager does not retry this run.
        try {
            sessionRepository.verifyReceipt(null).blockingGet()
            sipLoginInteractor.register("","",false).blockingGet()
        } catch (ex: Exception) {
            Timber.e(ex, "Problem with refreshing session")
            return Result.failure()
        }

        Timber.e("Session refreshed")

        return Result.success()
    }
}
