/*
 * Binds one activity entry into a row that shows a cover image, a title, a time and a tag image.
 * Empty title and time fall back to an empty string, so a recycled row never keeps the previous
 * item's text.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInfo;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 发现--活动列表项
 */

public class DiscoveryActivitiesViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private RatioImageView mIvCover;
    private TextView mTvTitle;
    private TextView mTvTime;
    private ImageView mIvFinishedTag;

    public DiscoveryActivitiesViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = (RatioImageView) itemView.findViewById(R.id.iv_cover);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mIvFinishedTag = (ImageView) itemView.findViewById(R.id.iv_finished_tag);
    }

    /**
     * The entry is read straight from datas, so position must be a valid index into the list.
     */
    public void setData(List<ActivityInfo> datas, int position) {
        ActivityInfo info = datas.get(position);

        String title = "";
        if (!TextUtils.isEmpty(info.getAct_name())) {
            title = info.getAct_name();
        }
        mTvTitle.setText(title);

        String time = "";
        if (!TextUtils.isEmpty(info.getTime())) {
            time = info.getTime();
        }
        mTvTime.setText(time);

        // The tag shows only when state is 0. Every other state sets INVISIBLE, which keeps the
        // tag's space in the layout, so the row's layout does not shift.
        int result = View.INVISIBLE;
        if (info.getState() == 0) {
            result = View.VISIBLE;
        }
        mIvFinishedTag.setVisibility(result);

        // The cover goes through the banner-picture loader, the same one the banner holders use
        // for their slides.
        ImageLoader.loadBannerPic(mContext, info.getAct_img(), mIvCover);
    }

}
