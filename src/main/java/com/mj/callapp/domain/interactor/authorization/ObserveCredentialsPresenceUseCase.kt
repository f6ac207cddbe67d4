package com.mj.callapp.domain.interactor.authorization

import api.SipCredentialsApi
import io.reactivex.Observable
import rxaction.NoParamListUseCase

class ObserveCredentialsPresenceUseCase(
    private val sipCredentialsRepository: SipCredentialsApi
) : NoParamListUseCase<Boolean> {

    override fun execute(): Observable<Boolean> {
        // doOnEach prints every notification, including errors and completion, without changing
        // the stream.
        return sipCredentialsRepository.isSipRegistered().doOnEach { println("TrackCredentialsPresenceUseCase ---- $it") }
    }
}
