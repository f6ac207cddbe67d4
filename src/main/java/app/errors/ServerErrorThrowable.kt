package app.errors

/**
 * Class used for identifying whether the response returned
 * is a server error (500 or any 5xx).
 * 'responseCode' is the http error code and detail is the message associated
 * with this error.
 */
class ServerErrorThrowable(msg: String, var responseCode: Int) : Throwable() {
    /**
     * The message is kept only here, because it is not passed to Throwable, whose message stays
     * null.
     */
    var detail: String = msg
}
