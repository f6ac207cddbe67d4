/*
 * Checks that DID and extension strings contain only digits, and requires an extension to be
 * exactly three characters long.
 */
package com.mj.callapp.data.util

object NumericValidator {

    /**
     * Walks the text by code point and accepts any Unicode decimal digit; an empty input returns
     * true.
     */
    private fun allDigits(str: CharSequence): Boolean {
        var i = 0
        while (i < str.length) {
            val cp = Character.codePointAt(str, i)
            if (!Character.isDigit(cp)) {
                return false
            }
            i += Character.charCount(cp)
        }
        return true
    }

    fun isValidDid(did: String?): Boolean {
        if (did == null || did.isEmpty()) {
            return false
        }
        return allDigits(did)
    }

    fun isValidExtension(extension: String?): Boolean {
        if (extension == null || extension.length != 3) {
            return false
        }
        return allDigits(extension)
    }

}
