package errors

/**
 * The password-reset request was refused.
 */
class ResetPasswordException(message: String?) : RuntimeException(message)
