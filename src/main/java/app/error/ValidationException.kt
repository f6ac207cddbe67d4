/*
 * Unchecked exception that carries only a message, for validation failures.
 */
package app.error

class ValidationException(message: String): RuntimeException(message)
