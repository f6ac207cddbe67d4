/*
 * Orders strings so those starting with a letter of the current alphabet come before all others,
 * using the default-locale Collator inside each group. It also maps a string to its section
 * letter: the uppercased first letter, or "#".
 */
package com.mj.callapp.data.util

import java.text.Collator
import java.util.Locale

object AlphabetComparator : Comparator<String> {
    private val collator = Collator.getInstance()

    override fun compare(o1: String, o2: String): Int {
        // The first character is lowercased before lookup; an empty string counts as outside the
        // alphabet.
        val oneIsFromAlphabet = if (o1.isNotEmpty()) currentAlphabet.ALPHABET.contains(o1[0].toString().lowercase()) else false
        val otherIsFromAlphabet = if (o2.isNotEmpty()) currentAlphabet.ALPHABET.contains(o2[0].toString().lowercase()) else false
        return if (oneIsFromAlphabet == otherIsFromAlphabet) {
            collator.compare(o1, o2)
        } else {
            // With the English alphabet, "Anna" against "9 Ben" gives -1, so "Anna" sorts first.
            if (oneIsFromAlphabet) -1 else 1
        }
    }

    /**
     * Takes the code of the section letter, so "anna" gives 'A' = 65 and "9 Ben" gives '#' = 35.
     */
    fun getLetterCode(letter: String) = getSectionLetter(letter)[0].code.toLong()

    fun getSectionLetter(entry: String): String {
        if (entry.isEmpty()) {
            return "#"
        }

        val firstLetter = entry.substring(0, 1)
        var newSectionLetter = "#"
        if (currentAlphabet.ALPHABET.contains(firstLetter.lowercase())) {
            // Locale.US keeps the uppercasing independent of the device locale.
            newSectionLetter = firstLetter.uppercase(Locale.US)
        }
        return newSectionLetter
    }
}
