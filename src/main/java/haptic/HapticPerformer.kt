package haptic

/**
 * Performs the haptic feedback of a given type (HapticFeedbackPerformer does it on a View).
 */
interface HapticPerformer {
    fun perform(hapticFeedbackType: HapticType)
}
