/*
 * Draws a vertical column of section labels with a handle over it, and turns taps or drags on the
 * column into jumps of an attached RecyclerView. Labels and the position-to-section mapping come
 * from a SectionIndexer that passes itself in through onSectionChanged. The recycler is set with
 * setRecycler, and the listener from getOnScrollListener must be added to that recycler for the
 * handle and highlight to follow scrolling. invalidateTextPaintAndMeasurements recomputes the
 * shared text size, row height and top offset whenever the labels or the measured size change, and
 * both drawing and touch mapping read those values.
 */
package com.mj.callapp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.ResourceIds;

import androidx.annotation.Nullable;

public class FastScrollerView extends View implements SectionIndexer.OnSectionsChangeListener<String> {

    /**
     * Labels use textPaint, except the marked one, which uses markedTextPaint; both share the size
     * and typeface set in init and invalidateTextPaintAndMeasurements.
     */
    private final TextPaint textPaint = new TextPaint();
    private final TextPaint markedTextPaint = new TextPaint();
    private final Paint handlerPaint = new Paint();

    private float handlerSize;
    private Drawable handlerDrawable;
    /**
     * Row index drawn with markedTextPaint; starts at 0.
     */
    private int markedSectionIndex;
    @Nullable private RecyclerView recycler;

    private SectionIndexer<String> indexer;
    @NonNull private String[] sections = new String[]{""};
    /**
     * Scroll fraction of the recycler, clamped to 0..1 by updateScrolledProgress and used to place
     * the handle.
     */
    private float progress;

    /**
     * Height of one label row; touch mapping divides by it and drawing steps by it.
     */
    private float textHeight;
    private float sectionsHeight;
    /**
     * Top offset that centres the whole block of rows within the content height.
     */
    private float paddingSectionTop;

    private int contentHeight;
    private int contentWidth;

    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;

    GestureDetector.SimpleOnGestureListener touchListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float dx, float dy) {
            // Dragging reuses the tap logic with the latest event, so the list follows the finger
            // row by row.
            return onSingleTapUp(motionEvent2);
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Claiming the down event lets the detector go on to report the scroll and tap-up that
            // follow.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Maps y to a row, e.g. paddingSectionTop 10, textHeight 20 and y 55 give (55-10)/20 =
            // 2.25, cast to row 2; rows out of range are clamped below.
            int sectionNumber = (int) ((e.getY() - paddingSectionTop) / (textHeight));
            if (sectionNumber >= sections.length) {
                sectionNumber = sections.length - 1;
            }
            if (sectionNumber < 0) {
                sectionNumber = 0;
            }
            // With no indexer the jump goes to position 0.
            int positionForSection = 0;
            if(indexer != null) {
                positionForSection = indexer.getPositionForSection(sectionNumber);
            }
            // The indexer may return NO_SECTION (-1), in which case nothing scrolls.
            if(null != recycler && -1 != positionForSection) {
                // An offset of 0 puts the section's first item at the top edge.
                if(recycler.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(positionForSection, 0);
                } else {
                    //Other layout managers fall back to plain scrolling
                    recycler.scrollToPosition(positionForSection);
                }
            }
            performClick();
            return true;
        }

    };
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            int verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
            int verticalScrollRange = recyclerView.computeVerticalScrollRange();

            // Fraction of the scrollable distance covered, e.g. offset 300, range 1300 and extent
            // 300 give 300/1000 = 0.3; when the content fits, the result is 0 and no division by
            // zero happens.
            float p = verticalScrollRange > verticalScrollExtent
                    ? verticalScrollOffset / (float) (verticalScrollRange - verticalScrollExtent) : 0;
            updateScrolledProgress(p);

            //mark the section of the item reported by the layout manager
            if(indexer != null) {
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                markSection(indexer.getSectionForPosition(firstVisibleItem));
            }

        }
    };

    final GestureDetector detector;

    {
        // Instance initializers run after the View superclass constructor returns, so getContext()
        // is already set here.
        detector = new GestureDetector(getContext(), touchListener);
    }

    public FastScrollerView(Context context) {
        this(context, null);
    }

    public FastScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, ResourceIds.Styleable.FastScrollerView, defStyle, 0);

        // Values are read by index from the styleable array; an unset color gives 0 and an unset
        // handler size gives 1, a handle one row tall.
        int textColor = a.getColor(3, 0);
        int markedSectionColor = a.getColor(4, 0);
        handlerSize = a.getFloat(2, 1);
        int handlerColor = a.getColor(0, 0);

        // A given drawable replaces the painted rounded rectangle; setCallback lets it request
        // redraws of this view.
        if (a.hasValue(1)) {
            handlerDrawable = a.getDrawable(1);
            if(handlerDrawable != null) {
                handlerDrawable.setCallback(this);
            }
        }

        a.recycle();

        // Set up a default TextPaint object
        textPaint.setColor(textColor);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/museo_sans_heavy.otf"));

        // Copied after textPaint is configured, so the marked paint shares alignment, flags and
        // typeface and differs only in color.
        markedTextPaint.set(textPaint);
        markedTextPaint.setColor(markedSectionColor);

        handlerPaint.setStyle(Paint.Style.FILL);
        handlerPaint.setColor(handlerColor);

        invalidateTextPaintAndMeasurements();
    }

    private void invalidateTextPaintAndMeasurements() {

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // Content size excludes padding; before the first measure pass the measured size is 0.
        contentWidth = getMeasuredWidth() - paddingLeft - paddingRight;
        contentHeight = getMeasuredHeight() - paddingTop - paddingBottom;

        // Starting from the largest value lets the loop keep the smallest size at which every
        // label fits the width.
        float maxSectionTextSize = Integer.MAX_VALUE;

        //find max possible section text size for given font and width
        for (String s : sections) {
            maxSectionTextSize = Math.min(maxSectionTextSize, fitTextSizeToWidth(textPaint, contentWidth, s));
        }

        // The size is the smaller of the width fit and a per-row height fit of contentHeight /
        // sections.length, e.g. 400 / 20 = 20 px a row; integer division drops any remainder.
        if (sections.length != 0) {
            //calculate max single text size
            float sectionTextSize = fitTextSizeToHeight(textPaint, contentHeight / sections.length);

            //determine the best text size to fit the requirements
            sectionTextSize = Math.min(maxSectionTextSize, sectionTextSize);
            textPaint.setTextSize(sectionTextSize);
            markedTextPaint.setTextSize(sectionTextSize);

            //calculate vertical centering constants for all sections
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Measured at the full fitted size, before the shrink below, so rows keep full spacing
            // while glyphs are drawn smaller.
            textHeight = fontMetrics.bottom - fontMetrics.top;
            sectionsHeight = textHeight * sections.length;
            // Half the leftover height, e.g. contentHeight 400 and sectionsHeight 360 give 20.
            paddingSectionTop = (contentHeight - sectionsHeight) / 2;

            // Labels are drawn at 70% and the marked one at 80%, so the highlight also stands out
            // by size; the fit helpers scale from the current size, so this shrink does not carry
            // into the next recomputation.
            textPaint.setTextSize(sectionTextSize * 0.7f);
            markedTextPaint.setTextSize(sectionTextSize * 0.8f);
        }

        // postInvalidate can be called from any thread and schedules onDraw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sections first, so the handle is painted over them.
        onDrawSections(canvas);
        onDrawScrollHandler(canvas);
    }

    private void onDrawScrollHandler(Canvas canvas) {

        float handlerHeight = textHeight * handlerSize;
        // The top works out to paddingSectionTop + progress * (sectionsHeight - handlerHeight): at
        // 0 it meets the first row, at 1 its bottom meets the last; e.g. sectionsHeight 200,
        // handlerHeight 20 and progress 0.5 give paddingSectionTop + 90.
        final float handlerMarginSections = paddingSectionTop + sectionsHeight * progress;
        final float handlerOffsetTop = handlerMarginSections - handlerHeight * progress;
        if (handlerDrawable != null) {
            handlerDrawable.setBounds(paddingLeft, (int) handlerOffsetTop, paddingLeft + contentWidth, (int) (handlerOffsetTop + handlerHeight));
            handlerDrawable.draw(canvas);
        } else {
            // The corner radius is a third of the content width.
            canvas.drawRoundRect(paddingLeft, handlerOffsetTop, paddingLeft + contentWidth, handlerOffsetTop + handlerHeight, contentWidth / 3f, contentWidth / 3f, handlerPaint);
        }

    }

    private void onDrawSections(Canvas canvas) {
        int i = 0;
        for (String the : sections) {
            // The y is the baseline, set at the lower edge of row i, e.g. row 0 at
            // paddingSectionTop + textHeight.
            canvas.drawText(
                    the,
                    (paddingLeft + (contentWidth / 2f)),
                    paddingSectionTop + (textHeight * ((float) (i + 1))),
                    i == markedSectionIndex ? markedTextPaint : textPaint
            );
            i++;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the gesture detector, whose result tells the framework whether
        // this view keeps the gesture.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Reports the click as handled after the default handling runs.
        super.performClick();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int desiredWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();

        //the height follows the resolved width, making the view square
        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 1);
        // getSize strips the state bits packed into the resolved width before it is used as the
        // height request.
        int height = MeasureSpec.getSize(width);

        setMeasuredDimension(width, resolveSizeAndState(height, heightMeasureSpec, 0));

        invalidateTextPaintAndMeasurements();
    }

    public static float fitTextSizeToHeight(TextPaint textPaint, float maxHeight) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Scales the current size by allowed height over current line height, e.g. size 12, line
        // height 14 and maxHeight 28 give 24.
        return maxHeight / (fontMetrics.bottom - fontMetrics.top) * textPaint.getTextSize();
    }

    public static float fitTextSizeToWidth(TextPaint textPaint, float maxWidth, String text) {
        // The same proportional scaling on width: text 30 px wide at size 12 with maxWidth 20
        // gives 8.
        return maxWidth / textPaint.measureText(text) * textPaint.getTextSize();
    }

    /**
     * Clamps to 0..1 and schedules a redraw to move the handle.
     */
    private void updateScrolledProgress(float p) {
        progress = p;
        if (p < 0) {
            progress = 0;
        }
        if (p > 1) {
            progress = 1;
        }

        postInvalidate();
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setRecycler(@Nullable RecyclerView recyclerView) {
        this.recycler = recyclerView;
    }

    /**
     * Only stores the index; the highlight appears on the next redraw, such as the one onScrolled
     * schedules just before calling this.
     */
    public void markSection(int sectionIndex) {
        markedSectionIndex = sectionIndex;
    }

    /**
     * Jumps to the item at the given fraction of the adapter count, e.g. 0.5 of 40 items is
     * position 20.
     */
    private void updateRecycler(float additional) {
        if (recycler == null) {
            return;
        }
        int c = recycler.getAdapter().getItemCount();
        int pos = (int) ((float) c * additional);
        recycler.scrollToPosition(pos);
    }

    @Override
    public void onSectionChanged(SectionIndexer<String> section) {
        // The indexer is kept even when it reports null sections, and the previous labels then
        // stay.
        this.indexer = section;
        String[] sourceSections = section.getSections();
        if (sourceSections != null) {
            sections = sourceSections;
            invalidateTextPaintAndMeasurements();
        }
    }

}
