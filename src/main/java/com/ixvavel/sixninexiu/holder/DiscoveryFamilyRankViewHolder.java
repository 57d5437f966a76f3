/*
 * Binds one Family entry from a list to a ranked row. The row shows the name, badge text, a
 * patriarch line, online and total counts, a cover image and a crown icon for the first three
 * positions. The constructor looks up the child views once and keeps the Context for image
 * loading. setData is called on each bind with the whole list and a position, and reads only the
 * entry at that position.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

import app.util.GlideImageLoader;

public class DiscoveryFamilyRankViewHolder extends BaseRecyclerHolder {
    private Context mContext;

    private TextView mTvName;
    private TextView mTvAnchor;
    private TextView mTvPatriarchName;
    private TextView mTvOnlineNum;
    private TextView mTvTotalNum;
    private RatioImageView mIvCover;
    private ImageView mIvCrown;

    public DiscoveryFamilyRankViewHolder(View view) {
        super(view);
        mContext = view.getContext();

        mIvCover = (RatioImageView) view.findViewById(R.id.iv_cover);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvAnchor = (TextView) view.findViewById(R.id.tv_anchor);
        mTvPatriarchName = (TextView) view.findViewById(R.id.tv_patriarch_name);
        mTvOnlineNum = (TextView) view.findViewById(R.id.tv_online_num);
        mTvTotalNum = (TextView) view.findViewById(R.id.tv_total_num);
        mIvCrown = (ImageView) view.findViewById(R.id.iv_crown);
    }

    public void setData(List<Family> list, int position) {
        Family mFamily = list.get(position);
        // Null or empty names become "" so a recycled row never keeps the previous family's text;
        // the badge and patriarch lines below use the same rule.
        mTvName.setText(!TextUtils.isEmpty(mFamily.getFname()) ? mFamily.getFname() : "");
        mTvAnchor.setText(!TextUtils.isEmpty(mFamily.getFbadge()) ? mFamily.getFbadge() : "");
        mTvPatriarchName.setText(!TextUtils.isEmpty(mFamily.getNickname()) ? String.format("族长：%s", mFamily.getNickname()) : "");
        mTvOnlineNum.setText(String.valueOf(mFamily.getAnchornum()));
        // With anchornum 12 and membernum 50, the two views show "12" and "/50", which read
        // together as online out of total.
        mTvTotalNum.setText(String.format("/%s", mFamily.getMembernum()));
        GlideImageLoader.loadBannerPic(mContext, mFamily.getFbackground(), mIvCover);

        // Positions 0, 1 and 2 get the first, second and third crown. Position 3 and beyond hide
        // it with INVISIBLE, which keeps its layout space. The else branch is needed because a
        // recycled row may still show a crown.
        if (position == 0) {
            mIvCrown.setImageResource(R.drawable.icon_crown01);
            mIvCrown.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mIvCrown.setImageResource(R.drawable.icon_crown02);
            mIvCrown.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            mIvCrown.setImageResource(R.drawable.icon_crown03);
            mIvCrown.setVisibility(View.VISIBLE);
        } else {
            mIvCrown.setVisibility(View.INVISIBLE);
        }
    }
}
