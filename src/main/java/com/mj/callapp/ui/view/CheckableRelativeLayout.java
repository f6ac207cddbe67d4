/*
 * A RelativeLayout that holds a checked flag and exposes it as state_checked in its drawable
 * state, so backgrounds and selectors on it can show checked rows. The flag changes only in
 * setChecked, which toggle calls. The state is refreshed, and an accessibility event is sent, only
 * when the value actually changes.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import timber.log.Timber;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable
{
    private static final int[] STATE_CHECKABLE = {android.R.attr.state_checked};
    private boolean checked = false;

    public CheckableRelativeLayout(Context context)
    {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace)
    {
        // Reserves one extra slot so state_checked fits when merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked)
            View.mergeDrawableStates(drawableState, CheckableRelativeLayout.STATE_CHECKABLE);

        return drawableState;
    }

    @Override
    public void setChecked(boolean checked)
    {
        // Skips unchanged values, so repeated calls neither log nor send accessibility events
        // again.
        if (this.checked != checked)
        {
            this.checked = checked;
            Timber.d("checked list item");
            refreshDrawableState();

            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle()
    {
        setChecked(!checked);
    }
}
