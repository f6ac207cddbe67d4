/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package app.error2

class AppException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(throwable: Throwable) : super(throwable)
}
