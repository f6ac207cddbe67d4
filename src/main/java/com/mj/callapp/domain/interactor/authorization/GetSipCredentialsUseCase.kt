/*
 * Reads SipCredentials once from SipCredentialsApi.getSipAccounts as a Single, whereas
 * ObserveSipCredentialsUseCase follows the same API as a Flowable.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SipCredentialsApi
import app.sip.SipCredentials
import io.reactivex.Single
import rxaction.SingleProvider

class GetSipCredentialsUseCase(
        private val sipCredentialsRepository: SipCredentialsApi
) : SingleProvider<SipCredentials> {

    override fun execute(): Single<SipCredentials> {
        return sipCredentialsRepository.getSipAccounts()
    }
}
