/*
 * Shows the incoming friend requests that the server returns, as two sections: the last three
 * days, then older ones. Each section is led by a header row, which is an item with only its label
 * set. initView must run before initData, and inflate calls them in that order, because initData
 * does nothing while the views or the adapter are null. Accepting a request goes through a confirm
 * dialog and the server. A successful accept, or an "action_friend_search_add_wait" broadcast with
 * a non-zero "is_add", closes the host activity. A broadcast with "is_add" equal to 0 reloads the
 * list instead.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.friends.NewFriendRequesAdapter;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.bean.FriendRequestListBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.therouter.R;

import java.util.ArrayList;
import java.util.List;

import app.banner.AppSettings;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.event.EventManager;
import n.f0.a.im.NewsRemindManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class NewFriendListFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    private RecyclerView rvFriendList;
    private NewFriendRequesAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    private StateView mStateView;
    /**
     * This is the adapter's backing list: header rows mixed with request rows. onItemClickListner
     * indexes it with adapter positions, so both must stay in the same order.
     */
    private List<FriendRequestItem> mList = new ArrayList<>();

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.title)).setText("新的好友");
        view.findViewById(com.ixvavel.sixninexiu.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
        mRefreshLayout = view.findViewById(com.ixvavel.sixninexiu.R.id.refreshLayout);
        rvFriendList = view.findViewById(com.ixvavel.sixninexiu.R.id.rv_new_friend_list);
        mStateView = view.findViewById(com.ixvavel.sixninexiu.R.id.sv_state_view);

        rvFriendList.setHasFixedSize(true);
        adapter = new NewFriendRequesAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        rvFriendList.setLayoutManager(layoutManager);
        rvFriendList.setAdapter(adapter);
        if (mRefreshLayout != null) {
            // Load-more is turned off and onLoadMore is empty, so pull-to-refresh is the only way
            // to reload.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }

        // Tapping the state view, for example the empty message, reloads the list.
        mStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        if (adapter != null) {
            adapter.setOnItemClickListner(this);
            adapter.setOnClickAccept(new NewFriendRequesAdapter.OnAcceptListener() {
                @Override
                public void onAccept(FriendRequestItem requesAdapterItem) {
                    if (requesAdapterItem == null) {
                        return;
                    }
                    CurrencyDialog.create(getActivity())
                            .setTitleText(String.format("确定添加%s为您的好友吗", requesAdapterItem.getNickname()))
                            .setCancelText("不添加")
                            .setCurrencyText("确认添加")
                            .setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                                @Override
                                public void onClickType(int type) {
                                    // Only callback type 2 sends the acceptance. Any other type
                                    // does nothing here.
                                    if (type == 2) {
                                        sendFriendAssentReq(requesAdapterItem.getSrcuid());
                                    }
                                }
                            });
                }

            });
        }
    }

    /**
     * 同意好友申请
     *
     * @param targetUid 目标用户id
     */
    private void sendFriendAssentReq(String targetUid) {
        // On code 200 it sends the same action and type that onReceive listens for, with "is_add"
        // 1, and also finishes the activity directly. The server message is shown whether or not
        // the call succeeded.
        ServerApi.getInstance().acceptFriendRequest(targetUid, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String msg) {
                if (code == 200) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("is_add", 1);
                    EventManager.getInstance().sendActionWithType("action_friend_search_add_wait", 1048581, bundle);

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils3.show(msg);
                }
            }
        });
    }


    /**
     * Opens FriendAddWaitByFragment inside SubPageActivity. The uid travels in a nested Bundle
     * stored under "bundle", the same layout used for FriendDetailsFragment below.
     */
    private void startFriend(String targetUid) {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FriendAddWaitByFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetUid", targetUid);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflates without a parent, then wires the views before starting the first load.
        View view = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_new_friend_list, null);
        initView(view);
        initData();
        return view;
    }

    public void initData() {
        //将好友添加消息已读
        NewsRemindManager.getInstance().delete("new_friend_message");

        if (mRefreshLayout == null || mStateView == null || adapter == null) {
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String url = "https://api.service.example/tcmsg/tim/getFriendRequestList";
        httpClient.get4(url, params, new JsonResponseHandler<FriendRequestListBean>() {
            @Override
            public void onSuccess(int statusCode, String response, String errorMsg, FriendRequestListBean data) {
                // finishRefresh runs before the response checks, so the spinner stops even when
                // the data is rejected. A rejected response leaves the previous list on screen.
                mRefreshLayout.finishRefresh();
                if (data == null || data.getCode() != 200 || data.getData() == null) {
                    return;
                }
                // The list is rebuilt from scratch. For example, 2 recent requests and 1 older
                // request give 5 rows: header, request, request, header, request. An empty section
                // adds no header.
                mList.clear();
                if (data.getData().getWithin3days().size() > 0) {
                    FriendRequestItem title = new FriendRequestItem();
                    title.setLabel("近期三天");
                    mList.add(title);

                    mList.addAll(data.getData().getWithin3days());
                }
                if (data.getData().getAgo3days().size() > 0) {
                    FriendRequestItem title = new FriendRequestItem();
                    title.setLabel("三天前");
                    mList.add(title);
                    mList.addAll(data.getData().getAgo3days());
                }
                // With both sections empty, the empty message is shown and the adapter still gets
                // the empty list.
                if (mList.size() <= 0) {
                    mStateView.showEmpty("暂时没有好友申请");
                }
                adapter.setData(mList);
                //清除好友申请标记
                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_200000", 0, 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // A failure while building or saving the notice is swallowed, so the
                        // broadcast below still goes out.
                        try {
                            Gson gson = new Gson();
                            NoticeEvent noticeEvent = new NoticeEvent(2, "", ",", "", 0L, true);
                            AppSettings.getInstance().setTencentFriendApply(gson.toJson(noticeEvent));
                        } catch (Exception exception) {

                        }
                        EventManager.getInstance().sendActionWithType("action_upload_friendread", 1048581, null);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String response) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // This guard only covers an empty list. position must still be a valid index into mList.
        if (mList == null || mList.size() <= 0) return;
        FriendRequestItem item = mList.get(position);
        // Header rows have a non-empty label, so tapping a header does nothing. Request rows with
        // status 1 open FriendDetailsFragment, and any other status opens the waiting page through
        // startFriend.
        if (item != null && TextUtils.isEmpty(item.getLabel())) {
            if (item.getStatus() != 1) {
                startFriend(item.getSrcuid());
                return;
            }
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", FriendDetailsFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("targetUid", item.getSrcuid());
            intent.putExtra("bundle", bundle);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onReceive(String type, int host, Bundle bundle) {
        super.onReceive(type, host, bundle);
        if ("action_friend_search_add_wait".equals(type)) {
            // getInt returns 0 when "is_add" is absent, so a bundle without the key triggers a
            // refresh.
            int status = bundle.getInt("is_add");
            if (status == 0) {// 刷新
                initData();
            } else { // 关闭
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Adding the action here, together with registerReceiver returning true, is what routes
        // the broadcast to onReceive.
        intentFilter.addAction("action_friend_search_add_wait");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }
}
