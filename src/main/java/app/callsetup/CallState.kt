/*
 * Lists the progress states of a call, with UNKNOWN as a fallback.
 */
package app.callsetup

enum class CallState {

    CALLING,
    RINGING,
    CONNECTING,
    CONFIRMED,
    DISCONNECTED,
    AUDIO_COMING,
    UNKNOWN

}
