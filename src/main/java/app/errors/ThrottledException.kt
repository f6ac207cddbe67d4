package app.errors

/**
 * Exception indicating how many seconds the client should retry
 * since service is overloaded
 */
class ThrottledException(message: String, var retryAfterSecs: Int = 0) :
    RuntimeException(message)
