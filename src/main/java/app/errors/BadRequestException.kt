package app.errors

/**
 * The server cannot or will not process the request because the request does not meet the docs rules
 */
class BadRequestException(override var message: String) : RuntimeException()
