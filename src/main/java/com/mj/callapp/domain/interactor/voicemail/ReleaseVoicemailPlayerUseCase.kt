/*
 * Returns the player's release Completable unchanged through the no-argument CompletableProvider
 * interface, adding no logic of its own.
 */
package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to release MediaPlayer player
 */
class ReleaseVoicemailPlayerUseCase(private val player: MediaPlayer2) : CompletableProvider {

    override fun execute(): Completable = player.release()

}
