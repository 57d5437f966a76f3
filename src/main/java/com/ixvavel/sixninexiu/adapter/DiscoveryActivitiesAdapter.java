/*
 * Shows activity entries in a RecyclerView, one layout per row, where the view holder receives the
 * whole list with the row's position and picks its own entry.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInfo;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryActivitiesViewHolder;

public class DiscoveryActivitiesAdapter extends BaseRecyclerAdapter<ActivityInfo> {
    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new DiscoveryActivitiesViewHolder(view);
    }

    /**
     * The full mDatas list goes to the holder so that it, not the adapter, indexes the entry.
     */
    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        ((DiscoveryActivitiesViewHolder) holder).setData(mDatas, position);
    }

    @Override
    public int getLayoutId(final int viewType) {
        return R.layout.layout_for_activities_item;
    }
}
