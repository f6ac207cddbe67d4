/*
 * Adapts the router's routeToLoudSpeaker Completable to CompletableProvider, returning it
 * unchanged on each execute call.
 */
package app.adapter

import com.mj.callapp.domain.util.AudioRouter
import io.reactivex.Completable
import rxaction.CompletableProvider

internal class PauseAudioAction(private val audio: AudioRouter) : CompletableProvider {

    override fun execute(): Completable = audio.routeToLoudSpeaker()

}
