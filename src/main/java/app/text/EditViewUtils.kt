package app.text

import java.text.BreakIterator
import java.util.Locale

/**
 * Word and punctuation boundaries in text[start, end) for a locale, over java.text.BreakIterator:
 * the look-ups TextBoundaryFinder makes. Offsets are indices into text; -1 means none was found.
 */
class EditViewUtils(private val text: CharSequence, private val start: Int, private val end: Int, locale: Locale) {

    private val iterator: BreakIterator = BreakIterator.getWordInstance(locale).also { it.setText(text.toString()) }

    /** The word boundary after offset, or -1 at the end of the range. */
    fun nextBoundary(offset: Int): Int = if (offset in start until end) iterator.following(offset).coerceAtMost(end) else -1

    /** The word boundary before offset, or -1 at the start of the range. */
    fun previousBoundary(offset: Int): Int = if (offset in start + 1..end) iterator.preceding(offset).coerceAtLeast(start) else -1

    /** Whether the character just before offset is punctuation. */
    fun isAfterSeparator(offset: Int): Boolean = offset in start + 1..end && isSeparator(text[offset - 1])

    /** Whether the character at offset is punctuation. */
    fun isOnSeparator(offset: Int): Boolean = offset in start until end && isSeparator(text[offset])

    /** Start of the run of punctuation that ends at offset. */
    fun separatorStart(offset: Int): Int {
        var i = offset
        while (i > start && isSeparator(text[i - 1])) i--
        return i
    }

    /** End of the run of punctuation that starts at offset. */
    fun separatorEnd(offset: Int): Int {
        var i = offset
        while (i < end && isSeparator(text[i])) i++
        return i
    }

    /** Start of the word that holds offset or ends at it, else offset when a word starts there, else -1. */
    fun wordStart(offset: Int): Int = when {
        offset in start + 1..end && isWordChar(text[offset - 1]) -> previousBoundary(offset)
        offset in start until end && isWordChar(text[offset]) -> offset
        else -> -1
    }

    /** End of the word that holds offset or starts at it, else offset when a word ends there, else -1. */
    fun wordEnd(offset: Int): Int = when {
        offset in start until end && isWordChar(text[offset]) -> nextBoundary(offset)
        offset in start + 1..end && isWordChar(text[offset - 1]) -> offset
        else -> -1
    }

    private fun isWordChar(c: Char): Boolean = Character.isLetterOrDigit(c)

    private fun isSeparator(c: Char): Boolean = when (Character.getType(c).toByte()) {
        Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.START_PUNCTUATION,
        Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
        Character.OTHER_PUNCTUATION -> true
        else -> false
    }
}
