package validation

/** A caller name (CNAM) longer than the line allows; raised before anything is sent. */
class CnamLengthException(message: String) : IllegalArgumentException(message)
