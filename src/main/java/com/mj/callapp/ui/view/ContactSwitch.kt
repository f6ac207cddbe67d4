/*
 * A two-state switch view that draws a rounded track, a sliding half-width thumb, and either icons
 * or text labels on both the thumb and the free half, all positioned by two blend factors. Styled
 * attributes are read once at construction and the label widths are taken by measuring offscreen
 * TextViews; onMeasure turns icon sizes and label widths into the narrow and wide track widths,
 * and onDraw interpolates between them with modeShift. switchShift, the thumb position from 0 to
 * 1, is written only by switchAnimator, and isChecked is derived from it. A tap on the free half
 * calls setChecked, which runs the animator, and the listener is notified when the animation
 * reaches an end.
 */
package com.mj.callapp.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewDebug
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.mj.callapp.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@SuppressLint("LogNotTimber")
class ContactSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = -1,
    @StyleRes defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr), Checkable {

    private val TAG = "ContactSwitch"

    /**
     * Recomputed on every draw; contentWidth ends up as the interpolated track width, not the
     * padded view width.
     */
    private var contentHeight: Float = 0F
    private var contentWidth: Float = 0F
    private val bgPaint = Paint()
    private val fgPaint = Paint()

    /** The font size for [textOn] and [textOff] text. */
    private var textFontSize: Float = 0f

    /** The text drawn on textOnView. */
    private var textOn: String

    /** The text drawn on textOffView. */
    private var textOff: String

    /** The color of the background. */
    @ColorInt
    private var bgColor: Int

    /** The color of the sliding object. */
    @ColorInt
    private var fgColor: Int

    /** The color of the [textOn] text. */
    @ColorInt
    private var textOnColor: Int

    /** The color of the [textOff] text. */
    @ColorInt
    private var textOffColor: Int

    /** Icon drawn over the sliding part, taken from the iconOn attribute. */
    private val iconOnInFg: Drawable

    /** Icon drawn over the sliding part, taken from the iconOff attribute. */
    private val iconOffInFg: Drawable

    /** Copy of [iconOnInFg] drawn on the background. */
    private val iconOnInBg: Drawable

    /** Copy of [iconOffInFg] drawn on the background. */
    private val iconOffInBg: Drawable

    /** The [TextView] that renders [textOn]. */
    private val textOnView: TextView

    /** The [TextView] that renders [textOff]. */
    private val textOffView: TextView

    /** The width required to render [iconOnInFg] and [iconOffInFg] */
    private val intrinsicWidth: Int

    /** The height required to render [iconOnInFg] and [iconOffInFg] */
    private val intrinsicHeight: Int

    /**
     * Copied from padding in onDraw, then pLeft is shifted to centre the track; touch handling
     * reads the last drawn values.
     */
    private var pLeft = 0f
    private var pTop = 0f
    private var pRight = 0f
    private var pBottom = 0f

    /**
     * The width required to draw the [textOn].
     * Set in [invalidateTextPaintAndMeasurements].
     */
    private var textOnWidth: Int = 0

    /**
     * The width required to draw the [textOff].
     * Set in [invalidateTextPaintAndMeasurements].
     */
    private var textOffWidth: Int = 0

    /**
     * Also drives the crossfade: icons are drawn with alpha scaled by (1 - modeShift) and labels
     * with alpha scaled by modeShift.
     */
    var modeShift = 0f // 0 = mini - icon-shift, 1 = maxi with text shift

    /**
     * Set in onMeasure and read in onDraw to size the track.
     */
    private var miniWidth = 0f
    private var maxiWidth = 0f

    /**
     * Thumb position: 0 is the left half, 1 is the right half.
     */
    private var switchShift = 0f

    /**
     * Turns a MeasureSpec mode into a readable name; an unrecognised mode is reported as
     * UNSPECIFIED.
     */
    private fun getMode(mode: Int): String {
        return when (mode) {
            MeasureSpec.AT_MOST -> "AT_MOST"
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
            else -> "UNSPECIFIED"
        }
    }

    init {

        val defaultBgColor = Color.RED
        val defaultFgColor = Color.GREEN
        val defaultTextColor = Color.WHITE
        // A font size of 0 tells onDraw to derive the size from the content height on the first
        // frame.
        val defaultFontSize = 0

        val fallbackColor = Color.YELLOW

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ContactSwitch,
            defStyleAttr,
            0
        )

        // Missing attributes fall back to the placeholder strings.
        textOn = a.getString(R.styleable.ContactSwitch_textOn) ?: "[Device]"
        textOff = a.getString(R.styleable.ContactSwitch_textOff) ?: "[!ExampleCall!!!]"
        bgColor = a.getColor(R.styleable.ContactSwitch_bgColor, defaultBgColor)
        fgColor = a.getColor(R.styleable.ContactSwitch_fgColor, defaultFgColor)
        textOnColor = a.getColor(R.styleable.ContactSwitch_textOnColor, defaultTextColor)
        textOffColor = a.getColor(R.styleable.ContactSwitch_textOffColor, defaultTextColor)
        textFontSize = a.getDimensionPixelSize(R.styleable.ContactSwitch_textFontSize, defaultFontSize).toFloat()

        // mutate() keeps the alpha and bounds changes made while drawing from reaching other users
        // of the same resource; a ColorDrawable stands in when the attribute is absent or cannot
        // be resolved.
        iconOnInFg = if (a.hasValue(R.styleable.ContactSwitch_iconOn)) {
            a.getDrawable(R.styleable.ContactSwitch_iconOn)?.mutate() ?: ColorDrawable(fallbackColor)
        } else {
            ColorDrawable(fallbackColor)
        }

        iconOffInFg = if (a.hasValue(R.styleable.ContactSwitch_iconOff)) {
            a.getDrawable(R.styleable.ContactSwitch_iconOff)?.mutate() ?: ColorDrawable(fallbackColor)
        } else {
            ColorDrawable(fallbackColor)
        }

        // Separate instances built from the constant state let the background icons keep their own
        // bounds and alpha while the foreground copies are changed in the same frame.
        iconOnInBg = iconOnInFg.constantState?.newDrawable()?.mutate() ?: ColorDrawable(fallbackColor)
        iconOffInBg = iconOffInFg.constantState?.newDrawable()?.mutate() ?: ColorDrawable(fallbackColor)

        // Recycled only after the last attribute read, because the TypedArray cannot be used
        // afterwards.
        a.recycle()

        textOnView = TextView(context)
        textOffView = TextView(context)

        // Dividing by .75 adds a third to the larger icon dimension, e.g. icons of 48 and 36 px
        // give 48 / .75 = 64.
        intrinsicHeight = (max(iconOnInFg.intrinsicHeight, iconOffInFg.intrinsicHeight) / .75).roundToInt()
        intrinsicWidth = (max(iconOnInFg.intrinsicWidth, iconOffInFg.intrinsicWidth) / .75).roundToInt()

        // Must follow the TextView creation, because it measures those views.
        invalidateTextPaintAndMeasurements()
    }

    /**
     * Measures each label with unconstrained specs to get its natural width. A failure is logged
     * and the widths keep their previous values, 0 on first use. The text colours set here are
     * replaced with alpha-adjusted ones on every draw.
     */
    private fun invalidateTextPaintAndMeasurements() {
        try {
            textOnView.text = textOn
            textOnWidth = measureView(textOnView).first

            textOffView.text = textOff
            textOffWidth = measureView(textOffView).first
        }
        catch (e: Exception)
        {
            Log.e(TAG, "invalidateTextPaintAndMeasurements error")
        }
        bgPaint.color = bgColor
        fgPaint.color = fgColor

        textOnView.setTextColor(Color.BLACK)
        textOffView.setTextColor(Color.WHITE)
    }

    /**
     * Splits the touch at the middle of the last drawn track, which includes the centring offset
     * applied in onDraw.
     */
    private fun isTouchOnLeftSide(event: MotionEvent) : Boolean {
        return event.x < (pLeft + contentWidth / 2F)
    }

    /**
     * Returns the unconstrained (width, height); a null view gives (0, 0).
     */
    private fun measureView(view: View?) : Pair<Int, Int> {
        if (view == null) return Pair(0, 0)

        // A view without layout params is first added to a throwaway FrameLayout so that it has
        // params; after that the branch is skipped.
        if(view.layoutParams == null) {
            FrameLayout(context).addView(view)
        }

        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        return Pair(view.measuredWidth, view.measuredHeight)
    }

    /**
     * Lays the view out at its measured size and draws it with its left edge at x and its vertical
     * centre on cY; save and restore keep the translation from affecting later draws.
     */
    private fun drawViewOnCanvas(view: View?, canvas: Canvas, x:Float, cY: Float) {
        if (view == null) return

        val wh = measureView(view)

        view.layout(0, 0, wh.first, wh.second)

        canvas.save()

        canvas.translate(x, cY - wh.second / 2)

        view.draw(canvas)
        canvas.restore()
    }

    /**
     * A radius of half the shorter side gives semicircular ends.
     */
    private fun onDrawBackground(canvas: Canvas) {

        val rad = min(contentHeight, contentWidth)

        canvas.drawRoundRect(pLeft, pTop, pLeft + contentWidth, pTop + contentHeight, rad / 2F, rad / 2F, bgPaint)
    }

    /**
     * Draws the labels on the half the thumb is not covering. At switchShift 0 they are centred at
     * 3/4 of the width and at 1 at 1/4. textOn fades in as the thumb moves right and textOff fades
     * out; e.g. at switchShift 0.5 with modeShift 1 both have alpha 127.
     */
    private fun onDrawTextInBg(canvas: Canvas) {

        val xOn = pLeft + (contentWidth / 2F) + (contentWidth / 4F) - (textOnWidth / 2F) - contentWidth * switchShift / 2F
        val xOff = pLeft + (contentWidth / 2F) + (contentWidth / 4F) - (textOffWidth / 2F) - contentWidth * switchShift / 2F
        val yCenterText = pTop + contentHeight / 2F

        val textOnColorTransparent = Color.argb((255 * switchShift * modeShift).toInt(), Color.red(textOnColor), Color.green(textOnColor), Color.blue(
            textOnColor))
        val textOffColorTransPrent = Color.argb((255 * (1F - switchShift) * modeShift).toInt(), Color.red(textOffColor), Color.green(textOffColor), Color.blue(
            textOffColor))

        textOnView.setTextColor(textOnColorTransparent)
        textOffView.setTextColor(textOffColorTransPrent)

        drawViewOnCanvas(textOnView, canvas, xOn, yCenterText)
        drawViewOnCanvas(textOffView, canvas, xOff, yCenterText)

    }

    /**
     * Labels ride on the thumb, centred at 1/4 of the width plus half the thumb travel. Each
     * TextView is drawn twice per frame, here and on the background, so its colour must be set
     * just before each draw.
     */
    private fun onDrawTextInFg(canvas: Canvas) {
        val xOn = pLeft + (contentWidth / 4F) - (textOnWidth / 2F) + contentWidth * switchShift / 2F
        val xOff = pLeft + (contentWidth / 4F) - (textOffWidth / 2F) + contentWidth * switchShift / 2F
        val yCenterText = pTop + contentHeight / 2F

        val textOnColorTransparent = Color.argb(((255 * (1F - switchShift)) * modeShift).toInt(), Color.red(textOnColor), Color.green(
            textOnColor
        ), Color.blue(textOnColor))
        val textOffColorTransPrent = Color.argb((255 * switchShift * modeShift).toInt(), Color.red(textOffColor), Color.green(
            textOffColor
        ), Color.blue(textOffColor))

        textOnView.setTextColor(textOnColorTransparent)
        textOffView.setTextColor(textOffColorTransPrent)

        drawViewOnCanvas(textOnView, canvas, xOn, yCenterText)
        drawViewOnCanvas(textOffView, canvas, xOff, yCenterText)
    }

    /**
     * Both icons are squares of 0.7 × content height (e.g. 70 px for a height of 100), centred on
     * the thumb and sharing the same bounds. The On icon fades out and the Off icon fades in as
     * switchShift rises.
     */
    private fun onDrawIconInFg(canvas: Canvas) {

        val iconWidthOn = contentHeight * .7
        val iconHeightOn = contentHeight * .7

        val iconWidthOff = contentHeight * .7
        val iconHeightOff = contentHeight * .7

        val ixOnIconOn = pLeft + (contentWidth / 4F) - iconWidthOn /2F + switchShift * contentWidth / 2F
        val iyOnIconOn = pTop + contentHeight / 2F - iconHeightOn / 2F

        val ixOffIconOn = pLeft + (contentWidth / 4F) - iconWidthOff / 2F + switchShift * contentWidth / 2F
        val iyOffIconOn = pTop + contentHeight / 2F - iconHeightOff / 2F

        iconOnInFg.setBounds(ixOnIconOn.toInt(), iyOnIconOn.toInt(), (ixOnIconOn + iconWidthOn).toInt(), (iyOnIconOn + iconHeightOn).toInt())
        iconOffInFg.setBounds(ixOffIconOn.toInt(), iyOffIconOn.toInt(), (ixOffIconOn + iconWidthOff).toInt(), (iyOffIconOn + iconHeightOff).toInt())

        iconOnInFg.alpha = (255 * (1F - switchShift) * (1F - modeShift)).toInt()
        iconOffInFg.alpha = (255 * switchShift * (1F - modeShift)).toInt()

        iconOnInFg.draw(canvas)
        iconOffInFg.draw(canvas)
    }

    /**
     * Mirror of the foreground icons on the free half, with alphas swapped so that each icon shows
     * on the side opposite its foreground copy.
     */
    private fun onDrawIconInBg(canvas: Canvas) {

        val iconWidthOn = contentHeight * .7
        val iconHeightOn = contentHeight * .7

        val iconWidthOff = contentHeight * .7
        val iconHeightOff = contentHeight * .7

        val ixOnIconOn = pLeft + (contentWidth / 2F) + (contentWidth / 4F) - iconWidthOn / 2F - switchShift * contentWidth / 2F
        val iyOnIconOn = pTop + contentHeight / 2F - iconHeightOn / 2F

        val ixOffIconOn = pLeft + (contentWidth / 2F) + (contentWidth / 4F) - iconWidthOff / 2F - switchShift * contentWidth / 2F
        val iyOffIconOn = pTop + contentHeight / 2F - iconHeightOff / 2F

        iconOnInBg.setBounds(ixOnIconOn.toInt(), iyOnIconOn.toInt(), (ixOnIconOn + iconWidthOn).toInt(), (iyOnIconOn + iconHeightOn).toInt())
        iconOffInBg.setBounds(ixOnIconOn.toInt(), iyOnIconOn.toInt(), (ixOnIconOn + iconWidthOn).toInt(), (iyOnIconOn + iconHeightOn).toInt())

        iconOnInBg.alpha = (255 * switchShift * (1F - modeShift)).toInt()
        iconOffInBg.alpha = (255 * (1F - switchShift) * (1F - modeShift)).toInt()

        iconOnInBg.draw(canvas)
        iconOffInBg.draw(canvas)
    }

    /**
     * Derived from the thumb, so the value flips halfway through the animation, not when
     * setChecked is called.
     */
    @ViewDebug.ExportedProperty
    override fun isChecked(): Boolean {
        return (switchShift > 0.5)
    }

    /**
     * True while the listener runs, so that a setChecked call made from inside the callback does
     * not restart the animator.
     */
    private var isCheckBroadcasting: Boolean = false

    /**
     * Layers are painted back to front: track, background labels and icons, thumb, then the
     * thumb's labels and icons on top.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        pLeft = paddingLeft.toFloat()
        pTop = paddingTop.toFloat()
        pRight = paddingRight.toFloat()
        pBottom = paddingBottom.toFloat()

        contentWidth = width - pLeft - pRight
        contentHeight = height - pTop - pBottom

        // With modeShift 0 the narrow track is left-aligned at the padding. With modeShift 1 the
        // wide track is centred; e.g. width 300, no padding and maxiWidth 200 give pLeft 50 and
        // contentWidth 200. contentHeight stays the full padded height.
        pLeft = (paddingLeft + (width - paddingLeft - paddingRight - maxiWidth) / 2F * modeShift)
        contentWidth = miniWidth + (maxiWidth - miniWidth) * modeShift

        if (textFontSize == 0f)
            textFontSize = contentHeight * .75F

        onDrawBackground(canvas)
        onDrawTextInBg(canvas)
        onDrawIconInBg(canvas)
        onDrawSwitch(canvas)
        onDrawTextInFg(canvas)
        onDrawIconInFg(canvas)
    }

    /**
     * The thumb spans half the track; its left edge moves from pLeft to pLeft + contentWidth / 2
     * as switchShift goes from 0 to 1.
     */
    private fun onDrawSwitch(canvas: Canvas) {

        var rad = min(contentHeight, contentWidth)

        canvas.drawRoundRect(pLeft + switchShift * contentWidth / 2F, pTop, pLeft + contentWidth / 2F + switchShift * contentWidth / 2F, pTop + contentHeight, rad / 2F, rad / 2F, fgPaint)
    }

    /**
     * The preferred height is the larger intrinsic icon dimension, and the narrow width is twice
     * that, giving two square halves. The wide width adds twice the longer label width. For
     * example, intrinsic 64 and labels of 80 and 120 give miniWidth 128 and maxiWidth 368, and
     * modeShift 0.5 asks for 248 plus padding. resolveSize then applies the parent's EXACTLY or
     * AT_MOST limit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        Log.d(TAG, "onMeasure()")

        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)

        val preferableHeight = max(intrinsicHeight * 1F, intrinsicWidth * 1F)
        val preferableWidthMini = max(intrinsicHeight * 1F, intrinsicWidth * 1F) * 2

        val textInBgOffset = max(textOnWidth, textOffWidth) * 2F * modeShift

        val preferableWidth = preferableWidthMini + textInBgOffset

        miniWidth = preferableWidthMini
        maxiWidth = preferableWidthMini + max(textOnWidth, textOffWidth) * 2F

        //Measure Width
        val width: Int = (suggestedMinimumWidth + preferableWidth + paddingLeft + paddingRight).roundToInt()

        //Measure Height
        val height: Int = suggestedMinimumHeight + preferableHeight.toInt() + paddingTop + paddingBottom

        val w: Int = resolveSize(width.toInt(), widthMeasureSpec)
        val h: Int = resolveSize(height, heightMeasureSpec)

        Log.d(TAG, "onMeasure() wxh=${w} x ${h}")

        setMeasuredDimension(w, h)
    }

    /**
     * Only ACTION_UP acts, but every event returns true so the whole gesture is consumed. A tap on
     * the half the thumb already occupies is ignored, and so is a tap while the thumb is between
     * 0.01 and 0.99. For example, with switchShift 0, a tap on the right half sets checked to true
     * and starts the animator.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d(TAG, "onTouchEvent() : ${event.action}")
        when(event.action) {
            MotionEvent.ACTION_UP -> {
                if(isTouchOnLeftSide(event) && this.switchShift <= 0.5) return true
                if(!isTouchOnLeftSide(event) && this.switchShift >= 0.5) return true

                if(this.switchShift > 0.99)
                {
                    // Assigning through the property goes to setChecked, which reverses the
                    // animator; performClick then notifies the click listeners.
                    this.isChecked = false
                    performClick()
                }
                else if(this.switchShift < 0.01)
                {
                    isChecked = true
                    performClick()
                }
            }
        }
        return true
    }

    /**
     * Runs for 500 ms from 0 to 1; start() moves the thumb right and reverse() moves it back. The
     * checked listener is called only on frames where the value is exactly 0 or 1, and it reports
     * the state derived at that moment.
     */
    private val switchAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        .apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                switchShift = valueAnimator.animatedValue as Float
                invalidate()
                if((switchShift == 0F) || (switchShift == 1F)) {
                    isCheckBroadcasting = true
                    if (onCheckedChangeListener != null) {
                        Log.d(TAG, "setChecked notify about checked=${isChecked}")
                        onCheckedChangeListener!!.onCheckedChanged(this@ContactSwitch, isChecked)
                    }
                    isCheckBroadcasting = false
                }
            }
        }

    /**
     * Does nothing when the requested state matches the current derived state. During a listener
     * broadcast it refreshes the drawable state but leaves the animator alone.
     */
    override fun setChecked(checked: Boolean) {

        Log.d(TAG, "setChecked ${checked} (was: ${isChecked}")

        if(isChecked == checked) {
            return
        }

        refreshDrawableState()

        if(isCheckBroadcasting)
            return

        if(checked)
            switchAnimator.start()
        else
            switchAnimator.reverse()
    }

    /**
     * Goes through setChecked, so toggling animates instead of jumping.
     */
    override fun toggle() {
        isChecked = !this.isChecked
    }

    /**
     * Notified by switchAnimator at the ends of the animation, not by setChecked directly.
     */
    var onCheckedChangeListener: OnCheckedChangeListener? = null

    //Interface for onCheckedListener
    interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonView: ContactSwitch, isChecked: Boolean)
    }

}
