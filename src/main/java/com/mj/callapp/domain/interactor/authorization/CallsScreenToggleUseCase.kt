/*
 * Sets the show-call-screen flag by passing the Boolean straight to CallLogApi.setShowCallScreen
 * and returning that Completable.
 */
package com.mj.callapp.domain.interactor.authorization

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action1Completable

class CallsScreenToggleUseCase(private val callsRepository: CallLogApi):Action1Completable<Boolean> {

    override fun execute(showScreen: Boolean): Completable = callsRepository.setShowCallScreen(showScreen)
}
