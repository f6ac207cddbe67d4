/*
 * Realm object for one voicemail entry, keyed by msgId and holding did, cnam, duration, original
 * time, time zone and a read flag behind explicit getters and setters. The Strings start empty,
 * duration starts at 0 and read starts at false.
 */
package app.voicemail.model

import androidx.annotation.Keep
import io.realm.annotations.PrimaryKey
import io.realm.RealmObject

@Keep
open class VoicemailModel() : RealmObject() {

    private var did: String
    private var cnam: String
    private var duration: Int = 0
    /**
     * Primary key. Because init sets it to an empty string, each object needs its own msgId before
     * it is stored, or the keys collide.
     */
    @PrimaryKey
    private var msgId: String
    /**
     * origTime and timeZone are stored as separate plain strings; nothing here parses or combines
     * them.
     */
    private var origTime: String
    private var timeZone: String
    private var read: Boolean = false

    /**
     * Gives the non-null String properties their starting values, which the declarations leave
     * unset.
     */
    init {
        did = ""
        cnam = ""
        msgId = ""
        origTime = ""
        timeZone = ""
    }

    fun getCnam() = cnam

    fun getDid() = did

    fun getDuration() = duration

    fun getMsgId() = msgId

    fun getOrigTime() = origTime

    fun getTimeZone() = timeZone

    fun getRead() = read

    fun setRead(read: Boolean) {
        this.read = read
    }

    fun setCnam(cnam: String) {
        this.cnam = cnam
    }

    fun setDid(did: String) {
        this.did = did
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setMsgId(msgId: String) {
        this.msgId = msgId
    }

    fun setOrigTime(origTime: String) {
        this.origTime = origTime
    }

    fun setTimeZone(timeZone: String) {
        this.timeZone = timeZone
    }

    /**
     * The read flag is left out of this string form.
     */
    override fun toString(): String {
        return "VoicemailModel(did='$did', cnam='$cnam', duration=$duration, msgId='$msgId', origTime='$origTime', timeZone='$timeZone')"
    }

}
