package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll row inside the live room's swipeable root: while it is dragged the parents
 * leave the gesture to it, so scrolling the row does not switch rooms or panels.
 */
public class ChildHorizontalScrollView extends HorizontalScrollView {

    public ChildHorizontalScrollView(Context context) {
        super(context);
    }

    public ChildHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
