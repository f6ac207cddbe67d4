package apierrors

/**
 * The server rejected the request; it may be retried.
 */
class RequestRejectedException(message: String? = null) : RuntimeException(message)
