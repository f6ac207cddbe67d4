/*
 * Wraps an Int feedback constant in a value class. The two named instances come from HapticValues,
 * and equality compares the wrapped Int.
 */
package haptic

@JvmInline
value class HapticType internal constructor(val value: Int) {
    companion object {
        val longPress: HapticType get() = HapticValues.getLongPressValue()
        val textHandleMove: HapticType get() = HapticValues.getTextHandleMoveValue()

        fun getAllTypes(): List<HapticType> = listOf(
            longPress,
            textHandleMove
        )
    }

    override fun toString(): String {
        // Matches on the wrapped Int, so any value other than the two constants prints "Invalid".
        return when (this) {
            longPress -> "LongPress"
            textHandleMove -> "TextHandleMove"
            else -> "Invalid"
        }
    }
}
