package app.text

import androidx.compose.ui.text.android.InternalPlatformTextApi
import androidx.compose.ui.text.android.selection.WordIterator
import java.util.Locale

/**
 * Utility class that helps locates nearest text boundary positions according to the provided
 * locale.
 */
@InternalPlatformTextApi
class TextBoundaryFinder {

    private val segmenter: WordIterator

    constructor(locale: Locale, text: CharSequence) {
        segmenter = WordIterator(text, 0, text.length, locale)
    }

    /**
     * Returns offset itself when no boundary is found, so callers never receive -1.
     */
    fun precedingBoundary(offset: Int): Int {
        val state = segmenter.prevBoundary(offset)
        // The boundary state decides whether to take a separator start or a word start.
        val result = if (segmenter.isAfterPunctuation(state)) {
            segmenter.getPunctuationBeginning(offset)
        } else {
            segmenter.getPrevWordBeginningOnTwoWordsBoundary(offset)
        }
        // -1 means no boundary was found
        return if (result != -1) result else offset
    }

    /**
     * Mirrors precedingBoundary going forward, with the same unchanged-offset fallback.
     */
    fun followingBoundary(offset: Int): Int {
        val state = segmenter.nextBoundary(offset)
        val result = if (segmenter.isOnPunctuation(state)) {
            segmenter.getPunctuationEnd(offset)
        } else {
            segmenter.getNextWordEndOnTwoWordBoundary(offset)
        }
        // -1 means no boundary was found
        return if (result != -1) result else offset
    }
}
