/*
 * Hands back the repository's voicemail list as a Single, with no filtering, sorting or error
 * handling of its own.
 */
package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import app.sip.VoicemailMessage
import io.reactivex.Single
import rxaction.SingleProvider

/**
 * Use case to return list of Voicemail responses
 */
class GetVoicemailsUseCase(private val voicemailRepository: VoicemailApi) : SingleProvider<List<VoicemailMessage>> {

    override fun execute(): Single<List<VoicemailMessage>> {
        return voicemailRepository.getVoicemails()
    }
}
