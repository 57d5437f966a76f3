/*
 * The adapter is read eagerly: reloadTags builds a fresh view for every item each time the adapter
 * is set or reports a change, and gives each one click and long-click handlers that capture its
 * position. onMeasure and onLayout then walk the children in the same order, using the same
 * spacing between tags and between rows. A tag goes to a new row when it would cross the right
 * padding edge. The listeners are looked up at tap time, so they may be set before or after the
 * adapter.
 */
package com.ixvavel.sixninexiu.lib.view.FlowTagLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Tags flowing left to right and wrapping into rows, one view per item of a ListAdapter (search
 * history words). Each tag is at most {@link #itemMaxWidth} wide when that is set; taps and long
 * presses on a tag are reported with its position.
 */
public class FlowTagLayout extends ViewGroup {

    /** Widest a tag may be, in pixels; 0 for no limit. */
    public int itemMaxWidth;

    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnTagLongClickListener onTagLongClickListener;
    /**
     * 8dp in pixels, worked out once, e.g. 24 px at density 3; used both between tags and between
     * rows.
     */
    private final int spacing;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change and an invalidation are handled alike: every tag is built again.
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistered so changes in the old adapter no longer rebuild this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        this.onTagLongClickListener = listener;
    }

    private void reloadTags() {
        // getView below gets a null convertView, so every reload creates new views instead of
        // reusing the removed ones.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // The position is captured per tag; each reload captures it again, so it always
            // matches the adapter's current order.
            final int position = i;
            final View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(FlowTagLayout.this, tag, position);
                    }
                }
            });
            tag.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTagLongClickListener == null) {
                        // Returning false leaves the long press unconsumed when nobody listens.
                        return false;
                    }
                    onTagLongClickListener.onTagLongClick(FlowTagLayout.this, tag, position);
                    return true;
                }
            });
            addView(tag, generateDefaultLayoutParams());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row width left for tags inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A set itemMaxWidth caps every tag on its own, even above the row width; otherwise a
            // tag may be as wide as the row, or any width when the parent sets no width limit.
            int childWidthSpec = itemMaxWidth > 0
                    ? MeasureSpec.makeMeasureSpec(itemMaxWidth, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(unbounded ? 0 : maxWidth, unbounded ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
            // Height is unconstrained, so every tag takes its own height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only a row that already holds a tag, so a single tag wider than the row still
            // gets its own row. Example: maxWidth 300, spacing 24, row at 200, next tag 90: 200 +
            // 24 + 90 = 314 > 300, so the tag starts a new row. With no width limit, nothing ever
            // wraps.
            if (lineWidth > 0 && !unbounded && lineWidth + spacing + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // The closed row adds its tallest tag plus the row spacing.
                totalHeight += lineHeight + spacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last row is never closed inside the loop, so it is added here; with no children,
        // both width and height stay 0 plus padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize takes an exact parent size as given and clamps the content size to an
        // at-most limit.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure: x already includes the spacing after the previous tag,
            // so x + w > maxRight matches lineWidth + spacing + w > maxWidth whenever the laid-out
            // width equals the measured one.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Tags are aligned to the top of their row; shorter tags are not centred.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
