/*
 * Signals an invalid session state; it carries no message or cause.
 */
package app.error3

class SessionStateException : IllegalStateException()
