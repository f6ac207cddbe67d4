package app.errors

/**
 * Used to indicate we have an error 409 with payments
 * providers.
 * This error is returned when a user already has an active subscription,
 * but they have not read the new Terms of Service for a new product subscription
 */
class TermsRequiredThrowable(
    message: String,
    var httpResponseCode: Int,
    var accountId: String? = null,
    var tosUrl: String? = null
) : Throwable()
