/*
 * Shows a list of LiveRoomBgImageBean list entries in rows inflated from layout_mblive_room_bg.
 * Each row gets an MBLiveRoomBgHolder, and on bind that holder receives the full list with its
 * position and renders itself.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.MBLiveRoomBgHolder;

public class MBLiveRoomBgAdapter extends BaseRecyclerAdapter<LiveRoomBgImageBean.DataBean.ListBean> {
    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new MBLiveRoomBgHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_mblive_room_bg;
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        // Every holder here comes from getCreateViewHolder, so this cast cannot fail.
        MBLiveRoomBgHolder converterHolder = (MBLiveRoomBgHolder) holder;
        converterHolder.setData(mDatas, position);
    }
}
