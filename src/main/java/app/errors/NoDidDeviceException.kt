package app.errors

/**
 * An admin account has no valid extension.
 */
class NoDidDeviceException(message: String?) : RuntimeException(message)
