/*
 * Verifies a possibly null purchase receipt through PurchaseApi.verifyReceipt and maps the
 * response to its token.
 */
package com.mj.callapp.domain.interactor.authorization

import api.PurchaseApi
import io.reactivex.Single
import rxaction.Action1Single

class RefreshTokenUseCase(
        private val refreshTokenRepo: PurchaseApi,
) : Action1Single<String?, String> {

    override fun execute(receipt: String?): Single<String> {
        // orEmpty turns a null token into an empty string, so the Single never emits null.
        return refreshTokenRepo.verifyReceipt(receipt)
                .map { data -> data.token.orEmpty() }
    }
}
