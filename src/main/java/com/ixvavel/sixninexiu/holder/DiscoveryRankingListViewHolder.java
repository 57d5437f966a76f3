/*
 * Binds one AnchorBean to a ranking row whose text, visible controls and click actions depend on
 * showType 0 to 3. setData fills the rank, nickname, an ID or value line, the avatar with an
 * optional head frame, and the live or follow state. It then attaches click listeners to the row
 * and the follow button. A row click goes to startActivity, which opens a profile or the live
 * room. A follow click goes to setFollow, which needs a logged-in user, flips the follow state on
 * success and broadcasts the changed bean. The listeners share the bean object, so its follow flag
 * is changed in place.
 */
package com.ixvavel.sixninexiu.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

import app.core.AppGlobals;
import app.event.EventManager;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.FollowHelper;
import app.util.GlideImageLoader;
import app.util.ToastUtils3;

public class DiscoveryRankingListViewHolder extends BaseRecyclerHolder {
    private Context mContext;

    private TextView mTvRankNum;
    private ImageView mIvAttHead;
    private ImageView mIvAttHeadFrame;
    private ImageView mIvLevel;
    private TextView mTvNicknameSign;
    private TextView mTvNickname;
    private TextView mTvRoomId;
    private RelativeLayout mRlBtnGz;
    private ImageView mIvAttention;
    private TextView mTvSubscribe;
    private LinearLayout mLlBtnPk;
    private TextView mTvWinItem;
    private RelativeLayout mRlTotle;

    private HeadBoxView mHeadBoxView;

    public DiscoveryRankingListViewHolder(View view) {
        super(view);
        mContext = view.getContext();

        mTvRankNum = (TextView) view.findViewById(R.id.tv_rank_num);
        mIvAttHead = (ImageView) view.findViewById(R.id.iv_att_head);
        mIvAttHeadFrame = (ImageView) view.findViewById(R.id.iv_att_head_frame);
        mIvLevel = (ImageView) view.findViewById(R.id.iv_level);
        mTvNicknameSign = (TextView) view.findViewById(R.id.tv_nickname_sign);
        mTvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        mTvRoomId = (TextView) view.findViewById(R.id.tv_roomId);
        mRlBtnGz = (RelativeLayout) view.findViewById(R.id.rl_btn_gz);
        mIvAttention = (ImageView) view.findViewById(R.id.iv_attention);
        mTvSubscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        mLlBtnPk = (LinearLayout) view.findViewById(R.id.ll_btn_pk);
        mTvWinItem = (TextView) view.findViewById(R.id.tv_win_item);
        mRlTotle = (RelativeLayout) view.findViewById(R.id.rl_totle);

        // The HeadBoxView is created in code rather than found in the layout, and draws the frame
        // into mIvAttHeadFrame.
        mHeadBoxView = new HeadBoxView(mContext);
        mHeadBoxView.setFrameImageView(mIvAttHeadFrame);
    }

    /**
     * Returns "" for null or empty input so String.format calls below never print "null".
     */
    private String getText(String content) {
        return !TextUtils.isEmpty(content) ? content : "";
    }

    /**
     * Returns 0 (no frame) when headframe is empty, null or the literal string "false" or "null";
     * any other value returns 1 and selects the framed avatar.
     */
    private int getViewType(AnchorBean data) {
        return (TextUtils.isEmpty(data.getHeadframe()) || data.getHeadframe().equals("false") || data.getHeadframe().equals("null")) ? 0 : 1;
    }

    /**
     * The selected state and the label change together, so the button's look and text always match
     * the flag passed in.
     */
    private void isFollow(boolean isFollow) {
        if (isFollow) {
            mTvSubscribe.setSelected(true);
            mTvSubscribe.setText("已关注");
        } else {
            mTvSubscribe.setSelected(false);
            mTvSubscribe.setText("关注");
        }
    }

    private void setFollow(AnchorBean b, int showType) {
        // Guests get the login dialog and no request is sent; mContext must be an Activity for
        // this cast.
        if (AppGlobals.currentUser == null) {
            AppUtils.showLoginDialog((Activity) mContext, mContext.getString(R.string.login_dynam));
            return;
        }

        // Asks for the opposite of the current follow state; the second argument is true only for
        // showType 2.
        new FollowHelper(mContext, (showType == 2 ? true : false), !b.isFollowed(), b.getUid()) {
            @Override
            public void onFollowResult(Boolean mFlag) {
                // The local flag is flipped only on success, so a failed request leaves the button
                // unchanged. The updated bean is then sent with the
                // "action_rank_follow_state_change" action.
                if (mFlag) {
                    b.setFollowed(!b.isFollowed());
                    isFollow(b.isFollowed());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("follow_state_change", b);
                    EventManager.getInstance().sendActionWithType("action_rank_follow_state_change", 1048581, bundle);
                }
            }
        };
    }

    /**
     * showType 1 always opens the profile. Other types open the room when status is "1", and the
     * profile otherwise, also for a missing status.
     */
    private void startActivity(AnchorBean data, int showType) {
        // Any exception while opening the profile or room ends in a "not found" toast instead of a
        // crash.
        try {
            if (showType == 1) {
                PersonalInforActivity.start(mContext, false, data.getUid());
            } else {
                if (!TextUtils.equals(data.getStatus(), "1")) {
                    PersonalInforActivity.start(mContext, true, data.getUid());
                } else {
                    AnchorInfo mAnchorInfo = new AnchorInfo();
                    mAnchorInfo.setRid(data.getRid());
                    // In this branch status is already "1", so this always sets 1.
                    mAnchorInfo.setStatus(data.getStatus().equals("1") ? 1 : 0);
                    mAnchorInfo.setFromSoucre("魅力主播");
                    mAnchorInfo.setEnterFrom("魅力主播");
                    AppUtils.openRoom(mContext, mAnchorInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils3.showToast(mContext, "没有找到主播！");
        }
    }

    /**
     * A new instance is made on each bind with that bind's bean and showType, so a tap acts on the
     * row's current data. It switches on the clicked view's id, so one class serves both the row
     * and the follow button.
     */
    public class RankingItemClickListener implements View.OnClickListener {
        private AnchorBean bean;
        private int showType;

        public RankingItemClickListener(AnchorBean b, int type) {
            bean = b;
            showType = type;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }

            switch (v.getId()) {
                case R.id.rl_totle:
                    startActivity(bean, showType);
                    break;
                case R.id.tv_subscribe:
                    setFollow(bean, showType);
                    break;
                default:
                    break;
            }
        }
    }

    public void setData(List<AnchorBean> list, int showType, int position) {
        AnchorBean mBean = list.get(position);

        // The displayed rank is position + 4, so the entry at position 0 shows 4.
        mTvRankNum.setText(String.valueOf(position + 4));
        AppUtils.setHostLevelIcon(mBean.getCreditlevel(), mIvLevel);
        mTvNicknameSign.setText(getText(mBean.getBadgeTitle()));
        mTvNickname.setText(getText(mBean.getNickname()));
        // showType 0 and 2 show the account ID, 1 shows the uid and 3 shows the value; any other
        // type leaves the text as it was.
        if (showType == 0) {
            mTvRoomId.setText(String.format("靓号：%s", getText(mBean.getAccountid())));
        } else if (showType == 1) {
            mTvRoomId.setText(String.format("(ID：%s)", getText(mBean.getUid())));
        } else if (showType == 2) {
            mTvRoomId.setText(String.format("靓号：%s", getText(mBean.getAccountid())));
        } else if (showType == 3) {
            mTvRoomId.setText(String.format("魅力值：%s", getText(mBean.getValue())));
        }

        mTvWinItem.setText(String.format("胜利：%s场", getText(mBean.getValue())));

        GlideImageLoader.loadResIdCache(mContext, R.drawable.attention_list_live, mIvAttention);
        // Both avatar views load the same image below; visibility alone decides which one is seen.
        if (getViewType(mBean) == 0) {
            mIvAttHead.setVisibility(View.VISIBLE);
            mIvAttHeadFrame.setVisibility(View.GONE);
        } else {
            mIvAttHead.setVisibility(View.GONE);
            mIvAttHeadFrame.setVisibility(View.VISIBLE);
            mHeadBoxView.setHeadFrame(mBean.getHeadframe());
        }
        GlideImageLoader.loadCircleImg(mContext, mBean.getHeadimage120(), mIvAttHead);
        GlideImageLoader.loadCircleImg(mContext, mBean.getHeadimage120(), mIvAttHeadFrame);

        // Status "1" shows the live icon in place of the follow button; any other or null status
        // shows the follow button.
        if (TextUtils.equals(mBean.getStatus(), "1")) {
            mIvAttention.setVisibility(View.VISIBLE);
            mTvSubscribe.setVisibility(View.INVISIBLE);
        } else {
            mIvAttention.setVisibility(View.INVISIBLE);
            mTvSubscribe.setVisibility(View.VISIBLE);
            // For showType 3 the follow flag is first copied from isfollow, so that type takes its
            // state from the other field.
            if (showType == 3) {
                mBean.setFollowed(mBean.isfollow());
            }
            isFollow(mBean.isFollowed());
        }

        // Defaults are reset on every bind before the per-type cases, so a recycled row never
        // keeps another type's controls. Type 0 shows the level icon unless anchor_level_show is
        // 1. Type 2 swaps the follow area for the PK block. Type 3 shows the badge title.
        mIvLevel.setVisibility(View.GONE);
        mTvNicknameSign.setVisibility(View.GONE);
        mRlBtnGz.setVisibility(View.VISIBLE);
        mLlBtnPk.setVisibility(View.GONE);
        if (showType == 0 && mBean.getAnchor_level_show() != 1) {
            mIvLevel.setVisibility(View.VISIBLE);
        } else if (showType == 2) {
            mRlBtnGz.setVisibility(View.GONE);
            mLlBtnPk.setVisibility(View.VISIBLE);
        } else if (showType == 3) {
            mTvNicknameSign.setVisibility(View.VISIBLE);
        }

        mRlTotle.setOnClickListener(new RankingItemClickListener(mBean, showType));
        mTvSubscribe.setOnClickListener(new RankingItemClickListener(mBean, showType));
    }
}
