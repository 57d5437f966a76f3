/*
 * Lets a RecyclerView inside an intercepting parent keep mostly horizontal drags and hand mostly
 * vertical drags to the parent, by setting the parent's interception flag on each touch event
 * before normal dispatch.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class VpgRecyclerView extends RecyclerView {

    /**
     * Raw screen position of the previous event, updated on down and on each move.
     */
    private int lastX = -1;
    private int lastY = -1;

    public VpgRecyclerView(Context context) {
        super(context);
    }

    public VpgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VpgRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int dealtX = 0;
        int dealtY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dealtX = 0;
                dealtY = 0;
                lastX = x;
                lastY = y;
                // 保证子View能够接收到Action_move事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dealtX and dealtY are locals reset on each call, so only movement since the
                // previous event counts; a move of 10 right and 4 down keeps the parent from
                // intercepting.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                // 是否拦截的判断依据是左右滑动
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        // The event is always passed on unchanged; this method only sets the parent's interception
        // flag.
        return super.dispatchTouchEvent(event);
    }
}
