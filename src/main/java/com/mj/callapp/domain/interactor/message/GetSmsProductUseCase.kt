package com.mj.callapp.domain.interactor.message

import api.InAppPurchaseApi
import iap.model.IapPurchaseModel
import io.reactivex.Single
import rxaction.Action1Single

/**
 * Get Sms product Use case.
 *
 * This use case retrieves the Sms product from the in-app
 * purchase api.
 *
 * Returns the product details [IapPurchaseModel] as a stream.
 */
class GetSmsProductUseCase(
    private val smsRepository: InAppPurchaseApi
) : Action1Single<String, IapPurchaseModel> {

    /**
     * Execute the use case to get Sms product.
     *
     * @return A stream that emits the Sms product [IapPurchaseModel].
     */
    override fun execute(productID: String): Single<IapPurchaseModel> {
        // productID goes to the purchase api as given; no validation or caching happens here, so
        // an empty id reaches the api too.
        return smsRepository.getProductDetails(productID)
    }

}
