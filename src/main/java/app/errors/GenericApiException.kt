package app.errors

/**
 * This class is used in order to indicate a generic error returned from the API.
 */
class GenericApiException(message: String?) : RuntimeException(message)
