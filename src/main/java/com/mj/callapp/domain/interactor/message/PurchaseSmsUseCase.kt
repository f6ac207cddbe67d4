package com.mj.callapp.domain.interactor.message

import api.InAppPurchaseApi
import app.sip.PurchaseDetails
import app.sip.TextState
import io.reactivex.Single
import rxaction.Action1Single

/**
 * Purchase Sms Use case.
 *
 * This use case verifies the in-app purchase for an Sms product
 * and returns the resulting [TextState].
 *
 * Returns the resulting [TextState] as a stream.
 */
class PurchaseSmsUseCase(
    private val smsRepository: InAppPurchaseApi
) : Action1Single<PurchaseDetails, TextState> {

    /**
     * Execute the use case to purchase Sms product.
     *
     * @param purchaseResult The details [PurchaseDetails] of the purchase to verify.
     * @return A stream that emits the resulting [TextState].
     */
    override fun execute(purchaseResult: PurchaseDetails) : Single<TextState> {
        // This class adds no checks or retries; verifying purchaseResult and producing the
        // TextState are left entirely to the purchase api.
        return smsRepository.verifyPurchase(purchaseResult)
    }

}
