/*
 * Acknowledges a purchase: execute takes no input and returns PurchaseApi.acknowledgePurchase's
 * Completable directly.
 */
package com.mj.callapp.domain.interactor.authorization

import api.PurchaseApi
import rxaction.CompletableProvider

class RefreshTokenUseCase2(
    private val refreshTokenRepo: PurchaseApi
) : CompletableProvider {

    override fun execute() = refreshTokenRepo.acknowledgePurchase()
}
