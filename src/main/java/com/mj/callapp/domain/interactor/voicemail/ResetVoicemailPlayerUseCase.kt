/*
 * Returns the player's reset Completable unchanged, exposing it as a no-argument
 * CompletableProvider for callers using the rxaction interfaces.
 */
package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to reset MediaPlayer player
 */
class ResetVoicemailPlayerUseCase(private val player: MediaPlayer2) : CompletableProvider {

    override fun execute(): Completable = player.reset()

}
