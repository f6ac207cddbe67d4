package apierrors

/**
 * The order is still being processed by the provider.
 */
class OrderProcessingException(message: String? = null) : RuntimeException(message)
