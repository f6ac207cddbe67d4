/*
 * Fetches the in-app subscription products for an account. Execute passes email, password and
 * accountId, in that order, to SignUpApi.fetchSubscriptions and returns its Single list.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import app.sip.IapProductListModel
import io.reactivex.Single
import rxaction.Action3Single

class SignUpWithAccountUseCase(private val signUpRepository: SignUpApi):
    Action3Single<String, String, String, List<IapProductListModel>> {
    override fun execute(email: String, password: String, accountId: String): Single<List<IapProductListModel>> =
        signUpRepository.fetchSubscriptions(email, password, accountId)

}
