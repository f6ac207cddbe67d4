/*
 * Serves Credentials as a SingleProvider by returning CallHistoryStore.loadSettings() on each
 * execute call.
 */
package credentials

import api.CallHistoryStore
import app.sip.Credentials
import io.reactivex.Single
import rxaction.SingleProvider

internal class CredentialsProvider(
        private val credentialsRepository: CallHistoryStore) : SingleProvider<Credentials> {

    override fun execute(): Single<Credentials> {
        return credentialsRepository.loadSettings()
    }
}
