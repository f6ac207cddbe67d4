/*
 * Prints its name to standard output, then returns the repository's enableVoicemail Completable;
 * the print runs on each execute call, before any subscription.
 */
package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to track newly received unheard voicemails
 */
class IncrementUnheardVoicemailCounterUseCase(private val voicemailRepository: VoicemailApi) : CompletableProvider {

    override fun execute(): Completable {
        println("IncrementUnheardVoicemailCounterUseCase")
        return voicemailRepository.enableVoicemail()
    }
}
