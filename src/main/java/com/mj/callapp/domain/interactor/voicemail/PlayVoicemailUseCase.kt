package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * Use case to play a voicemail from a
 * voicemail url
 */
class PlayVoicemailUseCase(private val player: MediaPlayer2) : Action1Completable<String> {

    /**
     * This class passes the url to the player without any check.
     */
    override fun execute(url: String): Completable = player.prepare(url)

}
