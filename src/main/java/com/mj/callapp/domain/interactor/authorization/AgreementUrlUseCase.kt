/*
 * Registers a webhook URL: execute hands the given string straight to TermsApi.registerWebhook and
 * returns its Completable.
 */
package com.mj.callapp.domain.interactor.authorization

import api.TermsApi
import io.reactivex.Completable
import rxaction.Action1Completable

class AgreementUrlUseCase(private val agreementStatusRepository: TermsApi) : Action1Completable<String> {
    override fun execute(url: String): Completable = agreementStatusRepository.registerWebhook(url)
}
