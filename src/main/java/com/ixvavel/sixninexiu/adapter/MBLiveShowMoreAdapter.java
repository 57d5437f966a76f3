/*
 * Renders LiveMoreBean entries in layout_mblive_show_more rows. An MBLiveShowMoreHolder is made
 * for each row and is given the full data list and its position at bind time, leaving all drawing
 * to the holder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveMoreBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.MBLiveShowMoreHolder;

public class MBLiveShowMoreAdapter extends BaseRecyclerAdapter<LiveMoreBean> {
    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new MBLiveShowMoreHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_mblive_show_more;
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        // The cast matches the holder type created for every view type.
        MBLiveShowMoreHolder converterHolder = (MBLiveShowMoreHolder) holder;
        converterHolder.setData(mDatas, position);
    }
}
