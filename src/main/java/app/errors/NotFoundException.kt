package app.errors

/**
 * Exception used for the backend response with 404 code.
 */
class NotFoundException(override var message: String) : RuntimeException()
