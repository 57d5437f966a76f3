/*
 * Shows a two-column grid of families under a full-width header, loaded in two chained requests:
 * advertisements first, then page 0 of the family list, whose result replaces the adapter's data.
 * The first visible moment, pull-to-refresh, the state view's retry and a later visit that finds
 * empty finished data all restart that chain through getAdData. Load-more instead calls
 * getFamilyInfoData with mPage and appends the rows. mIsShowHeadview and familyinfo come from the
 * user's own family in each response and drive both the header and the "my family" button.
 * initData and initEvents use the views found in initView, so the base class has to call initView
 * first.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryFamilyAdapter;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallData;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.io.Serializable;
import java.util.List;

import app.core.AppGlobals;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.StateViewHelper;
import app.util.SubPageNavigator;
import app.util.ToastUtil2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

public class DiscoveryFamilyFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private StateView mSvStateView;
    private RelativeLayout rlTitle;
    /**
     * Stays false unless the SHOW_TITLE argument is true; initEvents uses it to show or hide
     * rlTitle.
     */
    private boolean showTitle = false;
    private DiscoveryFamilyAdapter mAdapter;
    /**
     * The next page for load-more. A refresh fetches page 0 and sets this to 1, and each non-empty
     * load-more adds one, so after a refresh and two non-empty load-mores it is 3.
     */
    private int mPage;//加载数据页码
    /**
     * True only when the last successful response carried a user family with a non-empty fid. It
     * is passed to the adapter for the header, gates the "my family" button, and is sent as the
     * myFamily flag to the detail page.
     */
    private boolean mIsShowHeadview;
    /**
     * The user's own family from the last successful refresh; load-more responses never replace
     * it.
     */
    private FamilyHallInfo familyinfo;
    /**
     * Kept from the advertisement callback so the family-list callback can hand ads and header
     * family to the adapter together.
     */
    private List<AdvertiseInfo> mAdvertiseInfo;
    public static final String SHOW_TITLE = "show_title";
    /**
     * Cleared when getAdData starts and set again when the family-list callback arrives, whatever
     * its status; onVisible checks it so that a request still in flight does not start another
     * reload.
     */
    private boolean mIsLoadFinish;//数据是否请求完成的标志位

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_family;
    }

    /**
     * Returns early until initData has built the adapter. It requests ads with "25" and only asks
     * for family page 0 from inside that callback, so mAdvertiseInfo is set before setAdData runs.
     */
    private void getAdData() {
        if (mAdapter == null) {
            return;
        }
        mIsLoadFinish = false;
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());
        ServerApi.getInstance().getAdvertisements("25", new LiveCallbacks.AdvertiseListener() {
            @Override
            public void onResult(List<AdvertiseInfo> advertiseInfo) {
                mAdvertiseInfo = advertiseInfo;
                getFamilyInfoData(0, true);
            }
        });
    }

    /**
     * page is sent unchanged. isRefresh chooses between replacing the adapter's data and appending
     * to it.
     */
    private void getFamilyInfoData(final int page, final boolean isRefresh) {
        ServerApi.getInstance().getFamilyList2(page, new LiveCallbacks.FamilyHallListener() {

            @Override
            public void onResult(FamilyHallResultInfo response, int status) {
                mIsLoadFinish = true;
                if (status == 2) {//暂无数据
                    // On the empty and failed statuses the adapter is not touched; the state view
                    // decides what to show from whatever data it already holds.
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                } else if (status == 3) {//加载失败
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
                } else if (status == 1) {//加载成功
                    FamilyHallData data = response.getData();
                    // The header flag is recomputed on every successful response, including
                    // load-more.
                    if (data.getUserFamily() != null) {
                        if (!TextUtils.isEmpty(data.getUserFamily().getFid())) {
                            mIsShowHeadview = true;
                        } else {
                            mIsShowHeadview = false;
                        }
                    } else {
                        mIsShowHeadview = false;
                    }
                    if (isRefresh) {
                        // Page 0 has just been shown, so the next load-more asks for page 1.
                        mPage = 1;
                        familyinfo = data.getUserFamily();
                        mAdapter.setAdData(mAdvertiseInfo, data.getUserFamily(), mIsShowHeadview);
                        mAdapter.setData(data.getFamilyList());
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    } else {
                        // An empty load-more page leaves mPage unchanged and passes true to
                        // finishRefreshOrLoad, where a non-empty page passes false.
                        if (data.getFamilyList().size() > 0) {
                            mPage++;
                            mAdapter.addData(data.getFamilyList());
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                        } else {
                            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                        }
                    }
                    // Runs for refresh and load-more alike; an empty load-more page passes false
                    // here even though earlier rows remain in the adapter.
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), data.getFamilyList().size() > 0);
                }
            }
        });
    }


    public static DiscoveryFamilyFragment newInstance() {
        return new DiscoveryFamilyFragment();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mAdapter = new DiscoveryFamilyAdapter();
        // Position 0 spans both columns so the header row fills the width, and every later
        // position takes one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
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
            // Load-more stays enabled here; each load-more reaches onLoadMore and each pull
            // reaches onRefresh.
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }

        if (mAdapter != null) {
            mAdapter.setOnItemClickListner(this);
        }
        if (mSvStateView != null) {
            mSvStateView.setOnRefreshListener(this);
        }

        // Read here rather than in newInstance, so rlTitle must already have been found by
        // initView.
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean(SHOW_TITLE);
        }
        ViewFitterUtilKt.setVisibleOrHidden(rlTitle, showTitle);

    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.smartRefreshLayout);
        mSvStateView = mRootView.findViewById(R.id.mSvStateView);
        rlTitle = mRootView.findViewById(R.id.rlTitle);
        mRootView.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mRootView.findViewById(R.id.tv_myfamily).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: double-click guard, then login, then membership. A
                // logged-out user sees the login tip, a user without a family gets a toast, and
                // the detail page opens only if a refresh has stored familyinfo.
                if (DensityUtil3.isFastDoubleClick()) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppNavigator.showLoginTip(getActivity(), getActivity().getResources().getString(R.string.live_login_more));
                    return;
                }
                if (!mIsShowHeadview) {
                    ToastUtil2.showToast(AppGlobals.appContext, "您还没有加入家族哦~");
                    return;
                }
                if (getActivity() != null && familyinfo != null) {
                    SubPageNavigator.INSTANCE.openFamilyDetail(getActivity(), mIsShowHeadview, familyinfo);
                }
            }
        });
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first load waits until the fragment is first visible instead of running at view
        // creation.
        getAdData();

    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        // Position 0 is the header, so data indices lag adapter positions by one; tapping position
        // 3 opens getDatas().get(2).
        if (mAdapter == null || position == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        // The target fragment class goes as an extra, and its arguments go in a nested bundle
        // under "bundle".
        intent.putExtra("CLASSFRAMENT", FamilyDetailFragment.class);
        Bundle data = new Bundle();
        data.putBoolean("myFamily", mIsShowHeadview);
        data.putSerializable("familyHallInfo", (Serializable) mAdapter.getDatas().get(position - 1));
        intent.putExtra("bundle", data);
        getActivity().startActivity(intent);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage is not changed here; the callback advances it only when the returned page is
        // non-empty.
        getFamilyInfoData(mPage, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh refetches the ads as well as page 0, the same as the state view's retry.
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
            // On later visits this reloads only when the helper reports empty data with a finished
            // load.
            if (StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDatas(), mIsLoadFinish)) {
                getAdData();
            }
        }
    }

    public void refreshData() {
        // Does nothing until the views and the layout manager exist; scrolls to the first item
        // before calling autoRefresh.
        if (mRefreshLayout != null && mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
