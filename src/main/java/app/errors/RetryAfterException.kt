package app.errors

/**
 * Exception for when an http error 429 is received.
 * This has an attribute "retryAfterSecs" to specify whether the error
 * is a replay (retry) exception offering a positive value, or a
 * backoff exception when offering 0.
 */
class RetryAfterException(message: String, var retryAfterSecs: Int = 0) : RuntimeException(message)
