/*
 * Loads user info from the registration API, subscribing on the io scheduler, then stores its CNAM
 * value locally and only after that saves the SIP credentials from the same user info. If the
 * fetch or either store fails, the returned Completable errors and later steps are skipped.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthApi
import app.cnam3.CnamCacheLookup
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import rxaction.CompletableProvider

class RegisterDeviceInteractor(
    private val registrationRepository: AuthApi,
    private val setCredentialsUseCase: SipCredentialsUseCase,
    private val setLocalCnamUseCase: CnamCacheLookup
) : CompletableProvider {

    override fun execute(): Completable {
        return registrationRepository
            .getUserInfo()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                setLocalCnamUseCase
                    .execute(it.cnam)
                    .andThen(setCredentialsUseCase.execute(it))
            }
    }
}
