/*
 * Checks sign-up parameters, a purpose, an optional token and receipt strings with
 * SignUpApi.validateMJWithStore.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import app.sip.SignUpParams
import io.reactivex.Single
import kotlin.Pair
import rxaction.Action4Single

class VerifySignUpReceiptUseCase (
        private val signUpRepository: SignUpApi
) : Action4Single<SignUpParams, String, String?, List<String>, Pair<Boolean, Int>> {
    override fun execute(
            signUpParams: SignUpParams,
            purpose: String,
            token: String?,
            receipt: List<String>
    ): Single<Pair<Boolean, Int>> {
        // The nullable token is forwarded as is, and the Pair of Boolean and Int comes back
        // unchanged from the API.
        return signUpRepository.validateMJWithStore(signUpParams, purpose, token, receipt)
    }
}
