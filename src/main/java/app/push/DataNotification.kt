/*
 * Flat Gson model of one push payload's data. Nested objects for the call, miss, sms, cd and
 * voicemail kinds sit beside top-level copies of their common fields, so one class parses any kind
 * and only the keys present get filled. String fields defaulting to empty stay empty when absent,
 * and nullable ones stay null.
 */
package app.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataNotification {

    @Expose
    @SerializedName("entice")
    var entice: String? = null

    @Expose
    @SerializedName("shakenResult")
    var shakenResult: String? = null

    /**
     * Null unless the payload carries a call object; the same holds for miss, sms, cd and vmail
     * below.
     */
    @Expose
    @SerializedName("call")
    var call: IncomingCallDescription? = null

    @Expose
    @SerializedName("miss")
    var miss: MissCallDescription? = null

    @Expose
    @SerializedName("sms")
    var sms: SmsDescription? = null

    @Expose
    @SerializedName("cd")
    var cd: ContentDescription? = null

    @Expose
    @SerializedName("vmail")
    var vmail: VoicemailDescription? = null

    /**
     * Non-null with empty defaults, so a missing target, serverTime, version or msgType reads as
     * empty rather than null.
     */
    @Expose
    @SerializedName("target")
    var target: String = ""

    @Expose
    @SerializedName("serverTime")
    var serverTime: String = ""

    @Expose
    @SerializedName("version")
    var version: String = ""

    @Expose
    @SerializedName("msgType")
    var msgType: String = ""

    // common fields

    @Expose
    @SerializedName("text")
    var text: String? = null

    @Expose
    @SerializedName("badge")
    var badge: String? = null

    @Expose
    @SerializedName("sound")
    var sound: String? = null

    //call/miss
    @Expose
    @SerializedName("number")
    var number: String? = null

    //miss
    @Expose
    @SerializedName("reason")
    var reason: String? = null

    //miss
    @Expose
    @SerializedName("refid")
    var refid: String = ""

    // cd
    @Expose
    @SerializedName("source")
    var source: String? = null

    // cd
    @Expose
    @SerializedName("type")
    var type: String? = null

    // cd
    @Expose
    @SerializedName("cnam")
    val cnam: String? = null

    /**
     * Logs every field except cd, and labels serverTime as serverTimeTimeStamp, so search logs for
     * that label. Nullable fields print as null inside quotes, for example text='null'.
     */
    override fun toString(): String {
        return "DataNotification{" +
                "call=" + call +
                ", miss=" + miss +
                ", sms=" + sms +
                ", vmail=" + vmail +
                ", target='" + target + '\''.toString() +
                ", serverTimeTimeStamp='" + serverTime + '\''.toString() +
                ", version='" + version + '\''.toString() +
                ", msgType='" + msgType + '\''.toString() +
                ", text='" + text + '\''.toString() +
                ", number='" + number + '\''.toString() +
                ", badge='" + badge + '\''.toString() +
                ", sound='" + sound + '\''.toString() +
                ", entice='" + entice + '\''.toString() +
                ", reason='" + reason + '\''.toString() +
                ", refid='" + refid + '\''.toString() +
                ", shakenResult='" + shakenResult + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", source='" + source + '\''.toString() +
                ", cnam='" + cnam + '\''.toString() +
                '}'.toString()
    }
}
