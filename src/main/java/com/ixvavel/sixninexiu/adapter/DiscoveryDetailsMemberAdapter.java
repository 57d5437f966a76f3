/*
 * Shows up to six member strings in a RecyclerView, where each holder gets the whole list and its
 * position and reads its own entry.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryDetailsMemberViewHolder;

public class DiscoveryDetailsMemberAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new DiscoveryDetailsMemberViewHolder(view);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        ((DiscoveryDetailsMemberViewHolder) holder).setData(mDatas, position);
    }

    @Override
    public int getLayoutId(final int viewType) {
        return R.layout.layout_for_details_member;
    }

    /**
     * Caps the row count at six: a list of 10 shows 6, a list of 4 shows 4, and a null list shows
     * 0.
     */
    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        if (mDatas.size() > 6) {
            return 6;
        }
        return mDatas.size();

    }
}
