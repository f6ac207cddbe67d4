/*
 * Saves subscription details. Execute hands the SubscriptionsInfo list to
 * AccountApi.saveSubscriptions unchanged and returns the resulting Completable.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import app.sip.SubscriptionsInfo
import rxaction.Action1Completable

class SubscriptionsUseCase(
    private val accountDataRepository: AccountApi
) : Action1Completable<List<SubscriptionsInfo>> {

    override fun execute(subsInfo: List<SubscriptionsInfo>) = accountDataRepository.saveSubscriptions(subsInfo)
}
