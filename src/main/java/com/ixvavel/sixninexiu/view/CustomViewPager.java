package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager nested in a scrolling list or another pager (the hall's pages, a list header banner):
 * while the user drags it, the parents are asked not to take the gesture, so a horizontal swipe
 * turns these pages instead of scrolling the outer view.
 */
public class CustomViewPager extends ViewPager {

    private ViewPager mPager;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pager whose parents are held off while dragging (this one by default). */
    public void setmPager(ViewPager pager) {
        this.mPager = pager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewPager pager = mPager != null ? mPager : this;
        ViewParent parent = pager.getParent();
        if (parent != null) {
            int action = ev.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
