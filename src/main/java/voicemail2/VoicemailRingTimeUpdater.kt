/*
 * Forwards the enable flag and the optional ring time duration unchanged to
 * VoicemailApi.setVoicemailRing as a Completable action.
 */
package voicemail2

import api.VoicemailApi
import io.reactivex.Completable
import rxaction.Action2Completable

class VoicemailRingTimeUpdater(private val voicemailRepository: VoicemailApi) : Action2Completable<String, String?> {
    override fun execute(enable: String, ringTimeDuration: String?): Completable {
        return voicemailRepository.setVoicemailRing(enable, ringTimeDuration)
    }
}
