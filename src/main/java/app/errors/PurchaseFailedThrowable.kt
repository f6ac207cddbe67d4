package app.errors

/**
 * Used to indicate an error during the subscription purchase,
 * including http codes 402, 405, and HttpError Exceptions.

 */
class PurchaseFailedThrowable(
    var email: String,
    var responseCode: Int, // for debug
    var accountid: String,
    var subscriptionid: String? = null,
    var tosUrl: String? = null,
    var receipt: String
) : Throwable()
