/*
 * Applies a subscription purchase result to sign-up parameters through SignUpApi.applyPurchase and
 * returns the resulting SelectionState as a Single, with no extra threading or error handling.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import app.sip.SelectionState
import app.sip.SignUpParams
import app.sip.SubscriptionPurchaseResult
import io.reactivex.Single
import rxaction.Action2Single

class SignUpWithPurchaseUseCase(
        private val signUpRepository: SignUpApi
) : Action2Single<SignUpParams, SubscriptionPurchaseResult, SelectionState> {
    override fun execute(signUpParams: SignUpParams, purchaseResult: SubscriptionPurchaseResult): Single<SelectionState> {
        return signUpRepository.applyPurchase(signUpParams, purchaseResult)
    }
}
