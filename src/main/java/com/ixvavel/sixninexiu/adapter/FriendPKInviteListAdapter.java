/*
 * Shows invited PK users as tiles, four across the screen, each with an avatar, a nickname and a
 * hidden remove panel. Each bind hides the panel again. A tile tap then toggles it only for
 * removable entries that are not the logged-in user. Taps on the remove button reach the adapter's
 * child-click listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import app.core.AppGlobals;
import app.util.GlideImageLoader;
import app.util.ScreenUtil2;

public class FriendPKInviteListAdapter extends BaseQuickAdapter<PKAnchorInfo, FriendPKInviteListAdapter.PkInviteUserHolder> {
    private Context mContext;
    private int itemWidth;
    public FriendPKInviteListAdapter(Context mContext) {
        super(R.layout.mb_play_chat_pk_item_layout);
        this.mContext = mContext;
        // With screen width W px and 24 dp equal to P px, each tile is (W − P) / 4 px, rounded
        // down: W = 1080 and P = 72 give 252. The holder constructor reads this value, so it is
        // set before any holder is made.
        itemWidth = (ScreenUtil2.getScreenWidth(mContext) - ScreenUtil2.dpToPx(mContext, 24f)) / 4;
    }

    @Override
    public void convert(PkInviteUserHolder helper, PKAnchorInfo item) {
        if (!TextUtils.isEmpty(item.getHeadimage()))
            GlideImageLoader.loadCircleImg(mContext, item.getHeadimage(), helper.pkUserIv);
        // An empty nickname clears the text and switches it to the grey colour.
        if (!TextUtils.isEmpty(item.getNickname())) {
            helper.pkUserTv.setText(item.getNickname());
            helper.pkUserTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            helper.pkUserTv.setText("");
            helper.pkUserTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        helper.addOnClickListener(R.id.removeUserTv);
        // Hides the panel on every bind so a recycled tile does not keep a panel opened for
        // another user.
        ViewFitterUtilKt.setViewVisibility(helper.removeLayout, false);
        // Needs a logged-in user; an item whose uid equals the current uid, or whose canDel is not
        // 1, gets no tap action.
        if (item.getCanDel() == 1 && AppGlobals.currentUser != null && item.getUid() != AppGlobals.currentUser.getUid()) {
            helper.itemView.setOnClickListener(view -> {
                ViewFitterUtilKt.setViewVisibility(helper.removeLayout, helper.removeLayout.getVisibility() != View.VISIBLE);
            });
        }else{
            // Clears a toggle listener that a recycled holder may still carry from an earlier
            // removable user.
            helper.itemView.setOnClickListener(null);
        }
    }

    /**
     * Non-static inner class because it sizes itemView from the outer adapter's itemWidth, with
     * full parent height.
     */
    public class PkInviteUserHolder extends BaseViewHolder {
        public ImageView pkUserIv;
        public TextView pkUserTv;
        public View removeLayout;
        public TextView removeUserTv;
        public PkInviteUserHolder(View view) {
            super(view);
            pkUserIv = view.findViewById(R.id.pkUserIv);
            pkUserTv = view.findViewById(R.id.pkUserTv);
            removeLayout = view.findViewById(R.id.removeLayout);
            removeUserTv = view.findViewById(R.id.removeUserTv);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
