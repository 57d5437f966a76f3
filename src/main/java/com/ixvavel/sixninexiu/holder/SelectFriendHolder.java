/*
 * Binds one row in a friend picker. Each bind hides the red-dot view. A row flagged with
 * isShowRemark shows a fixed greeting icon and hides the nickname line. Other rows load the
 * portrait and show the nickname. The main name prefers the remark name and falls back to the
 * nickname.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.List;

import app.util.GlideImageLoader;

public class SelectFriendHolder extends BaseRecyclerHolder {

    private Context mContext;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvNickname;
    private RoundTextView mTvRedPoint;

    public SelectFriendHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvHead = itemView.findViewById(R.id.iv_head);
        mTvRedPoint = itemView.findViewById(R.id.tv_red_point);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvNickname = itemView.findViewById(R.id.tv_nickname);
    }

    public void setData(List<UserListBean> mList, int data_position) {

        UserListBean data = mList.get(data_position);

        // Both branches set the red dot to GONE. The only differences are the avatar source and
        // whether the second nickname line is visible.
        if (data.isShowRemark()) {
            mTvRedPoint.setVisibility(View.GONE);
            mTvNickname.setVisibility(View.GONE);
            mIvHead.setImageResource(R.drawable.icon_im_hi);
        }else{
            mTvRedPoint.setVisibility(View.GONE);
            mTvNickname.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCircleImg(mContext, data.getPortrait(), mIvHead);
        }

        // The fallback order is remark_name, then nickname, then empty. For example, a remark of
        // "" with a nickname of "Lee" shows "Lee".
        mTvName.setText(!TextUtils.isEmpty(data.getRemark_name()) ? data.getRemark_name() : (!TextUtils.isEmpty(data.getNickname()) ? data.getNickname() : ""));
        mTvNickname.setText(!TextUtils.isEmpty(data.getNickname()) ? data.getNickname() : "");
    }
}
