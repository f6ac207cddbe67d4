package app.errors

/**
 * Exception used for indicate that an object is invalid and cannot pass the validation rules
 */
class ValidationException(override var message: String) : RuntimeException()
