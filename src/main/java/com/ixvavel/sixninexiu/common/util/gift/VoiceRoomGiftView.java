/*
 * Drives the target picker for sending gifts in a voice room. Callers set the room info, the mic
 * user list and optionally a clicked user, then call initView to inflate the layout.
 * refreshVoiceView then shows one of three things: a single-user panel, a horizontal list of mic
 * users, or an empty hint. Selection lives in the isChecked flag of each MoreVoiceUserInfo in
 * moreBeanArrayList; item taps, the all-mic button and supportMultiTarget rewrite those flags and
 * then redraw the adapter. Clicks leave through OnVoiceRoomGiftClickListener and the app event
 * bus, and release drops the context and view references.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SendGiftRvAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import app.core.AppGlobals;
import app.event.EventManager;
import app.util.FollowHelper;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.ViewUtils2;

/**
 * 语音房间 送礼物 对象view
 */
public class VoiceRoomGiftView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Held softly so the view does not pin the context; initView, doAttention and the avatar load
     * each stop quietly once it has been cleared or released.
     */
    private SoftReference<Context> mContextReference;
    /**
     * When non-null, refreshVoiceView shows the single-user panel for this user instead of the mic
     * list, and the profile and attention buttons act on it.
     */
    private MoreVoiceUserInfo currentClickedUser;

    //all mic 是否选中
    private boolean isCheckedAllMic = false;
    /**
     * When false, at most one mic user may be checked, the all-mic button refuses to toggle and
     * ensureSingleTargetSelection or applySingleTargetSelection keep one flag set.
     */
    private boolean supportMultiTarget = true;

    // 底层按钮父布局
    private LinearLayout ll_name;
    //发送对象视图
    private LinearLayout ll_sendobject_layout;
    //全部麦位视图
    private View mAllMicView;
    private View mOnlineMicEmptyView;
    //麦位视图
    private RecyclerView mOnlineMicRv;
    //关注或取消关注
    private View mSingleAttention;
    private CircleImageFrameView mSingleHeadView;
    private TextView mSingleNickName;
    private TextView mSinglePosition;
    private View mSingleProfile;
    private View mSingleTargetRoot;
    private RoundTextView mTvAllMic;

    /**
     * Built in initView over the current moreBeanArrayList, so a null check here tells whether
     * initView has run and release has not.
     */
    private SendGiftRvAdapter mSendGiftAdapter;
    private OnVoiceRoomGiftClickListener onVoiceRoomGiftClickListener;

    //房间信息
    private RoomInfo roomInfo;
    /**
     * Selection state lives in each item's isChecked flag; every path that changes those flags
     * must call notifyDataSetChanged on the adapter to redraw.
     */
    private ArrayList<MoreVoiceUserInfo> moreBeanArrayList = new ArrayList<>();
    private View rl_gift_bt_bg;

    /**
     * Callbacks to the host for taps that this view cannot finish by itself; every call site
     * checks for a null listener first.
     */
    public interface OnVoiceRoomGiftClickListener {
        void onProfileClick();

        /**
         * Receives the bottom button background view and the ll_name row rather than the tapped
         * send-object layout.
         */
        void onSendObjectClick(View event, LinearLayout ll_name);

        /**
         * The argument is whether the single-user panel is visible after the toggle, not the new
         * all-mic state.
         */
        void onAllMicToggled(boolean isAllMicOn);

        void onTargetSelectionChanged();
    }

    public VoiceRoomGiftView(Context context) {
        this(context, null);
    }

    public VoiceRoomGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRoomGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors end here; the layout is not inflated until initView is called, which also
     * needs roomInfo set beforehand to choose its visibility branch.
     */
    public VoiceRoomGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContextReference = new SoftReference<>(context);
    }

    public void initView() {
        // Does nothing once the soft reference is gone, so calling initView after release leaves
        // the view empty.
        if (mContextReference == null || mContextReference.get() == null) {
            return;
        }
        Context context = mContextReference.get();
        LayoutInflater.from(context).inflate(R.layout.mb_live_gift_voice, this, true);
        ll_name = findViewById(R.id.ll_name);
        rl_gift_bt_bg = findViewById(R.id.rl_gift_bt_bg);

        //发送对象
        ll_sendobject_layout = findViewById(R.id.ll_sendobject_layout);
        if (ll_sendobject_layout != null) {
            // The send-object row only forwards the tap; what it opens is up to the listener.
            ll_sendobject_layout.setOnClickListener(view -> {
                if (onVoiceRoomGiftClickListener != null) {
                    onVoiceRoomGiftClickListener.onSendObjectClick(rl_gift_bt_bg, ll_name);
                }
            });
        }
        //麦位
        mOnlineMicRv = findViewById(R.id.rv_online_mic_list);
        mOnlineMicEmptyView = findViewById(R.id.tv_online_mic_empty);
        //全部麦位
        mAllMicView = findViewById(R.id.ll_all_mic);
        //单麦位
        mSingleTargetRoot = findViewById(R.id.single_tartget_root);
        mSingleProfile = findViewById(R.id.send_single_profile_bt);
        if (mSingleProfile != null) {
            mSingleProfile.setOnClickListener(this);
        }
        mSingleAttention = findViewById(R.id.send_single_attention_bt);
        if (mSingleAttention != null) {
            mSingleAttention.setOnClickListener(this);
        }
        mSingleHeadView = findViewById(R.id.gift_head_img);
        mSinglePosition = findViewById(R.id.gift_single_position);

        mSingleNickName = findViewById(R.id.single_target_nickname);

        mSendGiftAdapter = new SendGiftRvAdapter(R.layout.ns_send_list_rv_item, moreBeanArrayList);
        // Example in multi-target mode: three users all checked with all-mic lit; tapping item 1
        // unchecks it, setAllMicIconChange finds an unchecked item and greys the button.
        mSendGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Greys the all-mic button first; isCheckedAllMic itself is recomputed by
                // setAllMicIconChange below.
                if (mTvAllMic != null && mTvAllMic.isSelected()) setAllMicStatus(false);
                if (moreBeanArrayList != null && moreBeanArrayList.size() > 0) {
                    // A position outside the list changes no flags but still redraws and notifies
                    // the listener.
                    if (position < moreBeanArrayList.size()) {
                        if (!supportMultiTarget) {
                            applySingleTargetSelection(position);
                        } else {
                            boolean isChecked = moreBeanArrayList.get(position).isChecked;
                            if (isChecked) {
                                moreBeanArrayList.get(position).setChecked(false);
                            } else {
                                moreBeanArrayList.get(position).setChecked(true);
                            }
                        }
                    }
                }
                // Recomputes the all-mic state from the flags, so checking every item one by one
                // also lights the button.
                setAllMicIconChange();
                adapter.notifyDataSetChanged();
                if (onVoiceRoomGiftClickListener != null) {
                    onVoiceRoomGiftClickListener.onTargetSelectionChanged();
                }
            }
        });

        // The mic users scroll horizontally in the RecyclerView.
        if (mOnlineMicRv != null && context != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mOnlineMicRv.setLayoutManager(layoutManager);
            mOnlineMicRv.setAdapter(mSendGiftAdapter);
        }
        mTvAllMic = findViewById(R.id.tv_all_mic);
        if (mTvAllMic != null) {
            mTvAllMic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single-target mode the button only shows a toast and leaves every flag
                    // and colour unchanged.
                    if (!supportMultiTarget) {
                        ToastUtils3.showToast(AppGlobals.appContext, "当前礼物只能送给一位麦上主播");
                        return;
                    }
                    isCheckedAllMic = !isCheckedAllMic;
                    setAllMicStatus(isCheckedAllMic);
                    if (isCheckedAllMic) {
                        // With no mic users the toggle is rolled back: the state and colour return
                        // to off after the toast.
                        if (moreBeanArrayList == null || moreBeanArrayList.size() <= 0) {
                            ToastUtils3.showToast(AppGlobals.appContext, "现在麦上还没有人哦~");
                            isCheckedAllMic = false;
                            setAllMicStatus(false);
                            return;
                        }
                        // A clicked user means the single-user panel was showing, so turning
                        // all-mic on swaps it for the full list; turning it off swaps back.
                        if (currentClickedUser != null) {
                            if (mSingleTargetRoot != null) mSingleTargetRoot.setVisibility(GONE);
                            if (mOnlineMicRv != null) mOnlineMicRv.setVisibility(VISIBLE);
                        }
                        for (int i = 0; i < moreBeanArrayList.size(); i++) {
                            moreBeanArrayList.get(i).setChecked(true);
                        }
                    } else {
                        for (int i = 0; i < moreBeanArrayList.size(); i++) {
                            moreBeanArrayList.get(i).setChecked(false);
                        }
                        if (currentClickedUser != null) {
                            if (mSingleTargetRoot != null) mSingleTargetRoot.setVisibility(VISIBLE);
                            if (mOnlineMicRv != null) mOnlineMicRv.setVisibility(GONE);
                        }
                    }
                    if (mSendGiftAdapter != null) {
                        mSendGiftAdapter.notifyDataSetChanged();
                    }
                    if (onVoiceRoomGiftClickListener != null) {
                        onVoiceRoomGiftClickListener.onAllMicToggled(isSingleTargetRootVisible());
                    }
                }
            });
        }

        // Room type 19 shows the bottom button background and the mic list and hides the
        // send-object row; any other room type reverses this and hides the all-mic view.
        if (roomInfo != null && roomInfo.getRoomType() == 19) {
            updateAllMicViewVisibility();
            if (rl_gift_bt_bg != null) {
                rl_gift_bt_bg.setVisibility(VISIBLE);
            }
            if (mOnlineMicRv != null) {
                mOnlineMicRv.setVisibility(VISIBLE);
            }
            ViewUtils2.setGone(ll_sendobject_layout);
        } else {
            if (rl_gift_bt_bg != null) {
                rl_gift_bt_bg.setVisibility(GONE);
            }
            if (mAllMicView != null) {
                mAllMicView.setVisibility(GONE);
            }
            if (mOnlineMicRv != null) {
                mOnlineMicRv.setVisibility(GONE);
            }
            ViewUtils2.setVisible(ll_sendobject_layout);
        }

        // Always hidden after inflation; refreshVoiceView shows it only when currentClickedUser is
        // set.
        if (mSingleTargetRoot != null) {
            mSingleTargetRoot.setVisibility(GONE);
        }
    }

    /**
     * Reflects either the last all-mic toggle or, after an item tap, whether every user is
     * checked.
     */
    public boolean isCheckedAllMic() {
        return isCheckedAllMic;
    }

    public boolean isSingleTargetRootVisible() {
        return mSingleTargetRoot != null && mSingleTargetRoot.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Both buttons act on currentClickedUser and show a toast instead when it is null.
        switch (v.getId()) {
            case R.id.send_single_attention_bt:
                if (currentClickedUser != null) {
                    doAttention(currentClickedUser.getUid());
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext, "操作对象为空");
                }
                break;
            case R.id.send_single_profile_bt:
                if (currentClickedUser != null) {
                    // Posts the clicked user under "user_info" with the "show_opt_dialog" action,
                    // then tells the listener.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_info", currentClickedUser);
                    EventManager.getInstance().sendActionWithBundle("show_opt_dialog", bundle);
                    if (onVoiceRoomGiftClickListener != null) {
                        onVoiceRoomGiftClickListener.onProfileClick();
                    }
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext, "操作对象为空");
                }
                break;
            default:
                break;
        }
    }

    private void getUserInfo(String uid) {
        // Asynchronous; the callback only decides whether the attention button is shown, and
        // leaves it unchanged when the response is null, not code 200, or has no data.
        HttpHelper.Companion.getInstance().getUserAllInfo(MbLiveGiftManager.class, uid, (userPage, code) -> {
            if (userPage != null && userPage.getCode() == 200) {
                if (mSingleAttention != null) {
                    if (userPage.getData() != null) {
                        boolean isMysteryMan = checkMysteryMan(userPage.getData().getNickname());
                        // Hidden when the user is already followed or carries the fixed mystery
                        // nickname; shown otherwise.
                        if (userPage.getData().getIs_follow() == 1 || isMysteryMan) {
                            mSingleAttention.setVisibility(GONE);
                        } else {
                            mSingleAttention.setVisibility(VISIBLE);
                        }
                    }
                }
            }
            // The callback has to return a value, so it returns null.
            return null;
        });
    }

    /**
     * 判断是否是神秘人
     */
    public boolean checkMysteryMan(String nikeName) {
        // Exact match on one fixed nickname; any other text, including null, gives false.
        if (TextUtils.equals("神秘人", nikeName)) {
            Logger.logVerbose("checkUserIdf----------------" + "神秘人");
            return true;
        }
        return false;
    }

    /**
     * Keeps the first checked user and clears the rest; if none is checked, checks index 0.
     * Example: flags [false, true, true] become [false, true, false], and [false, false] become
     * [true, false]. An empty or null list is left alone. It does not redraw the adapter.
     */
    private void ensureSingleTargetSelection() {
        if (moreBeanArrayList == null || moreBeanArrayList.isEmpty()) return;
        boolean foundChecked = false;
        for (int i = 0; i < moreBeanArrayList.size(); i++) {
            MoreVoiceUserInfo user = moreBeanArrayList.get(i);
            if (user.isChecked() && !foundChecked) {
                foundChecked = true;
            } else {
                user.setChecked(false);
            }
        }
        if (!foundChecked) {
            moreBeanArrayList.get(0).setChecked(true);
        }
    }

    /**
     * 关注
     */
    private void doAttention(String uid) {
        if (mContextReference != null && mContextReference.get() != null) {
            Context context = mContextReference.get();
            // Creating the helper is what starts the follow request; the result arrives in
            // onFollowResult.
            new FollowHelper(context, false, true, uid) {
                @Override
                public void onFollowResult(Boolean issucceed) {
                    if (mSingleAttention != null) {
                        // On success the button is hidden and "action_attention_success" is
                        // broadcast with the followed uid under "followuid"; on failure it stays
                        // visible.
                        if (issucceed) {
                            mSingleAttention.setVisibility(GONE);

                            Bundle bundle = new Bundle();
                            bundle.putString("followuid", uid);
                            EventManager.getInstance().sendActionWithType("action_attention_success",
                                    1048581,
                                    bundle);
                        } else {
                            mSingleAttention.setVisibility(VISIBLE);
                        }
                    }
                }
            };
        }

    }

    public void refreshVoiceView() {

        // Returns before initView has run and after release, since both leave the adapter null.
        if (mSendGiftAdapter == null) return;

        // Only room type 19 is refreshed; for other rooms the layout set in initView stands.
        if (roomInfo == null || roomInfo.getRoomType() != 19) {
            return;
        }

        // Each refresh clears all-mic and resets the selection to a default.
        isCheckedAllMic = false;
        if (mTvAllMic != null) {
            setAllMicStatus(false);
        }
        // Default selection: with two or more users only index 0 is checked, e.g. three users give
        // [true, false, false]; a single user is checked; an empty list is untouched.
        if (moreBeanArrayList != null && moreBeanArrayList.size() > 0 && moreBeanArrayList.size() > 1) {
            for (int i = 0; i < moreBeanArrayList.size(); i++) {
                if (i == 0) {
                    moreBeanArrayList.get(i).setChecked(true);
                } else {
                    moreBeanArrayList.get(i).setChecked(false);
                }
            }
            if (mSendGiftAdapter != null) {
                mSendGiftAdapter.notifyDataSetChanged();
            }
        } else if (moreBeanArrayList != null && moreBeanArrayList.size() == 1) {
            for (int i = 0; i < moreBeanArrayList.size(); i++) {
                moreBeanArrayList.get(i).setChecked(true);
            }
            if (mSendGiftAdapter != null) {
                mSendGiftAdapter.notifyDataSetChanged();
            }
        }

        // Redundant after the default above, which already leaves one user checked, but it keeps
        // the single-target rule if that default changes.
        if (!supportMultiTarget) {
            ensureSingleTargetSelection();
        }

        // Three layouts follow: the single-user panel when a user was clicked, the list when there
        // are mic users, otherwise the empty hint.
        if (currentClickedUser != null) {
            updateAllMicViewVisibility();
            if (mOnlineMicRv != null) mOnlineMicRv.setVisibility(GONE);
            if (mOnlineMicEmptyView != null) mOnlineMicEmptyView.setVisibility(GONE);
            ViewUtils2.setGone(ll_sendobject_layout);
            if (mSingleTargetRoot != null) mSingleTargetRoot.setVisibility(VISIBLE);

            if (mSingleHeadView != null) {
                MoreVoiceUserInfo user = currentClickedUser;
                if (user != null) {
                    boolean isNshen = checkMysteryMan(user.getNikename());
                    if (isNshen) {
                        mSingleHeadView.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
                    } else {
                        if (mContextReference != null && mContextReference.get() != null) {
                            ZalvoTiaApplication.loadAnchorAvatar(mContextReference.get(), mSingleHeadView, currentClickedUser.getHeadimage());
                        }
                    }
                }
            }
            if (mSinglePosition != null) {
                // Mic number "0" shows a fixed text label instead of the digit.
                if (TextUtils.equals(currentClickedUser.getMicNum(), "0")) {
                    mSinglePosition.setText("主持");
                } else {
                    mSinglePosition.setText(currentClickedUser.getMicNum());
                }
            }
            if (mSingleNickName != null) {
                mSingleNickName.setText(currentClickedUser.getNikename());
            }
            // Compares the clicked user's userId with the current user's uid as a string; for
            // one's own entry the profile and attention buttons are hidden but keep their space.
            if (TextUtils.equals(currentClickedUser.userId, AppGlobals.currentUser.getUid() + "")) {
                //送礼对象为自己，点击后需要屏蔽掉个人资料和关注按钮才对
                if (mSingleAttention != null && mSingleProfile != null) {
                    mSingleProfile.setVisibility(INVISIBLE);
                    mSingleAttention.setVisibility(INVISIBLE);
                }
            } else {
                if (mSingleProfile != null) {
                    mSingleProfile.setVisibility(VISIBLE);
                }
                // The attention button's visibility for another user is settled later by the
                // asynchronous follow-state request.
                getUserInfo(currentClickedUser.getUid());
            }
        } else if (moreBeanArrayList != null && moreBeanArrayList.size() > 0) {
            updateAllMicViewVisibility();
            if (mOnlineMicRv != null) mOnlineMicRv.setVisibility(VISIBLE);
            if (mSendGiftAdapter != null) mSendGiftAdapter.notifyDataSetChanged();
            if (mOnlineMicEmptyView != null) mOnlineMicEmptyView.setVisibility(GONE);
            ViewUtils2.setGone(ll_sendobject_layout);
            if (mSingleTargetRoot != null) mSingleTargetRoot.setVisibility(GONE);
        } else {
            if (mOnlineMicEmptyView != null) mOnlineMicEmptyView.setVisibility(VISIBLE);
            if (mSingleTargetRoot != null) mSingleTargetRoot.setVisibility(GONE);
        }
    }

    /**
     * Drops the context and view references so later calls become no-ops through their null
     * checks; moreBeanArrayList and the listener are kept.
     */
    public void release() {
        if (mContextReference != null) {
            mContextReference.clear();
            mContextReference = null;
        }
        if (ll_sendobject_layout != null) {
            ll_sendobject_layout = null;
        }
        if (ll_name != null) {
            ll_name = null;
        }
        if (mAllMicView != null) {
            mAllMicView = null;
        }
        if (mOnlineMicEmptyView != null) {
            mOnlineMicEmptyView = null;
        }
        if (mOnlineMicRv != null) {
            mOnlineMicRv = null;
        }
        if (mSingleAttention != null) {
            mSingleAttention = null;
        }
        if (mSingleHeadView != null) {
            mSingleHeadView = null;
        }
        if (mSingleNickName != null) {
            mSingleNickName = null;
        }
        if (mSinglePosition != null) {
            mSinglePosition = null;
        }
        if (mSingleProfile != null) {
            mSingleProfile = null;
        }
        if (mSingleTargetRoot != null) {
            mSingleTargetRoot = null;
        }
        if (mSendGiftAdapter != null) {
            mSendGiftAdapter = null;
        }
        if (mTvAllMic != null) {
            mTvAllMic = null;
        }
        currentClickedUser = null;
    }

    public void setCurrentClickedUser(MoreVoiceUserInfo currentClickedUser) {
        this.currentClickedUser = currentClickedUser;
    }

    /**
     * Replaces the list that the selection flags live on. Before initView the next adapter is
     * built on it; after initView it is handed to the adapter. In single-target mode the selection
     * is then trimmed to one user.
     */
    public void setNewData(ArrayList<MoreVoiceUserInfo> moreBeanArrayList) {
        this.moreBeanArrayList = moreBeanArrayList;
        if (mSendGiftAdapter != null && moreBeanArrayList != null) {
            mSendGiftAdapter.setNewData(moreBeanArrayList);
        }
        if (!supportMultiTarget) {
            ensureSingleTargetSelection();
        }
        updateAllMicViewVisibility();
    }

    public void setOnVoiceRoomGiftClickListener(OnVoiceRoomGiftClickListener onVoiceRoomGiftClickListener) {
        this.onVoiceRoomGiftClickListener = onVoiceRoomGiftClickListener;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Turning multi-target off clears all-mic and trims the selection to one user before
     * redrawing; turning it on leaves the flags as they are.
     */
    public void setSupportMultiTarget(boolean supportMultiTarget) {
        this.supportMultiTarget = supportMultiTarget;
        if (!supportMultiTarget) {
            isCheckedAllMic = false;
            setAllMicStatus(false);
            ensureSingleTargetSelection();
        }
        updateAllMicViewVisibility();
        if (mSendGiftAdapter != null) {
            mSendGiftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: with four users and selectedIndex 2, the flags become [false, false, true, false];
     * any earlier selection is dropped.
     */
    private void applySingleTargetSelection(int selectedIndex) {
        if (moreBeanArrayList == null || moreBeanArrayList.isEmpty()) return;
        for (int i = 0; i < moreBeanArrayList.size(); i++) {
            moreBeanArrayList.get(i).setChecked(i == selectedIndex);
        }
    }

    private void updateAllMicViewVisibility() {
        // Returns before initView has inflated the view or when no room info is set, leaving
        // visibility unchanged.
        if (mAllMicView == null || roomInfo == null) {
            return;
        }
        // The all-mic view is shown only for room type 19 while multiple targets are allowed.
        if (roomInfo.getRoomType() == 19 && supportMultiTarget) {
            mAllMicView.setVisibility(VISIBLE);
        } else {
            mAllMicView.setVisibility(GONE);
        }
    }

    private void setAllMicStatus(Boolean isAllMicOn) {
        // Only the background colour of the RoundTextView delegate marks the state; the selected
        // flag is not set here.
        if (mTvAllMic == null || mTvAllMic.getDelegate() == null)
            return;

        if (isAllMicOn) {
            mTvAllMic.getDelegate().setBackgroundColor(Color.parseColor("#FF567B"));
        } else {
            mTvAllMic.getDelegate().setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        }
    }

    /**
     * Sets isCheckedAllMic to true only if every user is checked. Example: [true, true, false]
     * gives false and a grey button. An empty list returns early and keeps the previous state.
     */
    private void setAllMicIconChange() {
        if (mTvAllMic == null || moreBeanArrayList == null || moreBeanArrayList.isEmpty()) {
            return;
        }
        isCheckedAllMic = true;
        for (int i = 0; i < moreBeanArrayList.size(); i++) {
            if (!moreBeanArrayList.get(i).isChecked) {
                isCheckedAllMic = false;
                break;
            }
        }
        setAllMicStatus(isCheckedAllMic);
    }
}
