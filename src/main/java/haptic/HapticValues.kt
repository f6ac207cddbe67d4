/*
 * Builds the two HapticType instances from Android's constants once, when the object first
 * initializes, and hands out those same instances through getters.
 */
package haptic

import android.view.HapticFeedbackConstants

object HapticValues {
    private val LONG_PRESS_RAW = HapticType(HapticFeedbackConstants.LONG_PRESS)
    private val TEXT_HANDLE_MOVE_RAW = HapticType(HapticFeedbackConstants.TEXT_HANDLE_MOVE)

    fun getLongPressValue(): HapticType = LONG_PRESS_RAW
    fun getTextHandleMoveValue(): HapticType = TEXT_HANDLE_MOVE_RAW
}
