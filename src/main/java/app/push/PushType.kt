/*
 * Push kinds, each with its wire string, for example MISSED_CALL carries "miss".
 */
package app.push

enum class PushType(val value: String) {

    CALL("call"),
    MISSED_CALL("miss"),
    VOICEMAIL("vmail"),
    SMS("sms"),
    CD("cd"),
    MMS("mms"),
    CLIENT("client")
}
