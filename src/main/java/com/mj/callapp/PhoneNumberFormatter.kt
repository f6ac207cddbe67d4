/*
 * Formats a phone number for display and passes it to ContactNameFormatter.buildSpannable with the
 * character count of its international prefix plus country code, e.g. 3 for "+44..." (2 digits
 * plus 1 for "+").
 */
@file:JvmName("PhoneNumberFormatter")

package com.mj.callapp

import android.text.SpannableString
import com.google.i18n.phonenumbers.NumberParseException
import androidx.annotation.ColorInt
import phone.formatPhoneNumber
import phone.getPhoneNumberUtil
import phone.toDialDigits

fun formatPhoneNumber(phoneNumber: String, @ColorInt color: Int): SpannableString {
    // length of the international prefix ("+", "00" or "011") plus the country code
    var countryCodeLength = 0
    var displayNumber = toDialDigits(phoneNumber)
    try {
        if (displayNumber.startsWith("+")) {
            // The "US" default region does not choose the country here, since every string parsed
            // in this block starts with "+".
            val proto = getPhoneNumberUtil().parse(displayNumber, "US")
            countryCodeLength = proto.getCountryCode().toString().length + 1
        }
        if (displayNumber.startsWith("00")) {
            val proto =
                getPhoneNumberUtil().parse(displayNumber.replaceFirst("00", "+"), "US")
            // The 2 is the length of "00". For example, if proto.getCountryCode() prints as "44", the length is
            // 4.
            countryCodeLength = proto.getCountryCode().toString().length + 2
        }
        if (displayNumber.startsWith("011")) {
            val proto = getPhoneNumberUtil()
                .parse(displayNumber.replaceFirst("011", "+"), "US")
            // For "01144..." this gives 2 + 3 = 5, the length of "01144".
            countryCodeLength = proto.getCountryCode().toString().length + 3
        }
        // The one-argument call resolves to the imported phone.formatPhoneNumber, not this
        // function.
        displayNumber = formatPhoneNumber(displayNumber)
    } catch (e: NumberParseException) {
        // On a parse failure the original input is shown, not its dial digits.
        return ContactNameFormatter.buildSpannable(phoneNumber, color, countryCodeLength)
    }
    return ContactNameFormatter.buildSpannable(displayNumber, color, countryCodeLength)
}
