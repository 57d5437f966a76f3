/*
 * Shows one ranking list, chosen by a show type passed in the arguments, as a header block plus a
 * scrolling list that a DiscoveryRankingAdapter renders. On first visibility, pull-to-refresh, the
 * state view's retry or an empty visible page, getDatas picks the endpoint for the show type and
 * getTypePageData requests it. The response is cached whole in mRankingAnchorDatas, and
 * refreshData(position) then picks its day, week, month or overall list and splits it into header
 * and body through setDatas. Follow-state broadcasts patch the cached lists and the adapter's
 * lists in place so that switching periods keeps the follow flags.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DiscoveryRankingAdapter;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger;
import app.util.StateViewHelper;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 描述：发现
 */
public class DiscoveryRankingFragment extends BaseManagerFragment implements OnRefreshListener, StateView.OnRefreshListener {

    /**
     * Created in initData; holds the header list (row 0) and the body list (rows from 1), which
     * the follow-state update relies on.
     */
    private DiscoveryRankingAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * False while a request is in flight and true once its callback runs; onVisible only
     * re-fetches when this is true.
     */
    private boolean mIsLoadFinish;
    private StateView mSvStateView;

    private int mShowType; //0--主播排行 1--富豪排行 2--pk排行 3--魅力排行
    /**
     * The last successful response, kept so that switching period only re-renders and never
     * re-requests.
     */
    private RankingAnchorBean.DataBean mRankingAnchorDatas;
    /**
     * Period index last rendered (0 day, 1 week, 2 month, 3 overall), reused when a new response
     * arrives.
     */
    private int mPosition;
    private static final String SHOW_TYPE="show_type";
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses mRecyclerView, so initView must already have run.
        mAdapter = new DiscoveryRankingAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mRefreshLayout.setEnableLoadMore(false);
        //开启越界回弹
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);
        mSvStateView.setOnRefreshListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mSvStateView = mRootView.findViewById(R.id.sv_stateView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mShowType = getArguments().getInt(SHOW_TYPE);
        }
        // The charm ranking (type 3) opens on the month list, the others on the day list; with no
        // arguments mShowType stays 0, so the day list of the anchor ranking.
        mPosition=mShowType==3?2:0;

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        getDatas();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDatas();
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        // Copies the broadcast follow flag onto every matching anchor. Matching goes through
        // List.indexOf, so AnchorBean.equals decides which entry counts as the same anchor. Any
        // exception, such as a null bundle or a wrong extra type, is caught and only printed.
        if (action.equals("action_rank_follow_state_change")) {
            Logger.logVerbose("关注状态变化了");
            try {
                AnchorBean serializable = (AnchorBean) bundle.getSerializable("follow_state_change");
                if (mRankingAnchorDatas != null && !mRankingAnchorDatas.getDayRank().isEmpty()) {
                    int index = mRankingAnchorDatas.getDayRank().indexOf(serializable);
                    if (index >= 0) {
                        mRankingAnchorDatas.getDayRank().get(index).setFollowed(serializable.isFollowed());
                        // The charm ranking also sets the second follow field.
                        if (mShowType==3){
                            mRankingAnchorDatas.getDayRank().get(index).setfollow(serializable.isFollowed());
                        }

                    }
                }
                if (mRankingAnchorDatas != null && !mRankingAnchorDatas.getMonthRank().isEmpty()) {
                    int index = mRankingAnchorDatas.getMonthRank().indexOf(serializable);
                    if (index >= 0) {
                        mRankingAnchorDatas.getMonthRank().get(index).setFollowed(serializable.isFollowed());
                        if (mShowType==3){
                            mRankingAnchorDatas.getMonthRank().get(index).setfollow(serializable.isFollowed());
                        }

                    }
                }
                if (mRankingAnchorDatas != null && !mRankingAnchorDatas.getWeekRank().isEmpty()) {
                    int index = mRankingAnchorDatas.getWeekRank().indexOf(serializable);
                    if (index >= 0) {
                        mRankingAnchorDatas.getWeekRank().get(index).setFollowed(serializable.isFollowed());
                        if (mShowType==3){
                            mRankingAnchorDatas.getWeekRank().get(index).setfollow(serializable.isFollowed());
                        }

                    }
                }
                if (mRankingAnchorDatas != null && !mRankingAnchorDatas.getSuperRank().isEmpty()) {
                    int index = mRankingAnchorDatas.getSuperRank().indexOf(serializable);
                    if (index >= 0) {
                        mRankingAnchorDatas.getSuperRank().get(index).setFollowed(serializable.isFollowed());
                        if (mShowType==3){
                            mRankingAnchorDatas.getSuperRank().get(index).setfollow(serializable.isFollowed());
                        }

                    }
                }

                // The adapter's own lists are patched only while this page is not visible to the
                // user.
                if (!isUserVisible && mAdapter.getTopData() != null && !mAdapter.getTopData().isEmpty()) {
                    int index = mAdapter.getTopData().indexOf(serializable);
                    if (index >= 0) {
                        mAdapter.getTopData().get(index).setFollowed(serializable.isFollowed());
                        if (mShowType==3){
                            mAdapter.getTopData().get(index).setfollow(serializable.isFollowed());
                        }

                        // The header block is the single row 0, so any header change redraws row
                        // 0.
                        mAdapter.notifyItemChanged(0);
                    }
                }
                if (!isUserVisible && mAdapter.getDatas() != null && !mAdapter.getDatas().isEmpty()) {
                    int index = mAdapter.getDatas().indexOf(serializable);
                    if (index >= 0) {
                        mAdapter.getDatas().get(index).setFollowed(serializable.isFollowed());
                        if (mShowType==3){
                            mAdapter.getDatas().get(index).setfollow(serializable.isFollowed());
                        }

                        // Body rows sit after the header row, so body item 0 is row 1.
                        mAdapter.notifyItemChanged(index + 1);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_ranking;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Needed together with registerReceiver returning true for onReceive to get the
        // follow-state action.
        intentFilter.addAction("action_rank_follow_state_change");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * The show type goes into the arguments, so it survives re-creation and is read back in
     * onCreate.
     */
    public static DiscoveryRankingFragment newInstance(int showType){
        DiscoveryRankingFragment fragment = new DiscoveryRankingFragment();
        Bundle args = new Bundle();
        args.putInt(SHOW_TYPE,showType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onRefreshView() {
        getDatas();
    }

    private void getDatas() {
       // Any show type other than 0, 1 or 2 falls through to the charm endpoint.
       if (mShowType==0){
           getTypePageData("https://api.service.example/rank/getartistrank");
        }else if (mShowType==1){
            getTypePageData("https://api.service.example/rank/getrichrank");
        }else if (mShowType==2){
            getTypePageData("https://api.service.example/rank/getPkRank");
        }else {
            getTypePageData("https://api.service.example/rank/getCharmRank");
        }
    }
    private void setDatas(List<AnchorBean> anchor){
        // The header gets the whole list, while the body gets only the items from index 3 on. For
        // 5 anchors the header gets all 5 and the body gets anchors 3 and 4. A list of 3 or fewer
        // leaves the body empty.
        if (anchor != null && anchor.size() > 0) {
            StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), true);
            List<AnchorBean> topDatas = anchor;
            List<AnchorBean> datas = new ArrayList<>();
            if (topDatas.size() > 2) {
                for (int i = 0; i < topDatas.size(); i++) {
                    if (i > 2) {
                        datas.add(topDatas.get(i));
                    }
                }
            }
            mAdapter.setTopData(topDatas,mShowType);
            mAdapter.setData(datas);
        } else {
            // A null or empty list clears both parts and shows the empty state.
            mAdapter.setTopData(new ArrayList<AnchorBean>(), mShowType);
            mAdapter.setData(new ArrayList<AnchorBean>());
            StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
        }
    }

    private void getTypePageData(String tagType) {
        // mAdapter is null until initData, so a call before that does nothing.
        if (mAdapter == null) {
            return;
        }
        mIsLoadFinish = false;
        StateViewHelper.hideState(mSvStateView, mAdapter.getDatas());
        ServerApi.getInstance().getRankingAnchors(tagType, new LiveCallbacks.RankingAnchorListener() {
            @Override
            public void onResult(RankingAnchorBean response, boolean suc) {
                // Runs on every result, success or failure, so the refresh animation always stops.
                mIsLoadFinish = true;
                mRefreshLayout.finishRefresh();
                if (!suc) {
                    StateViewHelper.showEmptyState(mSvStateView, mAdapter.getDatas());
                    return;
                }
                if (response != null && response.getData() != null) {
                    mRankingAnchorDatas= response.getData();
                    // Renders the period last chosen, so a refresh keeps the user's day/week/month
                    // selection.
                    refreshData(mPosition);
                } else {
                    StateViewHelper.updateStateView(mSvStateView, mAdapter.getDatas(), false);
                }
            }
        });
    }
    public int getShowType(){
        return mShowType;
    }

    /**
     * Called by the label fragment when the period changes. Positions outside 0 to 3 are still
     * stored in mPosition but render nothing. It does nothing until a response has been cached.
     */
    public void refreshData(int position){
        if (mAdapter==null||mRankingAnchorDatas==null){
            return;
        }
        mPosition=position;
        switch (position) {
            case 0:
                setDatas(mRankingAnchorDatas.getDayRank());
                break;
            case 1:
                setDatas(mRankingAnchorDatas.getWeekRank());
                break;
            case 2:
                setDatas(mRankingAnchorDatas.getMonthRank());
                break;
            case 3:
                setDatas(mRankingAnchorDatas.getSuperRank());
                break;

        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Re-fetches when the page comes back with an empty list and no request pending.
        if (mAdapter != null && StateViewHelper.isEmptyAndLoadFinished(mSvStateView, mAdapter.getDatas(), mIsLoadFinish)) {
            getDatas();
        }
    }

    /**
     * Scrolls to the top and starts the refresh layout's refresh, which reaches onRefresh and so
     * re-fetches. It does nothing before the views are bound.
     */
    public void refreshData() {
        if (mRefreshLayout != null && mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }


}
