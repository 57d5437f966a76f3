/*
 * Snaps a vertical list so that one item at a time settles at the top, deciding both which item to
 * stop on and how far to move. findSnapView picks the target through findStartView, and
 * calculateDistanceToFinalSnap turns that view into a vertical offset through distanceToStart.
 * Both use one OrientationHelper that is created on first use. mMaxHeight stays -1 until
 * initMaxHeight runs, and initMaxHeight needs setmRecyclerView to have been called first.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomSnapHelper extends PagerSnapHelper {

    private OrientationHelper mHorizontalHelper;
    private RecyclerView mRecyclerView;
    /**
     * Measured list height in pixels; it stays -1 until initMaxHeight sees a list that has
     * children.
     */
    private int mMaxHeight = -1;

    private int distanceToStart(View targetView, OrientationHelper helper) {
        //滚动到底部并且松开时，返回一个距离 0 让其不有滚动的效果
        if (mMaxHeight - helper.getDecoratedStart(targetView) < 10) {
            return 0;
        } else {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            int lastChild = linearLayoutManager.findLastVisibleItemPosition();
            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            } else if (lastChild == layoutManager.getItemCount() - 1) {
                return layoutManager.findViewByPosition(lastChild);
            } else {
                View child = layoutManager.findViewByPosition(firstChild);
                //itemview显示的部分大于自身一半，反之，显示item的下一个
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                        && helper.getDecoratedEnd(child) > 0) {
                    return child;
                } else {
                    return layoutManager.findViewByPosition(firstChild + 1);
                }
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    @NonNull
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Built on the first call and reused afterwards, so it stays tied to the first
        // LayoutManager passed in.
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distance = new int[2];
        if (layoutManager.canScrollVertically()) {
            distance[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            // distance[0] is never set and stays 0 from array initialisation, so snapping only
            // ever moves vertically.
            distance[1] = 0;
        }
        return distance;
    }


    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findStartView(layoutManager, getVerticalHelper(layoutManager));
    }

    public void initMaxHeight() {
        // With no children the previous value is kept, which is -1 if nothing was recorded before.
        if (mRecyclerView.getChildCount() > 0) {
            mMaxHeight = mRecyclerView.getMeasuredHeight();
        }
    }

    public void setmRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }
}
