/*
 * Both touch hooks return false: the pager never intercepts, so its pages' own views still get
 * their touches, and it never starts a drag, so pages change only through calls such as
 * setCurrentItem.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager that does not scroll by touch; its indicator switches the pages. */
public class SViewPager extends ViewPager {

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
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
