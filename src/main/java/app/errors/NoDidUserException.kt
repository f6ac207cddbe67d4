package app.errors

/**
 * A user account has no valid extension.
 */
class NoDidUserException(message: String?) : RuntimeException(message)
