package com.ixvavel.sixninexiu.view.recyclerviewdrag;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder for the photo grids (dynamic publishing, profile photos): an item dragged over
 * another swaps places with it in the adapter's data. The item at {@link #setPosition(int)} (the
 * trailing "add" cell) neither moves nor takes another item's place. The optional head label
 * (the "head image" tag over the first photo) is hidden while a drag runs.
 */
public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final BaseRecyclerAdapter adapter;
    private final View headView;
    private int fixedPosition = -1;
    private int headVisibility = View.GONE;
    private boolean dragging;

    public RecyItemTouchHelperCallback(BaseRecyclerAdapter adapter, View headView) {
        this.adapter = adapter;
        this.headView = headView;
    }

    /** The position that never moves (the "add" cell), or -1 for none. */
    public void setPosition(int position) {
        this.fixedPosition = position;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start from the item long press (ItemTouchHelper.startDrag).
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() == fixedPosition) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == fixedPosition || to == fixedPosition) {
            return false;
        }
        List<Object> data = adapter.getDatas();
        if (data == null || from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Moving step by step keeps the order of the items in between.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = true;
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
            if (headView != null) {
                headVisibility = headView.getVisibility();
                headView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        if (dragging) {
            dragging = false;
            if (headView != null) {
                headView.setVisibility(headVisibility);
            }
            // Rebinding shows each cell's new place (the first photo is the head image).
            adapter.notifyDataSetChanged();
        }
    }
}
