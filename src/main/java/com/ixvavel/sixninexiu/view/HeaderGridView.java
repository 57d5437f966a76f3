/*
 * Shows each header view as one whole grid row ahead of the caller's items by wrapping the
 * caller's adapter. setAdapter, and addHeaderView once an adapter is set, hand the grid a new
 * adapter. Before that they unregister the previous wrapper's observer from the caller's adapter,
 * so only the current wrapper relays its change events. The wrapper treats every position below
 * headers times columns as a header cell. It shifts every later position down by that count into
 * the caller's adapter.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above its items: each header takes a whole row (its first cell holds
 * the header stretched over the grid's width, the other cells of that row stay empty), then the
 * adapter's items follow in the grid's columns.
 */
public class HeaderGridView extends GridView {

    /**
     * Header views in row order; the wrapper reads this list live, so adding a header changes its
     * positions at once.
     */
    private final List<View> headers = new ArrayList<>();
    /**
     * The adapter the caller set, kept unwrapped so a fresh wrapper can be built around it when a
     * header is added later.
     */
    private ListAdapter userAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds a full-width header row; add headers before setting the adapter. */
    public void addHeaderView(View view) {
        headers.add(view);
        // With an adapter already set, a new wrapper is installed so the grid picks up the extra
        // header row.
        if (userAdapter != null) {
            releaseHeaderAdapter();
            super.setAdapter(new HeaderAdapter(userAdapter));
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        userAdapter = adapter;
        releaseHeaderAdapter();
        // With no headers or a null adapter the adapter goes straight to GridView; otherwise the
        // wrapper stands in front of it.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    /**
     * Stops the current wrapper from relaying the caller's change events once it is replaced.
     */
    private void releaseHeaderAdapter() {
        if (getAdapter() instanceof HeaderAdapter) {
            ((HeaderAdapter) getAdapter()).release();
        }
    }

    /**
     * Falls back to 1 when GridView reports no positive column count, so the position arithmetic
     * never divides by zero.
     */
    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** A header's cell: as wide as the whole grid, whatever the column width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's inner width, not the column width the grid passes in, but keeps the
            // grid's measure mode.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        /**
         * For example 2 headers in 3 columns take 6 cells, positions 0 to 5.
         */
        private int headerCells() {
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // With those 6 header cells, position 7 maps to item 1 of the caller's adapter.
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells are never enabled, so they can't be clicked or selected;
            // areAllItemsEnabled must then report false.
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells are never recycled into item cells.
            return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            // With 3 columns, position 3 is the first cell of header 1 and position 4 is one of
            // its empty filler cells.
            int header = position / columns();
            if (position % columns() == 0) {
                View view = headers.get(header);
                // A header wrapped earlier is returned in its existing holder rather than wrapped
                // again.
                if (view.getParent() instanceof FullWidthLayout) {
                    return (View) view.getParent();
                }
                // A view can have only one parent, so the header is detached from any other parent
                // before it goes into a new holder.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                FullWidthLayout holder = new FullWidthLayout(parent.getContext());
                holder.addView(view);
                return holder;
            }
            // The rest of a header row: empty cells as tall as the header.
            View empty = new View(parent.getContext());
            View headerView = headers.get(header);
            // Uses the height the header has been given so far.
            empty.setMinimumHeight(headerView.getHeight());
            empty.setVisibility(INVISIBLE);
            return empty;
        }
    }
}
