package remote

/**
 * A feature-settings call answered with a non-2xx status.
 */
class ApiException(message: String?) : RuntimeException(message)
