package com.mj.callapp.domain.interactor.voicemail

import com.mj.callapp.domain.util.MediaPlayer2
import io.reactivex.Observable
import rxaction.MaybeProvider

/**
 * Use case to observe whether voicemail playback goes to the loudspeaker
 */
class TrackLoudspeakerStateUseCase(private val player: MediaPlayer2) : MaybeProvider<Boolean> {

    override fun execute(): Observable<Boolean> = player.observeSpeakerphone()

}
