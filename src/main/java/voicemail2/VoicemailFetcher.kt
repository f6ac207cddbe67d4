package voicemail2

import api.VoicemailApi
import app.sip.VoicemailStatus
import io.reactivex.k0_2
import rxaction.SingleProvider

/**
 * Each execute reads the repository's voicemailSettings again; nothing is cached here.
 */
class VoicemailFetcher(private val voicemailRepository: VoicemailApi) : SingleProvider<VoicemailStatus> {
    override fun execute(): k0_2<VoicemailStatus> {
        return voicemailRepository.voicemailSettings
    }
}
