package remote

/**
 * A voicemail call answered with a non-2xx status.
 */
class ResponseException(message: String?) : RuntimeException(message)
