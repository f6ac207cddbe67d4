package com.autofit.et.lib;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for AutoFitEditText (com.autofit.et.lib, not served): an AppCompatEditText whose text
 * shrinks, down to 12sp, so that one line fits its width, and grows back to the size set.
 */
public class AutoFitEditText extends AppCompatEditText {
  private static final float MIN_TEXT_SIZE_SP = 12f;

  private float maxTextSize;
  private float minTextSize;
  private boolean ready;

  public AutoFitEditText(Context context) {
    this(context, null);
  }

  public AutoFitEditText(Context context, AttributeSet attrs) {
    this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
  }

  public AutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    maxTextSize = getTextSize();
    minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
    ready = true;
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    if (ready) {
      maxTextSize = getTextSize();
      refit();
    }
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    if (ready) {
      refit();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (ready && w != oldw) {
      refit();
    }
  }

  private void refit() {
    int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    if (available <= 0) {
      return;
    }
    String text = getText() == null ? "" : getText().toString();
    TextPaint paint = new TextPaint(getPaint());
    float size = maxTextSize;
    paint.setTextSize(size);
    while (size > minTextSize && paint.measureText(text) > available) {
      size = Math.max(minTextSize, size - 1);
      paint.setTextSize(size);
    }
    if (size != getTextSize()) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }
}
