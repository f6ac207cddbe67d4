package app.errors

/**
 * ForbiddenThrowable is a class used for indicating whether the
 * response returned is a client error (403).
 * 'responseCode' is the http error code and detail is the message associated
 * with this error.
 */
class ForbiddenThrowable(msg: String, var responseCode: Int) : Throwable() {
    /**
     * The message is kept only here, because it is not passed to Throwable, whose message stays
     * null.
     */
    var detail: String = msg
}
