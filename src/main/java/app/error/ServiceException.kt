/*
 * Unchecked exception that carries only a message, for service failures.
 */
package app.error

class ServiceException(message: String): RuntimeException(message)
