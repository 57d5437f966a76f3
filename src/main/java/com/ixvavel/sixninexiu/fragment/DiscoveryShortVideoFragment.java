/*
 * Shows recommended short videos in a two-column grid with pull-to-refresh, load-more and a
 * StateView for empty and failed results. First visibility, a return to an empty list whose load
 * has finished, pull-down, the state view's retry, and refreshData (through autoRefresh) all call
 * getDatas for page 0 as a refresh, while load-more asks for mPage. getDatas clears mIsLoadFinish
 * and requests the page from ServerApi. Its callback then replaces or appends the adapter data,
 * advances mPage and settles the refresh layout and state view. A tapped video opens
 * ShortVideoActivity with the whole loaded list and the tapped position.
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
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryShortVideoAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.StateViewHelper;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class DiscoveryShortVideoFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private DiscoveryShortVideoAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;

    private SmartRefreshLayout mRefreshLayout;
    private StateView mSvStateView;

    /**
     * False while a request is in flight and true once its callback arrives; onVisible passes it
     * to StateViewHelper to decide whether an empty list should be reloaded.
     */
    private boolean mIsLoadFinish;

    /**
     * Next page to request on load-more: set to 1 after a refresh of page 0 and raised by one
     * after each non-empty load-more.
     */
    private int mPage;

    public static DiscoveryShortVideoFragment newInstance() {
        DiscoveryShortVideoFragment fragment = new DiscoveryShortVideoFragment();
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_short_video;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mSvStateView = mRootView.findViewById(R.id.sv_empty);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAdapter = new DiscoveryShortVideoAdapter();
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListner(this);
        mSvStateView.setOnRefreshListener(this);
    }

    /**
     * For example, a refresh asks for page 0 and sets mPage to 1; the next load-more asks for page
     * 1 and, on 10 items, appends them and moves mPage to 2. An empty page leaves mPage as it is
     * and finishes loading with true, the only path that passes true.
     */
    private void getDatas(final int page, boolean isRefresh) {
        // Guards calls made before initData has created the adapter.
        if (mAdapter == null) {
            return;
        }
        mIsLoadFinish = false;
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());
        ServerApi.getInstance().getRecommendVideoList(page, new LiveCallbacks.MicroVideoRecommendListener() {

            @Override
            public void getData(MicroVideoRecommendBean czmxListBean, int flag) {

                mIsLoadFinish = true;
                // Flag 2 shows the empty state and flag 3 updates the state view with false;
                // neither changes the list or mPage.
                if (flag == 2) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                } else if (flag == 3) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
                } else if (flag == 1) {
                    if (isRefresh) {

                        mPage = 1;
                        mAdapter.setData(czmxListBean.getData());
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);

                    } else {
                        if (czmxListBean.getData().size() > 0) {
                            mPage = mPage + 1;
                            mAdapter.addData(czmxListBean.getData());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        } else {
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                        }
                    }
                    // Runs for refresh and load-more alike, passing whether this response had any
                    // items.
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), czmxListBean.getData().size() > 0 ? true : false);
                }
            }
        });
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        getDatas(0, true);
    }


    @Override
    public void onVisible() {
        super.onVisible();
        if (mAdapter != null && StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDatas(), mIsLoadFinish)) {
            getDatas(0, true);
        }
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // Taps too close together are dropped, so the player is not opened twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Passes the adapter's own list, and the raw ArrayList cast requires that list to be an
        // ArrayList.
        ShortVideoActivity.Companion.start(getActivity(), 4, position, 0L, 1, false, (ArrayList) mAdapter.getDatas(), false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getDatas(mPage, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDatas(0, true);
    }

    @Override
    public void onRefreshView() {
        getDatas(0, true);
    }

    public void refreshData() {
        // Needs the views from initView; autoRefresh then reaches onRefresh, which reloads page 0.
        if (mRefreshLayout != null && mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

}
