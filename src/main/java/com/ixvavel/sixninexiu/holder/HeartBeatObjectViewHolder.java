/*
 * Binds one seat of a heartbeat-game mic list. It shows the seat number, a selected or unselected
 * background, the occupant's name and avatar, and a hat with a level badge. setData reads micBeans
 * at the given position. The microphonetyp flag picks one of two seat groups, each with its own
 * numbering offset and its own max-mic check against mHatInfo. mHatInfo may be null, and then no
 * hat is shown. Every call first hides the hat views, so a recycled holder never keeps a hat from
 * an earlier seat.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;

import java.util.List;

import app.util.GlideImageLoader;
import app.util.VoiceHeartbeatController;

public class HeartBeatObjectViewHolder extends BaseRecyclerHolder {

    private Context mContext;
    private FrameLayout mFlBg;
    private ImageView mIvSelectBg;
    private ImageView mIvHead;
    private TextView mTvName;
    private ImageView mIvHat;
    private TextView mTvLevel;
    private TextView mTvNum;
    private RelativeLayout mRlHat;
    private FrameLayout mFlNum;

    public HeartBeatObjectViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mFlBg = itemView.findViewById(R.id.fl_bg);
        mFlNum = itemView.findViewById(R.id.fl_num);
        mIvSelectBg = itemView.findViewById(R.id.iv_select_bg);
        mIvHead = itemView.findViewById(R.id.iv_head);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvNum = itemView.findViewById(R.id.tv_num);
        mIvHat = itemView.findViewById(R.id.iv_hat);
        mTvLevel = itemView.findViewById(R.id.tv_level);
        mRlHat = itemView.findViewById(R.id.rl_hat);

    }

    public void setData(List<MicBean> micBeans, GrapHatInfoBean mHatInfo, int position, int mSelectorPosition, int microphonetyp) {

        MicBean micBean = micBeans.get(position);

        // These hat views start hidden on every bind and are shown again only when this seat
        // passes the max-mic check. Without this reset, a reused holder could show a hat on the
        // wrong seat.
        mRlHat.setVisibility(View.INVISIBLE);
        mIvHat.setVisibility(View.INVISIBLE);
        mTvLevel.setVisibility(View.INVISIBLE);

        if (microphonetyp == 1) {
            // Group 1 numbers its seats from 5, so the label is position + 5. The hat test below
            // matches when getDownMaxMicNum() - 5 equals position. For example, a down max mic of
            // 7 puts the hat on position 2, which is labelled "7".
            mTvNum.setText(String.valueOf(position + 5));
            // 心动男嘉宾
            if (mHatInfo != null && mHatInfo.getDownMaxMicNum() > 4 && mHatInfo.getDownMaxMicNum() - 5 == position) {
                // 当前座位为最高麦位时显示帽子
                int hatIcon = VoiceHeartbeatController.getDownHatIcon(mContext, mHatInfo);
                int color = VoiceHeartbeatController.getDownHatColor(mHatInfo);
                String levelText = VoiceHeartbeatController.getDownHatLevelText(mHatInfo);

                // A hat icon or colour of -1 means no value, so that view stays hidden. The hat
                // container is still shown once the seat matches.
                if (hatIcon != -1) {
                    mIvHat.setImageResource(hatIcon);
                    mIvHat.setVisibility(View.VISIBLE);
                }
                // The level badge needs both non-empty text and a usable colour. If either is
                // missing, the badge stays hidden.
                if (!TextUtils.isEmpty(levelText) && color != -1) {
                    mTvLevel.setText(levelText);
                    mTvLevel.setBackgroundColor(color);
                    mTvLevel.setVisibility(View.VISIBLE);
                }
                mRlHat.setVisibility(View.VISIBLE);
            }
        } else {
            // This group numbers seats from 1. The hat goes on position getUpMaxMicNum() - 1, and
            // only when the value is 1 to 4. For example, an up max mic of 3 puts the hat on
            // position 2.
            mTvNum.setText(String.valueOf(position + 1));
            // 心动女嘉宾
            if (mHatInfo != null && mHatInfo.getUpMaxMicNum() > 0 && mHatInfo.getUpMaxMicNum() < 5 && mHatInfo.getUpMaxMicNum() - 1 == position) {
                // 当前座位为最高麦位时显示帽子
                int hatIcon = VoiceHeartbeatController.getUpHatIcon(mContext, mHatInfo);
                int color = VoiceHeartbeatController.getUpHatColor(mHatInfo);
                String levelText = VoiceHeartbeatController.getUpHatLevelText(mHatInfo);
                if (hatIcon != -1) {
                    mIvHat.setImageResource(hatIcon);
                    mIvHat.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(levelText) && color != -1) {
                    mTvLevel.setText(levelText);
                    mTvLevel.setBackgroundColor(color);
                    mTvLevel.setVisibility(View.VISIBLE);
                }
                mRlHat.setVisibility(View.VISIBLE);
            }
        }

        // The highlighted background follows the adapter's selected index, not anything stored in
        // the holder.
        if (position == mSelectorPosition) {
            mIvSelectBg.setImageResource(R.drawable.ic_voice_game_love_selected);
        } else {
            mIvSelectBg.setImageResource(R.drawable.ic_voice_game_love);
        }

        // An empty nickname marks an empty seat and shows the placeholder text instead.
        mTvName.setText(!TextUtils.isEmpty(micBean.getNickname()) ? micBean.getNickname() : "未上座");
        // A non-empty uid means someone holds the seat. Only then is the seat-number frame shown
        // and an avatar loaded.
        if (!TextUtils.isEmpty(micBean.getUid())) {
            mFlNum.setVisibility(View.VISIBLE);
            // The nickname "神秘人" gets a fixed local avatar instead of loading its headimage.
            if (TextUtils.equals(micBean.getNickname(), "神秘人")) {
                mIvHead.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
            } else {
                GlideImageLoader.loadCircleImg(mContext, micBean.getHeadimage(), mIvHead);
            }
        } else {
            // The avatar is cleared so a recycled holder does not keep an earlier occupant's
            // picture.
            mFlNum.setVisibility(View.INVISIBLE);
            mIvHead.setImageDrawable(null);
        }
    }
}
