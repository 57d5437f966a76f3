package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pictures of a dynamic: one picture at its own aspect ratio (at most 2/3 of the width, or a
 * 16:9 frame for a video), four as a 2x2 grid, any other count in rows of three, with small gaps.
 */
public class AutoSplitGraidView extends ViewGroup {

    private int count;
    private boolean isVideo;
    private int singleWidth;
    private int singleHeight;
    private boolean singleIsVideo;
    private final int gap;

    public AutoSplitGraidView(Context context) {
        this(context, null);
    }

    public AutoSplitGraidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /** Whether the dynamic is a video (a single 16:9 frame). */
    public void setVideo(boolean video) {
        this.isVideo = video;
        requestLayout();
    }

    /** Size of the only picture, and whether it is a video cover. */
    public void setSingleImageSize(int width, int height, boolean video) {
        this.singleWidth = width;
        this.singleHeight = height;
        this.singleIsVideo = video;
        requestLayout();
    }

    /** How many pictures the grid lays out. */
    public void setGraidCount(int count) {
        this.count = count;
        requestLayout();
    }

    private int columns() {
        int n = Math.max(count, getChildCount());
        return n == 1 ? 1 : n == 4 || n == 2 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int children = getChildCount();
        if (children == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        if (children == 1) {
            int w;
            int h;
            if (isVideo || singleIsVideo || singleWidth <= 0 || singleHeight <= 0) {
                w = width * 2 / 3;
                h = w * 9 / 16;
            } else if (singleWidth >= singleHeight) {
                w = width * 2 / 3;
                h = w * singleHeight / singleWidth;
            } else {
                h = width * 2 / 3;
                w = h * singleWidth / singleHeight;
            }
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, h);
            return;
        }
        int columns = columns();
        int cell = (width - gap * 2) / 3;
        int rows = (children + columns - 1) / columns;
        for (int i = 0; i < children; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (i % columns) * (child.getMeasuredWidth() + gap);
            int y = (i / columns) * (child.getMeasuredHeight() + gap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
