package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import app.sip.VoicemailMessage
import io.reactivex.k0_2
import rxaction.SingleProvider

/**
 * Use case to return list of Voicemail responses
 */
class GetVoicemailsUseCase(private val voicemailRepository: VoicemailApi) : SingleProvider<List<VoicemailMessage>> {

    /**
     * Returns the repository result as is, so errors and empty lists reach the subscriber.
     */
    override fun execute(): k0_2<List<VoicemailMessage>> {
        return voicemailRepository.getVoicemails()
    }
}
