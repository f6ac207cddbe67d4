package app.model.callstate

/**
 * Stored form of a call's state (app.sip.CallState); failure states are stored as DISCONNECTED.
 */
enum class EnumCallState {
    CALLING,
    RINGING,
    CONNECTING,
    CONFIRMED,
    DISCONNECTED,
    AUDIO_COMING,
    UNKNOWN
}
