package app.errors

/**
 * The server could not be reached (an IOException from the HTTP client).
 */
class ConnectionException(cause: Throwable?) : RuntimeException(cause?.message, cause)
