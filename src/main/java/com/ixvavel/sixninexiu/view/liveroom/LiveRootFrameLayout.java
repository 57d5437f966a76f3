/*
 * Root container that decides whether a vertical swipe pages the MaskRecycleView or stays with the
 * other children. DOWN goes to both the list and the children. A MOVE goes to the list only after
 * it looks vertical and no registered ScrollingChild reports scrolling. Later events go to the
 * list if it took the gesture or is still moving. With one item or none, events pass through
 * normally. onFinishInflate must find a MaskRecycleView among the direct children.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.ixvavel.sixninexiu.view.liveroom.ScrollingChild;

public class LiveRootFrameLayout extends FrameLayout {


    private MaskRecycleView maskRecycleView;
    private float downY;
    private float downX;
    /**
     * Set by the first move that hands the gesture to the list and cleared on the next DOWN, so
     * later moves skip the distance check.
     */
    private boolean intercepted;
    /**
     * Any child in this list that reports scrolling blocks the list from taking a vertical swipe.
     */
    private List<ScrollingChild> scrollListeners = new ArrayList<>();

    public LiveRootFrameLayout(@NonNull Context context) {
        super(context);
    }

    public LiveRootFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRootFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    private boolean isAnyScrolling() {
        for (ScrollingChild child : scrollListeners) {
            if (child.isScrolling()) {
                return true;
            }
        }
        return false;
    }


    public void addScrollListener(ScrollingChild scrollingChild) {
        scrollListeners.add(scrollingChild);
    }

    public void removeScrollListener(ScrollingChild scrollingChild) {
        scrollListeners.remove(scrollingChild);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // With one item or none there is nothing to page, so normal dispatch handles the event.
        if (maskRecycleView.getLayoutManager().getItemCount() <= 1) {
            return super.dispatchTouchEvent(ev);
        }

        // Apart from DOWN, which is sent below, children get events only while the list is idle.
        if (ev.getAction() != MotionEvent.ACTION_DOWN
                && maskRecycleView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            super.dispatchTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downX = ev.getX();
            intercepted = false;
            maskRecycleView.onTouchEvent(ev);
            super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A swipe counts as vertical once Y has moved more than 30 px while X stays under 20
            // px from the DOWN point. Example: dy 45 with dx 10 qualifies; dy 45 with dx 25 does
            // not.
            if ((Math.abs(downY - ev.getY()) > 30 && Math.abs(downX - ev.getX()) < 20) || intercepted) {
                //上下滑动

                if (!isAnyScrolling()) {
                    intercepted = true;
                    String s = "dispatchTouchEvent: " + maskRecycleView.onTouchEvent(ev);
                }
            }
        } else {

            // Lets the list finish a gesture it took, or finish settling a scroll that is still
            // under way.
            if (intercepted || maskRecycleView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                maskRecycleView.onTouchEvent(ev);
            }


        }
        // Every event is reported as consumed, so the rest of the gesture keeps arriving here.
        return true;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        scrollListeners.clear();
        scrollListeners = null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // If several children match, the last one wins.
            if (view instanceof MaskRecycleView) {
                maskRecycleView = (MaskRecycleView) view;
            }
        }
    }
}
