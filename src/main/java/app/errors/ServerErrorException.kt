package app.errors

/**
 * Class used for identifying whether the response returned
 * is a server error (500 or any 5xx).
 * 'responseCode' is the http error code and detail is the message associated
 * with this error.
 */
class ServerErrorException(msg: String, var responseCode: Int) : RuntimeException(msg) {
    /**
     * Starts equal to message; reassigning it leaves the exception's message unchanged.
     */
    var detail: String = msg
}
