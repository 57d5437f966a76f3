/*
 * Binds one member head-icon URL into an item of a horizontal strip as a circular image. The image
 * is a square sized from the screen width, with a leading spacer only on the first item.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;

import java.util.List;

import app.util.AndroidUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 家族详情--成员列表adapter
 */

public class DiscoveryDetailsMemberViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private ImageView mIvHead;
    private View mViewLeft;

    public DiscoveryDetailsMemberViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvHead = (ImageView) itemView.findViewById(R.id.iv_head);
        mViewLeft = itemView.findViewById(R.id.view_left);
    }

    public void setData(List<String> datas, int position) {
        // The spacer is shown for position 0 and set GONE otherwise, so a recycled item never
        // keeps it by mistake.
        if (position == 0) {
            mViewLeft.setVisibility(View.VISIBLE);
        } else {
            mViewLeft.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams framlLP = (LinearLayout.LayoutParams) mIvHead.getLayoutParams();
        // Width and height are both 68/360 of the screen width, which gives a square: 1080 pixels
        // gives 1080*68 = 73440 and 73440/360 = 204 pixels each way. The cast requires the icon to
        // sit in a LinearLayout.
        framlLP.width = (AndroidUtils.getScreenWidth(mContext)) * 68 / 360;
        framlLP.height = (AndroidUtils.getScreenWidth(mContext)) * 68 / 360;
        mIvHead.setLayoutParams(framlLP);
        String headIcon = datas.get(position);
        ImageLoader.loadCircleImg(mContext, headIcon, mIvHead);
    }

}
