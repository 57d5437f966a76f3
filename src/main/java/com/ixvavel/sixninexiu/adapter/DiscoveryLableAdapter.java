/*
 * Binds label rows, passing each holder its own position and the selected position so the holder
 * can mark one row as selected.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryLableViewHolder;

public class DiscoveryLableAdapter extends BaseRecyclerAdapter<DynamicTwoTitleBean> {

    /**
     * Starts at 0, so the first row counts as selected until setSelectorPosition is called.
     */
    private int mSelectorPosition;

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new DiscoveryLableViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((DiscoveryLableViewHolder) v).setData(mDatas, position, mSelectorPosition);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_for_discovery_lable;
    }

    /**
     * Stores the new index and rebinds every row, so the previously selected row is redrawn too.
     */
    public void setSelectorPosition(int position) {
        mSelectorPosition = position;
        notifyDataSetChanged();
    }
}
