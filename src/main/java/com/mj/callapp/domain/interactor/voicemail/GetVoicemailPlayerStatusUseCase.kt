/*
 * Passes the player's state stream through as this provider's result, so subscribers see each
 * MediaPlayerState the player emits.
 */
package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import com.mj.callapp.domain.util.MediaPlayerState
import io.reactivex.Observable
import rxaction.MaybeProvider

/**
 * Use case to return current MediaPlayerState of MediaPlayer player
 */
class GetVoicemailPlayerStatusUseCase(private val player: MediaPlayer2) : MaybeProvider<MediaPlayerState> {

    /**
     * No mapping or caching happens here; each call returns whatever observeState gives.
     */
    override fun execute(): Observable<MediaPlayerState> {
        return player.observeState()
    }

}
