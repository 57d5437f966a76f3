package com.ixvavel.sixninexiu.view.decoration;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group headers for a RecyclerView: rows are grouped by the names the listener gives, the first
 * row of each group gets room above it for the group's header, and a subclass draws the headers
 * (sticking the current one at the top). Taps that land on a drawn header belong to it, not to
 * the row under it.
 */
public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    /** Names the group of each position (null for none) and makes the header view of a group. */
    public interface GroupViewListener {
        String getGroupName(int position);

        View getGroupView(int position);
    }

    protected int mGroupHeight = 120;
    /** Header rectangles drawn in the last frame, in RecyclerView coordinates. */
    protected final List<Rect> mHeaderRects = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    public abstract String getGroupName(int position);

    protected boolean isFirstInGroup(int position) {
        if (position < 0) {
            return false;
        }
        String name = getGroupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    public void onEventDown(MotionEvent e) {
        mDownX = e.getX();
        mDownY = e.getY();
    }

    /** True when the tap (down and up) was on a header, so the list does not click the row. */
    public boolean onEventUp(MotionEvent e) {
        for (Rect rect : mHeaderRects) {
            if (rect.contains((int) mDownX, (int) mDownY) && rect.contains((int) e.getX(), (int) e.getY())) {
                return true;
            }
        }
        return false;
    }
}
