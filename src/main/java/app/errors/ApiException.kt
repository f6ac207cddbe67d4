package app.errors

/**
 * The account data the server returned cannot be used (e.g. no customer id).
 */
class ApiException(message: String?) : RuntimeException(message)
