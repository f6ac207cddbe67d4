package app.adapter

import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.domain.util.AudioRouter.AudioRoute
import io.reactivex.b0_2
import rxaction.MaybeProvider

internal class AudioEventSource(
    private val audio: AudioRouter,
) : MaybeProvider<AudioRoute> {

    /**
     * Passes on the router's audio route stream without filtering or mapping.
     */
    override fun execute(): b0_2<AudioRoute> = audio.observeAudioRoute()

}
