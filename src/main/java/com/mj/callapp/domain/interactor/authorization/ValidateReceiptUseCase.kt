/*
 * Validates receipt strings for an email through SignUpApi.validateReceipt, returning its Pair of
 * String and Int as given; this class adds nothing to it.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import io.reactivex.Single
import kotlin.Pair
import rxaction.Action2Single

class ValidateReceiptUseCase(
        private val signUpRepository: SignUpApi
) : Action2Single<String, List<String>, Pair<String, Int>> {
    override fun execute(emailId: String, receipt: List<String>): Single<Pair<String, Int>> {
        return signUpRepository.validateReceipt(emailId, receipt)
    }
}
