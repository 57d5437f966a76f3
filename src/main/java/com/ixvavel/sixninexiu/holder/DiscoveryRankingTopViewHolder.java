/*
 * Binds the top three entries of a ranking list into three fixed slots and routes their clicks.
 * setData hides every slot, fills one slot per available entry through setAnchorData, and attaches
 * a RankClickListener to each slot and its follow button. It then calls setViewVisibility for the
 * board type. The listener sends slot clicks to startActivity, follow-button clicks to setFollow
 * and PK-button clicks to startRuleActivity. Follow state lives on each AnchorBean, so setFollow
 * flips it there, redraws the button and broadcasts the change; per the comments below, showType 2
 * is the PK board and 3 the charm board, while 1 disables slot navigation.
 */
package com.ixvavel.sixninexiu.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.List;

import app.core.AppGlobals;
import app.event.EventManager;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.FollowHelper;
import app.util.GlideImageLoader;
import app.util.ToastUtils3;

public class DiscoveryRankingTopViewHolder extends BaseRecyclerHolder {

    private LinearLayout mRankOne;
    private ImageView mIvRankOneHead;
    private TextView mTvRankOneName;
    private TextView mTvMl1;
    private TextView mTvWin1;
    private ImageView mIvAttention1;
    private TextView mTvSubscribe1;
    private LinearLayout mRankTwo;
    private ImageView mIvRankTwoHead;
    private TextView mTvRankTwoName;
    private TextView mTvMl2;
    private TextView mTvWin2;
    private ImageView mIvAttention2;
    private TextView mTvSubscribe2;
    private LinearLayout mRankThree;
    private ImageView mIvRankThreeHead;
    private TextView mTvRankThreeName;
    private TextView mTvMl3;
    private TextView mTvWin3;
    private ImageView mIvAttention3;
    private TextView mTvSubscribe3;
    private TextView mTvStartPkBtnBg;

    /**
     * Context of the item view, used for image loading, navigation and follow requests; setFollow
     * casts it to Activity for the login tip, so the item view must be inflated under an Activity
     * for that path.
     */
    private Context mContext;

    public DiscoveryRankingTopViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mRankOne = (LinearLayout) itemView.findViewById(R.id.rank_one);
        mIvRankOneHead = (ImageView) itemView.findViewById(R.id.iv_rank_one_head);
        mTvRankOneName = (TextView) itemView.findViewById(R.id.tv_rank_one_name);
        mTvMl1 = (TextView) itemView.findViewById(R.id.tv_ml_1);
        mTvWin1 = (TextView) itemView.findViewById(R.id.tv_win_1);
        mIvAttention1 = (ImageView) itemView.findViewById(R.id.iv_attention_1);
        mTvSubscribe1 = (TextView) itemView.findViewById(R.id.tv_subscribe_1);
        mRankTwo = (LinearLayout) itemView.findViewById(R.id.rank_two);
        mIvRankTwoHead = (ImageView) itemView.findViewById(R.id.iv_rank_two_head);
        mTvRankTwoName = (TextView) itemView.findViewById(R.id.tv_rank_two_name);
        mTvMl2 = (TextView) itemView.findViewById(R.id.tv_ml_2);
        mTvWin2 = (TextView) itemView.findViewById(R.id.tv_win_2);
        mIvAttention2 = (ImageView) itemView.findViewById(R.id.iv_attention_2);
        mTvSubscribe2 = (TextView) itemView.findViewById(R.id.tv_subscribe_2);
        mRankThree = (LinearLayout) itemView.findViewById(R.id.rank_three);
        mIvRankThreeHead = (ImageView) itemView.findViewById(R.id.iv_rank_three_head);
        mTvRankThreeName = (TextView) itemView.findViewById(R.id.tv_rank_three_name);
        mTvMl3 = (TextView) itemView.findViewById(R.id.tv_ml_3);
        mTvWin3 = (TextView) itemView.findViewById(R.id.tv_win_3);
        mIvAttention3 = (ImageView) itemView.findViewById(R.id.iv_attention_3);
        mTvSubscribe3 = (TextView) itemView.findViewById(R.id.tv_subscribe_3);
        mTvStartPkBtnBg = (TextView) itemView.findViewById(R.id.tv_start_pk_btn_bg);
    }

    /**
     * Turns null or empty text into "" so setText never receives null.
     */
    private String getText(String content) {
        return !TextUtils.isEmpty(content) ? content : "";
    }

    /**
     * 根据是否被关注设置关注按钮的状态
     *
     * @param mTvSubscribe
     */
    private void isFollow(TextView mTvSubscribe, boolean isFollow) {
        // The selected state drives the button's drawable state, and the text shows whether the
        // anchor is followed.
        if (isFollow) {
            mTvSubscribe.setSelected(true);
            mTvSubscribe.setText("已关注");
        } else {
            mTvSubscribe.setSelected(false);
            mTvSubscribe.setText("关注");
        }
    }


    /**
     * Fills one slot from data[index]; callers only pass an index below data.size(). The charm
     * text and the win text both format the entry's value field, and setViewVisibility later
     * decides which of the two is seen. A live entry (status "1") shows the live icon and hides
     * the follow button; any other status shows the follow button with the bean's stored follow
     * state.
     */
    private void setAnchorData(List<AnchorBean> data, int index, LinearLayout mRank, TextView mTvRankName,
                               TextView mTvMl, TextView mTvWin, ImageView mIvRankHead, ImageView mIvAttention,
                               TextView mTvSubscribe, int showType) {
        mRank.setVisibility(View.VISIBLE);
        mTvRankName.setText(getText(data.get(index).getNickname()));
        mTvMl.setText(String.format("魅力值：%s", getText(data.get(index).getValue())));
        mTvWin.setText(String.format("胜利：%s场", getText(data.get(index).getValue())));
        GlideImageLoader.loadResIdCache(mContext, R.drawable.attention_list_live, mIvAttention);
        GlideImageLoader.loadCircleImg(mContext, data.get(index).getHeadimage120(), mIvRankHead);
        if (TextUtils.equals(data.get(index).getStatus(), "1")) {
            // 开播中
            mIvAttention.setVisibility(View.VISIBLE);
            mTvSubscribe.setVisibility(View.INVISIBLE);
        } else {
            mIvAttention.setVisibility(View.INVISIBLE);
            mTvSubscribe.setVisibility(View.VISIBLE);
            // 魅力榜用 isfollow 字段同步关注状态
            if (showType == 3) {
                data.get(index).setFollowed(data.get(index).isfollow());
            }
            isFollow(mTvSubscribe, data.get(index).isFollowed());
        }
    }

    /**
     * 关注或取消关注
     *
     * @param anchor
     */
    private void setFollow(AnchorBean anchor, int showType, TextView subscribeView) {
        // 判断是否登录，没有登录不能关注
        if (AppGlobals.currentUser == null) {
            // With no logged-in user, the login tip is shown and no follow request is made.
            AppUtils.showLoginTip((Activity) mContext, mContext.getString(R.string.login_dynam));
            return;
        }

        // FollowHelper receives whether this is the PK board, the requested new state (the
        // opposite of the current one) and the anchor's uid, and its overridden onFollowResult
        // receives the outcome.
        new FollowHelper(mContext, showType == 2,
                !anchor.isFollowed(), anchor.getUid()) {
            @Override
            public void onFollowResult(Boolean issucceed) {
                if (issucceed) {
                    // Local state flips only on success, so a failed request leaves the button
                    // unchanged; the flipped bean is then redrawn and sent in the event bundle so
                    // other lists can sync.
                    anchor.setFollowed(!anchor.isFollowed());
                    DiscoveryRankingTopViewHolder.this.isFollow(subscribeView, anchor.isFollowed());
                    // 通知其他榜单关注状态已变化
                    Bundle args = new Bundle();
                    args.putSerializable("follow_state_change", anchor);
                    EventManager.getInstance().sendActionWithType(
                            "action_rank_follow_state_change", 1048581,
                            args);
                }
            }
        };
    }

    /**
     * Resets the charm and win texts and the PK button to GONE, then shows only what the board
     * type needs; a type other than 2 or 3 shows neither text. Because setData calls this after
     * setAnchorData, the PK branch overrides the live-icon and follow-button visibility set per
     * slot.
     */
    private void setViewVisibility(int showType) {
        mTvMl1.setVisibility(View.GONE);
        mTvMl2.setVisibility(View.GONE);
        mTvMl3.setVisibility(View.GONE);
        mTvWin1.setVisibility(View.GONE);
        mTvWin2.setVisibility(View.GONE);
        mTvWin3.setVisibility(View.GONE);
        mTvStartPkBtnBg.setVisibility(View.GONE);
        if (showType == 2) {
            // PK榜
            mTvWin1.setVisibility(View.VISIBLE);
            mTvWin2.setVisibility(View.VISIBLE);
            mTvWin3.setVisibility(View.VISIBLE);
            // 隐藏关注按钮
            mTvSubscribe1.setVisibility(View.GONE);
            mTvSubscribe2.setVisibility(View.GONE);
            mTvSubscribe3.setVisibility(View.GONE);
            mIvAttention1.setVisibility(View.GONE);
            mIvAttention2.setVisibility(View.GONE);
            mIvAttention3.setVisibility(View.GONE);
            mTvStartPkBtnBg.setVisibility(View.VISIBLE);
        } else if (showType == 3) {
            // 魅力榜
            mTvMl1.setVisibility(View.VISIBLE);
            mTvMl2.setVisibility(View.VISIBLE);
            mTvMl3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, a live entry with status "1" on a charm board builds an AnchorInfo with its rid
     * and opens the room, while status "0" opens the profile page by uid instead.
     */
    private void startActivity(Context context, AnchorBean data, int showType) {
        if (showType == 1) {
            // 该类型榜单点击不跳转
            return;
        }
        try {
            if (!TextUtils.equals(data.getStatus(), "1")) {//未开播
                //未开播跳到个人资料页面
                PersonalInforActivity.start(context, true, data.getUid());
            } else {
                AnchorInfo anchorInfo = new AnchorInfo();//组装一个主播对象，方便跳转到直播间
                anchorInfo.setRid(data.getRid());
                // Inside this branch the status already equals "1", so this sets 1.
                anchorInfo.setStatus(data.getStatus().equals("1") ? 1 : 0);
                anchorInfo.setFromSoucre("魅力主播");
                anchorInfo.setEnterFrom("魅力主播");
                AppUtils.openRoom(mContext, anchorInfo);
            }
        } catch (Exception e) {
            // Any exception thrown while navigating is printed and reported with a not-found toast
            // instead of propagating out of the click.
            e.printStackTrace();
            ToastUtils3.showToast(mContext, "没有找到主播！");
        }
    }

    /**
     * Opens the PK rules page in AdvertiseActivity with a fixed URL, title and description, and
     * turns sharing off through the noShare extra.
     */
    private void startRuleActivity() {
        Intent intent = new Intent(mContext, AdvertiseActivity.class);
        intent.putExtra("url", "https://www.live-app.example/activity/activity_manual/mobile");
        intent.putExtra("title", "PK规则");
        intent.putExtra("desc", "PK规则");
        intent.putExtra("noShare", true);
        mContext.startActivity(intent);
    }

    public void setData(List<AnchorBean> data, int showType) {
        // All three slots start INVISIBLE so that a holder rebound with fewer entries shows no old
        // names. For example, a two-entry list fills slots one and two and leaves slot three
        // hidden but still taking layout space. Slot listeners are set only for filled slots.
        mRankOne.setVisibility(View.INVISIBLE);
        mRankTwo.setVisibility(View.INVISIBLE);
        mRankThree.setVisibility(View.INVISIBLE);
        if (data != null) {
            if (data.size() > 0) {
                setAnchorData(data, 0, mRankOne, mTvRankOneName, mTvMl1, mTvWin1, mIvRankOneHead, mIvAttention1,
                        mTvSubscribe1, showType);
                mRankOne.setOnClickListener(new RankClickListener(data.get(0), showType));
                mTvSubscribe1.setOnClickListener(new RankClickListener(data.get(0), showType));
            }
            if (data.size() > 1) {
                setAnchorData(data, 1, mRankTwo, mTvRankTwoName, mTvMl2, mTvWin2, mIvRankTwoHead, mIvAttention2,
                        mTvSubscribe2, showType);
                mRankTwo.setOnClickListener(new RankClickListener(data.get(1), showType));
                mTvSubscribe2.setOnClickListener(new RankClickListener(data.get(1), showType));
            }
            if (data.size() > 2) {
                setAnchorData(data, 2, mRankThree, mTvRankThreeName, mTvMl3, mTvWin3, mIvRankThreeHead, mIvAttention3,
                        mTvSubscribe3, showType);
                mRankThree.setOnClickListener(new RankClickListener(data.get(2), showType));
                mTvSubscribe3.setOnClickListener(new RankClickListener(data.get(2), showType));
            }
        }
        // The PK-button listener carries no anchor because its onClick branch only opens the rules
        // page; setViewVisibility, called next, decides whether the button shows at all.
        mTvStartPkBtnBg.setOnClickListener(new RankClickListener(null, showType));
        setViewVisibility(showType);
    }

    /**
     * Holds the anchor and board type for one bound view; the same class serves the slots, the
     * follow buttons and the PK button, and onClick tells them apart by view id.
     */
    public class RankClickListener implements View.OnClickListener {
        private AnchorBean anchor;
        private int showType;

        public RankClickListener(AnchorBean data, int showType) {
            anchor = data;
            this.showType = showType;
        }

        @Override
        public void onClick(final View v) {
            // Rapid repeated taps are dropped before any navigation or follow request.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }

            switch (v.getId()) {
                case R.id.rank_one:
                    // 跳转直播间
                    startActivity(mContext, anchor, showType);
                    break;
                case R.id.rank_two:
                    // 跳转直播间
                    startActivity(mContext, anchor, showType);
                    break;
                case R.id.rank_three:
                    // 跳转直播间
                    startActivity(mContext, anchor, showType);
                    break;
                case R.id.tv_subscribe_1:
                    // 关注取消关注
                    setFollow(anchor, showType, mTvSubscribe1);
                    break;
                case R.id.tv_subscribe_2:
                    // 关注取消关注
                    setFollow(anchor, showType, mTvSubscribe2);
                    break;
                case R.id.tv_subscribe_3:
                    // 关注取消关注
                    setFollow(anchor, showType, mTvSubscribe3);
                    break;
                case R.id.tv_start_pk_btn_bg:
                    startRuleActivity();
                    break;
            }

        }
    }
}
