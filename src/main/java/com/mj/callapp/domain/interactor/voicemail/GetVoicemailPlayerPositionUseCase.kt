package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Observable
import rxaction.MaybeProvider

/**
 * Use case to return current position of MediaPlayer player
 */
class GetVoicemailPlayerPositionUseCase(private val player: MediaPlayer2) : MaybeProvider<Int> {

    /**
     * Nothing is cached here, so every execute asks the player afresh.
     */
    override fun execute(): Observable<Int> = player.observePosition()

}
