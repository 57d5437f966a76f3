/*
 * Presents a wrapped adapter's items between a list of header views and a list of footer views,
 * shifting every position by the header count in both directions. Positions coming in are reduced
 * by it before they reach the wrapped adapter, and change notices coming out of that adapter are
 * raised by it before being passed on. Header and footer positions get view types of their own,
 * and onCreateViewHolder reads the list index back out of that type to build a holder around the
 * view. In a grid, the span lookup is replaced so headers and footers fill a whole row.
 */
package com.ixvavel.sixninexiu.lib.commonpulltorefresh.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter so that header and footer views (the pull-to-refresh layout's
 * "loading more" footer) sit before and after its items. Item changes of the wrapped adapter are
 * passed on with the header offset.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are this plus twice the header index, so they are always even; footer types are
     * TYPE_FOOTER plus twice the footer index, so they are always odd, and the two never overlap.
     * With two headers, three items and one footer, positions 0 and 1 get 7898 and 7900, positions
     * 2 to 4 ask the wrapped adapter, and position 5 gets 7899.
     */
    private static final int TYPE_HEADER = 7898;
    private static final int TYPE_FOOTER = 7899;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The observer keeps outer positions in step: with two headers, a change at inner position
        // 0 is reported at outer position 2. Moves are reported as a full data change instead of a
        // shifted move.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    public void addHeader(View view) {
        // Adding a view already in the list does nothing, so each view appears at most once. Any
        // real change refreshes the whole list, since every later position shifts.
        if (!headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeader(View view) {
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeadSize() {
        return headers.size();
    }

    public int getFootSize() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        // Positions at or past headers plus inner items are footers, so footer index k sits at
        // headers + items + k.
        return position >= headers.size() + adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER + position * 2;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER + (position - headers.size() - adapter.getItemCount()) * 2;
        }
        return adapter.getItemViewType(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return adapter.getItemId(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the type coding: 7902 gives index 2 and is taken as a header only if that many
        // headers exist. Odd differences fall through to the footer test, and anything else goes
        // to the wrapped adapter.
        if (viewType >= TYPE_HEADER && (viewType - TYPE_HEADER) % 2 == 0 && (viewType - TYPE_HEADER) / 2 < headers.size()) {
            return new HolderView(wrap(headers.get((viewType - TYPE_HEADER) / 2)));
        }
        if (viewType >= TYPE_FOOTER && (viewType - TYPE_FOOTER) % 2 == 0 && (viewType - TYPE_FOOTER) / 2 < footers.size()) {
            return new HolderView(wrap(footers.get((viewType - TYPE_FOOTER) / 2)));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders already hold their view from creation, so binding has nothing
        // to do.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        adapter.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        adapter.onBindViewHolder(holder, position - headers.size(), payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Headers and footers take a whole row; items keep the spans the grid gives them.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The earlier lookup is kept and asked with the inner position, so item spans still
            // follow the wrapped adapter's indexing.
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return lookup == null ? 1 : lookup.getSpanSize(position - headers.size());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    /** A view can only have one parent: each header or footer sits in its own holder frame. */
    private static View wrap(View view) {
        // A view can belong to only one parent and adding it again would throw, so it is first
        // taken out of the frame a previous holder gave it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(view);
        return frame;
    }

    static class HolderView extends RecyclerView.ViewHolder {
        HolderView(View itemView) {
            super(itemView);
        }
    }
}
