/*
 * Binds each short-video entry of the base adapter's data to a holder, passing the full list and
 * the row index.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryShortVideoViewHolder;

public class DiscoveryShortVideoAdapter extends BaseRecyclerAdapter<VideoRoomBean.VideoInfo> {
    /**
     * One holder type serves every view type, matching the single layout from getLayoutId.
     */
    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new DiscoveryShortVideoViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((DiscoveryShortVideoViewHolder) v).setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_short_video_item;
    }
}
