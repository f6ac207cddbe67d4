package errors

/**
 * Sign-in answered 423: the account is locked.
 */
class AccountLockedException(message: String?) : AccountDisabledException(message)
