/*
 * Lists friends for a PK invite, each row with an avatar, a nickname and an invite button. The
 * button's text, colours, enabled state and padding follow the item's invite state. Every bind
 * registers the button with addOnClickListener, so its taps reach BaseQuickAdapter's child-click
 * listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FrienfListTembean;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import app.util.GlideImageLoader;
import app.util.ScreenUtil2;

public class FriendPKListAdapter extends BaseQuickAdapter<FrienfListTembean,FriendPKListAdapter.PkUserHolder> {
    public FriendPKListAdapter() {
        super(R.layout.pk_select_frient_item);
    }
    @Override
    public void convert(PkUserHolder helper, FrienfListTembean item) {
        GlideImageLoader.loadCircleImg(mContext,item.getHeadimage(),helper.friendUserIv);
        helper.friendUserTv.setText(item.getNickname());
        // State 0 shows a flat disabled label, 1 a filled enabled button and 2 a lighter disabled
        // button; any other value leaves the button as its last bind set it.
        switch (item.getCanInvite()){
            case 0:
                //当前不可邀请
                helper.inviteUserTv.setText("当前不可邀请");
                helper.inviteUserTv.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                helper.inviteUserTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                helper.inviteUserTv.setEnabled(false);
                // The label has a transparent background, so it takes no padding.
                helper.inviteUserTv.setPadding(0,0,0, 0);
                break;
            case 1:
                //可以邀请
                helper.inviteUserTv.setText("邀请");
                helper.inviteUserTv.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
                helper.inviteUserTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                helper.inviteUserTv.setEnabled(true);
                // The enabled button is padded 23 dp left and right and 8 dp top and bottom, wider
                // than the 16 dp used once the friend is invited.
                helper.inviteUserTv.setPadding(ScreenUtil2.dpToPx(mContext, 23f),ScreenUtil2.dpToPx(mContext, 8f),ScreenUtil2.dpToPx(mContext, 23f), ScreenUtil2.dpToPx(mContext, 8f));
                break;
            case 2:
                //已邀请
                helper.inviteUserTv.setText("已邀请");
                helper.inviteUserTv.getDelegate().setBackgroundColor(Color.parseColor("#FFC9D5"));
                helper.inviteUserTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                helper.inviteUserTv.setEnabled(false);
                helper.inviteUserTv.setPadding(ScreenUtil2.dpToPx(mContext, 16f),ScreenUtil2.dpToPx(mContext, 8f),ScreenUtil2.dpToPx(mContext, 16f), ScreenUtil2.dpToPx(mContext, 8f));
                break;
        }
        helper.addOnClickListener(R.id.inviteUserTv);

    }

    /**
     * Finds the row's views once per holder so convert does not search the view tree on every
     * bind.
     */
    public class PkUserHolder extends BaseViewHolder{
        public RoundTextView inviteUserTv;
        public ImageView iv_ico;
        public TextView friendUserTv;
        public ImageView friendUserIv;
        public PkUserHolder(View view) {
            super(view);
            inviteUserTv = view.findViewById(R.id.inviteUserTv);
            iv_ico = view.findViewById(R.id.iv_ico);
            friendUserTv = view.findViewById(R.id.friendUserTv);
            friendUserIv = view.findViewById(R.id.friendUserIv);
        }
    }
}
