/*
 * Swiping is stopped by both touch hooks returning false. Without interception the page contents
 * still receive touches, and without onTouchEvent handling no drag begins, so only setCurrentItem
 * calls change the page.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping is stopped; its tab bar selects the pages. */
public class StopScrollViewpager extends ViewPager {

    public StopScrollViewpager(Context context) {
        super(context);
    }

    public StopScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
