package exceptions

/**
 * A feature needs a phone number and none was given.
 */
class NoNumberException(message: String? = null) : RuntimeException(message)
