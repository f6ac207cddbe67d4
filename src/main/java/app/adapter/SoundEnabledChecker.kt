/*
 * Reports sound as enabled exactly when the listener's isInForeground() returns true.
 */
package app.adapter

import com.mj.callapp.domain.util.SipCallListener

class SoundEnabledChecker(
    private val soundManager: SipCallListener,
) {

    fun isSoundEnabled(): Boolean = soundManager.isInForeground()

}
