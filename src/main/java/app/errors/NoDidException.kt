package app.errors

/**
 * The account has no valid phone number (did).
 */
class NoDidException(message: String?) : RuntimeException(message)
