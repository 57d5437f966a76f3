/*
 * Shows the signed-in user's friend list: a fixed "new friend requests" row, then a group of
 * anchors, then friends grouped by first letter, with sticky group headers and a letter side bar
 * for jumping. Views are bound in initView, and the list, adapter and sticky decoration are built
 * in initData, before initEvents attaches listeners. onResume, configuration changes and two
 * broadcasts all call getFriendList, whose server callback goes to getDatas, which rebuilds mDatas
 * and the side-bar letters together. Row 0 is always the request row, so friend counts and item
 * clicks treat it apart from the friends.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FriendsListAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.BaseDecoration;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.PowerfulStickyDecoration;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import app.util.DensityUtil;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

public class FriendsListFragment extends BaseManagerFragment implements
        View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private RippleImageButton mRightBtn;// 跳转添加好友
    private TextView mTitle;
    private DecorationRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Backing list shared by the adapter and the decoration's group callbacks; index 0 is always
     * the row added by addFirst.
     */
    private List<UserListBean> mDatas;
    private FriendsListAdapter mAdapter;
    private PowerfulStickyDecoration mDecoration;
    private LetterSideView mLetterView;
    private TextView mTvIndex;
    /**
     * True while the floating letter bubble is shown, so it is made visible only once per touch
     * run.
     */
    private boolean mIsScale;
    private RelativeLayout mRlPhoneNum;
    private ImageView mIvClosePhone;
    private RoundTextView mTvBind;
    private LinearLayout mLlEmpty;
    private RoundTextView mTvAddFriend;
    private StateView mSvStateView;
    /**
     * Last server response, kept so addFirst can copy its pending request count into row 0.
     */
    private FriendListDataBean friendListDataBean;

    /**
     * Runs the delayed hide of the letter bubble; cleared in onDestroyView.
     */
    private Handler mHandler = new Handler();

    @Override
    public int setLayoutId() {
        return R.layout.fragment_friends_list;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mTitle = mRootView.findViewById(R.id.title);
        mRightBtn = mRootView.findViewById(R.id.right_btn);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLetterView = mRootView.findViewById(R.id.letter_view);
        mTvIndex = mRootView.findViewById(R.id.tv_index);
        mRlPhoneNum = mRootView.findViewById(R.id.rl_phone_num);
        mIvClosePhone = mRootView.findViewById(R.id.iv_close_phone);
        mTvBind = mRootView.findViewById(R.id.tv_bind);
        mLlEmpty = mRootView.findViewById(R.id.ll_empty);
        mTvAddFriend = mRootView.findViewById(R.id.tv_add_friend);
        mSvStateView = mRootView.findViewById(R.id.sv_stateView);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle.setText("好友列表");
        // Needs mRlPhoneNum, mTvAddFriend and mRightBtn from initView, so initView must already
        // have run.
        isBindPhone();
        mDatas = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // recyclerview 分组悬浮
        mDecoration = PowerfulStickyDecoration.Builder
                .init(new BaseDecoration.GroupViewListener() {
                    @Override
                    public String getGroupName(int position) {
                        // The decoration can ask for a position past the end of mDatas after the
                        // list is cleared; such positions get null instead of an out-of-bounds
                        // error.
                        if (mDatas.size() > position) {
                            return mDatas.get(position).getGroupName();
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (mDatas.size() > position) {
                            View view = getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
                            TextView tv = (TextView) view.findViewById(R.id.tv_title);
                            tv.setText(mDatas.get(position).getGroupName());
                            return view;
                        } else {
                            return null;
                        }
                    }
                }).setCacheEnable(true).setGroupHeight(DensityUtil.dpToPx(getActivity(), 30.0F)).build();

        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter = new FriendsListAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // Puts the request row in place before any server data, so the first getFriendList sees a
        // size of 1 and shows the loading state.
        addFirst();
        mAdapter.notifyDataSetChanged();
        AppPreferences.getInstance().setFriendsAddMessage(true);
    }

    /**
     * Appends, not inserts, the request row; callers clear mDatas first so it lands at index 0.
     * Its pending count stays unset until a response with data has been stored.
     */
    private void addFirst() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        UserListBean fDBean = new UserListBean();
        fDBean.setShowRemark(true);
        if (friendListDataBean != null && friendListDataBean.getData() != null) {
            fDBean.setPendingCount(friendListDataBean.getData().getPendingCount());
        }

        fDBean.setRemark_name("新的好友");
        fDBean.setGroupName("新朋友申请");
        mDatas.add(fDBean);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mRightBtn.setOnClickListener(this);
        mIvClosePhone.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
        mTvAddFriend.setOnClickListener(this);
        // Needs mAdapter, which initData creates, so initData must run before this.
        mAdapter.setOnItemClickListner(this);
        mLetterView.setOnSideTouchListener(new LetterSideView.OnSideTouchListener() {
            @Override
            public void onSideTouch(String letter, int index, int position, boolean isTouch) {
                showCurrentIndex(letter, position, isTouch);
                moveToPosition(index);
            }
        });
    }

    /**
     * Negative indexes are ignored. stopScroll halts any fling first, and
     * scrollToPositionWithOffset with offset 0 aligns the target row with the top edge.
     */
    private void moveToPosition(int n) {
        if (mRecyclerView == null || mLinearLayoutManager == null || n < 0) {
            return;
        }
        mRecyclerView.stopScroll();
        mRecyclerView.scrollToPosition(n);
        mLinearLayoutManager.scrollToPositionWithOffset(n, 0);
    }

    private void showCurrentIndex(String letter, int position, boolean isTouch) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvIndex.getLayoutParams();
        // The bubble is placed 120dp down, less half its own height, plus the bar height split
        // into steps of height/29 (integer division). Example: bar 580px gives a step of 20;
        // position 2 adds 20*3 - 10 = 50px.
        int topMargin = DensityUtil.dpToPx(AppGlobals.appContext, 120.0F) - mTvIndex.getHeight() / 2 // 适配UI
                + mLetterView.getHeight() / 29 * (position + 1) - mLetterView.getHeight() / 29 / 2;
        layoutParams.topMargin = topMargin;
        mTvIndex.setLayoutParams(layoutParams);
        mTvIndex.setText(letter);
        if (!mIsScale) {
            mIsScale = true;
            mTvIndex.setVisibility(View.VISIBLE);
        }
        // Drops any earlier pending hide, so only the latest touch decides. 240ms later the bubble
        // hides only if that event reported isTouch false, meaning the finger is off.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isTouch) {
                    mTvIndex.setVisibility(View.INVISIBLE);
                    mIsScale = false;
                }
            }
        }, 240);

    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_friend_search_add_wait");
        intentFilter.addAction("action_friend_list_refersh");
    }

    @Override
    public void onReceive(String action, int actionId, Bundle bundle) {
        super.onReceive(action, actionId, bundle);
        // A search-add broadcast reloads only when its bundle carries is_add equal to 1; the
        // refresh action always reloads.
        if ("action_friend_search_add_wait".equals(action)) {
            int isAdd = bundle.getInt("is_add");
            if (isAdd == 1) {
                getFriendList();
            }
        } else if ("action_friend_list_refersh".equals(action)) {
            getFriendList();
        }
    }

    /**
     * 是否绑定过手机号
     **/
    private void isBindPhone() {
        // Treated as unbound when the session manager is null. The binding banner shows and the
        // add buttons turn gray; onClick checks the bound state again, so taps do nothing while
        // unbound.
        if (ZalvoTiaApplication.sessionManager != null && ZalvoTiaApplication.sessionManager.isPhoneBound()) {
            mRlPhoneNum.setVisibility(View.GONE);
            mTvAddFriend.setTextColor(Color.parseColor("#FF648A"));
            mTvAddFriend.getDelegate().setBackgroundColor(Color.parseColor("#FFEAEF"));
            mRightBtn.setImageResource(R.drawable.icon_im_add_friend);
        } else {
            mRlPhoneNum.setVisibility(View.VISIBLE);
            mTvAddFriend.setTextColor(Color.parseColor("#D8D8D8"));
            mTvAddFriend.getDelegate().setBackgroundColor(Color.parseColor("#F3F4F6"));
            mRightBtn.setImageResource(R.drawable.icon_im_add_friend_gray);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps too close together are ignored so a page is not opened twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.right_btn:
            case R.id.tv_add_friend:
                if (getActivity() != null && ZalvoTiaApplication.sessionManager != null && ZalvoTiaApplication.sessionManager.isPhoneBound()) {
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", SearchFriendsFragment.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_close_phone:
                // Hides the banner only until the next isBindPhone, which onResume calls and which
                // shows it again while the phone is still unbound.
                mRlPhoneNum.setVisibility(View.GONE);
                break;
            case R.id.tv_bind:
                if (getActivity() != null) {
                    AccountBindPhoneActivity.Companion.startActivity(getActivity(), 0);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes bind state and reloads the list on every return to the fragment, so changes
        // made on other pages show up.
        isBindPhone();
        getFriendList();
    }

    /**
     * 为好友设置分组名称
     **/
    private List<UserListBean> getUserList(List<UserListBean> userList, String title) {
        // Every member gets the same label, the letter plus the group size; a group "B" of 3 users
        // becomes "B（3人）" on each row.
        for (int i = 0; i < userList.size(); i++) {
            userList.get(i).setGroupName(String.format("%s（%s人）", title, userList.size()));
        }
        return userList;
    }

    private List<UserListBean> getAnthorList(List<UserListBean> anthorList) {
        for (int i = 0; i < anthorList.size(); i++) {
            // Same labeling as getUserList but with a fixed anchor prefix, e.g. 2 anchors give
            // "我的主播（2人）" on both.
            anthorList.get(i).setGroupName(String.format("我的主播（%s人）", anthorList.size()));
        }
        return anthorList;
    }

    private void getFriendList() {

        // Calls that arrive before initData has built the adapter return without doing anything.
        if (mAdapter == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mLlEmpty.setVisibility(View.GONE);
        // The loading state shows only when mDatas holds just the request row; later reloads keep
        // the current rows on screen.
        if (mDatas.size() == 1) {
            mSvStateView.showLoading();
        }
        ServerApi.getInstance().getFriendList(new LiveCallbacks.FriendListListener() {
            @Override
            public void onResult(FriendListDataBean friendListDataBean) {
                getDatas(friendListDataBean);
            }
        });
    }

    private void getDatas(FriendListDataBean friendListDataBean) {
        this.friendListDataBean = friendListDataBean;
        // When the response or its data is null, the empty view shows and the old rows and letters
        // stay as they were.
        mSvStateView.showContent();
        if (friendListDataBean == null || friendListDataBean.getData() == null) {
            mLlEmpty.setVisibility(View.VISIBLE);
            return;
        }
        List<UserListBean> anthorList = friendListDataBean.getData().getAnthorList();
        List<FriendListDataBean.DataBean.ListBean> userList = friendListDataBean.getData().getUserList();
        // mDatas, the decoration cache and the side-bar letters are reset together, since group
        // names and positions are recomputed below.
        mDatas.clear();
        mDecoration.clearCache();
        addFirst();
        mLetterView.clearLetters();
        // With neither anchors nor friends, the list is left with just the request row and the
        // title without a count.
        if ((anthorList == null || anthorList.size() == 0) && (userList == null || userList.size() == 0)) {// 没有好友
            mTitle.setText("好友列表");
            mLlEmpty.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
        }
        if (anthorList != null && anthorList.size() > 0) {
            // Each letter is registered with mDatas.size() before its rows are added, so the
            // letter's index is the adapter position of its first row, which moveToPosition
            // scrolls to. Example: request row plus 2 anchors makes letter "A" map to index 3.
            mLetterView.addLetter("主", mDatas.size()); // 主播
            mDatas.addAll(getAnthorList(anthorList));
        }
        FriendListDataBean.DataBean.ListBean drawableBean = null;
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                FriendListDataBean.DataBean.ListBean listBean = userList.get(i);
                // Null groups and groups without users are skipped, so no letter is added for an
                // empty group.
                if (listBean == null || listBean.getUseres() == null || listBean.getUseres().size() <= 0) {
                    continue;
                }
                // The "#" group is held back so it is appended after every letter group; if
                // several are "#", only the last one kept is shown.
                if (TextUtils.equals(listBean.getFirst_case(), "#")) {
                    drawableBean = userList.get(i);
                } else {
                    mLetterView.addLetter(listBean.getFirst_case(), mDatas.size());
                    mDatas.addAll(getUserList(listBean.getUseres(), listBean.getFirst_case()));
                }
            }
        }

        if (drawableBean != null) { // # 必须放在最后一个展示
            mLetterView.addLetter(drawableBean.getFirst_case(), mDatas.size());
            mDatas.addAll(getUserList(drawableBean.getUseres(), drawableBean.getFirst_case()));
        }
        // The title count and the shared realFriendCount both leave out the request row: 6 rows
        // give 5.
        if (mDatas.size() > 1) {
            mTitle.setText("好友列表（" + (mDatas.size() - 1) + "）");
            PersonalCenterFragment.realFriendCount = mDatas.size() - 1;
        } else {
            PersonalCenterFragment.realFriendCount = 0;
        }
        mAdapter.notifyDataSetChanged();
        mLetterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getFriendList();
    }

    @Override
    public void onItemClickListner(View v, int position) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Row 0 opens the friend request list; any other row opens that friend's detail page.
        if (position == 0) {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", NewFriendListFragment.class);
                startActivity(intent);
            }
        } else {
            startFriendDetails(position);
        }
    }

    /**
     * 开启好友详情
     **/
    private void startFriendDetails(int position) {
        // Passes the uid of the row at position as targetUid in a nested bundle, the form the sub
        // page reads.
        if (getActivity() != null && mDatas != null) {
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FriendDetailsFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("targetUid", mDatas.get(position).getUid()); //目标id
            intent.putExtra("bundle", bundle);
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending bubble hide so it does not run against a destroyed view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
