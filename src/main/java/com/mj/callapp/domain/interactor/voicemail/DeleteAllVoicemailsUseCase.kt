/*
 * Exposes the repository's disableVoicemail call as a no-argument Completable provider, returning
 * its Completable unchanged.
 */
package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to disable voicemail
 */

class DeleteAllVoicemailsUseCase(private val voicemailRepository: VoicemailApi) : CompletableProvider {
    override fun execute(): Completable {
        return voicemailRepository.disableVoicemail()
    }

}
