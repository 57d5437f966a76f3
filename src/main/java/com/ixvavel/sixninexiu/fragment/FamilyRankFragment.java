/*
 * Shows one family ranking list in a pull-to-refresh RecyclerView, with a StateView for empty and
 * error states. getDatas fetches the ranking for mShowType and keeps the whole FamilyRankData,
 * which holds day, week, month and all-time lists. refreshData then picks one list by mPosition,
 * so switching period needs no new request. Loading starts on first visibility, on
 * pull-to-refresh, and on the StateView's retry. It also starts on later visibility when the list
 * is empty and the last load finished.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DiscoveryFamilyRankAdapter;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.bean.FamilyRank;
import com.ixvavel.sixninexiu.bean.FamilyRankData;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

import app.util.StateViewHelper;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 家族排行
 *
 */
public class FamilyRankFragment extends BaseManagerFragment implements OnRefreshListener, StateView.OnRefreshListener
{
    private RecyclerView mRecyclerView;
    private StateView mSvStateView;
    private SmartRefreshLayout mRefreshLayout;

    private DiscoveryFamilyRankAdapter mAdapter;

    private static final String SHOW_TYPE = "show_type";
    /**
     * Sent to getFamilyRank to choose which ranking is fetched.
     */
    private int mShowType;

    /**
     * Range 0–3 as in refresh; it is kept even while no data is cached, and applied when a load
     * completes.
     */
    private int mPosition; //选中的类型

    /**
     * Whole response data, null until a first successful load; period switches read from it.
     */
    private FamilyRankData mRankData;

    /**
     * False from the start of getDatas until its callback runs; onVisible uses it to avoid
     * starting a second load.
     */
    private boolean mIsLoadFinish;


    public static FamilyRankFragment newInstance(int showType)
    {
        FamilyRankFragment fragment = new FamilyRankFragment();
        Bundle args = new Bundle();
        args.putInt(SHOW_TYPE, showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments fall back to type 0.
        int showType = bundle != null ? bundle.getInt(SHOW_TYPE) : 0;
        mShowType = showType;
        mPosition = showType == 0 ? 3 : 0;//showType为0时默认显示 总排行 否则显示 日排行
    }


    @Override
    public int setLayoutId()
    {
        return R.layout.fragment_discovery_family_rank;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        mAdapter = new DiscoveryFamilyRankAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getDatas()
    {
        // Before initData creates the adapter there is nothing to fill, so no request is sent.
        if (mAdapter == null) {
            return;
        }

        mIsLoadFinish = false;
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());

        ServerApi.getInstance().getFamilyRank(mShowType, new LiveCallbacks.FamilyRankListener()
        {
            @Override
            public void onResult(FamilyRank familyRank, boolean isNetwork)
            {
                mIsLoadFinish = true;
                // Ends the pull-to-refresh animation whatever the result.
                mRefreshLayout.finishRefresh();
                // A result not from the network shows the empty state and leaves the cached data
                // and list untouched.
                if (!isNetwork) {
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                    return;
                }
                if (familyRank != null && familyRank.getData() != null) {
                    mRankData = familyRank.getData();
                    // Applies the stored period; if refresh(1) was called during loading, the week
                    // list is shown.
                    refreshData(mPosition);
                } else {
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
                }
            }
        });
    }

    private void setDatas(List<Family> anchors)
    {
        // A null or empty list clears the adapter's data and updates the state view.
        if (anchors == null || anchors.size() <= 0) {
            mAdapter.setData(new ArrayList<Family>());
            StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
            return;
        }
        StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), true);
        mAdapter.setData(anchors);
    }

    @Override
    public void initEvents()
    {
        super.initEvents();
        // Each request returns the full ranking, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);
        // Both the pull gesture and the StateView retry end in getDatas through the two onRefresh
        // methods.
        mSvStateView.setOnRefreshListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        mSvStateView = (StateView) mRootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void onVisible()
    {
        super.onVisible();
        if (mAdapter == null) {
            return;
        }

        // Reloads on return only when the list is empty and no load is running.
        if (StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDatas(), mIsLoadFinish)) {
            getDatas();
        }
    }

    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();
        getDatas();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        getDatas();
    }


    @Override
    public void onRefreshView()
    {
        getDatas();
    }


    /**
     * 刷新
     *
     * @param position 0=日 1=周 2=月 3=总
     */
    public void refresh(int position)
    {
        mPosition = position;
        refreshData(mPosition);
    }

    public void refreshData(int position)
    {
        if (mAdapter == null || mRankData == null) {
            return;
        }
        mPosition = position;
        // Values outside 0–3 match no case and leave the shown list as it is.
        switch (position) {
            case 0: //日
                setDatas(mRankData.getDay());
                break;
            case 1: //周
                setDatas(mRankData.getWeek());
                break;
            case 2: //月
                setDatas(mRankData.getMonth());
                break;
            case 3:
                setDatas(mRankData.getAll()); //总
                break;
        }
    }
}
