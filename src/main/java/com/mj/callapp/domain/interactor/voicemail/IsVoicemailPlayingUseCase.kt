package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Observable
import rxaction.MaybeProvider

/**
 * Use case to return current state of MediaPlayer player
 */
class IsVoicemailPlayingUseCase(private val player: MediaPlayer2) : MaybeProvider<Boolean> {

    /**
     * The playing state comes straight from the injected player, and nothing is cached here.
     */
    override fun execute(): Observable<Boolean> = player.observeIsPlaying()

}
