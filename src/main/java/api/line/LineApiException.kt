/*
 * Unchecked exception carrying either a message or a wrapped cause.
 */
package api.line

class LineApiException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(throwable: Throwable) : super(throwable)
}
