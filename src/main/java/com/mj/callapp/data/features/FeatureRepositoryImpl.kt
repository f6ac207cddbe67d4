/*
 * Wraps a features cache, exposing it directly, and clears the cache whenever purchases are
 * synced.
 */
package com.mj.callapp.data.features

import api.PurchaseSync
import app.cnam.FeaturesCache
import io.reactivex.Completable

class FeatureRepositoryImpl(private val featuresDao: FeaturesCache) : PurchaseSync {

    fun getFeaturesDao() = featuresDao

    override fun syncPurchases(): Completable = featuresDao.clear()
}
