/*
 * A vertical level picker that draws a rounded bar whose coloured fill rises from the bottom to
 * the current progress, with one label per entry beside it. Entries, sizes, max, progress and two
 * label layouts come from styled attributes in init, which then measures every entry so onMeasure
 * can ask for enough room. onDraw caches padding and content size in the p* and content* fields,
 * and onTouchEvent later reuses those fields to turn a y position into a progress step. A touch
 * sets progress, requests a redraw and reports the value to the listener, which can be wired from
 * data-binding XML.
 */
package com.mj.callapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import com.appsflyer.R
import com.mj.callapp.ResourceIds
import kotlin.math.roundToInt

@SuppressLint("LogNotTimber")
class RainbowBar : View {
    private val DEBUG = true
    private val TAG = "RainbowBar"
    /**
     * Gradient stops run from the top of the content area to the bottom, so the last colour sits
     * at the bottom, matching the single dot drawn at progress 1.
     */
    private val colorArray = intArrayOf(
        Color.parseColor("#0097dc"), Color.parseColor("#fffc00"), Color.parseColor("#ff0000"), Color.parseColor("#0a00b2")
    )
    private val bgBarPaint = Paint()
    private val barPaint = Paint()
    private var gravity = 0
    private var barWidth = 0f
    private var listener: OnProgressChangedListener? = null
    /**
     * Label texts in top-to-bottom order; index 0 is drawn at the top and stands for progress
     * equal to max.
     */
    private val entries: MutableList<String> = ArrayList()
    private var uncheckedLabelView: View? = null
    private var checkedLabelView: View? = null
    private var uncheckedLabelTextView: TextView? = null
    private var checkedLabelTextView: TextView? = null
    /**
     * Largest width and height seen across all entries in either label layout; onMeasure sizes the
     * view from them and every label is laid out with labelHeight.
     */
    private var labelWidth = 0f
    private var labelHeight = 0f
    private var textPadding = 0f

    /**
     * 0 draws only the background, 1 draws a dot, and higher values draw a fill; touches keep it
     * between 1 and max.
     */
    var progress: Int = 0
    private var max = 0

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Converts with the system display density rather than this view's context resources.
     */
    private fun dpToPx(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Lays the detached label out at the origin with the shared labelHeight, then translates the
     * canvas so the label's vertical centre lands on cy; save/restore keeps that translation from
     * shifting later draws.
     */
    private fun drawViewOnCanvas(view: View?, canvas: Canvas, left: Float, cy: Float) {
        view ?: return

        val (width, _) = measureView(view)
        view.layout(0, 0, width, labelHeight.toInt())

        canvas.apply {
            val deltaX = left
            val deltaY = cy - labelHeight / 2
            save()
            translate(deltaX, deltaY)
            view.draw(this)
            restore()
        }
    }

    /**
     * Reads the styled attributes by index, keeps the entry texts, and falls back to the entry
     * count for max and to 1dp for bar width and text padding.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        Log.d(TAG, "init()")
        val typedArray = context.obtainStyledAttributes(
            attrs, ResourceIds.Styleable.RainbowBar, defStyle, 0
        )
        val entries = typedArray.getTextArray(1)
        entries?.let { textArray ->
            textArray.forEach {
                Log.d(TAG, it.toString())
            }
            this.entries.clear()
            this.entries.addAll(
                textArray.map {
                    it.toString()
                }
            )
        }
        setGravity(typedArray.getInt(0, -1))
        progress = typedArray.getInt(6, 0)
        max = typedArray.getInt(5, entries!!.size)
        barWidth = typedArray.getDimensionPixelSize(3, dpToPx(1).roundToInt()).toFloat()
        textPadding = typedArray.getDimensionPixelSize(2, dpToPx(1).roundToInt()).toFloat()

        val checkedLabel = typedArray.getResourceId(4, 0)
        val uncheckedLabel = typedArray.getResourceId(7, 0)
        // Recycled only after every attribute value has been copied into fields.
        typedArray.recycle()

        // Each label layout is inflated into its own FrameLayout that is never attached to this
        // view, so it is measured and drawn by hand.
        uncheckedLabelView = inflate(context, uncheckedLabel, FrameLayout(context))
        checkedLabelView = inflate(context, checkedLabel, FrameLayout(context))
        uncheckedLabelTextView = uncheckedLabelView?.findViewById(R.id.text)
        checkedLabelTextView = checkedLabelView?.findViewById(R.id.text)

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements()
    }

    /**
     * Puts every entry into both label layouts in turn and keeps the largest measured size, so
     * space is reserved for the longest text; an exception is logged and whatever sizes were
     * reached so far are kept.
     */
    private fun invalidateTextPaintAndMeasurements() {
        try {
            entries.forEach {
                checkedLabelTextView?.text = it
                val (cw, ch) = measureView(checkedLabelView)
                if (cw > labelWidth) labelWidth = cw.toFloat()
                if (ch > labelHeight) labelHeight = ch.toFloat()
                uncheckedLabelTextView?.text = it
                val (uw, uh) = measureView(uncheckedLabelView)
                if (uw > labelWidth) labelWidth = uw.toFloat()
                if (uh > labelHeight) labelHeight = uh.toFloat()
            }
        } catch (e: Exception) {
            Log.e(TAG, "invalidateTextPaintAndMeasurements error")
        }

        // Bar background color
        bgBarPaint.color = Color.WHITE
    }

    /**
     * UNSPECIFIED specs give the view's natural size; a null view counts as 0 by 0.
     */
    private fun measureView(view: View?): Pair<Int, Int> {
        view ?: return Pair(0, 0)

        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        return Pair(view.measuredWidth, view.measuredHeight)
    }

    /**
     * Set on every onDraw and read by onTouchEvent, so touch mapping relies on the geometry of the
     * last draw.
     */
    private var pLeft = 0f
    private var pTop = 0f
    private var pRight = 0f
    private var pBottom = 0f
    private var contentWidth = 0f
    private var contentHeight = 0f

    /**
     * The two barWidth terms cancel, so the fill's top is contentHeight * (progress - 1) / (max -
     * 1) above the bottom: with max 5, progress 3 and contentHeight 400 the fill spans 200 to 400;
     * the gradient always covers the full height, so each height keeps the same colour.
     */
    private fun onDrawBar(canvas: Canvas) {
        val top = pTop + contentHeight - ((contentHeight * 1f * (progress - 1) / (max - 1)) - barWidth) - barWidth
        barPaint.shader = LinearGradient(0f, pTop, 0f, pTop + contentHeight, colorArray, null, Shader.TileMode.MIRROR)
        canvas.drawRoundRect(pLeft, top, pLeft + barWidth, pTop + contentHeight, barWidth / 2f, barWidth / 2f, barPaint)

    }

    private fun onDrawBarBg(canvas: Canvas) {
        val top = pTop
        canvas.drawRoundRect(pLeft, top, pLeft + barWidth, top + contentHeight, barWidth / 2f, barWidth / 2f, bgBarPaint)
    }

    private fun onDrawLabels(canvas: Canvas) {
        entries.forEachIndexed { index, text ->
            uncheckedLabelTextView?.text = text
            checkedLabelTextView?.text = text
            // Index 0 is the top label, so the checked one is max - progress: max 5, progress 3
            // checks index 2, centred at barWidth / 2 + (400 - 20) * 2 / 4 = 200 for barWidth 20,
            // level with the fill's top.
            val label = when (index) {
                max - progress -> checkedLabelView
                else -> uncheckedLabelView
            }
            drawViewOnCanvas(label, canvas, pLeft + barWidth + textPadding, pTop + barWidth / 2 + (contentHeight - barWidth) * index / (max - 1))
        }
    }

    /**
     * At progress 1 the fill formula gives zero height, so a round dot of bar width marks the
     * bottom step instead.
     */
    private fun onDrawOneDot(canvas: Canvas) {
        val paint = Paint()
        paint.color = colorArray.last()
        canvas.drawCircle(pLeft + barWidth / 2f, pTop + contentHeight - barWidth / 2, barWidth / 2f, paint)
    }

    /**
     * Adds START when no horizontal gravity is set and TOP when no vertical gravity is set, and
     * redraws only when the combined value changes.
     */
    private fun setGravity(aGravity: Int) {
        var newGravity = aGravity

        if ((newGravity and GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
            newGravity = newGravity or GravityCompat.START
        }
        if ((newGravity and Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            newGravity = newGravity or Gravity.TOP
        }

        if (newGravity != gravity) {
            invalidate()
        }
        gravity = newGravity
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pLeft = paddingLeft.toFloat()
        pTop = paddingTop.toFloat()
        pRight = paddingRight.toFloat()
        pBottom = paddingBottom.toFloat()

        contentWidth = (width - pLeft - pRight)
        contentHeight = (height - pTop - pBottom)
        // Shift the bar horizontally according to gravity
        when {
            (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL -> pLeft += (contentWidth - barWidth) / 2
            (gravity and GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK) == GravityCompat.END -> pLeft += contentWidth - barWidth
            else                      -> {
            }
        }
        // pLeft has already been shifted for gravity, so the background, the fill and the labels
        // beside it all move together.
        onDrawBarBg(canvas)
        when (progress) {
            0    -> {}
            1    -> onDrawOneDot(canvas)
            else -> onDrawBar(canvas)
        }
        onDrawLabels(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d(TAG, "onMeasure()")
        // One slot of max(labelHeight, barWidth) per step plus one: max 5, labelHeight 40 and
        // barWidth 20 ask for 240 px plus padding.
        val desiredHeight = ((max + 1) * Math.max(labelHeight, barWidth)).roundToInt()
        val desiredWidth = (labelWidth + barWidth).roundToInt()
        var w = suggestedMinimumWidth + paddingLeft + paddingRight + desiredWidth
        var h = suggestedMinimumHeight + paddingTop + paddingBottom + desiredHeight

        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        if (DEBUG) {
            Log.d(TAG, "onMeasure() wm=${getMode(widthMode)} w=${widthSize}")
            Log.d(TAG, "onMeasure() suggested=${suggestedMinimumWidth} paddingL=${paddingLeft} paddingR=${paddingRight}")
            Log.d(TAG, "onMeasure() hm=${getMode(heightMode)} h=${heightSize}")
            Log.d(TAG, "onMeasure() suggested=${suggestedMinimumHeight} paddingT=${paddingTop} paddingB=${paddingBottom}")
        }

        // AT_MOST caps the desired size, EXACTLY replaces it, and UNSPECIFIED keeps it.
        when (widthMode) {
            MeasureSpec.AT_MOST  -> w = Math.min(w, widthSize)
            MeasureSpec.EXACTLY  -> w = widthSize
        }
        when (heightMode) {
            MeasureSpec.AT_MOST  -> h = Math.min(h, heightSize)
            MeasureSpec.EXACTLY  -> h = heightSize
        }
        Log.d(TAG, "onMeasure() wxh=$w x $h")

        setMeasuredDimension(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        // Only down, up and move change progress; other actions are consumed without any change.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_UP -> {}
            MotionEvent.ACTION_MOVE -> {}
            else -> return true
        }
        val y = event.y
        val h = contentHeight
        // l is the distance between neighbouring steps; touches within half a step of the top or
        // bottom snap to max or 1.
        val l = h / (max - 1)

        // For contentHeight 400, max 5 and pTop 0, l is 100, and y = 230 rounds 2.3 to 2, giving
        // progress 3.
        val newProgress = when {
            y < pTop + l / 2    -> max
            y > pTop + h - l / 2 -> 1
            else                  -> (max - ((y - pTop) / l).roundToInt())
        }
        progress = newProgress
        // Keeps a touch from clearing the bar to the empty state.
        if (progress == 0) {
            progress = 1
        }

        postInvalidate()
        // Called on every handled down, move and up, even when the value repeats.
        listener?.onProgressChanged(progress)

        return true
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener) {
        this.listener = listener
    }

    private fun getMode(mode: Int): String {
        return when(mode) {
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.AT_MOST -> "AT_MOST"
            else                -> "UNSPECIFIED"
        }
    }

    companion object {
        /**
         * Lets layout XML bind a listener through the onProgressChanged attribute.
         */
        @BindingAdapter("onProgressChanged")
        @JvmStatic
        fun setProgressChanged(view: RainbowBar, onProgressChangedListener: OnProgressChangedListener) {
            view.setOnProgressChangedListener(onProgressChangedListener)
        }

        fun interface OnProgressChangedListener {
            fun onProgressChanged(progress: Int)
        }
    }
}
