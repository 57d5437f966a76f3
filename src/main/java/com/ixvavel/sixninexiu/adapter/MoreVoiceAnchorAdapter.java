/*
 * Lists MoreVoiceUserInfo entries with a single row type. Each bind shows the head and level icon
 * (or the stealth icons) and a role label built from identity, connect status and mic number. It
 * also shows the mic and sound buttons according to connect status, with taps on those two buttons
 * going to the child click listener. setDatas swaps the whole list and redraws every row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

import app.util.AppUtils;
import app.util.GlideImageLoader;

public class MoreVoiceAnchorAdapter extends BaseMultiItemQuickAdapter<MoreVoiceUserInfo, MoreVoiceAnchorAdapter.ApplicationHolder> {
    public MoreVoiceAnchorAdapter(List<MoreVoiceUserInfo> data) {
        super(data);
        addItemType(0, R.layout.popup_more_voice_anchor_item);
    }


    /**
     * Replaces the list reference held by the base adapter rather than copying its contents, so
     * later edits to the passed list show on the next refresh. Every row is redrawn.
     */
    public void setDatas(List<MoreVoiceUserInfo> mOnMicUserInfoList) {
        this.mData = mOnMicUserInfoList;
        notifyDataSetChanged();
    }

    public class ApplicationHolder extends BaseViewHolder {
        public CircleImageFrameView civ_iamge_head;
        public ImageView ivLianMaiStatus;
        public ImageView ivSoundStatus;
        public TextView tvLable;
        public TextView tvStatus;
        public ConstraintLayout parent;
        public ImageView iv_level_icon;

        public ApplicationHolder(View view) {
            super(view);
            parent = (ConstraintLayout) view.findViewById(R.id.parent);
            civ_iamge_head = (CircleImageFrameView) view.findViewById(R.id.civ_iamge_head);
            tvLable = view.findViewById(R.id.tv_lable);
            tvStatus = view.findViewById(R.id.tv_lian_mai_status);
            ivLianMaiStatus = view.findViewById(R.id.iv_lian_mai_status_icon_bg);
            ivSoundStatus = view.findViewById(R.id.iv_sound_status_icon_bg);
            iv_level_icon = view.findViewById(R.id.iv_level_icon);
        }
    }

    @Override
    public void convert(ApplicationHolder helper, MoreVoiceUserInfo item) {
        // Only type 0 is registered, so any other type draws nothing.
        if (helper.getItemViewType() == 0) {
            String headerUrl = item.headImage;
            // For example, head a.jpg with stealth 1 gives the key a.jpg|1. If stealth turns off,
            // the key becomes a.jpg|0 and the row reloads.
            String glideKey = headerUrl + "|" + item.getIsStealth();
            // The last bound URL and stealth setting are stored on the row. The head and level are
            // reloaded only when either changes, which avoids a reload on every refresh.
            if (!TextUtils.equals(glideKey, (CharSequence) helper.parent.getTag(R.id.glide_tag))) {
                // Stealth 0 loads the real head with a default placeholder and the level icon from
                // uLevel; any other value shows the mystery head and mystery level icon.
                if (item.getIsStealth() == 0){
                    GlideImageLoader.loadPicWithPlaceholder(mContext, headerUrl, helper.civ_iamge_head, R.drawable.icon_head_default);
                    AppUtils.setLevelIcon(item.uLevel + "", helper.iv_level_icon, item.getUid(), mContext);
                } else {
                    helper.iv_level_icon.setImageResource(R.drawable.mystery_level_icon);//隐身级别
                    helper.civ_iamge_head.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
                }
                helper.parent.setTag(R.id.glide_tag, glideKey);
            }
            // Label order: host first, then connect status 0 or 2, then a mic number other than 0.
            // If none match, the label is empty and its color stays as last set on the reused row.
            String lableText = "";
            if (item.isIdentity == 0) {
                lableText = "主持人";
                helper.tvLable.setTextColor(Color.parseColor("#ff3d55"));
            } else {
                if(item.getConnectStatus() == 0){
                    helper.tvLable.setTextColor(Color.parseColor("#11c371"));
                    lableText = "申请中";
                } else if (item.getConnectStatus() == 2){
                    helper.tvLable.setTextColor(Color.parseColor("#11c371"));
                    lableText = "接通中";
                } else if(item.getMicNum() != null && !item.getMicNum().equals("0")){
                    lableText = item.getMicNum() + "号麦";
                    helper.tvLable.setTextColor(Color.parseColor("#ff3d55"));
                }
            }
            helper.tvLable.setText(lableText);

            // The mic button is made visible here for every row, and the status branches below may
            // hide it again, so this call must come first.
            helper.setText(R.id.tv_name, item.userName)
                    .setVisible(R.id.iv_lian_mai_status_icon_bg,true)
                    .addOnClickListener(R.id.iv_lian_mai_status_icon_bg)
                    .addOnClickListener(R.id.iv_sound_status_icon_bg);
            // Status 1 shows the close button plus a sound button whose image follows isVoice,
            // with 0 meaning open. Status 2 shows only the status text. Any other value shows only
            // the answer button.
            if (item.getConnectStatus() == 1) {//上麦
                helper.ivLianMaiStatus.setImageResource(R.drawable.popu_voice_close_bg);
                helper.tvStatus.setVisibility(View.GONE);
                helper.ivLianMaiStatus.setVisibility(View.VISIBLE);
                helper.ivSoundStatus.setVisibility(View.VISIBLE);
                if (item.isVoice == 0) {//打开
                    helper.ivSoundStatus.setImageResource(R.drawable.popu_voice_open_bg);
                } else {
                    helper.ivSoundStatus.setImageResource(R.drawable.popu_voice_not_bg);
                }
            } else if (item.getConnectStatus() == 2){
                helper.tvStatus.setVisibility(View.VISIBLE);
                helper.ivLianMaiStatus.setVisibility(View.GONE);
                helper.ivSoundStatus.setVisibility(View.GONE);
            } else {//下麦
                helper.ivLianMaiStatus.setVisibility(View.VISIBLE);
                helper.ivSoundStatus.setVisibility(View.GONE);
                helper.tvStatus.setVisibility(View.GONE);
                helper.ivLianMaiStatus.setImageResource(R.drawable.popu_voice_answer);
            }
        }
    }

}
