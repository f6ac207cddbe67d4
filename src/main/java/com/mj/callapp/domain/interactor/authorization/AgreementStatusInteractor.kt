/*
 * Fetches the terms version string from the terms API and returns that Single unchanged, with no
 * scheduling or error handling of its own.
 */
package com.mj.callapp.domain.interactor.authorization

import api.TermsApi
import io.reactivex.Single
import rxaction.SingleProvider

class AgreementStatusInteractor(
    private val agreementStatusRepository: TermsApi
) : SingleProvider<String> {

    override fun execute(): Single<String> {
        return agreementStatusRepository
            .getTermsVersion()
    }
}
