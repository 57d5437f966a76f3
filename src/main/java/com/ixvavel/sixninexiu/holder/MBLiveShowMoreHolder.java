/*
 * Binds one icon-and-label cell in a "more" panel. Each bind resizes the cell's container to a
 * fixed share of the screen width, then sets the name text and the drawable resource taken from
 * the LiveMoreBean at the given position.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveMoreBean;

import java.util.List;

import app.util.ScreenUtil2;

public class MBLiveShowMoreHolder extends BaseRecyclerHolder {

    private Context mContext;
    private LinearLayout mLlTotal;
    private ImageView mIvState;
    private TextView mTvName;

    public MBLiveShowMoreHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mLlTotal = itemView.findViewById(R.id.ll_total);
        mIvState = itemView.findViewById(R.id.iv_state);
        mTvName = itemView.findViewById(R.id.tv_name);
    }

    public void setData(List<LiveMoreBean> mList, int position) {

        ViewGroup.LayoutParams layoutParams = mLlTotal.getLayoutParams();
        // Integer division runs before the multiply, so the width is about two elevenths of the
        // screen. For example, a 1080 px screen gives 1080 / 11 = 98, then 98 * 2 = 196 px.
        layoutParams.width = ScreenUtil2.getScreenWidth(mContext) / 11 * 2;
        mLlTotal.setLayoutParams(layoutParams);

        LiveMoreBean liveMore = mList.get(position);

        mTvName.setText(!TextUtils.isEmpty(liveMore.getName()) ? liveMore.getName() : "");
        // getDrawable() is used directly as a resource id.
        mIvState.setImageResource(liveMore.getDrawable());
    }
}
