/*
 * Renders one line of text into a new ARGB bitmap sized to fit it. The font comes from assets, and
 * the color from a resource. The sp size is converted to pixels, and a padding of one tenth of
 * that size goes around the text. Right-to-left text is anchored at the bitmap's right edge.
 */
package com.mj.callapp.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.annotation.ColorRes

object TextBitmapRenderer {

    private fun dipToPixels(context: Context, dip: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip,
            context.resources.displayMetrics
        ).toInt()
    }

    fun createTextBitmap(
        context: Context,
        text: String,
        fontSizeSP: Int,
        @ColorRes color: Int,
        bold: Boolean,
        isRTL: Boolean,
        fontName: String
    ): Bitmap {

        val fontSizePixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, fontSizeSP.toFloat(), context.resources.displayMetrics
        ).toInt()
        val font = Typeface.createFromAsset(
            context.assets,
            fontName
        )
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
        paint.color = ContextCompat.getColor(context, color)
        paint.style = Paint.Style.FILL
        paint.typeface = font
        paint.textSize = fontSizePixels.toFloat()
        paint.isFakeBoldText = bold
        // Example: if 20sp converts to 40px, padding is 4, the height is 48, and the width is the
        // measured text plus 8.
        val padding = fontSizePixels / 10
        var x = padding
        var y = fontSizePixels
        val totalTextWidth = paint.measureText(text)
        // An empty text still gets a width of twice the padding; if that width is zero,
        // createBitmap throws.
        var totalWidth = (totalTextWidth + 2 * padding).toInt()
        val bitmap = Bitmap.createBitmap(
            totalWidth,
            fontSizePixels + 2 * padding, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // With right alignment, x marks the end of the text, padding in from the right edge. The
        // baseline rises to fontSizePixels / 1.3, so 40px gives 30.
        if (isRTL) {
            paint.textAlign = Paint.Align.RIGHT
            x = totalWidth - padding
            y = (fontSizePixels / 1.3).toInt()
        }
        canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
        return bitmap
    }
}
