/*
 * ViewHolder that caches child views by id, so repeated binds skip the view-tree search.
 */
package com.ixvavel.sixninexiu.common.recycler;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NSViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> Views;

    public NSViewHolder(View itemView) {
        super(itemView);
        Views = new SparseArray<>();
    }

    // Looks up a child view once and caches it by id.
    public <T extends View> T findViewById(int viewId) {
        View view = Views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // Ids that are not found are not cached and are searched again on each call; the cast
            // to T is unchecked, so a wrong type fails at the caller's assignment.
            if (view != null) Views.put(viewId, view);
        }
        return (T) view;
    }

}
