/*
 * Declares the RxJava-based storage contract for voicemail messages and for a stored count of
 * unheard voicemails.
 */
package com.mj.callapp.data.voicemail.db

import app.sip.VoicemailMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import voicemail.VoicemailInfo

interface VoicemailRepository {
    fun getAllVoicemails2(): Flowable<List<VoicemailMessage>>

    fun markAllVoicemailsAsHeard2(): Completable

    fun deleteVoicemail2(voiceMailId: String): Completable

    fun updateVoicemails(voicemails: List<VoicemailInfo>): Completable

    fun clearAllVoicemails(): Single<Long>

    fun getNotNotifiedVoicemails(): Single<List<VoicemailMessage>>

    fun incrementUnheardCount(): Completable

    fun setUnheardCount(count: Int): Completable

    /**
     * The result is nullable, so callers must handle the case where there is no counter stream to
     * observe.
     */
    fun observeUnheardCount(): Flowable<Int>?
}
