package com.ixvavel.sixninexiu.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers drawn from views: each group's header is the view the listener makes, laid out
 * over the full width at the group height. The header of the group at the top of the list sticks
 * there until the next group's header pushes it up. Header views can be cached per position.
 */
public class PowerfulStickyDecoration extends BaseDecoration {

    private final GroupViewListener mGroupListener;
    private boolean mCacheEnable;
    private final SparseArray<View> mHeaderCache = new SparseArray<>();

    private PowerfulStickyDecoration(GroupViewListener listener) {
        mGroupListener = listener;
    }

    @Override
    public String getGroupName(int position) {
        return mGroupListener == null ? null : mGroupListener.getGroupName(position);
    }

    /** Drops the cached header views, for when the data changed. */
    public void clearCache() {
        mHeaderCache.clear();
    }

    private View headerView(int position) {
        if (mCacheEnable) {
            View cached = mHeaderCache.get(position);
            if (cached != null) {
                return cached;
            }
        }
        View view = mGroupListener.getGroupView(position);
        if (view != null && mCacheEnable) {
            mHeaderCache.put(position, view);
        }
        return view;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        mHeaderRects.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean first = isFirstInGroup(position);
            if (i != 0 && !first) {
                continue;
            }
            String name = getGroupName(position);
            if (name == null || name.isEmpty()) {
                continue;
            }
            // The first group's start position, for its header view.
            int groupStart = position;
            while (groupStart > 0 && name.equals(getGroupName(groupStart - 1))) {
                groupStart--;
            }
            int bottom = Math.max(mGroupHeight, child.getTop());
            if (i == 0 && position + 1 < state.getItemCount() && !name.equals(getGroupName(position + 1))) {
                // The last row of this group is at the top: the next header pushes this one up.
                bottom = Math.min(bottom, child.getBottom());
            }
            int top = bottom - mGroupHeight;
            View header = headerView(groupStart);
            if (header == null) {
                continue;
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, right - left, mGroupHeight);
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
            mHeaderRects.add(new Rect(left, top, right, bottom));
        }
    }

    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(GroupViewListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(GroupViewListener listener) {
            return new Builder(listener);
        }

        /** Keeps each header view after it was made once. */
        public Builder setCacheEnable(boolean cacheEnable) {
            mDecoration.mCacheEnable = cacheEnable;
            return this;
        }

        /** Height, in pixels, of the headers and of the room above each group's first row. */
        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
