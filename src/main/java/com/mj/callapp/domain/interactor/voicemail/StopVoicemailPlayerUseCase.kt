/*
 * Returns the player's pause Completable as this provider's result, so executing it has the same
 * effect as calling pause.
 */
package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to stop MediaPlayer player
 */
class StopVoicemailPlayerUseCase(private val player: MediaPlayer2) : CompletableProvider {

    override fun execute(): Completable = player.pause()
}
