package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * Use case to delete a specific Voicemail using its id as a parameter
 */
class DeleteVoicemailUseCase(private val voicemailRepository: VoicemailApi) : Action1Completable<String> {

    /**
     * The id passes through unchanged, and this class does no check for empty or unknown ids.
     */
    override fun execute(voiceMailId: String): Completable =
        voicemailRepository.deleteVoicemail(voiceMailId)

}
