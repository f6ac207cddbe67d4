/*
 * Wraps the player's pause call as a no-argument Completable provider, so pausing fits the
 * rxaction interface.
 */
package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to pause MediaPlayer player
 */
class PauseVoicemailPlayerUseCase(private val player: MediaPlayer2) : CompletableProvider {

    override fun execute(): Completable = player.pause()

}
