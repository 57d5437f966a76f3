package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside another scrolling container (a comment sheet): while the finger is down and
 * the list can still scroll, the parents are asked to leave the gesture to the list.
 */
public class RequestScrollRecyclerView extends RecyclerView {

    public RequestScrollRecyclerView(Context context) {
        super(context);
    }

    public RequestScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean scrollable = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(
                    scrollable && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
