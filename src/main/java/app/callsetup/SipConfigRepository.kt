/*
 * Serves a SIP configuration built from the constants in SipDefaults. The DAO passed to the
 * constructor is not used by the shown methods.
 */
package app.callsetup

import api.SipApi
import app.sip.SipConfiguration as ISipService
import com.mj.callapp.data.sip.db.SipConfigurationDao
import io.reactivex.Completable
import io.reactivex.Single

class SipConfigRepository(sipConfigurationDao: SipConfigurationDao) : SipApi {

    /**
     * Single.just takes a configuration object built when this method is called, so each call
     * yields a new one. nameServers gets a fresh list made from the DNS array.
     */
    override fun getSipConfiguration() =
            Single.just(ISipService().apply {
                headers = SipDefaults.extraHeaders
                url = SipDefaults.serviceHosts
                minPort = SipDefaults.localPortMin
                maxPort = SipDefaults.localPortMax
                credentialsRealm = SipDefaults.realm
                credentialsScheme = SipDefaults.authScheme
                nameServers = SipDefaults.dnsServers.toList()
            })

    override fun setSipConfiguration(sipConfiguration: ISipService): Completable {
        return Completable.complete()
    }
}
