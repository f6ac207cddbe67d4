package app.errors

/**
 * Class used for identifying whether the response returned
 * is a client error (4XX).
 * 'responseCode' is the http error code and detail is the message associated
 * with this error.
 */
class ClientErrorThrowable(msg: String, var responseCode: Int) : Throwable() {
    /**
     * The message is kept only here, because it is not passed to Throwable, whose message stays
     * null.
     */
    var detail: String = msg
}
