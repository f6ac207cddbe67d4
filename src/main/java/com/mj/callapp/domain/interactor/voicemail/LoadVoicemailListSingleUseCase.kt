package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import app.sip.VoicemailMessage
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

/**
 * Use case to observe cached Voicemail responses
 * and return them as a list
 */
class LoadVoicemailListSingleUseCase(private val voicemailRepository: VoicemailApi) : NoParamListUseCase<List<VoicemailMessage>> {
    override fun execute(): Flowable<List<VoicemailMessage>> {
        // Prints once per execute call, not once per list the observed stream emits.
        println("execute()")
        return voicemailRepository.observeVoicemails()
    }

}
