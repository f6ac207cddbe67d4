/*
 * Exposes VoicemailApi.getVoicemailSettings as a SingleProvider, adding no mapping or error
 * handling.
 */
package voicemail2

import api.VoicemailApi
import app.sip.VoicemailStatus
import io.reactivex.Single
import rxaction.SingleProvider

class VoicemailFetcher(private val voicemailRepository: VoicemailApi) : SingleProvider<VoicemailStatus> {
    override fun execute(): Single<VoicemailStatus> {
        return voicemailRepository.getVoicemailSettings()
    }
}
