package app.errors

/**
 * The account has no compatible subscription (HTTP 402); shown to the user as code 421.
 */
class PaymentRequiredException(message: String? = null, val retryDelay: Long = 0, val timeout: Long = 0) : RuntimeException(message)
