/*
 * Shows a two-column grid of anchors for the discovery "new" tab, with a full-width item at
 * position 0. It loads in two chained requests: advertisements first, then the first page of
 * channel tag list data. First visibility, pull-to-refresh, the state view's retry and refreshData
 * all restart that chain through getAdData, while load-more asks only for the next page using
 * mPage. mIsLoadFinish is shared between getAdData, the list callback and onVisible, so a page
 * that becomes visible again is reloaded only when StateViewHelper reports an empty, finished
 * load. Tapping an anchor opens its room.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryEmergingAdapter;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.data.Analytics;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.RoomHistory;
import app.util.StateViewHelper;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class DiscoveryEmergingFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private DiscoveryEmergingAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request on load-more. It is set to 1 after a refresh, which asks for page 0,
     * and goes up by one for each non-empty page.
     */
    private int mPage;
    /**
     * Ads from the latest getAdData call, handed to the adapter only when a refresh succeeds.
     */
    private List<AdvertiseInfo> mAdvertiseInfo;
    private StateView mSvStateView;
    /**
     * False while a load is in flight, and true once the list callback answers with any status.
     */
    private boolean mIsLoadFinish;

    public static DiscoveryEmergingFragment newInstance() {
        return new DiscoveryEmergingFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_emerging;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses mRecyclerView, so initView must already have run before initData.
        mAdapter = new DiscoveryEmergingAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 spans both columns and every other item takes one. Example: positions 1
                // and 2 share a row, and 3 and 4 share the next.
                if (position == 0) return 2;
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }

        if (mAdapter != null) {
            mAdapter.setOnItemClickListner(this);
        }

        if (mSvStateView != null) {
            mSvStateView.setOnRefreshListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRefreshLayout != null) {
            mRefreshLayout = null;
        }
        if (mAdvertiseInfo != null) {
            mAdvertiseInfo.clear();
            mAdvertiseInfo = null;
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        getAdData();
    }
    @Override
    public void onRefreshView() {
        getAdData();
    }
    @Override
    public void onVisible() {
        super.onVisible();
        if (mAdapter != null && StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDatas(), mIsLoadFinish)) {
            getAdData();
        }
    }
    /**
     * 获取广告数据
     */
    private void getAdData() {
        if (mAdapter == null) {
            return;
        }
        //每次刷新数据时 或者 重新获取数据时先重置加载完成参数为false 防止用户滑动切换时走onVisible无用重新加载数据
        mIsLoadFinish = false;
        //网络请求之前 检测已经存在的数据显示相应stateView
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());

        // The list request is chained inside the ad callback, so mAdvertiseInfo is already set
        // when a refresh result passes it to the adapter.
        ServerApi.getInstance().getAdvertisements("24", new LiveCallbacks.AdvertiseListener() {

            @Override
            public void onResult(List<AdvertiseInfo> advertiseInfo) {
                mAdvertiseInfo = advertiseInfo;
                getTypePageData(0, true);
            }
        });
    }
    /**
     * 获取标签 新秀 一级标签
     */
    private void getTypePageData(int page, final boolean isRefresh) {
        ServerApi.getInstance().getChannelTagList("17", page, new LiveCallbacks.SingleTypeResultListener() {

            @Override
            public void onResult(SingleTypeResultInfo response, int status) {

                // Set for every status. Statuses other than 1, 2 and 3 change nothing else.
                mIsLoadFinish = true;

                // Status 2 shows the empty state and status 3 shows the no-anchor hint; both end
                // the refresh or load with false and leave the list unchanged.
                if (status == 2) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                    return;
                } else if (status == 3) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    setLoadHint(false, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                    return;
                } else if (status == 1) {

                    // A refresh replaces the list and resets mPage to 1. Example: a refresh loads
                    // page 0 and mPage becomes 1; load-more then asks for page 1 and, if it is
                    // non-empty, appends it and moves mPage to 2.
                    if (isRefresh) {
                        mPage = 1;
                        mAdapter.setAdData(mAdvertiseInfo);
                        mAdapter.setData(response.getData());
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    } else {
                        if (response.getData().size() > 0) {
                            mPage++;
                            mAdapter.addData(response.getData());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        } else {
                            // An empty page leaves mPage unchanged and is the only path that ends
                            // loading with true.
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                        }
                    }
                    // The hint depends on whether this response had items, not on how many items
                    // the adapter holds in total.
                    setLoadHint(response.getData().size() > 0, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                }
            }
        });
    }
    private void setLoadHint(boolean flag, String message) {
        // Skips the update once the fragment is detached or its views are gone, since the network
        // callback can arrive late.
        if (isAdded() && mSvStateView != null && mAdapter != null) {
            StateViewHelper.updateStateWithText(mSvStateView,mAdapter.getDatas(), flag, message);
        }
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getAdData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getTypePageData(mPage, false);
    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (DensityUtil3.isFastDoubleClick()) return;
        // Adapter position 0 is the full-width item, so a tap on it is ignored and later positions
        // shift down by one to index the anchor list. Example: position 3 opens anchor 2.
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() != 0) {
            if (position == 0) {
                return;
            } else {
                position--;
            }
            // When this check fails, no room opens and no event is logged.
            if (!RoomHistory.initAppHelper(getActivity())) {
                return;
            }
            final ArrayList<AnchorInfo> datas = (ArrayList<AnchorInfo>) mAdapter.getDatas();

            // The event below is still logged when the shifted position is out of range.
            if (datas.size() > position) {
                AnchorInfo anchorInfo = datas.get(position);
                anchorInfo.setFromSoucre("发现-发现");
                anchorInfo.setEnterFrom("发现");
                AppNavigator.openRoom(getActivity(), anchorInfo);
            }
            Analytics.onEventGlobal("91136");
        }
    }

    public void refreshData(){
        if (mRefreshLayout == null || mRecyclerView == null) {
            return;
        }
        // Scrolls to the top first, then autoRefresh triggers the refresh listener, so onRefresh
        // reloads everything starting from the ads.
        if (mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }

    }
}
