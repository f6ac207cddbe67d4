package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to track and update number of new unheard voicemails
 */
class MarkAllVoicemailAsHeardUseCase(private val voicemailRepository: VoicemailApi) :
    CompletableProvider {

    override fun execute(): Completable {
        // Prints when execute is called, not on subscribe, so it shows even for unused calls.
        println("markAllVoicemailAsHeardUseCase")
        return voicemailRepository.deleteAllVoicemails()
    }
}
