/*
 * Narrows an untyped item to an Int position and passes it to the repository's setVoicemailLimit.
 */
package com.mj.callapp.domain.interactor.voicemail

import api.VoicemailApi
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * UseCase to delete Voicemail by its list position
 */
class RemoveVoicemailByPositionUseCase(private val voicemailRepository: VoicemailApi) :
    Action1Completable<Any> {

    /**
     * Items that are not a Number throw ClassCastException, and 3.7 truncates to 3.
     */
    override fun execute(item: Any): Completable {
        return removeVoicemailAt((item as Number).toInt())
    }

    fun removeVoicemailAt(position: Int): Completable {
        return voicemailRepository.setVoicemailLimit(position)
    }
}
