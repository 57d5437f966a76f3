/*
 * ListView that reports itself as scrolling while a finger is down. dispatchTouchEvent sets a flag
 * on DOWN and clears it on UP or CANCEL, and isScrolling returns that flag.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ixvavel.sixninexiu.view.liveroom.ScrollingChild;

public class ListViewScrollImpl extends ListView implements ScrollingChild {
    /**
     * True from a DOWN until the next UP or CANCEL; MOVE and all other actions leave it unchanged.
     */
    private boolean touching;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                touching = false;
                break;
            }
        }
        // The flag is updated before normal dispatch, whether or not the list consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    public ListViewScrollImpl(Context context) {
        super(context);
    }

    public ListViewScrollImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewScrollImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isScrolling() {
        return touching;
    }
}
