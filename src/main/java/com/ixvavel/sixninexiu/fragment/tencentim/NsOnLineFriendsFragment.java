/*
 * Shows the user's online friends as a vertical list grouped under sticky headers, loaded once on
 * first visibility and again on pull-to-refresh or when the "action_friend_list_refersh" broadcast
 * arrives. Every load goes through getFriendList, and its server callback getDatas rebuilds the
 * shared mDatas list in place. The anchor group comes first, then the lettered user groups in
 * server order, then the "#" group. Each item is stamped with a group label, which the decoration
 * listener reads back by position to draw headers. Tapping a row opens a one-to-one
 * ConversationActivity for that friend. initData must run before initEvents and before any load,
 * because both use mAdapter.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FriendsListAdapter;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.BaseDecoration;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.PowerfulStickyDecoration;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.m.chat.IntentExtraKeys;
import app.util.DensityUtil2;
import app.util.DensityUtil3;
import app.util.StateViewHelper;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class NsOnLineFriendsFragment extends BaseManagerFragment implements OnRefreshListener, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private DecorationRecyclerView mRecyclerView;//列表
    private LinearLayout mLlEmpty;//无数据
    private StateView mSvStateView;
    private SmartRefreshLayout mRefreshLayout;

    private FriendsListAdapter mAdapter;//适配器
    /**
     * One list instance is shared by the adapter and the decoration listener, so it is cleared and
     * refilled rather than replaced; otherwise the adapter would keep showing the old list.
     */
    private List<UserListBean> mDatas;//数据源

    /**
     * Headers are cached (setCacheEnable below), so getDatas clears this cache on every rebuild;
     * without that, a position could keep a header built for an older label.
     */
    private PowerfulStickyDecoration mDecoration;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_online_friends;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = (DecorationRecyclerView) mRootView.findViewById(R.id.recycler_view);
        mLlEmpty = (LinearLayout) mRootView.findViewById(R.id.ll_empty);
        mSvStateView = (StateView) mRootView.findViewById(R.id.sv_state_view);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mDatas = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The decoration asks this listener for the group name and header view of a position; both
        // return null for positions beyond mDatas, which can happen while the list is being
        // rebuilt.
        mDecoration = PowerfulStickyDecoration.Builder.init(new BaseDecoration.GroupViewListener() {
            @Override
            public String getGroupName(int position) {
                if (mDatas.size() > position) {
                    return mDatas.get(position).getGroupName();
                } else {
                    return null;
                }
            }

            @Override
            public View getGroupView(int position) {
                if (mDatas.size() > position) {
                    // Inflated with no parent, because the decoration draws the header itself
                    // rather than adding it to the view hierarchy.
                    View view = getLayoutInflater().inflate(R.layout.layout_for_list_group, null, false);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setText(mDatas.get(position).getGroupName());
                    return view;
                } else {
                    return null;
                }
            }
        }).setCacheEnable(true).setGroupHeight(DensityUtil2.dip2px(getActivity(), 30.0F)).build();

        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter = new FriendsListAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // mAdapter is created in initData, so this line needs initData to have run first.
        mAdapter.setOnItemClickListner(this);
        // Load-more is off because one request returns the whole grouped friend list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // The action must match the string tested in onReceive.
        intentFilter.addAction("action_friend_list_refersh");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle results) {
        super.onReceive(action, resultCode, results);
        if ("action_friend_list_refersh".equals(action)){
            // Passing true skips the state-view step in getFriendList, so the current list stays
            // on screen while it reloads.
            getFriendList(true);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        getFriendList(false);
    }

    /**
     * The chat name uses the remark name whenever it is non-null, even if it is empty, and falls
     * back to the nickname only on null. Type 1 marks a one-to-one chat.
     */
    private void startFriendDetails(int position){
        if (getActivity() == null || mDatas == null){
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(mDatas.get(position).getUid());
        chatInfo.setChatName((mDatas.get(position).getRemark_name() == null ? mDatas.get(position).getNickname() : mDatas.get(position).getRemark_name()));
        Intent intent = new Intent(getActivity(), ConversationActivity.class);
        intent.putExtra(IntentExtraKeys.INSTANCE.getChatInfoKey(), chatInfo);
        intent.putExtra(IntentExtraKeys.INSTANCE.getChatSourceKey(),0);
        getActivity().startActivity(intent);
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // Rapid repeated taps are dropped so the conversation screen is not opened twice.
        if (DensityUtil3.isFastDoubleClick()){
            return;
        }
        startFriendDetails(position);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getFriendList(true);
    }

    @Override
    public void onClick(View v) {
        if (DensityUtil3.isFastDoubleClick()){
            return;
        }
        v.getId();
    }

    /**
     * The refresh spinner is stopped and content shown on every reply. A null bean or null data
     * only reveals the empty view and leaves mDatas as it was. Empty lists clear mDatas and show
     * the empty view.
     */
    private void getDatas(FriendListDataBean friendListDataBean){
        mSvStateView.showContent();
        mRefreshLayout.finishRefresh();
        if (friendListDataBean != null && friendListDataBean.getData() != null) {
            List<UserListBean> anthorList = friendListDataBean.getData().getAnthorList();
            List<FriendListDataBean.DataBean.ListBean> userList = friendListDataBean.getData().getUserList();

            mDatas.clear();
            mDecoration.clearCache();
            if ((anthorList == null || anthorList.size() == 0) && (userList == null || userList.size() == 0)){
                mLlEmpty.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                return;
            } else {
                mLlEmpty.setVisibility(View.GONE);
            }
            if (anthorList != null && anthorList.size() > 0) {
                mDatas.addAll(getAnthorList(anthorList));
            }

            // the "#" group is appended after all lettered groups
            int noName = -1;
            if (userList != null && userList.size() > 0) {
                for (int i = 0; i < userList.size(); i++){
                    FriendListDataBean.DataBean.ListBean fi = userList.get(i);
                    if (fi != null && fi.getUseres() != null && fi.getUseres().size() > 0){
                        if (TextUtils.equals(fi.getFirst_case(), "#")){
                            // Only the index of the last "#" entry is kept, so that group can be
                            // appended after the loop.
                            noName = i;
                        } else {
                            mDatas.addAll(getUserList(fi.getUseres(),fi.getFirst_case()));
                        }
                    }
                }
            }
            if (noName != -1) {
                // Example: with server groups "A", "#", "B", the rows end up in the order A, B,
                // then #.
                mDatas.addAll(getUserList(userList.get(noName).getUseres(),userList.get(noName).getFirst_case()));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each anchor is labelled in place with the anchor count, and the same list is returned. For
     * example, 3 anchors all get the label ending in "（3人）".
     */
    private List<UserListBean> getAnthorList(List<UserListBean> mList){
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setGroupName("我的主播（" + mList.size() + "人）");
        }

        return mList;
    }
    /**
     * Labels are the first letter plus the group size. For example, groupName "A" with 2 users
     * gives "A（2人）" on both items. The passed list is modified and returned as is.
     */
    private List<UserListBean> getUserList(List<UserListBean> mList, String groupName){
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setGroupName(groupName + "（" + mList.size() + "人）");
        }

        return mList;
    }

    /**
     * Does nothing until initData has created mAdapter. When isHide is false, mSvStateView and the
     * current mDatas go to StateViewHelper before the request. Refresh paths pass true to skip
     * this.
     */
    private void getFriendList(boolean isHide){
        if (mAdapter == null){
            return;
        }
        if (!isHide) {
            StateViewHelper.hideState(mSvStateView, mDatas);
        }
        ServerApi.getInstance().getOnlineFriendList(new LiveCallbacks.FriendListListener() {
            @Override
            public void onResult(FriendListDataBean bean) {
                getDatas(bean);
            }
        });
    }
}
