/*
 * Lays out a row that can be swiped sideways. Children whose gravity resolves to left or right,
 * after the layout direction is applied, are stacked outward past the content's edges. The
 * remaining children fill the padded width, shifted by offset, and every child is placed at the
 * top padding with its measured height. A touch becomes a drag once its horizontal movement passes
 * both the touch slop and its vertical movement. During a drag, moves keep offset within the side
 * widths. On release the row opens fully to a side shown past half its width, or closes. A tap
 * within the slop calls performClick.
 */
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for rambler's SwipeLayout (ru.rambler.libs.swipe_layout, not served): a row whose
 * content slides sideways under a horizontal drag to show the views placed beside it. Children
 * with android:layout_gravity start/left sit left of the content, end/right ones right of it, the
 * rest are the content. On release the row opens fully to the side more than half shown, else
 * closes. offset is the content's horizontal shift in pixels (negative: moved left).
 */
public class SwipeLayout extends FrameLayout {
  private final int touchSlop;
  private int offset;
  private float downX;
  private float downY;
  private int downOffset;
  private boolean dragging;

  public SwipeLayout(Context context) {
    this(context, null);
  }

  public SwipeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
    if (isLaidOut()) {
      placeChildren();
    }
  }

  /** Slides the content back in place. */
  public void close() {
    setOffset(0);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    placeChildren();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
          dragging = true;
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      default:
        break;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        return true;
      case MotionEvent.ACTION_MOVE:
        setOffset(clamp(downOffset + Math.round(ev.getX() - downX)));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) <= touchSlop) {
          performClick();
        }
        dragging = false;
        int leftWidth = sideWidth(Gravity.LEFT);
        int rightWidth = sideWidth(Gravity.RIGHT);
        if (offset > 0 && offset * 2 > leftWidth) {
          setOffset(leftWidth);
        } else if (offset < 0 && -offset * 2 > rightWidth) {
          setOffset(-rightWidth);
        } else {
          setOffset(0);
        }
        return true;
      default:
        return super.onTouchEvent(ev);
    }
  }

  private int clamp(int value) {
    return Math.max(-sideWidth(Gravity.RIGHT), Math.min(sideWidth(Gravity.LEFT), value));
  }

  private int side(View child) {
    int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
    if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
      return 0;
    }
    return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
  }

  private int sideWidth(int side) {
    int width = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE && side(child) == side) {
        width += child.getMeasuredWidth();
      }
    }
    return width;
  }

  private void placeChildren() {
    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    int contentLeft = getPaddingLeft() + offset;
    int leftEdge = contentLeft;
    int rightEdge = contentLeft + width;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      int top = getPaddingTop();
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      int side = side(child);
      if (side == Gravity.LEFT) {
        child.layout(leftEdge - w, top, leftEdge, top + h);
        leftEdge -= w;
      } else if (side == Gravity.RIGHT) {
        child.layout(rightEdge, top, rightEdge + w, top + h);
        rightEdge += w;
      } else {
        child.layout(contentLeft, top, contentLeft + width, top + h);
      }
    }
  }
}
