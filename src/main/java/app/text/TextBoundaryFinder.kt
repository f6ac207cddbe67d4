package app.text

import androidx.compose.ui.text.android.InternalPlatformTextApi
import java.util.Locale

/**
 * Utility class that helps locates nearest text boundary positions according to the provided
 * locale.
 */
@InternalPlatformTextApi
class TextBoundaryFinder {

    private val segmenter: EditViewUtils

    constructor(locale: Locale, text: CharSequence) {
        segmenter = EditViewUtils(text, 0, text.length, locale)
    }

    /**
     * Returns offset itself when no boundary is found, so callers never receive -1.
     */
    fun precedingBoundary(offset: Int): Int {
        val state = segmenter.previousBoundary(offset)
        // The boundary state decides whether to take a separator start or a word start.
        val result = if (segmenter.isAfterSeparator(state)) {
            segmenter.separatorStart(offset)
        } else {
            segmenter.wordStart(offset)
        }
        // -1 means no boundary was found
        return if (result != -1) result else offset
    }

    /**
     * Mirrors precedingBoundary going forward, with the same unchanged-offset fallback.
     */
    fun followingBoundary(offset: Int): Int {
        val state = segmenter.nextBoundary(offset)
        val result = if (segmenter.isOnSeparator(state)) {
            segmenter.separatorEnd(offset)
        } else {
            segmenter.wordEnd(offset)
        }
        // -1 means no boundary was found
        return if (result != -1) result else offset
    }
}
