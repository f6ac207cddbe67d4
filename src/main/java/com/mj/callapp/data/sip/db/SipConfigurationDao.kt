/*
 * Contract for storing a SIP configuration: save as a Completable, read once as a Single, or watch
 * as a Flowable.
 */
package com.mj.callapp.data.sip.db

import app.sip.SipConfiguration
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface SipConfigurationDao {
    fun saveConfiguration(sipConfiguration: SipConfiguration): Completable
    fun getConfiguration(): Single<SipConfiguration>
    fun observeConfiguration(): Flowable<SipConfiguration>
}
