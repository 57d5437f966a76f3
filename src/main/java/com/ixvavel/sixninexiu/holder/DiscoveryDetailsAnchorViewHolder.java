/*
 * Binds one anchor cover URL into an item of a horizontal strip. The cover's width comes from the
 * screen width, and a leading spacer is added only before the first item.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

import app.util.AndroidUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 家族详情--主播列表adapter
 */

public class DiscoveryDetailsAnchorViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private RatioImageView mIvCover;
    private View mViewLeft;

    public DiscoveryDetailsAnchorViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = (RatioImageView) itemView.findViewById(R.id.iv_cover);
        mViewLeft = itemView.findViewById(R.id.view_left);
    }

    public void setData(List<String> datas, int position) {
        // Only position 0 shows the left spacer; the other positions set GONE, which resets a
        // recycled holder that showed it before.
        if (position == 0) {
            mViewLeft.setVisibility(View.VISIBLE);
        } else {
            mViewLeft.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams framlLP = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        // The width is 82/360 of the screen width, multiplied before dividing so integer division
        // loses little: on a 1080-pixel screen, 1080*82 = 88560 and 88560/360 = 246. The cast
        // requires the cover's parent to be a LinearLayout.
        framlLP.width = (AndroidUtils.getScreenWidth(mContext)) * 82 / 360;
        mIvCover.setLayoutParams(framlLP);
        String anchorCover = datas.get(position);
        ImageLoader.loadNormalPic(mContext, anchorCover, mIvCover);
    }

}
