/*
 * Binds one room-background thumbnail tile. The tile shows a check mark when the item is checked,
 * an expiry label built from its day count, and a rounded-corner thumbnail loaded by URL. Every
 * state is set on each bind, so recycled tiles stay correct.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.List;

import app.util.DensityUtil2;
import app.util.GlideImageLoader;

public class MBLiveRoomBgHolder extends BaseRecyclerHolder {

    private ImageView iv_room_bg, iv_room_bg_checked;

    private RoundTextView tv_deadline;

    public MBLiveRoomBgHolder(View itemView) {
        super(itemView);
        iv_room_bg = itemView.findViewById(R.id.iv_room_bg);

        iv_room_bg_checked = itemView.findViewById(R.id.iv_room_bg_checked);
        tv_deadline = itemView.findViewById(R.id.tv_deadline);
    }

    public void setData(List<LiveRoomBgImageBean.DataBean.ListBean> mList, int position) {
        if (mList.get(position).isChecked()) {
            iv_room_bg_checked.setVisibility(View.VISIBLE);
        } else {
            iv_room_bg_checked.setVisibility(View.GONE);
        }
        // An expDay of 0 or below hides the label. A value of 9999 or more reads as permanent.
        // Anything else shows the number of days, for example 30 gives "有效期：30天".
        int expDay = mList.get(position).getExpDay();
        if (expDay > 0) {
            if (expDay >= 9999) {
                tv_deadline.setText("有效期：永久");
            } else {
                tv_deadline.setText("有效期：" + expDay + "天");
            }

            tv_deadline.setVisibility(View.VISIBLE);
        } else {
            tv_deadline.setVisibility(View.GONE);
        }
        // The corners are rounded to 6dp converted to pixels. anthor_moren_item is passed as the
        // drawable used by the loader.
        GlideImageLoader.loadRoundCornerImg(itemView.getContext(), mList.get(position).getThumbnailUrl(), iv_room_bg, R.drawable.anthor_moren_item, DensityUtil2.dpToPx(6.0F));
    }
}
