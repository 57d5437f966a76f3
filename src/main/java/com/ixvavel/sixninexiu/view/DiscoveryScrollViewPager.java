/*
 * Wraps ViewPager's touch interception so a press always reaches the children first while
 * ViewPager still tracks the gesture, and logs each interception decision. Every later event
 * defers to ViewPager's own drag detection.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import app.core.AppGlobals;
import app.util.LogUtil;

/**
 * A ViewPager that takes over a gesture once ViewPager detects a horizontal drag.
 */
public class DiscoveryScrollViewPager extends ViewPager {

    /**
     * Coordinates of the previous intercepted event, kept only for the debug log.
     */
    private int mLastXIntercept = 0, mLastYIntercept = 0;
    private boolean isScroll = false;

    public DiscoveryScrollViewPager(Context context) {
        super(context);
    }

    public DiscoveryScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean intercepted;
        // Children see ACTION_DOWN, then get ACTION_CANCEL once ViewPager detects a horizontal
        // drag, and this pager's onTouchEvent handles the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // ViewPager must see the press to record its starting point and reset its drag
                // state; without it, later moves couldn't be measured against the slop.
                super.onInterceptTouchEvent(event);
                intercepted = false;
                break;
            }
            default:
                // 按下外的事件由 ViewPager 判断是否拦截
                intercepted = super.onInterceptTouchEvent(event);
                break;
        }
        // The touch slop here is only logged; this class doesn't compare anything against it.
        LogUtil.logDebugTagged("DiscoveryScrollViewPager", "----X----" + x + "----Y----" + y + " ----mLastXIntercept----" + mLastXIntercept + "-----mLastYIntercept---" +
                mLastYIntercept + "----touchSlop----" + ViewConfiguration.get(AppGlobals.appContext).getScaledTouchSlop() + "----intercept----"
                + intercepted);

        // Recorded after logging so each line shows the previous event beside the current one.
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }


    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
