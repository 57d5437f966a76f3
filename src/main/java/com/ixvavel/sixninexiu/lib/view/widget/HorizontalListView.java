/*
 * Adapter changes only set dataChanged; the next onMeasure rebuilds all item views, passing the
 * old view at the same index as convertView, and then measures them all. scrollOffset is how many
 * pixels the row is scrolled to the left. onLayout places the children starting at -scrollOffset,
 * and later scrolling moves them with offsetLeftAndRight instead of laying them out again. The
 * GestureDetector changes scrollOffset by drag, or by an OverScroller fling that computeScroll
 * polls each frame, and it hit-tests taps against the children's bounds.
 */
package com.ixvavel.sixninexiu.lib.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A list laid out in one horizontal row: the adapter's items side by side, scrolled and flung
 * sideways, a tap reported to the OnItemClickListener. Items are made from the adapter whenever
 * its data changes (notifyDataSetChanged), so it suits short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Kept in adapter order, so an index here is the adapter position; the children are added in
     * the same order.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * 0 puts the first item at the left edge; every write clamps it to 0..maxOffset().
     */
    private int scrollOffset;
    /**
     * The sum of the items' measured widths, with no gaps, recomputed in every onMeasure.
     */
    private int contentWidth;
    private boolean dataChanged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change keeps the scroll position; onLayout clamps it if the content got narrower.
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            // An invalidation returns the row to its start.
            scrollOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling; onDown must return true for the detector to
                // report the scroll and fling that follow.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops a parent, such as a vertical scroller, from taking over a sideways drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current x, so a finger moving 30 px left
                // gives +30 and the content follows it leftward.
                scrollToOffset(scrollOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling has negative velocityX but must
                // raise the offset; the 0..maxOffset bounds stop the fling at either end.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child bounds and the event's x and y are both in this view's coordinates.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // Works as the adapter position because itemViews mirrors the adapter's
                        // order.
                        int position = itemViews.indexOf(child);
                        if (position >= 0 && adapter != null) {
                            performItemClick(child, position, adapter.getItemId(position));
                        }
                        // A tap on a child is consumed even when no click can be performed.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < itemViews.size()) {
            // A child's left is measured from this view's edge, so adding the current offset gives
            // its x in the content. Example: offset 100 and left 50 give 150, which scrolls that
            // item to the left edge, clamped at the end of the row.
            scrollToOffset(itemViews.get(position).getLeft() + scrollOffset);
        }
    }

    private void rebuildItems() {
        // Copied before clearing so the old views can be handed back to the adapter by index.
        List<View> old = new ArrayList<>(itemViews);
        // The *InLayout variants add and remove children without requesting another layout during
        // this measure pass.
        removeAllViewsInLayout();
        itemViews.clear();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View convert = i < old.size() ? old.get(i) : null;
            View item = adapter.getView(i, convert, this);
            LayoutParams params = item.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // An index of -1 appends the view, keeping children in adapter order.
            addViewInLayout(item, -1, params, true);
            itemViews.add(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            rebuildItems();
            dataChanged = false;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = 0;
        contentWidth = 0;
        for (View child : itemViews) {
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is given exactly; WRAP_CONTENT and MATCH_PARENT both let the item take
            // its natural width.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // When the parent sets no height limit, items take their natural height; otherwise a
            // fixed height is exact, and any other height is capped at the parent's.
            int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Height follows the parent's mode; width is the total content width, resolved against the
        // parent's spec.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(maxHeight, heightSize) : maxHeight;
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Clamped again because the content or this view may have become narrower since the last
        // scroll; getWidth() is up to date here.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset()));
        int x = -scrollOffset;
        for (View child : itemViews) {
            int w = child.getMeasuredWidth();
            // Items start at the top edge and at -scrollOffset; padding is not applied.
            child.layout(x, 0, x + w, child.getMeasuredHeight());
            x += w;
        }
    }

    private int maxOffset() {
        // Example: content 1000 and width 360 give 640; content narrower than the view gives 0,
        // and the row does not scroll.
        return Math.max(0, contentWidth - getWidth());
    }

    private void scrollToOffset(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxOffset()));
        // A positive dx moves the children right, meaning the scroll went back toward the start.
        int dx = scrollOffset - clamped;
        if (dx == 0) return;
        scrollOffset = clamped;
        for (View child : itemViews) {
            // Moves the laid-out children directly; onLayout later derives the same positions from
            // scrollOffset, so the two agree.
            child.offsetLeftAndRight(dx);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // On each frame the scroller's current x becomes the offset, and frames keep being
            // requested until the fling ends.
            scrollToOffset(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The row takes every touch itself: scrolling, flinging and the item taps.
        gestureDetector.onTouchEvent(ev);
        // Always true, so this view keeps every gesture; super is not called, so no touch events
        // are dispatched to the items.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a fling so computeScroll does not keep asking for frames after the view leaves the
        // window.
        scroller.forceFinished(true);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Wrap width and match height, the same defaults rebuildItems gives an item that has no
        // params.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
