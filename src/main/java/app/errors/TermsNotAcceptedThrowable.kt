package app.errors

/**
 * Used to indicate we have an error 402 with payments
 * providers (conflict payment provider).
 * This error is returned when a user intents to
 * purchase a subscription, but has not accepted
 * the Terms of Service.
 */
class TermsNotAcceptedThrowable(
    message: String,
    var httpResponseCode: Int,
    var accountId: String? = null,
    var tosUrl: String? = null
) : Throwable()
