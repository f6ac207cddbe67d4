package app.sip

/**
 * Holds a simple string state.
 */
class TextState {
    /**
     * Starts empty rather than null, so readers need no null check.
     */
    var text: String = ""
}
