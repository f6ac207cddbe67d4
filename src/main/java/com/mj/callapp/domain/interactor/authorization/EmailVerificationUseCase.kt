/*
 * Looks up an account by email. Execute passes the email ID to SignUpApi.fetchAccount and returns
 * the resulting Single<UsStatesResponse> untouched.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import app.sip.UsStatesResponse
import io.reactivex.Single
import rxaction.Action1Single

class EmailVerificationUseCase(private val signUpRepository: SignUpApi): Action1Single<String, UsStatesResponse> {
    override fun execute(emailId: String): Single<UsStatesResponse> = signUpRepository.fetchAccount(emailId)
}
