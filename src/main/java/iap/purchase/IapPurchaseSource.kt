/*
 * Adapts the repository's purchase-id stream to MaybeProvider. It returns the Observable unchanged
 * and adds no scheduling or error handling.
 */
package iap.purchase

import api.IapPurchases
import io.reactivex.Observable
import rxaction.MaybeProvider

class IapPurchaseSource(private val iapRepository: IapPurchases) : MaybeProvider<List<String>> {
    override fun execute(): Observable<List<String>> {
        return iapRepository.getPurchaseIds()
    }
}
