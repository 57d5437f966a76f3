/*
 * Binds one cell of a personal feed grid. The cell shows the item's image, or a transparent shape
 * when the URL is empty, and a video marker whenever the item's isvideo flag is non-zero.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

import app.util.GlideImageLoader;

// 个人动态
public class PersonalDynamicViewHolder extends BaseRecyclerHolder {

    private Context mContext;
    private RatioImageView mIvCover;
    private ImageView mIvVideo;

    public PersonalDynamicViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = itemView.findViewById(R.id.iv_cover);
        mIvVideo = itemView.findViewById(R.id.iv_video);
    }

    public void setData(List<LabelBean> mList, int position) {
        LabelBean labelBean = mList.get(position);
        // Only an isvideo of 0 hides the marker. Any other value shows it.
        mIvVideo.setVisibility(labelBean.getIsvideo() == 0 ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(labelBean.getImageurl())) {
            GlideImageLoader.loadNormalPic(mContext, labelBean.getImageurl(), mIvCover);
        } else {
            // The transparent placeholder replaces any image left in a recycled cell when this
            // item has no URL.
            mIvCover.setImageResource(R.drawable.shape_bg_transparent);
        }
    }
}
