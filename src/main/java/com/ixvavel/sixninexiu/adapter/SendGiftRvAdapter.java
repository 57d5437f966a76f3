/*
 * Renders the gift recipient row for a multi-voice room. Each MoreVoiceUserInfo becomes a circular
 * head image with a seat label. convert colours both by the item's checked flag and picks the head
 * image or a mystery icon. It turns the mic number into a label text.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;

public class SendGiftRvAdapter extends BaseQuickAdapter<MoreVoiceUserInfo, BaseViewHolder> {
    /**
     * The same list object passed to the BaseQuickAdapter superclass.
     */
    private List<MoreVoiceUserInfo> userBaseList;

    public SendGiftRvAdapter(int layoutResId, @Nullable ArrayList<MoreVoiceUserInfo> data) {
        super(layoutResId, data);
        this.userBaseList = data;
    }

    @Override
    public void convert(BaseViewHolder helper, MoreVoiceUserInfo item) {
        CircleImageFrameView view = helper.getView(R.id.gift_head_img);
        RoundTextView roundTextView = helper.getView(R.id.dst_serial);

        // Checked users get a coloured head border and seat-label background; unchecked users get
        // a transparent border and a dark label.
        if (item.isChecked()) {
            view.setBorderColor(ContextCompat.getColor(mContext, R.color.color_gift_ff4656));
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_e6ff567b));
        } else {
            view.setBorderColor(ContextCompat.getColor(mContext, R.color.transparent));
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_black_cc000000));
        }

        // The view's tag records the head image address last shown, so a recycled view already
        // showing this address skips reloading. A stealth user is tagged with their address too,
        // so the mystery icon stays until the address changes.
        if (view.getTag() == null || !view.getTag().equals(item.getHeadimage())) {
            if (item.getIsStealth() == 1) {
                view.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
            } else {
                GlideImageLoader.loadCircleImg(mContext, item.getHeadimage(), view);
            }
            view.setTag(item.getHeadimage());
        }

        // Empty mic number shows "空", "0" shows "主持", and any other value shows as is: "3" shows
        // "3".
        if (TextUtils.isEmpty(item.getMicNum())) {
            helper.setText(R.id.dst_serial, "空");
        } else {
            if (item.getMicNum().equals("0")) {
                helper.setText(R.id.dst_serial, "主持");
            } else {
                helper.setText(R.id.dst_serial, item.getMicNum() + "");
            }
        }
    }
}
