package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

/**
 * Use case to track and return number of new unheard voicemails
 */
class GetUnheardVoicemailCounterUseCase(private val voicemailRepository: VoicemailApi) : NoParamListUseCase<Int> {
    /**
     * The return type is nullable, so callers must handle a null from getVoicemailCount.
     */
    override fun execute(): Flowable<Int>? {
        println("GetUnheardVoicemailCounterUseCase")
        return voicemailRepository.getVoicemailCount()
    }

}
