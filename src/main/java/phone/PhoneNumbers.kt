@file:JvmName("PhoneNumbers")

package phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Utility functions for phone number manipulation and formatting.
 */

private val phoneNumberUtil = PhoneNumberUtil.getInstance()

private val ANONYMOUS_NAME = "Anonymous"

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
fun formatForCaller(number: String, isFromBlockedList: Boolean = false): String {
    // Special case: blocked *67 calls
    if (isFromBlockedList && number.startsWith("*67")) {
        // This check must stay ahead of the anonymous check below, which would otherwise turn
        // every "*67" number into "Anonymous".
        return number
    }

    // Anonymous or hidden numbers
    if (number.equals(ANONYMOUS_NAME, ignoreCase = true) || number.startsWith("*67")) {
        return ANONYMOUS_NAME
    }

    // Separators are dropped here, for example "(404) 555-1234" becomes "4045551234".
    var processedNumber = toDialDigits(number)

    // Convert 011 prefix to +
    if (processedNumber.startsWith("011")) {
        // For example "011442071234567" becomes "+442071234567".
        processedNumber = processedNumber.replaceFirst("011", "+")
    }

    // Add +1 prefix if missing for US/Canada numbers
    if (!processedNumber.startsWith("+") && processedNumber.length > 3) {
        if (processedNumber.startsWith("1")) {
            processedNumber = "+$processedNumber"
        } else if (!processedNumber.startsWith("*")) {
            processedNumber = "+1$processedNumber"
        }
    }

    // A lone "+", for example from input "011", yields an empty string.
    return if (processedNumber == "+") "" else processedNumber
}

/**
 * Formats a phone number for user-friendly display.
 *
 * Supports:
 * - US numbers without country code: national format, e.g. (404) 555-1234
 * - US numbers with country code: international format, e.g. +1 404-555-1234
 * - International numbers: international format
 *
 * @param phoneNumber The phone number to format
 * @param forceCountryCode Whether to force inclusion of country code
 * @return Formatted number or "Anonymous"
 */
@JvmOverloads
fun formatPhoneNumber(phoneNumber: String, forceCountryCode: Boolean = false): String {
    // Anonymous check
    if (phoneNumber.equals(ANONYMOUS_NAME, ignoreCase = true)) {
        return ANONYMOUS_NAME
    }

    // *67 prefix (caller ID blocking)
    if (phoneNumber.startsWith("*67")) {
        return phoneNumber
    }

    // Special *01 format: +1*01XXXXXXXX* (exactly 14 characters)
    if (phoneNumber.startsWith("+1*01") && phoneNumber.endsWith("*") && phoneNumber.length == 14) {
        return phoneNumber
    }

    // Alternative *01 format: *01XXXXXXXX* (exactly 12 characters)
    if (phoneNumber.startsWith("*01") && phoneNumber.endsWith("*") && phoneNumber.length == 12) {
        return phoneNumber
    }

    val dialDigits = toDialDigits(phoneNumber)
    var processedNumber = dialDigits

    // Convert international prefix to +
    when {
        // "00" and "011" cannot both match, so the order of these branches does not matter. For
        // example "00442071234567" becomes "+442071234567".
        processedNumber.startsWith("00") ->
            processedNumber = processedNumber.replaceFirst("00".toRegex(), "+")
        processedNumber.startsWith("011") ->
            processedNumber = processedNumber.replaceFirst("011".toRegex(), "+")
    }

    // Parse the number
    val pn: Phonenumber.PhoneNumber
    try {
        // US is the default region ("The default region is only used for parsing national
        // numbers")
        pn = synchronized(phoneNumberUtil) {
            // The shared instance is locked around every parse and format in this file. "US" only
            // applies when the number has no leading "+".
            phoneNumberUtil.parse(processedNumber, "US")
        }
    } catch (e: NumberParseException) {
        println("${e.message} : $phoneNumber")
        // Unparsable input comes back exactly as passed in, not as dial digits.
        return phoneNumber
    }

    val countryCode = pn.countryCode
    var formatted: String

    // For US numbers without explicit +, use national format
    if (forceCountryCode || processedNumber.startsWith("+") || countryCode != 1) {
        formatted = synchronized(phoneNumberUtil) {
            phoneNumberUtil.format(pn, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        }
        // Keep the international prefix the number was entered with instead of "+"
        if (dialDigits.startsWith("00")) {
            formatted = formatted.replaceFirst("\\+".toRegex(), "00")
        } else if (dialDigits.startsWith("011")) {
            formatted = formatted.replaceFirst("\\+".toRegex(), "011")
        }
    } else {
        formatted = synchronized(phoneNumberUtil) {
            phoneNumberUtil.format(pn, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        }
    }

    return formatted
}

/**
 * Extracts a phone number from a SIP address.
 *
 * Parses SIP addresses in the format "sip:number@domain" and returns just the number.
 * A leading "011" becomes "+", and 10-character numbers starting with "01" are wrapped
 * in asterisks.
 *
 * @param sipAddress The SIP address (e.g., "sip:5551234567@example.com")
 * @return The extracted phone number
 */
fun extractNumberFromSip(sipAddress: String): String {
    // Extract between ":" and "@"
    var doNotTransform = sipAddress.substring(sipAddress.indexOf(":") + 1, sipAddress.indexOf('@'))

    // Drop a leading B
    if (doNotTransform.startsWith("B")) {
        // Only one leading "B" is removed.
        doNotTransform = doNotTransform.substring(1)
    }

    // Convert 011 prefix to +
    if (doNotTransform.startsWith("011")) {
        // This runs before the wrap check, so a number starting with "011" is never wrapped.
        doNotTransform = doNotTransform.replaceFirst("011".toRegex(), "+")
    }

    // Wrap 01 numbers with asterisks
    if (doNotTransform.startsWith("01") && doNotTransform.length == 10) {
        // "0123456789" becomes "*0123456789*", the 12-character form that formatPhoneNumber
        // returns unchanged.
        doNotTransform = "*$doNotTransform*"
    }

    return doNotTransform
}

/**
 * Normalizes a SIP address to a user-friendly format for display.
 *
 * @param sipAddress SIP address like "sip:5551234567@example.com"
 * @return A caller-friendly phone number like "+14045551234"
 */
fun normalizeSipAddress(sipAddress: String): String {
    return formatForCaller(extractNumberFromSip(sipAddress))
}

fun getAnonymousName(): String = ANONYMOUS_NAME

/**
 * The functions in this file lock on this same object around parse and format.
 */
fun getPhoneNumberUtil() = phoneNumberUtil

/**
 * Extracts dialable digits from a phone number.
 *
 * Supports 0-9, *, # for dial string entry plus a single leading '+' if it is seen before
 * other characters. Letters are mapped to digits. All other characters are dropped.
 *
 * @return String containing only dialable characters (digits, +, *, #)
 */
fun toDialDigits(phoneNumber: String): String {
    // Short-circuit if already known to be the anonymous number
    if (phoneNumber.equals(ANONYMOUS_NAME, ignoreCase = true)) {
        return ANONYMOUS_NAME
    }

    if (phoneNumber.isEmpty()) {
        return ""
    }

    val digits = StringBuilder()
    for (i in 0 until phoneNumber.length) {
        val c = phoneNumber[i]
        // Character.digit also accepts non-ASCII decimal digits, and they are appended as ASCII
        // digits.
        val digit = Character.digit(c, 10)
        if (digit != -1) {
            digits.append(digit)
        } else if (digits.isEmpty() && c == '+') {
            digits.append(c)
        } else if (c == '#' || c == '*') {
            digits.append(c)
        } else if (c.toChar() in 'a'..'z' || c.toChar() in 'A'..'Z') {
            // At the first letter the whole original string is keypad-converted and scanned again.
            // For example "1-800-FLOWERS" gives "18003569377".
            val letter = PhoneNumberUtil.convertAlphaCharactersInNumber(phoneNumber)
            return toDialDigits(letter) // Recursive call on converted string
        }
    }
    return digits.toString()
}
