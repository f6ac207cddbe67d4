package app.segment

import androidx.compose.ui.text.android.InternalPlatformTextApi

/**
 * Character offsets and pixel bounds of a piece of laid-out text.
 */
@InternalPlatformTextApi
data class TextSegment(
	val startOffset:Int,
	val endOffset:Int,
	val left:Int,
	val top:Int,
	val right:Int,
	val bottom:Int) {

	/**
	 * Replaces the generated data class text, printing a Segment prefix instead of TextSegment.
	 */
	override fun toString(): String =
		"Segment(startOffset=$startOffset, endOffset=$endOffset, left=$left, top=$top, right=$right, bottom=$bottom)"
}
