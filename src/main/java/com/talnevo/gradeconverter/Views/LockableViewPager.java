/*
 * Wraps ViewPager so that one flag, set through setSwipeLocked, gates three touch and scroll
 * hooks. While the flag is true, each hook returns false without calling the ViewPager version;
 * while it is false, each passes straight through. The flag starts false, so swiping works until a
 * caller locks it.
 */
package com.talnevo.gradeconverter.Views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be locked.
 */

public final class LockableViewPager extends ViewPager
{
    private boolean swipeLocked;

    public LockableViewPager(Context context)
    {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void setSwipeLocked(boolean swipe)
    {
        this.swipeLocked = swipe;
    }

    public final boolean getSwipeLocked()
    {
        return swipeLocked;
    }

    /**
     * Ignores touch events while swiping is locked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning false here while locked leaves touch events for the pager's child views
        // instead of taking them for a page drag.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }
}
