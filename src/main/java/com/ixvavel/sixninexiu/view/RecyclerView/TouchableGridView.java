package com.ixvavel.sixninexiu.view.RecyclerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView laid over other views: a touch on its empty space, where no cell is, is not taken, so
 * it reaches the views underneath.
 */
public class TouchableGridView extends GridView {

    public TouchableGridView(Context context) {
        super(context);
    }

    public TouchableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
