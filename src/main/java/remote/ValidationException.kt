package remote

/**
 * A feature setting was refused before it was sent.
 */
class ValidationException(message: String?) : RuntimeException(message)
