// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): a vertical LinearLayoutManager
// that survives the adapter changing under it during layout (it drops that pass instead of
// crashing).
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the data changed while laying out; the next layout pass shows it
        }
    }
}
