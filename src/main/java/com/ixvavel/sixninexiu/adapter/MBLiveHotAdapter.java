/*
 * Adapts a list of strings to rows inflated from item_for_hot. Each row is backed by an
 * MBLiveHotViewHolder, which receives the whole list plus its own position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.MBLiveHotViewHolder;

public class MBLiveHotAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new MBLiveHotViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_for_hot;
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        // The cast holds because getCreateViewHolder builds this holder type for every view type.
        MBLiveHotViewHolder viewHolder = (MBLiveHotViewHolder) holder;
        viewHolder.setData(mDatas, position);
    }
}
