package app.errors

/**
 * Sign-in refused for a bad login or password (HTTP 401); shown to the user as code 420.
 */
class ForbiddenException(message: String?) : RuntimeException(message)
