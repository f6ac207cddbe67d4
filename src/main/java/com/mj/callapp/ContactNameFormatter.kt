package com.mj.callapp

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * Spannable texts for names and numbers: a coloured country code, a coloured word in a caption,
 * and the part of a name or number that matches what the user typed, set in a given font.
 */
object ContactNameFormatter {

    /** Colours the first [prefixLength] characters (the country code) of [text]. */
    @JvmStatic
    fun buildSpannable(text: String, @ColorInt color: Int, prefixLength: Int): SpannableString {
        val spannable = SpannableString(text)
        val end = prefixLength.coerceIn(0, text.length)
        if (end > 0) spannable.setSpan(ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** Colours the first occurrence of [highlight] in [text]. */
    @JvmStatic
    fun format(text: String, highlight: String, @ColorInt color: Int): SpannableString {
        val spannable = SpannableString(text)
        val start = if (highlight.isEmpty()) -1 else text.indexOf(highlight)
        if (start >= 0) spannable.setSpan(ForegroundColorSpan(color), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** Sets the first match of [phrase] in [text] (ignoring case) in the font at [fontPath]. */
    @JvmStatic
    fun format(context: Context, text: String?, phrase: String?, fontPath: String): SpannableString {
        val spannable = SpannableString(text.orEmpty())
        val start = if (phrase.isNullOrEmpty()) -1 else spannable.toString().indexOf(phrase, ignoreCase = true)
        if (start >= 0) {
            val span = TypefaceUtils.getSpan(TypefaceUtils.load(context.assets, fontPath))
            spannable.setSpan(span, start, start + phrase!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    @JvmStatic
    fun formatName(context: Context, name: String?, phrase: String?, fontPath: String): SpannableString =
        format(context, name, phrase, fontPath)

    @JvmStatic
    fun formatName(context: Context, name: String?, phrase: String?): SpannableString =
        format(context, name, phrase, "fonts/museo_sans_bold.otf")
}
