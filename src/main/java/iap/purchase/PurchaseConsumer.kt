/*
 * Exposes syncIapPurchases as an Action1Single. It passes the list of purchase details straight
 * through and returns the repository's Single of results without transforming it.
 */
package iap.purchase

import api.IapPurchases
import app.sip.PurchaseDetails
import app.sip.PurchaseResult
import io.reactivex.Single
import rxaction.Action1Single

class PurchaseConsumer(private val iapRepository: IapPurchases) :
    Action1Single<List<PurchaseDetails>, List<PurchaseResult>> {
    /**
     * Despite its name, purchaseResult holds the input details, not results.
     */
    override fun execute(purchaseResult: List<PurchaseDetails>): Single<List<PurchaseResult>> {
        return iapRepository.syncIapPurchases(purchaseResult)
    }
}
