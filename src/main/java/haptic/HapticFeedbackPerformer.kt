/*
 * Maps each HapticType to the matching HapticFeedbackConstants value and asks the held View to
 * perform it. The Boolean returned by performHapticFeedback is ignored.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackPerformer(private val view: View) : HapticPerformer {
    override fun perform(hapticFeedbackType: HapticType) {
        // Used as a statement, so any HapticType that matches neither constant does nothing.
        when (hapticFeedbackType) {
            HapticType.longPress -> view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS
            )
            HapticType.textHandleMove -> view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
