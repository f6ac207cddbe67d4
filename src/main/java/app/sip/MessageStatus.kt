/*
 * Message delivery states, each with a fixed integer code, from UNDEFINED at -100 up.
 */
package app.sip

enum class MessageStatus (val code:Int){
    UNDEFINED (-100),
    ERROR(-1),
    DRAFT(0),
    SENDING(1),
    SUCCESS_SENT(2),
    SUCCESS_RECEIVED(3)
}
