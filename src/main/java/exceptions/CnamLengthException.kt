package exceptions

/**
 * The caller name is longer than the server accepts.
 */
class CnamLengthException(message: String?) : RuntimeException(message)
