/*
 * Runs a full-screen vertical pager on a RecyclerView: it attaches CustomSnapHelper when the list
 * is attached and reports page events to an OnViewPagerListener. The first child attach fires
 * onPageInit, and it fires again only after reset(). Each child detach fires onPageRelease with a
 * direction taken from the last scroll delta, and each idle scroll state fires onPageSelected for
 * the snapped view. Vertical scrolling is enabled only after setSwitchScreen(true).
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.liveroom.banner.OnViewPagerListener;

public class DouYinLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * False by default, so the list does not scroll vertically until setSwitchScreen(true) is
     * called.
     */
    private boolean isSwitchScreen;

    private int state = -1;
    private CustomSnapHelper mSnapHelper;
    private boolean isInit;

    /**
     * Last dy passed to scrollVerticallyBy; detach callbacks read it to tell which way the list
     * last moved.
     */
    private int mDrift;
    private RecyclerView view;

    private OnViewPagerListener mOnViewPagerListener;

    public DouYinLayoutManager(Context context) {
        super(context);
        mSnapHelper = new CustomSnapHelper();
    }

    public CustomSnapHelper getmSnapHelper() {
        return mSnapHelper;
    }

    public DouYinLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSnapHelper = new CustomSnapHelper();
    }

    @Override
    public boolean canScrollVertically() {
        return isSwitchScreen;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.view = view;
        // Removing the listener before adding it keeps a repeated attach from registering it
        // twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        // The snap helper needs the list reference before initMaxHeight, which runs on the first
        // child attach.
        mSnapHelper.setmRecyclerView(view);
        mSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Needs a listener to be set; without one, isInit stays false and the next attach tries
        // again. reset() clears isInit so the next attached child reports onPageInit.
        if (mOnViewPagerListener != null && !isInit) {
            mOnViewPagerListener.onPageInit(view, getPosition(view));
            isInit = true;
            mSnapHelper.initMaxHeight();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // A last delta above 1 reports true; any other value, including 0 and negatives, reports
        // false.
        if (mDrift > 1) {
            //向下滚动
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageRelease(view, true, getPosition(view));
            }

        } else {
            //向上滚动
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageRelease(view, false, getPosition(view));
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        this.state = state;
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Asks the snap helper which view the list settled on. The last argument is true
                // when that view is at the final adapter position.
                View view = mSnapHelper.findSnapView(this);
                if (view == null) {
                    return;
                }
                int position = getPosition(view);
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageSelected(view, position, position == getItemCount() - 1);
                }
                break;
        }
        super.onScrollStateChanged(state);
    }


    public void setSwitchScreen(boolean switchScreen) {
        this.isSwitchScreen = switchScreen;
    }

    public void reset() {
        isInit = false;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The delta is stored before delegating, so detach callbacks fired during this same scroll
        // already see the current direction.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.mOnViewPagerListener = onViewPagerListener;
    }
}
