/*
 * A RecyclerView that remembers the last BaseDecoration added to it and feeds touch presses and
 * releases to that decoration before normal interception, so the decoration can claim a tap on
 * release.
 */
package com.ixvavel.sixninexiu.view.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DecorationRecyclerView extends RecyclerView {

    /**
     * Only the most recently added BaseDecoration is kept, so adding another replaces it.
     */
    private BaseDecoration mDecoration;

    public DecorationRecyclerView(Context context) {
        super(context);
    }

    public DecorationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorationRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addItemDecoration(ItemDecoration decor) {
        // Other decoration types are still added normally but receive no touch events.
        if (decor != null && decor instanceof BaseDecoration) {
            mDecoration = (BaseDecoration) decor;
        }
        super.addItemDecoration(decor);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mDecoration != null) {

            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDecoration.onEventDown(e);
                    break;

                case MotionEvent.ACTION_UP:
                    // Returning true intercepts the gesture, so children receive a cancel instead
                    // of the release.
                    if (mDecoration.onEventUp(e)) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
