/*
 * Wraps the listener's setSignature call in a deferred Completable.
 */
package app.adapter

import com.mj.callapp.domain.util.SipCallListener
import io.reactivex.Completable
import rxaction.Action1Completable

class AlertSoundPlayer(private val soundManager: SipCallListener) : Action1Completable<String> {

    /**
     * Each subscription repeats the setSignature call with the same sign.
     */
    override fun execute(sign: String): Completable = Completable
        .fromAction { soundManager.setSignature(sign) }

}
