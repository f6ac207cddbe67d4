/*
 * Returns the subscriptions list Single from the account API as is; emptiness, errors and the
 * thread it runs on come from getSubscriptions.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import io.reactivex.Single
import rxaction.SingleProvider
import app.sip.SubscriptionsInfo

class GetAccountListInteractor(
    private val accountDataRepository: AccountApi
) : SingleProvider<List<SubscriptionsInfo>> {

    override fun execute(): Single<List<SubscriptionsInfo>> {
        return accountDataRepository.getSubscriptions()
    }
}
