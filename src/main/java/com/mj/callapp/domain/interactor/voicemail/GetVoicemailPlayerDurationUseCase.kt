package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Observable
import rxaction.MaybeProvider

/**
 * Use case to return duration of MediaPlayer player
 */
class GetVoicemailPlayerDurationUseCase(private val player: MediaPlayer2) : MaybeProvider<Int> {

    /**
     * The duration comes from the player on each call, and this class caches nothing.
     */
    override fun execute(): Observable<Int> = player.observeDuration()

}
