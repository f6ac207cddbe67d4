package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Completable
import rxaction.CompletableProvider

/**
 * Use case to start (or resume) playback of the prepared voicemail
 */
class StartVoicemailPlayerUseCase(private val player: MediaPlayer2) : CompletableProvider {

    override fun execute(): Completable = player.start()

}
