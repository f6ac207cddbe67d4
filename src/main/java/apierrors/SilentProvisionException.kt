package apierrors

/**
 * Provisioning failed in the background; nothing is shown.
 */
class SilentProvisionException(message: String? = null) : RuntimeException(message)
