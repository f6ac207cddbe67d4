/*
 * Streams whether SIP is registered, as reported by SipCredentialsApi.isSipRegistered.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SipCredentialsApi
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

class ObserveCredentialsPresenceUseCase(
    private val sipCredentialsRepository: SipCredentialsApi
) : NoParamListUseCase<Boolean> {

    override fun execute(): Flowable<Boolean> {
        // doOnEach prints every notification, including errors and completion, to standard output
        // and leaves the stream itself unchanged.
        return sipCredentialsRepository.isSipRegistered().doOnEach { println("TrackCredentialsPresenceUseCase ---- $it") }
    }
}
