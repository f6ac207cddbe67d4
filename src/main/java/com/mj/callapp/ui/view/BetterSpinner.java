/*
 * A spinner that also passes a re-selection of the current position to its OnItemSelectedListener,
 * which the stock widget does not, and records whether it has been touched. Both setSelection
 * overloads compare positions before and after the super call to decide whether to fire the
 * listener by hand.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class BetterSpinner extends AppCompatSpinner
{
    private boolean clicked = false;

    public BetterSpinner(Context context)
    {
        super(context);
    }

    public BetterSpinner(Context context, int mode)
    {
        super(context, mode);
    }

    public BetterSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode)
    {
        super(context, attrs, defStyleAttr, mode);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme)
    {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    /**
     * Passes the requested position and the selected item id to the listener, using the spinner
     * itself as the view when there is no selected view.
     */
    private void fireOnItemSelectedListener(int itemId)
    {
        AdapterView.OnItemSelectedListener selectedListener = getOnItemSelectedListener();
        if (selectedListener != null)
        {
            View selectedView = getSelectedView();
            selectedListener.onItemSelected(this, selectedView != null ? selectedView : this, itemId, getSelectedItemId());
        }
    }

    public boolean isClicked()
    {
        return clicked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Set on any touch event and never reset, so isClicked stays true once the user has
        // touched the spinner.
        clicked = true;
        return super.onTouchEvent(event);
    }

    @Override
    public void setSelection(int position, boolean animate)
    {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected)
        {
            fireOnItemSelectedListener(position);
        }
    }

    @Override
    public void setSelection(int position)
    {
        int currentItemId = getSelectedItemPosition();
        boolean sameSelected = position == currentItemId;
        super.setSelection(position);
        // True when super actually moved to the requested position.
        boolean differentSelected = position == getSelectedItemPosition();

        if (sameSelected)
        {
            fireOnItemSelectedListener(position);
        }
        else if (currentItemId == INVALID_POSITION && differentSelected)
        {
            fireOnItemSelectedListener(position);
        }
    }
}
