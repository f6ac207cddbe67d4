/*
 * Stores one SipConfiguration through a Completable and reads it back through a Single.
 */
package api

import app.sip.SipConfiguration
import io.reactivex.Completable
import io.reactivex.Single

interface SipApi {
    fun setSipConfiguration(sipConfiguration: SipConfiguration): Completable
    fun getSipConfiguration(): Single<SipConfiguration>
}
