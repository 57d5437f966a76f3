/*
 * Binds one seat on a team PK result list. The seat gets a group background, a heart icon chosen
 * by the occupant's sex, a seat number, a name cut to 4 characters, an avatar, and possibly an MVP
 * or clown hat. The microphonetyp flag picks the seat group and its numbering offset. pkResult
 * picks which group shows the MVP and which shows the clown. The hat views are hidden at the start
 * of each bind, and only a seat whose mic number matches the MVP or clown info shows one.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

import app.util.GlideImageLoader;
import app.util.VoiceTeamPkController;

public class TeamPkObjectViewHolder extends BaseRecyclerHolder {

    private Context mContext;

    private FrameLayout mFlBg;
    private FrameLayout mFlNum;
    private ImageView mIvHead;
    private ImageView mIvHeart;
    private TextView mTvName;
    private TextView mTvNum;
    private TextView mTvLevel;
    private ImageView mIvHat;
    private RelativeLayout mRlHat;

    public TeamPkObjectViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mFlBg = itemView.findViewById(R.id.fl_bg);
        mFlNum = itemView.findViewById(R.id.fl_num);
        mIvHead = itemView.findViewById(R.id.iv_head);
        mIvHeart = itemView.findViewById(R.id.iv_heart);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvNum = itemView.findViewById(R.id.tv_num);
        mIvHat = itemView.findViewById(R.id.iv_hat);
        mTvLevel = itemView.findViewById(R.id.tv_level);
        mRlHat = itemView.findViewById(R.id.rl_hat);

    }

    public void setData(List<MicBean> micBeans, GrapHatInfoBean mHatInfo, int position, int microphonetyp, int pkResult) {
        MicBean micBean = micBeans.get(position);
        // The hat views are reset before any branch, so a recycled holder only shows a hat when
        // this bind matches.
        mRlHat.setVisibility(View.INVISIBLE);
        mIvHat.setVisibility(View.INVISIBLE);
        mTvLevel.setVisibility(View.INVISIBLE);

        // Group 1 seats are numbered from 5 and group 0 from 1. The mic-number checks below use
        // the same offsets.
        if (microphonetyp == 1) {
            // A sex value of 2 picks the woman heart icon. Any other value picks the man icon.
            if (micBean.getSex() == 2) {
                mIvHeart.setImageResource(R.drawable.icon_voice_game_heart_woman);
            } else {
                mIvHeart.setImageResource(R.drawable.icon_voice_game_heart_man);
            }
            mFlBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_voice_game_result_bg_man));
            mTvNum.setText(String.valueOf(position + 5));
        } else {
            if (micBean.getSex() == 2) {
                mIvHeart.setImageResource(R.drawable.icon_voice_game_heart_woman);
            } else {
                mIvHeart.setImageResource(R.drawable.icon_voice_game_heart_man);
            }
            mFlBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_voice_game_result_bg_woman));
            mTvNum.setText(String.valueOf(position + 1));
        }

        // With no hat info, or a pkResult other than 1 or 2, the seat shows no hat.
        if (mHatInfo != null) {
            // For pkResult 1, group 0 can hold the MVP and group 1 the clown. For pkResult 2, the
            // roles swap.
            if (pkResult == 1) {
                if (microphonetyp == 0) {
                    // MVP 位于此座位时显示 MVP 帽子
                    MicBean mvpInfo = mHatInfo.getMvpInfo();
                    // MVP seats in group 0 are mic numbers 1 to 4, matched as micNum == position +
                    // 1. For example, micNum 3 lands on position 2.
                    if (mvpInfo != null && mvpInfo.getMicNum() < 5 && mvpInfo.getMicNum() == (position + 1)) {
                        mIvHat.setImageResource(R.drawable.icon_voice_one_mvp);
                        mIvHat.setVisibility(View.VISIBLE);
                        String levelText = VoiceTeamPkController.getMvpLevelText(mvpInfo);
                        int color = VoiceTeamPkController.getMvpColor(mvpInfo);
                        // The badge needs both non-empty level text and a colour other than -1.
                        if (!TextUtils.isEmpty(levelText) && color != -1) {
                            mTvLevel.setText(levelText);
                            mTvLevel.setBackgroundColor(color);
                            mTvLevel.setVisibility(View.VISIBLE);
                        }
                        mRlHat.setVisibility(View.VISIBLE);
                    }

                } else if (microphonetyp == 1) {
                    // 小丑位于此座位时显示小丑帽子
                    MicBean clownInfo = mHatInfo.getClownInfo();
                    // Clown seats in group 1 are mic numbers 5 and up, matched as micNum - 5 ==
                    // position. For example, micNum 6 lands on position 1.
                    if (clownInfo != null && clownInfo.getMicNum() > 4 && clownInfo.getMicNum() - 5 == position) {
                        mIvHat.setImageResource(R.drawable.icon_voice_two_ugly);
                        mTvLevel.setVisibility(View.INVISIBLE);
                        // The clown hat image shows only when the clown's level text is non-empty.
                        // The hat container is made visible either way, and the level badge stays
                        // hidden.
                        if (!TextUtils.isEmpty(VoiceTeamPkController.getClownLevelText(clownInfo))) {
                            mIvHat.setVisibility(View.VISIBLE);
                        }
                        mRlHat.setVisibility(View.VISIBLE);
                    }

                }
            } else if (pkResult == 2) {
                if (microphonetyp == 0) {
                    // 小丑位于此座位时显示小丑帽子
                    MicBean clownInfo = mHatInfo.getClownInfo();
                    // In this branch the clown is looked for in group 0, using mic numbers 1 to 4
                    // and the same position + 1 match as the MVP case above.
                    if (clownInfo != null && clownInfo.getMicNum() < 5 && clownInfo.getMicNum() == (position + 1)) {
                        mIvHat.setImageResource(R.drawable.icon_voice_two_ugly);
                        mTvLevel.setVisibility(View.INVISIBLE);
                        if (!TextUtils.isEmpty(VoiceTeamPkController.getClownLevelText(clownInfo))) {
                            mIvHat.setVisibility(View.VISIBLE);
                        }
                        mRlHat.setVisibility(View.VISIBLE);
                    }
                } else if (microphonetyp == 1) {
                    // MVP 位于此座位时显示 MVP 帽子
                    MicBean mvpInfo = mHatInfo.getMvpInfo();
                    // In this branch the MVP is looked for in group 1, using mic numbers above 4
                    // and the position offset of 5.
                    if (mvpInfo != null && mvpInfo.getMicNum() > 4 && mvpInfo.getMicNum() - 5 == position) {
                        mIvHat.setImageResource(R.drawable.icon_voice_one_mvp);
                        mIvHat.setVisibility(View.VISIBLE);
                        String levelText = VoiceTeamPkController.getMvpLevelText(mvpInfo);
                        int color = VoiceTeamPkController.getMvpColor(mvpInfo);
                        if (!TextUtils.isEmpty(levelText) && color != -1) {
                            mTvLevel.setText(levelText);
                            mTvLevel.setBackgroundColor(color);
                            mTvLevel.setVisibility(View.VISIBLE);
                        }
                        mRlHat.setVisibility(View.VISIBLE);
                    }
                }

            }

        }

        // A non-empty nickname is cut to 4 characters by truncateWithDots. An empty nickname shows
        // the empty-seat placeholder.
        mTvName.setText(!TextUtils.isEmpty(micBean.getNickname()) ? ViewFitterUtilKt.truncateWithDots(micBean.getNickname(), 4) : "未上座");
        // A seat counts as occupied only when it has a uid. An empty seat hides the number frame
        // and clears the avatar so a recycled view shows no old picture.
        if (!TextUtils.isEmpty(micBean.getUid())) {
            mFlNum.setVisibility(View.VISIBLE);
            if (TextUtils.equals(micBean.getNickname(), "神秘人")) {
                mIvHead.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
            } else {
                GlideImageLoader.loadCircleImg(mContext, micBean.getHeadimage(), mIvHead);
            }
        } else {
            mFlNum.setVisibility(View.INVISIBLE);
            mIvHead.setImageDrawable(null);
        }
    }
}
