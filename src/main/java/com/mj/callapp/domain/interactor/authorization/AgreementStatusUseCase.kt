/*
 * Reports whether the terms are accepted. Execute returns TermsApi.isTermsAccepted as a
 * Single<Boolean>, with no mapping or caching.
 */
package com.mj.callapp.domain.interactor.authorization

import api.TermsApi
import io.reactivex.Single
import rxaction.SingleProvider

class AgreementStatusUseCase(private val agreementStatusRepository: TermsApi):SingleProvider<Boolean> {
    override fun execute(): Single<Boolean> =agreementStatusRepository.isTermsAccepted()
}
