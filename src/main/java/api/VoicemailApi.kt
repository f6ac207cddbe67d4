/*
 * Declares voicemail listing, deletion and settings. observeVoicemails streams lists as a
 * Flowable, while getVoicemails returns one list. The ring and email setters take their enable
 * flag as a String, and the second argument may be null.
 */
package api

import app.sip.VoicemailMessage
import app.sip.VoicemailStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface VoicemailApi {
    fun observeVoicemails(): Flowable<List<VoicemailMessage>>
    fun getVoicemails(): Single<List<VoicemailMessage>>
    fun setVoicemailLimit(count: Int): Completable
    fun disableVoicemail(): Completable
    fun enableVoicemail(): Completable
    fun getVoicemailSettings(): Single<VoicemailStatus>
    /**
     * The return type itself is nullable, so callers must handle null instead of a stream.
     */
    fun getVoicemailCount(): Flowable<Int>?
    fun deleteVoicemail(voiceMailId: String): Completable
    fun deleteAllVoicemails(): Completable
    fun setVoicemailRing(enable: String, ringTimeDuration: String?): Completable
    fun setVoicemailEmail(enable: String, email: String?): Completable
}
