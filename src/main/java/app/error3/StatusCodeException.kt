/*
 * Signals an unexpected status code, kept in a mutable code field.
 */
package app.error3

class StatusCodeException(var code: Int) : IllegalStateException()
