/*
 * Lets the grandparent view take drags only when this scroll view is at its top or bottom edge.
 * onMeasure stores how far the content can scroll, and touch dispatch uses that value on each move
 * to decide whether to block interception by the grandparent.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * 解决dialog内scrollview和viewPager的滑动冲突问题
 */

public class InLineScrollView extends ScrollView {
    public InLineScrollView(Context context) {
        super(context);
    }

    public InLineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InLineScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InLineScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int scrollRange;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try{
            ViewParent parent = getParent();
            if(parent != null){
                ViewParent parentParent = parent.getParent();
                if(parentParent!=null){
                    switch (ev.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // Blocked on down so the grandparent cannot take the gesture before
                            // any move is seen; it is released again on up.
                            parentParent.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The bounds are strict: with scrollRange 500, scrollY 200 keeps the
                            // drag here, while 0 or 500 hands it to the grandparent.
                            if(getScrollY()>0&&getScrollY()<scrollRange)
                                parentParent.requestDisallowInterceptTouchEvent(true);
                            else
                                parentParent.requestDisallowInterceptTouchEvent(false);
                            break;
                        case MotionEvent.ACTION_UP:
                            parentParent.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
            }
        }catch (Exception e){
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try{
            // Content height minus own height, for example 1500 - 1000 = 500. With no child the
            // exception is swallowed and the previous value stays; at 0, every move releases the
            // grandparent.
            scrollRange = getChildAt(0).getMeasuredHeight()-getMeasuredHeight();
        }catch (Exception e){

        }
    }
}
