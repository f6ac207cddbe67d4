/*
 * Realm-persisted record of one call-log entry, with every field given a default so a blank
 * instance can be created and then filled in. @Keep stops code shrinking from removing or renaming
 * the class, and toString prints all fields for logging.
 */
package app.calllog.model

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.Locale
import java.util.UUID

@Keep
open class CallLogEntryModel : RealmObject() {
    /**
     * A fresh random UUID in upper case, using Locale.US so the casing does not vary with the
     * device locale.
     */
    @PrimaryKey var id: String = UUID.randomUUID().toString().uppercase(Locale.US)
    var type: Int = -1
    var startTime: Date = Date()
    /**
     * Defaults to the epoch, while startTime defaults to the moment the object is built.
     */
    var acceptTime: Date = Date(0)
    var missed: Boolean = true
    var phoneNumber: String = ""
    // attribute for filtering out just seen entries
    var wasSeen: Boolean = false
    var callId: String = ""
    // in milliseconds (or -1 as default - invalid value)
    var durationInMsec: Long = -1
    // determine is call was declined
    var declined: Boolean = false
    // TN or STIR/SHAKEN result
    var shakenResult: String = ""
    /**
     * Stored as text with a default of "0" rather than as a boolean.
     */
    var blocked: String = "0"
    var xrtp: String = ""
    var duration: Int = 0
    var codecs: String = ""
    var releaseCode: String = ""
    var nIPCount: Int = 0

    override fun toString(): String {
        return "CallLogEntryModel(" +
                "id='$id', type=$type, " +
                "startTime=$startTime, " +
                "acceptTime=$acceptTime, " +
                "missed=$missed, " +
                "phoneNumber='$phoneNumber', " +
                "wasSeen=$wasSeen, " +
                "callId=$callId;, " +
                "durationInMsec=$durationInMsec, " +
                "declined=$declined, " +
                "shakenResult = $shakenResult, " +
                "blocked = $blocked, " +
                "xrtp = $xrtp, " +
                "duration = $duration, " +
                "codecs = $codecs, " +
                "releaseCode = $releaseCode, " +
                "nIPCount = $nIPCount" +
                ")"

    }
}
