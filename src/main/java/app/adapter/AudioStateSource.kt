/*
 * Exposes the audio router's Bluetooth SCO connection-state stream as a MaybeProvider, returning
 * getConnectionChanges() unchanged on each execute call.
 */
package app.adapter

import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.domain.util.AudioRouter.BluetoothScoState
import io.reactivex.Observable
import rxaction.MaybeProvider

internal class AudioStateSource(
    private val audio: AudioRouter,
) : MaybeProvider<BluetoothScoState> {

    override fun execute(): Observable<BluetoothScoState> = audio.getConnectionChanges()

}
