/*
 * Binds one family search result: name, badge text, patriarch line, online and total member
 * counts, and a background image loaded with the banner loader.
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

import app.util.GlideImageLoader;

public class FamilySearchViewHolder extends BaseRecyclerHolder {

    private RatioImageView mIvCover;
    private TextView mTvName;
    private TextView mTvAnchor;
    private TextView mTvPatriarchName;
    private TextView mTvOnlineNum;
    private TextView mTvTotalNum;
    private Context mContext;

    public FamilySearchViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = (RatioImageView) itemView.findViewById(R.id.iv_cover);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvAnchor = (TextView) itemView.findViewById(R.id.tv_anchor);
        mTvPatriarchName = (TextView) itemView.findViewById(R.id.tv_patriarch_name);
        mTvOnlineNum = (TextView) itemView.findViewById(R.id.tv_online_num);
        mTvTotalNum = (TextView) itemView.findViewById(R.id.tv_total_num);
    }

    public void setData(List<FamilyHallInfo> datas, int position) {
        FamilyHallInfo bean = datas.get(position);
        mTvName.setText(!TextUtils.isEmpty(bean.getFname()) ? bean.getFname() : "");
        mTvAnchor.setText(!TextUtils.isEmpty(bean.getFbadge()) ? bean.getFbadge() : "");
        // An empty nickname leaves the patriarch line blank instead of showing the prefix on its
        // own.
        mTvPatriarchName.setText(!TextUtils.isEmpty(bean.getNickname()) ? String.format("族长：%s", bean.getNickname()) : "");
        // The counts are rendered as two texts; for example, anchornum 12 and membernum 30 give
        // "12" and "/30".
        mTvOnlineNum.setText(String.valueOf(bean.getAnchornum()));
        mTvTotalNum.setText(String.format("/%s", bean.getMembernum()));
        // The background loads through the banner-picture loader, not the circular loader used for
        // avatars.
        GlideImageLoader.loadBannerPic(mContext, bean.getFbackground(), mIvCover);
    }
}
