/*
 * Adapts the router's setNormalMode2 Completable to CompletableProvider, returning it unchanged on
 * each execute call.
 */
package app.adapter

import com.mj.callapp.domain.util.AudioRouter
import io.reactivex.Completable
import rxaction.CompletableProvider

internal class ReleaseAudioAction(private val audio: AudioRouter) : CompletableProvider {

    override fun execute(): Completable = audio.setNormalMode2()

}
