/*
 * Binds one badge cell on a personal profile. The cell shows the badge image loaded from its URL,
 * or a transparent shape when the URL is empty, so a recycled cell does not keep an earlier badge.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;

import java.util.List;

import app.util.GlideImageLoader;

// 个人信息徽章
public class PersonalBadgeCardViewHolder extends BaseRecyclerHolder {

    private Context mContext;
    private ImageView mIvCover;

    public PersonalBadgeCardViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = itemView.findViewById(R.id.iv_cover);
    }

    public void setData(List<PersonalInfoBean.BadgeListBean> badgeListBeans, int position) {
        PersonalInfoBean.BadgeListBean badgeListBean = badgeListBeans.get(position);
        if (!TextUtils.isEmpty(badgeListBean.getUrl())) {
            // Any exception thrown by the image load is caught and only printed, so binding goes
            // on and the cell keeps whatever image it had.
            try {
                GlideImageLoader.loadImageView(mContext, badgeListBean.getUrl(), mIvCover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This resets the cell to a transparent shape because the view may be reused from
            // another badge.
            mIvCover.setImageResource(R.drawable.shape_bg_transparent);
        }
    }
}
