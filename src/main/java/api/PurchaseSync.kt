/*
 * Declares a purchase sync that reports only completion or failure through a Completable.
 */
package api

import io.reactivex.Completable

interface PurchaseSync {

    /**
     * Sync purchases.
     */
    fun syncPurchases() : Completable
}
