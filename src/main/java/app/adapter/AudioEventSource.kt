/*
 * Exposes the audio router's route-change stream as a MaybeProvider, returning getRouteChanges()
 * unchanged on each execute call.
 */
package app.adapter

import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.domain.util.AudioRouter.AudioRoute
import io.reactivex.Observable
import rxaction.MaybeProvider

internal class AudioEventSource(
    private val audio: AudioRouter,
) : MaybeProvider<AudioRoute> {

    override fun execute(): Observable<AudioRoute> = audio.getRouteChanges()

}
