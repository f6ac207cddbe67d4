/*
 * Passes the accepted flag straight to the terms API's setTermsAccepted and returns that
 * Completable unchanged, adding no scheduling or error handling.
 */
package com.mj.callapp.domain.interactor.authorization

import api.TermsApi
import io.reactivex.Completable
import rxaction.Action1Completable

class AgreementAcceptInteractor(
    private val agreementStatusRepository: TermsApi
) : Action1Completable<Boolean> {

    override fun execute(accepted: Boolean): Completable {
        return agreementStatusRepository
            .setTermsAccepted(accepted)
    }
}
