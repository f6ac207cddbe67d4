/*
 * Streams SipCredentials from SipCredentialsApi.getSipCredentials as a Flowable, unlike
 * GetSipCredentialsUseCase, which reads getSipAccounts once as a Single; no operators are added.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SipCredentialsApi
import app.sip.SipCredentials
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

class ObserveSipCredentialsUseCase(
    private val sipCredentialsRepository: SipCredentialsApi
) : NoParamListUseCase<SipCredentials> {

    override fun execute(): Flowable<SipCredentials> {
        return sipCredentialsRepository.getSipCredentials()
    }
}
