/*
 * Binds one short-video card at a given list position. It fills in the description as the title,
 * the author nickname and the formatted view count, and loads a circular author head. The cover
 * image loads with a default video drawable as its placeholder.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

import app.util.AppUtils;
import app.util.GlideImageLoader;

public class DiscoveryShortVideoViewHolder extends BaseRecyclerHolder {

    private RatioImageView mIvCover;
    private ImageView mIvVideoHead;
    private TextView mTvName;
    private TextView mTvAnchorCount;
    private TextView mTvTitle;
    private Context mContext;

    public DiscoveryShortVideoViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = (RatioImageView) itemView.findViewById(R.id.iv_cover);
        mIvCover = (RatioImageView) itemView.findViewById(R.id.iv_cover);
        mIvVideoHead = (ImageView) itemView.findViewById(R.id.iv_video_head);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvAnchorCount = (TextView) itemView.findViewById(R.id.tv_anchor_count);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void setData(List<VideoRoomBean.VideoInfo> datas, int position) {
        VideoRoomBean.VideoInfo bean = datas.get(position);
        // A null or empty description or nickname is shown as "" instead of being passed to
        // setText as null.
        mTvTitle.setText(!TextUtils.isEmpty(bean.getDesc()) ? bean.getDesc() : "");
        mTvName.setText(!TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : "");
        // The numeric view count is turned into a string by concatenating "" before
        // AppUtils.formatCount formats it for display.
        mTvAnchorCount.setText(AppUtils.formatCount(bean.getViewnum() + ""));
        GlideImageLoader.loadCircleImg(mContext, bean.getHeadimage(), mIvVideoHead);
        GlideImageLoader.loadCenterPic(mContext, bean.getImageurl(), mIvCover, R.drawable.anthor_moren_video);
    }

}
