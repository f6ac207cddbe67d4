/*
 * Passes the enable flag and the optional email straight to VoicemailApi.setVoicemailEmail as a
 * two-argument Completable action.
 */
package voicemail2

import api.VoicemailApi
import io.reactivex.Completable
import rxaction.Action2Completable

class VoicemailEnableUpdater(private val voicemailRepository: VoicemailApi) : Action2Completable<String, String?> {
    override fun execute(enable: String, email: String?): Completable {
        return voicemailRepository.setVoicemailEmail(enable, email)
    }
}
