/*
 * Shows the user's friends as a sectioned, sticky-header list so they can pick people for a voice
 * permission setting, then saves the picks to the server. getFriendList requests the data, and
 * getDatas flattens it into mDatas: anchors first, then one section per first letter, with the "#"
 * section last. While it builds the list it records each section's start position in the letter
 * side bar. mDatas is shared by the adapter, the header decoration and the side bar, and the
 * selection lives both in each bean's selector flag and in mUids. The right button sends mUids
 * with mShowType, broadcasts a refresh of the settings page and closes the activity.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.app.Dialog;
import android.content.IntentFilter;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FriendsListAdapter;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.IsAllowListBean;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.BaseDecoration;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.PowerfulStickyDecoration;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import app.util.DensityUtil;
import app.util.ScreenUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.live.callback.ServerApi;
import app.live.callback.LiveCallbacks;

/**
 * 好友列表
 */

public class VoiceFriendsListFragment extends BaseManagerFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Read from the "showType" argument. "allowPart" and "notAllowPart" decide which argument list
     * pre-selects rows and which position goes in the refresh event. The value is also sent to the
     * server with the selection.
     */
    private String mShowType;
    private TextView mTvTitle;
    private TextView mTvRight;

    private DecorationRecyclerView mRecyclerView;

    /**
     * The one list object that the adapter and the decoration callbacks read. It is cleared and
     * refilled in place, so every change must be followed by notifyDataSetChanged.
     */
    private List<UserListBean> mDatas;
    private FriendsListAdapter mAdapter;
    private PowerfulStickyDecoration mDecoration;
    private LinearLayoutManager mLinearLayoutManager;
    private LetterSideView mLetterView;
    private TextView mTvIndex;
    private LinearLayout mLlEmpty;
    /**
     * True while the index bubble is visible, so repeated touches do not set its visibility again.
     */
    private boolean mIsScale;


    /**
     * Uids of the checked rows, kept in step with each bean's selector flag. Its size is shown on
     * the right button, and it is what gets uploaded.
     */
    private List<String> mUids;                 //选中的uids
    /**
     * These lists only serve to pre-check rows: the "noAllowList" argument for "notAllowPart" and
     * the "allowList" argument for "allowPart".
     */
    private ArrayList<IsAllowListBean> mNoAllowList;
    private ArrayList<IsAllowListBean> mAllowList;
    private Dialog mDilaog;
    private StateView mSvStateView;



    @Override
    public int setLayoutId() {
        return R.layout.fragment_voice_friends_list;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mTvTitle.setText("好友列表");

        mDatas = new ArrayList<>();
        mUids = new ArrayList<>();

        // Without arguments mShowType stays null, so setSelector returns early and no row starts
        // checked.
        Bundle bundle = getArguments();
        if(bundle != null){
            mShowType = bundle.getString("showType");
            mAllowList = bundle.getParcelableArrayList("allowList");
            mNoAllowList = bundle.getParcelableArrayList("noAllowList");
        }

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);


        // Each header's text is the item's group name. getDatas gives every member of a section
        // the same name. Headers are cached, which is why getDatas calls clearCache before it
        // rebuilds the list.
        mDecoration = PowerfulStickyDecoration.Builder
                .init(new BaseDecoration.GroupViewListener() {
                    @Override
                    public String getGroupName(int position) {
                        // A position past the end of the list gets null here instead of throwing.
                        if (mDatas.size() > position) {
                            return mDatas.get(position).getGroupName();
                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (mDatas.size() > position) {
                            View v = getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
                            ((TextView) v.findViewById(R.id.tv_title)).setText(mDatas.get(position).getGroupName());
                            return v;
                        }
                        return null;
                    }
                })
                .setCacheEnable(true)
                .setGroupHeight(DensityUtil.dpToPx(getActivity(), 30))
                .build();

        mRecyclerView.addItemDecoration(mDecoration);

        mAdapter = new FriendsListAdapter(mDatas, true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();



        // First load. It runs only after mAdapter exists, because getFriendList returns while the
        // adapter is null.
        getFriendList();

    }


    @Override
    public void initEvents() {
        super.initEvents();
        mTvRight.setOnClickListener(this);
        mAdapter.setOnItemClickListner(this);
        // initEvents uses mAdapter, so it relies on initData having run first. The position given
        // by the side bar is the section start recorded by addLetter in getDatas.
        mLetterView.setOnSideTouchListener(new LetterSideView.OnSideTouchListener() {
            @Override
            public void onSideTouch(String letter, int position, int index, boolean isRelease) {
                showCurrentIndex(letter, index, isRelease);
                moveToPosition(position);
            }
        });
    }




    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);


        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvRight = mRootView.findViewById(R.id.tv_right);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLetterView = mRootView.findViewById(R.id.letter_view);
        mTvIndex = mRootView.findViewById(R.id.tv_index);
        mLlEmpty = mRootView.findViewById(R.id.ll_empty);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);


    }


    /**
     * Tags every anchor with one header that holds the count: 3 anchors give "我的主播（3人）" on all
     * three. It changes the given list in place and returns that same list.
     */
    private List<UserListBean> getAnthorList(List<UserListBean> anthorList) {

        for (int i = 0; i < anthorList.size(); i++) {
            anthorList.get(i).setGroupName(String.format("我的主播（%s人）", anthorList.size()));
        }

        return anthorList;
    }


    /**
     * Same as for anchors, but keyed by letter: key "B" with 5 users gives "B（5人）" on each of the
     * five.
     */
    private List<UserListBean> getUserList(List<UserListBean> useres, String key) {

        for (int i = 0; i < useres.size(); i++) {
            useres.get(i).setGroupName(String.format("%s（%s人）", key, useres.size()));
        }

        return useres;
    }


    /**
     * 获取好友列表
     */
    private void getFriendList() {

        // A broadcast can arrive before initData has built the adapter and decoration. Loading
        // then would touch null fields.
        if(mAdapter == null){
            return;
        }

        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        mLlEmpty.setVisibility(View.GONE);

        // The spinner shows only when nothing is listed yet, so a refresh keeps the old rows on
        // screen.
        if(mDatas.size() == 0){
            mSvStateView.showLoading();
        }

        ServerApi.getInstance().getFriendList(new LiveCallbacks.FriendListListener() {
            @Override
            public void onResult(FriendListDataBean bean) {
                getDatas(bean);
            }
        });
    }


    private void getDatas(FriendListDataBean bean) {

        // The loading state is ended before any early return, so an empty or failed result never
        // leaves the spinner up.
        mSvStateView.showContent();

        if (bean == null || bean.getData() == null) {
            mLlEmpty.setVisibility(View.VISIBLE);
            return;
        }


        List<UserListBean> anthorList = bean.getData().getAnthorList();     //主播数据
        List<FriendListDataBean.DataBean.ListBean> userList = bean.getData().getUserList();      //用户数据



        // The list, the cached headers and the letter positions are all reset together. Stale
        // headers would keep old counts, and stale letters would point at wrong positions.
        mDatas.clear();
        mDecoration.clearCache();
        mLetterView.clearLetters();

        // Notify here as well, or the rows cleared just above would stay drawn.
        if ((anthorList == null || anthorList.size() == 0) && (userList == null || userList.size() == 0)) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
        }


        //主播获取
        if (anthorList != null && anthorList.size() > 0) {
            // The anchor section always starts at position 0, since the list was just cleared.
            mLetterView.addLetter("主", mDatas.size());
            List<UserListBean> anthor = getAnthorList(anthorList);
            mDatas.addAll(anthor);
        }


        //用户数据
        FriendListDataBean.DataBean.ListBean poundBean = null;

        if (userList != null && userList.size() > 0) {

            for (int i = 0; i < userList.size(); i++) {

                FriendListDataBean.DataBean.ListBean ls = userList.get(i);

                // Groups that are null or empty are skipped without a letter, so the side bar only
                // lists sections that have rows.
                if (ls == null || ls.getUseres() == null || ls.getUseres().size() <= 0) {
                    continue;
                }

                //将#的排到后面
                if (TextUtils.equals(ls.getFirst_case(), "#")) {
                    poundBean = userList.get(i);
                    continue;
                }

                // The letter maps to the index its first row will take. With 2 anchors and 3 users
                // under "A", "主" maps to 0, "A" to 2, and the next letter to 5.
                mLetterView.addLetter(ls.getFirst_case(), mDatas.size());
                List<UserListBean> userLists = getUserList(ls.getUseres(), ls.getFirst_case());

                mDatas.addAll(userLists);
            }
        }

        if (poundBean != null) {
            mLetterView.addLetter(poundBean.getFirst_case(), mDatas.size());
            List<UserListBean> userLists = getUserList(poundBean.getUseres(), poundBean.getFirst_case());
            mDatas.addAll(userLists);
        }


        // Pre-checking has to run after the list is built, because it matches rows in mDatas by
        // uid.
        setSelector();

        mAdapter.notifyDataSetChanged();
        // The side bar and the confirm button are only made visible here, once there is data to
        // show.
        mLetterView.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending hide of the index bubble so it does not run against views that are
        // gone.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Created without a looper, so it binds to the thread that builds the fragment and runs the
     * delayed hides there.
     */
    private Handler mHandler = new Handler();

    /**
     * 显示当前滑动的index
     */
    private void showCurrentIndex(String letter, int index, boolean isRelease) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvIndex.getLayoutParams();
        // Treats the side bar as 28 equal slots and centres the bubble on slot index, measured
        // from 120dp. With a 840px bar each slot is 30px, so index 2 gives 30*3 - 15 = 75px, plus
        // 120dp, minus half the bubble height. Integer division truncates each term.
        layoutParams.topMargin = DensityUtil.dpToPx(AppGlobals.appContext, 120) - mTvIndex.getHeight() / 2 + mLetterView.getHeight() / 28 * (index + 1) - mLetterView.getHeight() / 28 / 2;
        mTvIndex.setLayoutParams(layoutParams);
        mTvIndex.setText(letter);
        if (!mIsScale) {
            mIsScale = true;
            mTvIndex.setVisibility(View.VISIBLE);
        }
        // Each touch cancels the previous timer. The bubble hides 240 ms after the last touch
        // whose isRelease is false; a touch with isRelease true leaves it shown.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRelease) {
                    mTvIndex.setVisibility(View.INVISIBLE);
                    mIsScale = false;
                }
            }
        }, 240);
    }

    private void moveToPosition(int position) {
        // Negative positions are ignored. stopScroll ends any fling so it cannot carry the list
        // past the target. scrollToPositionWithOffset with 0 pins the section's first row to the
        // top, while scrollToPosition alone only brings it into view.
        if (mRecyclerView != null && mLinearLayoutManager != null && position >= 0) {
            mRecyclerView.stopScroll();
            mRecyclerView.scrollToPosition(position);
            mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * 设置选中
     */
    private void setSelector() {

        // Without a show type there is nothing to pre-check, and the button label is not updated.
        if (mDatas == null || mUids == null || TextUtils.isEmpty(mShowType)) {
            return;
        }

        //可以加载回显
        if (TextUtils.equals(mShowType, "allowPart") && mAllowList != null) {

            for (int i = 0; i < mDatas.size(); i++) {

                for (int j = 0; j < mAllowList.size(); j++) {
                    if (TextUtils.equals(mDatas.get(i).getUid(), mAllowList.get(j).getUid())) {
                        mDatas.get(i).setSelector(true);
                        if (!mUids.contains(mAllowList.get(j).getUid())) {
                            mUids.add(mAllowList.get(j).getUid());
                        }
                    }
                }

            }
        }

        //不可以加载回显
        if (TextUtils.equals(mShowType, "notAllowPart") && mNoAllowList != null) {

            for (int i = 0; i < mDatas.size(); i++) {

                for (int j = 0; j < mNoAllowList.size(); j++) {
                    if (TextUtils.equals(mDatas.get(i).getUid(), mNoAllowList.get(j).getUid())) {
                        mDatas.get(i).setSelector(true);
                        if (!mUids.contains(mNoAllowList.get(j).getUid())) {
                            mUids.add(mNoAllowList.get(j).getUid());
                        }
                    }
                }

            }
        }

        // Refreshes the button so its count matches the pre-checked rows.
        setTvRight();
    }

    private void setTvRight() {

        // Colours cannot be resolved without an attached activity.
        if (getActivity() == null) {
            return;
        }

        if (mUids != null) {
            // No selection shows a plain "确定" in the normal colour. Otherwise the label shows the
            // count, for example "确定(3)", in red.
            if (mUids.size() == 0) {
                mTvRight.setText("确定");
                mTvRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
            } else {
                mTvRight.setText(String.format("确定(%s)", mUids.size()));
                mTvRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.mb_live_sounds_red));
            }
        }
    }


    /**
     * Sends the current selection, which may be empty, with mShowType. A loading dialog stays up
     * until the callback returns.
     */
    private void getUploadFriendList() {

        if (mUids == null) {
            return;
        }

        showDialog();
        ServerApi.getInstance().setUserVoicePermission(mUids, mShowType, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String msg) {
                // The dialog is dismissed before the code is checked, so failures also close it.
                dismissDialog();

                // On 200 the settings page is told which row to refresh: 3 for "allowPart" and 4
                // for "notAllowPart". For any other type the bundle carries no position. The
                // activity then closes.
                if (code == 200) {

                    if (getActivity() == null) {
                        return;
                    }

                    //通知刷新设置页
                    Bundle bundle = new Bundle();

                    if (TextUtils.equals(mShowType, "allowPart")) {
                        bundle.putInt("position", 3);
                    }

                    if (TextUtils.equals(mShowType, "notAllowPart")) {
                        bundle.putInt("position", 4);
                    }

                    EventManager.getInstance().sendAction("action_voicesetting_refersh", bundle);
                    getActivity().finish();
                    return;
                }

                // On any other code, the server message is shown only if there is one.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }

            }
        });
    }


    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Both actions lead to getFriendList, which reloads the list and keeps the checked uids.
        intentFilter.addAction("action_friend_search_add_wait");
        intentFilter.addAction("action_friend_list_refersh");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        super.onReceive(action, resultCode, bundle);

        if (TextUtils.equals("action_friend_search_add_wait", action)) {  //添加待审核好友
            // Only refreshes when "is_add" is 1. A missing key reads as 0, so nothing reloads.
            if (bundle.getInt("is_add") == 1) {
                getFriendList();
            }
        } else if (TextUtils.equals("action_friend_list_refersh", action)) {  //刷新好友列表
            getFriendList();
        }
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, which stops the same selection from being uploaded twice.
        if(ClickUtil.isFastDoubleClick()){
            return;
        }

        if (v.getId() == R.id.tv_right) {
            getUploadFriendList();
        }
    }


    @Override
    public void onItemClickListner(View v, int position) {
        // The tapped row's icon is changed directly instead of rebinding the adapter. Rows without
        // an iv_selector view are ignored.
        ImageView view = v.findViewById(R.id.iv_selector);
        if (mDatas == null || mUids == null || view == null) {
            return;
        }

        UserListBean bean = mDatas.get(position);

        bean.setSelector(!bean.isSelector());
        view.setImageResource(bean.isSelector() ? R.drawable.icon_privateset_check : R.drawable.icon_privateset_uncheck);

        if (bean.isSelector()) {
            // Flipping the flag and then adding or removing the uid keeps mUids and the flags in
            // step. A checked row adds its uid and an unchecked row removes it.
            mUids.add(bean.getUid());
        } else {
            mUids.remove(bean.getUid());
        }

        setTvRight();
    }




    /**
     * The dialog is built once and reused on later saves.
     */
    private void showDialog() {
        if (getActivity() == null) {
            return;
        }


        if (mDilaog == null) {
            mDilaog = ScreenUtil.createLoadingDialog(getActivity(), "正在保存...", false);
            mDilaog.show();
        } else {
            mDilaog.show();
        }
    }


    private void dismissDialog() {
        if (getActivity() == null) {
            return;
        }

        // Nothing is dismissed while the activity is finishing, or when the dialog was never
        // created or is already hidden.
        if (!getActivity().isFinishing() && mDilaog != null && mDilaog.isShowing()) {
            mDilaog.dismiss();
        }

    }


}
