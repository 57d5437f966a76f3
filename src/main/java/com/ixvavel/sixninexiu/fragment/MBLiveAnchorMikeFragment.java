/*
 * Shows a room's sounds-room ranking list and counts down the first entry's remaining time once
 * per second. loadData fetches the ranking from AdvertiseRepository, updates the refresh layout
 * and StateView by result code, and on success rebuilds the adapter and restarts the countdown on
 * countdownHandler. A full reload runs on first visibility, on pull-to-refresh, on the StateView's
 * retry, on the action_sounds_room_list broadcast and, when ListViewStateHelper asks, on becoming
 * visible again. onDestroyView drops pending ticks so the countdown stops with the view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SoundsRoomRankAdapter;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.ListViewStateHelper;
import com.ixvavel.sixninexiu.common.util.loader.AdvertiseRepository;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class MBLiveAnchorMikeFragment extends BaseManagerFragment implements OnRefreshLoadMoreListener, StateView.OnRefreshListener {
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private SoundsRoomRankAdapter rankAdapter;
    private List<SoundsRoomRankInfo.DataBean> rankList;
    private int page;
    private StateView stateView;
    /**
     * False while a request is pending and true once its callback runs; onVisible passes it to
     * needReload.
     */
    private boolean loaded;
    private String roomId; // 房间号
    private static final String ARG_RID = "rid";
    public static MBLiveAnchorMikeFragment newInstance(String rid) {
        MBLiveAnchorMikeFragment fragment = new MBLiveAnchorMikeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RID, rid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        roomId = bundle != null ? bundle.getString(ARG_RID) : "0";
    }

    @Override
    public void initViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(inflater, container, savedInstanceState);
        listView = rootView.findViewById(R.id.list_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        stateView = rootView.findViewById(R.id.sv_state_view);
        View view = inflater.inflate(R.layout.mblive_sounds_room_list_header, null);
        ImageView logo = view.findViewById(R.id.sounds_room_logo);
        TextView content = view.findViewById(R.id.sounds_room_content);
        if ("666".equals(roomId)) {
            logo.setImageResource(R.drawable.mb_live_sounds_room_logo);
            content.setText(R.string.sounds_room_title);
        } else if ("999".equals(roomId)) {
            logo.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
            content.setText(R.string.xuanwu_room_title);
        }
        listView.addHeaderView(view);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadData(1, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (ListViewStateHelper.needReload(stateView, rankList, loaded)) {
            loadData(1, true);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        refreshLayout.setEnableAutoLoadMore(false);
        // Load more is off, so only the refresh gesture and the reload paths reach loadData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadData(1, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        loadData(page, false);
    }

    @Override
    public void onRefreshView() {
        loadData(1, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mblive_anchor;
    }

    /**
     * Paired with setBroadcastFilter and onReceive, which name and handle the
     * action_sounds_room_list broadcast.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    // 加载数据
    private void loadData(int pager, boolean clear) {
        // Skips the request while no list view has been found, since the success path sets the
        // adapter on it.
        if (listView == null) {
            return;
        }
        loaded = false;
        ListViewStateHelper.showLoadingState(stateView, rankList);
        // The request carries only the room id; pager does not reach it and only the clear flag
        // shapes the page counter below.
        AdvertiseRepository.getInstance().loadSoundsRoomRank(roomId, new AdvertiseRepository.SoundsRoomRankCallback() {
            @Override
            public void onResult(SoundsRoomRankInfo data, int type) {
                loaded = true;
                if (type == 2) {
                    ListViewStateHelper.finishRefresh(refreshLayout, false);
                    ListViewStateHelper.showErrorState(stateView, rankList);
                } else if (type == 3) {
                    ListViewStateHelper.finishRefresh(refreshLayout, false);
                    ListViewStateHelper.showDataState(stateView, rankList, false);
                } else if (type == 0) {
                    ListViewStateHelper.finishRefresh(refreshLayout, true);
                    ListViewStateHelper.showDataState(stateView, rankList, false);
                } else if (type == 1) {
                    ListViewStateHelper.finishRefresh(refreshLayout, false);
                    ListViewStateHelper.showDataState(stateView, rankList, true);
                    List<SoundsRoomRankInfo.DataBean> items = data.getData();
                    // Example: a full load clears rankList and sets page to 2, while a
                    // non-clearing call adds to the existing list and raises page by one.
                    if (clear) {
                        page = 2;
                        if (rankList == null) {
                            rankList = new ArrayList<>();
                        } else {
                            rankList.clear();
                        }
                    } else {
                        page ++;
                    }
                    if (items != null) {
                        rankList.addAll(items);
                    }
                    // Each success replaces the adapter, for appends as well as full loads, so the
                    // list view shows the current rankList.
                    rankAdapter = new SoundsRoomRankAdapter(getActivity(), rankList);
                    listView.setAdapter(rankAdapter);
                    rankAdapter.notifyDataSetChanged();
                    // 只保留一条倒计时
                    countdownHandler.removeMessages(1);
                    // Any pending tick is dropped first. Otherwise each reload would add another
                    // chain, and the first item's time would fall by more than one per second.
                    // No new chain once onDestroyView has dropped the ticks.
                    if (getView() != null) {
                        countdownHandler.sendEmptyMessageDelayed(1,1000);
                    }
                }
            }
        });
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_sounds_room_list");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        // Any broadcast with this action forces a full reload of page 1.
        if (action.equals("action_sounds_room_list")){
            loadData(1, true);
        }
    }


    // 每秒刷新首项的剩余时间
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler(){
        // Ticks are scheduled only after a successful load has created rankList, so it is non-null
        // here. Example: an outtime of 2 becomes 1 and then 0, each followed by a new tick; the
        // tick that finds 0 returns without rescheduling, which ends the chain, and an empty list
        // ends it too.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                if (!rankList.isEmpty() && rankAdapter != null) {
                    long leftTime = rankList.get(0).getOuttime();
                    if (leftTime <= 0) {
                        return;
                    }
                    // The value is narrowed to int for setOuttime; it stays non-negative here
                    // since leftTime was above 0.
                    rankList.get(0).setOuttime((int)(leftTime - 1));
                    rankAdapter.notifyDataSetChanged();
                    // Rescheduling from inside the handler keeps one tick per second until the
                    // time reaches 0 or the view is destroyed.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownHandler != null) {
            // Passing null removes every pending message and callback, so no countdown tick runs
            // after the view is gone.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}
