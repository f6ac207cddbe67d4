package app.errors

/**
 * Exception used for indicate that the client requires to contact Support
 * in order to get an update on the account state.
 */
class ConflictException(override var message: String) : RuntimeException()
