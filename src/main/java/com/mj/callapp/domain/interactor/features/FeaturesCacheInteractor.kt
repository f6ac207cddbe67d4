/*
 * Delegates straight to PurchaseSync.syncPurchases, so completion or failure is exactly that of
 * the purchase sync.
 */
package com.mj.callapp.domain.interactor.features

import api.PurchaseSync
import io.reactivex.Completable
import rxaction.CompletableProvider

class FeaturesCacheInteractor(private val featuresCacheRepository: PurchaseSync) : CompletableProvider {

    override fun execute(): Completable {
        return featuresCacheRepository.syncPurchases()
    }
}
