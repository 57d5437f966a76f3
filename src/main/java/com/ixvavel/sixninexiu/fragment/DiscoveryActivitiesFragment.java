/*
 * Lists activities fetched from ServerApi in pages, with pull-to-refresh, load-more and a state
 * view for loading, empty and error cases. Setup is split across initView, initData and
 * initEvents. The first page loads in onFirstVisible; later loads come from the refresh layout,
 * the state view's retry, onVisible or refreshData. getDatas keeps the raw rows in mDatas and
 * gives the adapter a copy reordered by getListData. Item clicks open the tapped row's link
 * through AdvertiseActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryActivitiesAdapter;
import com.ixvavel.sixninexiu.bean.ActivitiesResult;
import com.ixvavel.sixninexiu.bean.ActivityInfo;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

import app.data.Analytics;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.util.DensityUtil3;
import app.util.StateViewHelper;

public class DiscoveryActivitiesFragment extends BaseManagerFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private StateView mSvStateView;
    /**
     * Next page index for load-more. A refresh sets it to 1 and each non-empty load-more adds 1,
     * so requests go 0, 1, 2 and so on; empty or failed loads leave it unchanged.
     */
    private int mPage;
    /**
     * Unsorted rows from every loaded page; the adapter receives a reordered copy.
     */
    private List<ActivityInfo> mDatas;
    private DiscoveryActivitiesAdapter mAdapter;
    /**
     * False while a request is pending and true once its result arrives, whatever the status;
     * onVisible passes it to the state helper.
     */
    private boolean mIsLoadFinish;
    private RelativeLayout rlTitle;
    private ImageView left_btn;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_activities;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only finds views; initData and initEvents use these fields, so they must run afterwards.
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refresh_layout);
        mSvStateView = (StateView) mRootView.findViewById(R.id.state_view);
        rlTitle = (RelativeLayout) mRootView.findViewById(R.id.rlTitle);
        left_btn = (ImageView) mRootView.findViewById(R.id.btn_back);
    }

    /**
     * Argument key: when true, the title bar with its back button is shown and the unread count
     * below is cleared.
     */
    public final static String SHOW_TITLE = "show_title";

    public static DiscoveryActivitiesFragment newInstance() {
        return new DiscoveryActivitiesFragment();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        boolean showTitle = false;
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean(SHOW_TITLE);
        }
        ViewFitterUtilKt.setVisibleOrHidden(rlTitle, showTitle);
        if (showTitle) {
            // Clears the unread count of one fixed C2C conversation through the Tencent IM SDK;
            // both success and error are ignored.
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_300000", 0,0,
                    new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }
                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
        }
        mDatas = new ArrayList<>();
        // mAdapter is created here, so getDatas returns without loading if it is called before
        // initData.
        mAdapter = new DiscoveryActivitiesAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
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
        // Closes the host activity when the title's back button is tapped.
        left_btn.setOnClickListener(i->{
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        getDatas(0, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (mAdapter != null) {
            // Reloads from page 0 when the state helper, given the adapter rows and mIsLoadFinish,
            // reports an empty list after a finished load.
            if (StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDatas(), mIsLoadFinish)) {
                getDatas(0, true);
            }
        }
    }

    @Override
    public void onRefreshView() {
        getDatas(0, true);
    }


    @Override
    public void onItemClickListner(View view, int pos) {
        //防止快速点击
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        Analytics.onEventGlobal("91203");
        AdvertiseActivity.start(getActivity(), false, mAdapter.getDatas().get(pos).getLink(), mAdapter.getDatas().get(pos).getAct_name());
    }

    /**
     * position is the page index sent to the server, and refresh true replaces the rows and resets
     * mPage to 1. Status 2 and 3 end the refresh or load animation and let StateViewHelper pick
     * the empty or error state from the rows already shown; status 1 merges the page.
     */
    private void getDatas(int position, final boolean refresh) {
        if (mAdapter == null) {
            return;
        }
        mIsLoadFinish = false;
        // Hides the current state overlay before the request, based on the rows already loaded.
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());
        ServerApi.getInstance().getActivityList(position, new LiveCallbacks.ActivitiesListener() {
            @Override
            public void onResult(ActivitiesResult response, int status) {
                mIsLoadFinish = true;
                if (status == 2) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                } else if (status == 3) {
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
                } else if (status == 1) {
                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    }
                    if (refresh) {
                        mPage = 1;
                        mDatas.clear();
                        mDatas.addAll(response.getData().getList());
                        mAdapter.setData(getListData());
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    } else {
                        // An empty load-more page leaves mPage and the rows unchanged and passes
                        // true to finishRefreshOrLoad, the only call that passes true.
                        if (response.getData().getList().size()>0){
                            mPage += 1;
                            mDatas.addAll(response.getData().getList());
                            mAdapter.setData(getListData());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        }else {
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                        }
                    }
                    // The last argument is true when this response carried any rows.
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), response.getData().getList().size() > 0);
                }
            }
        });
    }

    /**
     * Returns mDatas reordered by state: all state 2 rows first, then state 1, then state 0, each
     * group in loaded order; rows with any other state are left out. Example: states [0, 2, 1, 2]
     * give [2, 2, 1, 0].
     */
    private List<ActivityInfo> getListData() {
        List<ActivityInfo> gifts = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getState() == 2) {
                gifts.add(mDatas.get(i));
            }
        }

        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getState() == 1) {
                gifts.add(mDatas.get(i));
            }
        }

        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getState() == 0) {
                gifts.add(mDatas.get(i));
            }
        }
        return gifts;

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDatas(0, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for mPage, the page after the last non-empty one loaded.
        getDatas(mPage, false);
    }

    /**
     * Scrolls to the top and starts the refresh layout's automatic refresh, whose listener here is
     * onRefresh; does nothing until the views and the layout manager exist.
     */
    public void refreshData() {
        if (mRefreshLayout != null && mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
