/*
 * Binds one row of a friend list that can switch into selection mode. isShow turns on the check
 * icon, whose image follows the bean's selected flag, and the online and live markers follow
 * integer flags equal to 1. A remark row shows a fixed greeting icon and a pending badge instead
 * of an avatar and a nickname line. The displayed name comes from the bean and can then be
 * replaced by FriendListHelper.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.tencent.qcloud.tim.uikit.utils.FriendListHelper;

import java.util.List;

import app.util.GlideImageLoader;

public class FriendsListViewHolder extends BaseRecyclerHolder {

    private Context mContext;
    private ImageView mIvSelector;
    private ImageView mIvHead;
    private ImageView mIvLive;
    private TextView mTvName;
    private TextView mTvOnline;
    private TextView mTvNickname;
    private TextView tvCount;

    public FriendsListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvSelector = (ImageView) itemView.findViewById(R.id.iv_selector);
        mIvHead = (ImageView) itemView.findViewById(R.id.iv_head);
        mIvLive = (ImageView) itemView.findViewById(R.id.iv_live);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvOnline = (TextView) itemView.findViewById(R.id.tv_online);
        mTvNickname = (TextView)itemView. findViewById(R.id.tv_nickname);
        tvCount = itemView.findViewById(R.id.tv_count);
    }

    public void setData(List<UserListBean> datas, int position, boolean isShow) {
        UserListBean userListBean = datas.get(position);
        mIvSelector.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mIvSelector.setImageResource(userListBean.isSelector() ? R.drawable.icon_privateset_check : R.drawable.icon_privateset_uncheck);
        mTvOnline.setVisibility(userListBean.getOnline()== 1 ? View.VISIBLE : View.GONE);
        mIvLive.setVisibility(userListBean.getIs_live() == 1 ? View.VISIBLE : View.GONE);
        // The live icon image is loaded on every bind, whether or not the icon is visible.
        GlideImageLoader.loadResIdCache(mContext, R.drawable.icon_live_red, mIvLive);
        if (userListBean.isShowRemark()) {
            mIvHead.setImageResource(R.drawable.icon_im_hi);
            mTvNickname.setVisibility(View.GONE);
            // The badge caps at 99, so 150 pending shows "99", and a count of 0 or fewer hides the
            // badge.
            if(userListBean.getPendingCount() > 0){
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(Math.min(userListBean.getPendingCount(), 99)));
            }else{
                tvCount.setVisibility(View.GONE);
            }
        } else {
            // Non-remark rows hide the badge explicitly, since a recycled row may have shown it
            // while bound as a remark row.
            tvCount.setVisibility(View.GONE);
            mTvNickname.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCircleImg(mContext, userListBean.getPortrait(),mIvHead);
        }
        //使用备注名称，优先展示顺序：备注 - 昵称；
        mTvName.setText(!TextUtils.isEmpty(userListBean.getRemark_name()) ? userListBean.getRemark_name() : !TextUtils.isEmpty(userListBean.getNickname()) ? userListBean.getNickname() : "");
        // A non-empty nickname from FriendListHelper for this uid overrides the remark or nickname
        // set just above, so this must run after that line.
        final String nickname = FriendListHelper.Companion.getINSTANCE().getNickName(userListBean.getUid());
        if (!TextUtils.isEmpty(nickname)) {
            mTvName.setText(nickname);
        }
        // The second line always shows the bean's own nickname, even when the main name came from
        // the remark or from the helper.
        mTvNickname.setText(!TextUtils.isEmpty(userListBean.getNickname()) ? userListBean.getNickname() : "");
    }
}
