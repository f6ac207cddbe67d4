/*
 * Maps integer codes to statuses; findByValue scans all values and throws IllegalArgumentException
 * for unknown codes.
 */
package app.sip

enum class Status(val value: Int) {
    OK(0), BUSY(1);

    companion object {
        infix fun findByValue(value: Int): Status =
                (Status.values()).find { it.value == value } ?: throw IllegalArgumentException("Value not found")

    }
}
