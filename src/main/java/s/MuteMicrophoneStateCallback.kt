package s

/**
 * Selection bounds in pixels that SelectionMenuController hands to the floating action mode.
 */
data class MuteMicrophoneStateCallback(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
) {
    companion object {
        val zero = MuteMicrophoneStateCallback(0f, 0f, 0f, 0f)
    }
}
