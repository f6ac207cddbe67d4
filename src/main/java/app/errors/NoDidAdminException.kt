package app.errors

/**
 * An admin account has no valid phone number (did).
 */
class NoDidAdminException(message: String?) : RuntimeException(message)
