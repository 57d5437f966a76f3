/*
 * Keeps vertical drags inside this list by telling its parent not to intercept them, and hands
 * mostly horizontal drags back to the parent.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理嵌套滑动冲突
 */
public class HpgRecyclerView extends RecyclerView {
    private int lastX = -1;
    private int lastY = -1;

    public HpgRecyclerView(Context context) {
        super(context);
    }

    public HpgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HpgRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claimed on every down, before the drag direction is known, so the parent cannot
                // take the gesture early.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares the movement since the last event, and ties count as vertical: dx 5, dy
                // 5 stays in the list, while dx 6, dy 5 releases it.
                if (Math.abs(y - lastY) + 0 >= Math.abs(x - lastX) + 0){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
