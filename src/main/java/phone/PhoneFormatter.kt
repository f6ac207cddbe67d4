package phone

/**
 * Utility for formatting phone numbers and extracting numbers from SIP addresses.
 *
 * All methods delegate to the functions in PhoneNumbers.kt.
 */
class PhoneFormatter {
    /**
     * Members live on the companion so callers use PhoneFormatter.formatCallerId(...) and the
     * others without an instance. Each one forwards its arguments unchanged to the top-level
     * function of the same name in this package.
     */
    companion object {

        /**
         * Formats a phone number for display to callers.
         *
         * Ensures the number has proper international formatting (+1 prefix for US/Canada).
         * Returns "Anonymous" for anonymous/blocked calls.
         *
         * @param number The phone number to format
         * @param isFromBlockedList Whether the call came from a blocked list
         * @return Formatted number like "+14045551234", "*67", or "Anonymous"
         */
        fun formatCallerId(number: String, isFromBlockedList: Boolean = false): String {
            // isFromBlockedList only matters for numbers starting with "*67". When it is true they
            // come back as given; when it is false they become "Anonymous".
            return phone.formatForCaller(number, isFromBlockedList)
        }

        /**
         * Formats a phone number for user-friendly display.
         *
         * @param phoneNumber The phone number to format
         * @param forceCountryCode Whether to force inclusion of country code
         * @return Formatted number like "(404) 555-1234" or "+1 404-555-1234"
         */
        @JvmOverloads
        fun formatPhoneNumber(phoneNumber: String, forceCountryCode: Boolean = false): String {
            // @JvmOverloads gives Java callers a one-argument overload with forceCountryCode set
            // to false.
            return phone.formatPhoneNumber(phoneNumber, forceCountryCode)
        }

        /**
         * Extracts a phone number from a SIP address.
         *
         * Parses SIP addresses in the format "sip:number@domain" and returns just the number.
         *
         * @param sipAddress The SIP address (e.g., "sip:5551234567@example.com")
         * @return The extracted phone number
         */
        fun extractNumberFromSip(sipAddress: String): String {
            return phone.extractNumberFromSip(sipAddress)
        }

        /**
         * Normalizes a SIP address to a user-friendly format for display.
         *
         * @param sipAddress SIP address like "sip:5551234567@example.com"
         * @return A caller-friendly phone number like "+14045551234"
         */
        fun normalizeSipAddress(sipAddress: String): String {
            // The blocked-list flag is left false here, so a SIP user part starting with "*67"
            // becomes "Anonymous".
            return phone.normalizeSipAddress(sipAddress)
        }

        /**
         * Extracts dialable digits from a phone number.
         *
         * @param phoneNumber The phone number to extract digits from
         * @return String containing only dialable characters (digits, +, *, #)
         */
        fun toDialDigits(phoneNumber: String): String {
            return phone.toDialDigits(phoneNumber)
        }
    }
}
