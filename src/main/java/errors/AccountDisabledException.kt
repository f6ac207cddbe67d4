package errors

/**
 * The account is disabled or locked; sign-in leads to the disabled-account screen.
 */
open class AccountDisabledException(message: String?) : RuntimeException(message)
