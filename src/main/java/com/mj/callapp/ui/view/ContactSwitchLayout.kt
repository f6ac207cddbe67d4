/*
 * Places a search container and a ContactSwitch side by side in one row, with the switch width
 * driven by its modeShift value. At modeShift 0 the switch is twice its measured height wide, and
 * at 1 it spans the full content width. onFinishInflate binds the two children by index, and
 * onMeasure stores padding and content size. onLayout reuses those stored values to split the row,
 * so it relies on a preceding measure pass. setMiniMode runs an animator whose updates write
 * modeShift and request layout on every frame, while the search container fades through f.
 */
package com.mj.callapp.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.mj.callapp.R
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Lays out a search container (first child) next to a [ContactSwitch] (second child).
 * The switch width is animated between a compact size and the full content width.
 */
@SuppressLint("LogNotTimber")
class ContactSwitchLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = -1,
        @StyleRes defStyleRes: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; the animator listener and measure and layout read these, so
     * they must not run before inflation finishes.
     */
    private lateinit var searchContainer: View
    private lateinit var contactSwitch: ContactSwitch
    private val TAG = "ContactSwitchLayout"
    // Padding and content size, stored during onMeasure:
    private var pLeft = 0
    private var pRight = 0
    private var pTop = 0
    private var pBottom = 0
    private var contentWidth = 0
    private var contentHeight = 0

    init {
        // The styled attributes are obtained and recycled without reading any value.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ContactSwitchLayout, defStyleAttr, 0)
        array.recycle()
    }

    /**
     * Runs 0 to 1 over 200 ms, and reverse() runs it 1 to 0; each frame copies the value into
     * modeShift and requests layout, so onMeasure and onLayout recompute both widths.
     */
    private val modeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            contactSwitch.modeShift = it.animatedValue as Float
            searchContainer.requestLayout()
            invalidate()
            requestLayout()
        }
    }

    
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are taken by position, so the ContactSwitch must be the second child or the
        // cast throws ClassCastException.
        searchContainer = getChildAt(0)
        contactSwitch = getChildAt(1) as ContactSwitch
    }

    private fun getMode(mode: Int): String {
        return when (mode) {
            View.MeasureSpec.AT_MOST -> "AT_MOST"
            View.MeasureSpec.EXACTLY -> "EXACTLY"
            else -> "UNSPECIFIED $mode"
        }
    }

    /**
     * @return true while the mode shift is between its end states
     */

    private fun isShifting() =
            contactSwitch.modeShift > 0.01 && contactSwitch.modeShift < 0.99


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Log.d(TAG, "onLayout $changed " +
                       "[$l $t; $r $b] => ${r - l} x ${b - t}")

        var contactSwitchWidth = 0
        if (contactSwitch.visibility != View.GONE)
            with(contactSwitch) {
                // Interpolates between twice the switch height and the content width, e.g. height
                // 40 and contentWidth 300 give 80 at modeShift 0, 190 at 0.5 and 300 at 1; a GONE
                // switch keeps width 0.
                contactSwitchWidth =
                     (measuredHeight * 2f +
                           modeShift * (contentWidth.toFloat() - measuredHeight * 2f))
                     .roundToInt()
            }
        Log.d(TAG, "onLayout contactSwitchWidth=$contactSwitchWidth")
        // Left edge of the switch; with pLeft 16, contentWidth 300 and switch width 80 it is 236,
        // and the search container ends there.
        val middle = pLeft + contentWidth - contactSwitchWidth
        Log.d(TAG, "onLayout middle=$middle")

        val maxAlpha = 1f
        // At modeShift 0 this is f(1) = 1 (opaque), at 0.5 it is f(0.5) = 0.5, and at 1 it is f(0)
        // = 0.
        searchContainer.alpha = maxAlpha * f(1f  - contactSwitch.modeShift)
        // Both children get contentHeight from onMeasure as their height, not their own measured
        // heights.
        searchContainer.layout(pLeft, pTop, middle, pTop + contentHeight)
        Log.d(TAG, "onLayout contactSwitchWidth=$contactSwitchWidth")
        if (contactSwitch.visibility != View.GONE)
            contactSwitch.layout(middle, pTop,
                                       pLeft + contentWidth, pTop + contentHeight)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d(TAG, "onMeasure()")
        assert(childCount == 2)
        pLeft = paddingLeft
        pTop = paddingTop
        pRight = paddingRight
        pBottom = paddingBottom
        // Uses the size from the incoming measure spec.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - pLeft - pRight
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - pTop - pBottom
        val measureSpecWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeSpecWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureSpecHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeSpecHeight = MeasureSpec.getSize(heightMeasureSpec)
        var finalWidth = 0
        var finalHeight = 0
        var finalChildState = 0

        // The switch is measured first against the whole spec, so its measuredHeight is ready for
        // the width formula below.
        measureChildWithMargins(contactSwitch, widthMeasureSpec, 0, heightMeasureSpec, 0)
        finalWidth += contactSwitch.measuredWidth
        finalHeight = max(finalHeight, contactSwitch.measuredHeight)
        finalChildState = View.combineMeasuredStates(finalChildState, contactSwitch.measuredState)


        var calendarWidth = 0
        if (contactSwitch.visibility != View.GONE)
            with(contactSwitch) {
                // Same formula as onLayout, passed as widthUsed so the search container is
                // measured for exactly the slot layout will give it.
                calendarWidth = (measuredHeight * 2f +
                          modeShift * (contentWidth.toFloat() - measuredHeight * 2f))
                                         .roundToInt()
            }

        // The search container gets the width not taken by the switch.
        measureChildWithMargins(searchContainer, widthMeasureSpec, calendarWidth,
                heightMeasureSpec, 0)
        // Sums both measured widths; resolveSizeAndState below then fits the total to the incoming
        // spec.
        finalWidth += searchContainer.measuredWidth
        finalHeight = max(finalHeight, searchContainer.measuredHeight)
        finalChildState =
        View.combineMeasuredStates(finalChildState, searchContainer.measuredState)

        // The child state is shifted so the height-too-small bit lands in the height position of
        // the combined state.
        setMeasuredDimension(View.resolveSizeAndState(finalWidth, widthMeasureSpec,
                finalChildState),
                View.resolveSizeAndState(finalHeight, heightMeasureSpec,
                        finalChildState shl View.MEASURED_HEIGHT_STATE_SHIFT))

    }

    /**
     * Ignored while the animation is between its ends. true at modeShift 0 and false at 1 do
     * nothing; false at 0 starts toward 1, and true at 1 reverses toward 0.
     */
    fun setMiniMode(enable:Boolean) {
        Log.d(TAG, "setIsMiniMode() $enable")
        if (isShifting()) {
            return
        }
        if (contactSwitch.modeShift > 0.99 && !enable)
            return
        if (contactSwitch.modeShift < 0.01 && enable)
            return
        if (contactSwitch.modeShift > 0.99) {
            modeAnimator.reverse()
        } else if (contactSwitch.modeShift < 0.01) {
            modeAnimator.start()
        }
    }

    /**
     * Children without params fill the parent in both directions.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    /**
     * Params of any other type are converted through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    /**
     * LayoutParams for [ContactSwitchLayout] elements.
     */
    class LayoutParams : ViewGroup.MarginLayoutParams {
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            // The styled attributes are obtained and recycled without reading any value.
            val array = c.obtainStyledAttributes(attrs, R.styleable.ContactSwitchLayout_Layout)
            array.recycle()
        }
        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
    /**
     * Piecewise linear fade curve: rises to 0.5 below 0.25, stays at 0.5 up to 0.75,
     * then rises to 1 at 1.
     */
    fun f(x: Float): Float {
        // For example, f(0.1) = 0.2, f(0.5) = 0.5 and f(0.9) = 0.8; the pieces meet at 0.25 and
        // 0.75, so the curve has no jumps.
        return when {
            x < 0.25f -> x * 2
            x < 0.75f -> 0.5f
            else      -> x * 2 - 1
        }
    }
}
