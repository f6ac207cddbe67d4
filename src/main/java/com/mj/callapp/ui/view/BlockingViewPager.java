/*
 * A ViewPager whose swiping, key paging and programmatic page changes can all be switched off with
 * setPagingEnabled. While disabled, the touch and key handlers report events as unhandled, and
 * setCurrentItem calls are dropped, not deferred.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class BlockingViewPager extends ViewPager
{
    private boolean enabled;

    public BlockingViewPager(@NonNull Context context)
    {
        super(context);
        enabled = true;
    }

    public BlockingViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        enabled = true;
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event)
    {
        // The short-circuit keeps the pager from seeing the event at all while disabled.
        return enabled && super.executeKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return enabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev)
    {
        return enabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item)
    {
        if (enabled)
            super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        if (enabled)
            super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Takes effect on the next event or call; the page currently shown does not change.
     */
    public void setPagingEnabled(boolean paging)
    {
        enabled = paging;
    }
}
