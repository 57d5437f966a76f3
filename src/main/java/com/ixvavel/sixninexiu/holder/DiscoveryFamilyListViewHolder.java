/*
 * Binds one family entry into a list row: leader text, family name, badge count, notice and
 * background cover. Each text field has a fixed fallback when empty, so a recycled row never keeps
 * old text.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 发现--最热家族列表adapter
 */

public class DiscoveryFamilyListViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private RatioImageView mIvCover;
    private TextView mTvFamilyLeader;
    private TextView mTvTitle;
    private TextView mTvAnchor;
    private TextView mTvAnchorName;

    public DiscoveryFamilyListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = (RatioImageView) itemView.findViewById(R.id.iv_cover);
        mTvFamilyLeader = (TextView) itemView.findViewById(R.id.tv_family_leader);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvAnchor = (TextView) itemView.findViewById(R.id.tv_anchor);
        mTvAnchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
    }

    public void setData(List<FamilyHallInfo> datas, int position) {
        FamilyHallInfo info = datas.get(position);

        // 签约 is appended to the nickname; with no nickname, only 签约 is shown. For example, a
        // nickname A gives A签约.
        String nick = "签约";
        if (!TextUtils.isEmpty(info.getNickname())) {
            nick = info.getNickname() + "签约";
        }
        mTvFamilyLeader.setText(nick);

        String title = "";
        if (!TextUtils.isEmpty(info.getFname())) {
            title = info.getFname();
        }
        mTvTitle.setText(title);

        // The badge string is shown as the anchor count unchanged, and defaults to 0 when it is
        // empty.
        String anchorCount = "0";
        if (!TextUtils.isEmpty(info.getFbadge())) {
            anchorCount = info.getFbadge();
        }
        mTvAnchor.setText(anchorCount);

        // The notice text goes into the anchor-name view, and falls back to 欢迎各位 when it is empty.
        String anchorName = "欢迎各位";
        if (!TextUtils.isEmpty(info.getFnotic())) {
            anchorName = info.getFnotic();
        }
        mTvAnchorName.setText(anchorName);

        ImageLoader.loadNormalPic(mContext, info.getFbackground(), mIvCover);
    }

}
