/*
 * Shows a two-column grid of games under a full-width ad header. On first visibility it refreshes
 * user info, fetches a list of game anchors into mAnchorInfo and starts getAdData. The ad callback
 * takes the game list from GameCenterHelper, not from the server response, and fills the adapter
 * only when the network is available and that list is non-empty. A tapped game with open type 0
 * opens a randomly chosen live room from mAnchorInfo; any other open type is handed to
 * GameCenterHelper. Refresh, retry, refreshData and onVisible all go through getAdData, and
 * load-more is off.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryGameAdapter;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.NetworkUtils;
import app.util.StateViewHelper;
import app.util.ToastUtil2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

public class DiscoveryGameFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener, StateView.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private StateView mSvStateView;
    private DiscoveryGameAdapter mAdapter;
    /**
     * Cleared when getAdData starts and set in its callback; onVisible uses it to avoid reloading
     * while a request is pending.
     */
    private boolean mIsLoadFinish;//数据是否请求完成的标志位
    /**
     * Starts empty in initData. Each non-null anchor result replaces it, and a null result keeps
     * the previous list.
     */
    private List<AnchorInfo> mAnchorInfo;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_game;
    }

    private void getAnchorList() {
        // Only stores the result; startPalay calls this again when it finds the list empty.
        ServerApi.getInstance().getGameAnchorList(new LiveCallbacks.AnchorListListener() {
            @Override
            public void onResult(List<AnchorInfo> anchorInfo) {
                if (anchorInfo == null) return;
                mAnchorInfo = anchorInfo;
            }
        });
    }

    public static DiscoveryGameFragment newInstance() {
        return new DiscoveryGameFragment();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAnchorInfo = new ArrayList<>();
        mAdapter = new DiscoveryGameAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans both columns for the header, and each game takes one column.
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }


    @Override
    public void initEvents() {
        super.initEvents();

        if (mRefreshLayout != null) {
            // There is no paging here, so load-more is off, while over-scroll drag stays on.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableOverScrollDrag(true);
            mRefreshLayout.setOnRefreshListener(this);
        }

        if (mAdapter != null) {
            mAdapter.setOnItemClickListner(this);
        }
        if (mSvStateView != null) {
            mSvStateView.setOnRefreshListener(this);
        }

    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.smartRefreshLayout);
        mSvStateView = mRootView.findViewById(R.id.mSvStateView);

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // These three requests are not ordered, so a game tapped before the anchor list arrives
        // takes the retry path in startPalay.
        ServerApi.getInstance().refreshUserInfo();
        getAnchorList();
        getAdData();
    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        // Shifts past the header, so tapping position 1 reads getDatas().get(0); entries with an
        // empty game name are ignored.
        position -= 1;
        if (mAdapter == null || mAdapter.getDatas() == null || TextUtils.isEmpty(mAdapter.getDatas().get(position).getGame_name())) {
            return;
        }
        Version bean = mAdapter.getDatas().get(position);
        // Open type 0 opens a live room; every other value goes to GameCenterHelper with
        // GAME_TYPE_FIND.
        if (bean.getOpenType() == 0) {
            startPalay(bean);
        } else {
            GameCenterHelper.onClick(getActivity(), bean, null, GameCenterHelper.GAME_TYPE_FIND, false);
        }
    }

    /**
     * 游戏跳转直接进入直播间观看
     */
    private void startPalay(Version bean) {
        // With no anchors it shows a tip, refetches the list and stops, so the user has to tap
        // again once the list has arrived.
        if (mAnchorInfo == null || mAnchorInfo.size() <= 0) {
            ToastUtil2.showTip(getActivity(), "当前列表里没有主播，正在尝试重新获取");
            getAnchorList();
            return;
        }
        // The cast truncates toward zero. With 5 anchors the product lies in [0, 5), giving an
        // index from 0 to 4; with 1 anchor it is always 0.
        int selectPosition = (int) (Math.random() * mAnchorInfo.size());

        // Keeps get within bounds if the computed index ever falls outside the list.
        if (selectPosition >= mAnchorInfo.size() || selectPosition < 0) {
            selectPosition = 0;
        }

        AnchorInfo anchorInfo = mAnchorInfo.get(selectPosition);
        // Tags the anchor with its entry source before the room opens.
        anchorInfo.setEnterFrom("发现");
        AppNavigator.openRoom(getActivity(), anchorInfo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getAdData();
    }

    @Override
    public void onRefreshView() {
        getAdData();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (mAdapter != null) {
            if (StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDatas(), mIsLoadFinish)) {
                getAdData();
            }
        }
    }

    public void getAdData() {
        if (mAdapter == null) {
            return;
        }
        // The callback sets this back to true whatever the outcome.
        mIsLoadFinish = false;
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());
        ServerApi.getInstance().getAdvertisements("26", new LiveCallbacks.AdvertiseListener() {
            @Override
            public void onResult(List<AdvertiseInfo> advertiseInfo) {
                mIsLoadFinish = true;
                // Stops the refresh spinner before branching, so it ends in every case.
                mRefreshLayout.finishRefresh();
                List<Version> list = GameCenterHelper.getDiscoveryVersionListData();

                // Without network it toasts and shows the empty state, even if the local game list
                // has entries, and leaves the adapter data as it was.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil2.showMessage(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                } else if (list != null && list.size() > 0) {
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), true);
                    // The ads are given to the adapter before the game list.
                    mAdapter.setAdData(advertiseInfo);
                    mAdapter.setData(list);
                } else {
                    // A null or empty game list leaves the adapter untouched and lets the state
                    // view decide from its current data.
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
                }
            }
        });
    }

    public void refreshData() {
        // Acts only after the views and the layout manager exist; it scrolls to the top before
        // calling autoRefresh.
        if (mRefreshLayout != null && mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
