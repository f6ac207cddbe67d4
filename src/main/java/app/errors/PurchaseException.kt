package app.errors

import app.data.ErrorResponse

/**
 * An API call failed; errorResponse holds the HTTP code and the server's message.
 */
class PurchaseException(val errorResponse: ErrorResponse, cause: Throwable? = null) :
    RuntimeException(errorResponse.message, cause) {

    /** Any other failure of the call, with its message as the error message. */
    constructor(cause: Throwable) : this(ErrorResponse().apply { message = cause.message.orEmpty() }, cause)
}
