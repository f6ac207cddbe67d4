/*
 * Signals an unavailable failure, keeping the HTTP response code as a mutable property.
 */
package app.errors

class UnavailableThrowable(message: String, var httpResponseCode: Int) : Throwable()
