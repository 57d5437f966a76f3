package com.ixvavel.sixninexiu.view.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside {@link MZBannerView}: while the user drags it, its parents are asked not to
 * take the gesture, so a horizontal swipe in a scrolling page turns the banner.
 */
public class CustomViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = ev.getActionMasked();
            boolean disallow = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            if (action == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                disallow = Math.abs(ev.getX() - mDownX) >= Math.abs(ev.getY() - mDownY);
            }
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
        return super.dispatchTouchEvent(ev);
    }
}
