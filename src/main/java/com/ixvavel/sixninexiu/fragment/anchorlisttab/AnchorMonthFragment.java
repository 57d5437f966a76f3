/*
 * Shows a ranking of anchors fetched from a rank endpoint with type 2. The first three entries
 * fill a podium header, and the rest go into the recycler list below it. A load starts from
 * onCreateView and repeats on pull-to-refresh, on becoming visible, on a StateView retry, on a
 * local broadcast for tab 2 and after a successful follow. requestListData fills the shared mList
 * and posts RESULT_OK or RESULT_FAIL to mHandler, which switches the page state, calls
 * setHeaderData to move the top entries into the header and then hands the trimmed list to the
 * adapter. The flags isRefresh and isClickScreen decide whether the loading page appears, and both
 * request callbacks reset them.
 */
package com.ixvavel.sixninexiu.fragment.anchorlisttab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

import app.banner.AnchorListUtils;
import app.banner.ImMessageParser;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AnchorRankUtils;
import app.util.AppUtils;
import app.util.FollowHelper;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Implements four listener interfaces so that pull refresh, header clicks, adapter follow taps and
 * StateView retries all call back into this fragment.
 */
public class AnchorMonthFragment extends BaseFragment implements OnRefreshListener,
        View.OnClickListener, AnchorListAdapter.OnFollowListener, StateView.OnRefreshListener{

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AnchorListAdapter mAdapter;
    /**
     * Shared by the request callbacks, the handler and the adapter. setHeaderData reassigns it, so
     * the adapter has to be handed the current reference again after each load.
     */
    private ArrayList<RankInfo> mList = new ArrayList<>();
    private LinearLayout ll_num1;
    private LinearLayout ll_num2;
    private LinearLayout ll_num3;
    private ImageView iv_head_num2;
    private TextView tv_name_num2;
    private TextView tv_charm_num2;
    private LinearLayout ll_follow_num2;
    private TextView tv_follow_num2;
    private LinearLayout ll_playing_num2;
    private ImageView iv_playing_num2;
    private ImageView iv_head_num1;
    private TextView tv_name_num1;
    private TextView tv_charm_num1;
    private LinearLayout ll_follow_num1;
    private TextView tv_follow_num1;
    private LinearLayout ll_playing_num1;
    private ImageView iv_playing_num1;
    private ImageView iv_head_num3;
    private TextView tv_name_num3;
    private TextView tv_charm_num3;
    private LinearLayout ll_follow_num3;
    private TextView tv_follow_num3;
    private LinearLayout ll_playing_num3;
    private ImageView iv_playing_num3;
    /**
     * Entries shown in header slots 1 to 3, set by setHeaderData and read by onClick. A slot left
     * empty by a short list gets null here, so a follow tap on it is ignored.
     */
    private RankInfo mRankInfo1;
    private RankInfo mRankInfo2;
    private RankInfo mRankInfo3;
    /**
     * True while a reload started through onRefresh is in flight. It keeps the loading page from
     * showing and tells the callbacks to call finishRefresh.
     */
    private boolean isRefresh = false;
    /**
     * Replaced by 2 in initData before anything reads it, then sent as the type parameter and
     * passed to the adapter and to openAnchorPage.
     */
    private int mType = 1;
    /**
     * Set only by a StateView retry. It forces the loading page even though the retry goes through
     * onRefresh, and either request callback clears it.
     */
    private boolean isClickScreen = false;
    private StateView mStateView;
    private LinearLayout ll_data;

    /**
     * States for showView. Only PAGE_STATE_DATA shows ll_data; the others hide it and let the
     * StateView show loading, empty or error content.
     */
    private static final int PAGE_STATE_LOADING = 0;
    private static final int PAGE_STATE_DATA = 1;
    private static final int PAGE_STATE_NO_DATA = 2;
    private static final int PAGE_STATE_ERROR = 3;

    /**
     * Message codes for mHandler, not HTTP statuses. RESULT_OK has the same value as the server
     * success code checked in onSuccess, but the two are compared in different places.
     */
    private static final int RESULT_OK = 200;
    private static final int RESULT_FAIL = 201;

    /**
     * Takes no arguments; all setup happens once the view is created.
     */
    public static AnchorMonthFragment newInstance() {
        AnchorMonthFragment fragment = new AnchorMonthFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the whole chain here (initView, initData, setHeader, the first request and the
        // receiver), so every new view starts a load.
        View view = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mStateView = (StateView) view.findViewById(R.id.stateview);
        initData();
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        return null;
    }

    private void initData() {
        // Overrides the field's initial value before the adapter and the request read it, so every
        // request made here uses type 2.
        mType = 2;
        refreshLayout.setOnRefreshListener(this);
        mStateView.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AnchorListAdapter(getActivity());
        // The adapter starts with the same list object that the request later fills.
        mAdapter.setData(mList);
        mAdapter.setmType(mType);
        mAdapter.setmOnFollowListener(this);
        recyclerView.setAdapter(mAdapter);
        // setHeader attaches the header only when mAdapter is non-null, so it has to run after the
        // adapter is created.
        setHeader(recyclerView);
        // isRefresh is still false for this first load, so the loading page is shown.
        requestListData();
        initReceiver();
    }

    private void setHeader(RecyclerView view) {
        // Inflated against the RecyclerView with attachToRoot false, so it gets the list's layout
        // params while the adapter adds it as its header row.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, view, false);
        ll_num2 = (LinearLayout) header.findViewById(R.id.ll_num2);
        iv_head_num2 = (ImageView) header.findViewById(R.id.iv_head_num2);
        tv_name_num2 = (TextView) header.findViewById(R.id.tv_name_num2);
        tv_charm_num2 = (TextView) header.findViewById(R.id.tv_charm_num2);
        ll_follow_num2 = (LinearLayout) header.findViewById(R.id.ll_follow_num2);
        tv_follow_num2 = (TextView) header.findViewById(R.id.tv_follow_num2);
        ll_playing_num2 = (LinearLayout) header.findViewById(R.id.ll_playing_num2);
        iv_playing_num2 = (ImageView) header.findViewById(R.id.iv_playing_num2);
        ll_num1 = (LinearLayout) header.findViewById(R.id.ll_num1);
        iv_head_num1 = (ImageView) header.findViewById(R.id.iv_head_num1);
        tv_name_num1 = (TextView) header.findViewById(R.id.tv_name_num1);
        tv_charm_num1 = (TextView) header.findViewById(R.id.tv_charm_num1);
        ll_follow_num1 = (LinearLayout) header.findViewById(R.id.ll_follow_num1);
        tv_follow_num1 = (TextView) header.findViewById(R.id.tv_follow_num1);
        ll_playing_num1 = (LinearLayout) header.findViewById(R.id.ll_playing_num1);
        iv_playing_num1 = (ImageView) header.findViewById(R.id.iv_playing_num1);
        ll_num3 = (LinearLayout) header.findViewById(R.id.ll_num3);
        iv_head_num3 = (ImageView) header.findViewById(R.id.iv_head_num3);
        tv_name_num3 = (TextView) header.findViewById(R.id.tv_name_num3);
        tv_charm_num3 = (TextView) header.findViewById(R.id.tv_charm_num3);
        ll_follow_num3 = (LinearLayout) header.findViewById(R.id.ll_follow_num3);
        tv_follow_num3 = (TextView) header.findViewById(R.id.tv_follow_num3);
        ll_playing_num3 = (LinearLayout) header.findViewById(R.id.ll_playing_num3);
        iv_playing_num3 = (ImageView) header.findViewById(R.id.iv_playing_num3);
        // Each whole slot opens the anchor page and each follow text toggles following; all six
        // taps go to onClick.
        ll_num1.setOnClickListener(this);
        ll_num2.setOnClickListener(this);
        ll_num3.setOnClickListener(this);
        tv_follow_num1.setOnClickListener(this);
        tv_follow_num2.setOnClickListener(this);
        tv_follow_num3.setOnClickListener(this);
        if (mAdapter != null) {
            mAdapter.setHeaderView(header);
        }
    }

    /**
     * Reloads on a local broadcast with action receiver_anchor_filter, but only when its which_tab
     * extra is 2. An intent without extras is ignored, and a missing which_tab reads as 0, so it
     * is ignored as well.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                int which_tab = bundle.getInt("which_tab");
                if (TextUtils.equals("receiver_anchor_filter", action)) {
                    if (2 == which_tab) {
                        // refreshLayout is null until the view exists.
                        if (refreshLayout != null) {
                            onRefresh(refreshLayout);
                        }
                    }
                }
            }
        }
    };

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_anchor_filter");
        // Goes through LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach it; onDestroy removes it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.logPrint("AnchorListFragment", "Fragment2");
            if (refreshLayout != null) {
                onRefresh(refreshLayout);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isRefresh = true;
        mList.clear();
        requestListData();
    }

    private void requestListData() {
        // Only warns; the request below is still sent without a network.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            if (isAdded()) {
                AppUtils.showToast(getResources().getString(R.string.net_fail));
            }
        }

        // A StateView retry always shows the loading page. Otherwise it appears only when
        // isRefresh is false, as for the first load. Example: pull-to-refresh has isRefresh true
        // and isClickScreen false, so no loading page. isAdded keeps getResources and view changes
        // away from a detached fragment.
        if (isClickScreen) {
            if (isAdded()) {
                showView(PAGE_STATE_LOADING);
            }
        } else {
            if (isAdded() && !isRefresh) {
                showView(PAGE_STATE_LOADING);
            }
        }

        NSRequestParams params = new NSRequestParams();

        params.put("type", mType);

        HttpClient.getInstance().get4("https://api.liveshow.example/v2/friend/getRankInfo", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Stops the refresh animation and clears the flag so that a later non-refresh load
                // shows the loading page again.
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                }

                if (isClickScreen) {
                    isClickScreen = false;
                }

                // Posting to mHandler moves the page update onto the handler's looper thread.
                mHandler.sendEmptyMessage(RESULT_FAIL);
            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseMsg, BaseResultInfo response) {
                Logger.logPrint("AnchorListFragment", "rawJsonResponse = " + rawJsonResponse);
                if (null != response) {
                    if (response.getCode() == 200) {
                        if (!TextUtils.isEmpty(rawJsonResponse)) {
                            // The list is parsed from the raw JSON text, not from the typed
                            // response object.
                            ArrayList<RankInfo> list = (ArrayList<RankInfo>) ImMessageParser.parseRankList(rawJsonResponse);
                            // mList is cleared again only when the parse produced entries.
                            // onRefresh has usually emptied it already, so in that path the
                            // outcome is the same either way.
                            if (!AnchorListUtils.isEmpty(list)) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            Logger.logPrint("AnchorListFragment", "mList = " + mList.size());
                            // An empty list shows the no-data page in the handler.
                            mHandler.sendEmptyMessage(RESULT_OK);
                        } else {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }
                    } else {
                        mHandler.sendEmptyMessage(RESULT_FAIL);
                    }
                    // A non-empty server message is shown as a toast. It posts RESULT_FAIL only
                    // when the code is not 200.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils3.showMessage(response.getMessage());
                        if (response.getCode() != 200) {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }
                    }
                }

                // Sits outside the null check, so the refresh animation stops and the flags reset
                // even when response is null.
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                }

                if (isClickScreen) {
                    isClickScreen = false;
                }
            }
        });
    }

    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment, normally the main thread. All page and list updates from a response
     * happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_OK :
                    // setHeaderData must run before setData. It moves up to three top entries into
                    // the header and reassigns mList, and the adapter then receives the trimmed
                    // list. Example: entries A to E put A, B and C in the header, with D and E
                    // left for the list, provided removeRank drops the entry it is given.
                    if (!AnchorListUtils.isEmpty(mList)) {
                        showView(PAGE_STATE_DATA);
                        setHeaderData();
                        if (mAdapter != null) {
                            mAdapter.setData(mList);
                        }
                        Logger.logPrint("AnchorListFragment", "handlemList = " + mList.size());
                    } else {
                        showView(PAGE_STATE_NO_DATA);
                    }
                    break;
                case RESULT_FAIL :
                    // Empties both the shared list and the adapter before showing the error page.
                    // The header views keep their last values but are hidden with ll_data.
                    mList.clear();
                    if (mAdapter != null) {
                        mAdapter.setData(mList);
                    }
                    showView(PAGE_STATE_ERROR);
                    break;
            }
        }
    };

    private void setHeaderData() {
        // The three branches handle exactly one entry, exactly two, and three or more.
        if (mList.size() > 0) {
            // Score views are made visible first, because an earlier load may have hidden them for
            // a missing score or an empty slot.
            tv_charm_num1.setVisibility(View.VISIBLE);
            tv_charm_num2.setVisibility(View.VISIBLE);
            tv_charm_num3.setVisibility(View.VISIBLE);
            if (mList.size() == 1) {
                mRankInfo1 = mList.get(0);
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                // A missing score hides the line but keeps its space, because INVISIBLE rather
                // than GONE is used.
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("魅力值：" + mRankInfo1.getScore());
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                }
                // Status "1" shows the playing badge in place of the follow button. Otherwise,
                // follow "1" shows the followed text in the selected state, and any other value
                // shows the follow text unselected.
                if (TextUtils.equals("1", mRankInfo1.getStatus())) {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num1);
                    }
                } else {
                    ll_follow_num1.setVisibility(View.VISIBLE);
                    ll_playing_num1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", mRankInfo1.getFollow())) {
                        tv_follow_num1.setText(R.string.mbop_has_attention);
                        tv_follow_num1.setSelected(true);
                    } else {
                        tv_follow_num1.setText(R.string.mbop_attention);
                        tv_follow_num1.setSelected(false);
                    }
                }

                // Empty slots 2 and 3 get placeholder text and lose their score, badge, follow
                // button and avatar. Their RankInfo is set to null so that follow taps on them are
                // skipped.
                tv_name_num2.setText("虚位以待");
                tv_charm_num2.setVisibility(View.INVISIBLE);
                ll_playing_num2.setVisibility(View.GONE);
                ll_follow_num2.setVisibility(View.GONE);
                iv_head_num2.setImageDrawable(null);
                mRankInfo2 = null;

                tv_name_num3.setText("虚位以待");
                tv_charm_num3.setVisibility(View.INVISIBLE);
                ll_playing_num3.setVisibility(View.GONE);
                ll_follow_num3.setVisibility(View.GONE);
                iv_head_num3.setImageDrawable(null);
                mRankInfo3 = null;

                // Entries shown in the header are taken out of the list
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            } else if (mList.size() == 2) {
                // With two entries, slots 1 and 2 are filled the same way as slot 1 above, and
                // slot 3 is cleared.
                mRankInfo1 = mList.get(0);
                mRankInfo2 = mList.get(1);

                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                }
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("魅力值：" + mRankInfo1.getScore());
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }

                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname()) ? mRankInfo2.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo2.getHeadimage120(), iv_head_num2);
                }
                if (!TextUtils.isEmpty(mRankInfo2.getScore())) {
                    tv_charm_num2.setText("魅力值：" + mRankInfo2.getScore());
                } else {
                    tv_charm_num2.setVisibility(View.INVISIBLE);
                }

                if (TextUtils.equals("1", mRankInfo1.getStatus())) {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num1);
                    }
                } else {
                    ll_follow_num1.setVisibility(View.VISIBLE);
                    ll_playing_num1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", mRankInfo1.getFollow())) {
                        tv_follow_num1.setText(R.string.mbop_has_attention);
                        tv_follow_num1.setSelected(true);
                    } else {
                        tv_follow_num1.setText(R.string.mbop_attention);
                        tv_follow_num1.setSelected(false);
                    }
                }

                if (TextUtils.equals("1", mRankInfo2.getStatus())) {
                    ll_follow_num2.setVisibility(View.GONE);
                    ll_playing_num2.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num2);
                    }
                } else {
                    ll_follow_num2.setVisibility(View.VISIBLE);
                    ll_playing_num2.setVisibility(View.GONE);
                    if (TextUtils.equals("1", mRankInfo2.getFollow())) {
                        tv_follow_num2.setText(R.string.mbop_has_attention);
                        tv_follow_num2.setSelected(true);
                    } else {
                        tv_follow_num2.setText(R.string.mbop_attention);
                        tv_follow_num2.setSelected(false);
                    }
                }

                tv_name_num3.setText("虚位以待");
                tv_charm_num3.setVisibility(View.INVISIBLE);
                ll_playing_num3.setVisibility(View.GONE);
                ll_follow_num3.setVisibility(View.GONE);
                iv_head_num3.setImageDrawable(null);
                mRankInfo3 = null;

                // Each call is passed the current first element, so the two header entries are
                // targeted in rank order.
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            } else {
                // With three or more entries, the first three fill the slots and the rest stay in
                // mList for the adapter.
                mRankInfo1 = mList.get(0);
                mRankInfo2 = mList.get(1);
                mRankInfo3 = mList.get(2);

                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                }
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("魅力值：" + mRankInfo1.getScore());
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }

                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname()) ? mRankInfo2.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo2.getHeadimage120(), iv_head_num2);
                }
                if (!TextUtils.isEmpty(mRankInfo2.getScore())) {
                    tv_charm_num2.setText("魅力值：" + mRankInfo2.getScore());
                } else {
                    tv_charm_num2.setVisibility(View.INVISIBLE);
                }

                tv_name_num3.setText(!TextUtils.isEmpty(mRankInfo3.getNickname()) ? mRankInfo3.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo3.getHeadimage120(), iv_head_num3);
                }
                if (!TextUtils.isEmpty(mRankInfo3.getScore())) {
                    tv_charm_num3.setText("魅力值：" + mRankInfo3.getScore());
                } else {
                    tv_charm_num3.setVisibility(View.INVISIBLE);
                }

                if (TextUtils.equals("1", mRankInfo1.getStatus())) {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num1);
                    }
                } else {
                    ll_follow_num1.setVisibility(View.VISIBLE);
                    ll_playing_num1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", mRankInfo1.getFollow())) {
                        tv_follow_num1.setText(R.string.mbop_has_attention);
                        tv_follow_num1.setSelected(true);
                    } else {
                        tv_follow_num1.setText(R.string.mbop_attention);
                        tv_follow_num1.setSelected(false);
                    }
                }

                if (TextUtils.equals("1", mRankInfo2.getStatus())) {
                    ll_follow_num2.setVisibility(View.GONE);
                    ll_playing_num2.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num2);
                    }
                } else {
                    ll_follow_num2.setVisibility(View.VISIBLE);
                    ll_playing_num2.setVisibility(View.GONE);
                    if (TextUtils.equals("1", mRankInfo2.getFollow())) {
                        tv_follow_num2.setText(R.string.mbop_has_attention);
                        tv_follow_num2.setSelected(true);
                    } else {
                        tv_follow_num2.setText(R.string.mbop_attention);
                        tv_follow_num2.setSelected(false);
                    }
                }

                if (TextUtils.equals("1", mRankInfo3.getStatus())) {
                    ll_follow_num3.setVisibility(View.GONE);
                    ll_playing_num3.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num3);
                    }
                } else {
                    ll_follow_num3.setVisibility(View.VISIBLE);
                    ll_playing_num3.setVisibility(View.GONE);
                    if (TextUtils.equals("1", mRankInfo3.getFollow())) {
                        tv_follow_num3.setText(R.string.mbop_has_attention);
                        tv_follow_num3.setSelected(true);
                    } else {
                        tv_follow_num3.setText(R.string.mbop_attention);
                        tv_follow_num3.setSelected(false);
                    }
                }

                // Three calls, each on the current head. With exactly three entries, the adapter
                // is then handed an empty list and only the header carries data.
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            }
        }
    }

    @Override
    public void onFollow(int position) {
        if (mList.size() > 0) {
            RankInfo mRankInfo = mList.get(position);
            setFollowStatus(mRankInfo);
        }
    }

    private void setFollowStatus(final RankInfo mRankInfo) {
        // Does nothing when the follow field is empty. follow is true only when the current value
        // is "0"; it is passed to FollowHelper along with the anchor's uid.
        if (!TextUtils.isEmpty(mRankInfo.getFollow())) {
            boolean follow = TextUtils.equals("0", mRankInfo.getFollow());
            // Constructing the helper is the whole call; no method is invoked on it here. A
            // successful result triggers a full reload so that both the header and the list show
            // the new follow state.
            new FollowHelper(getActivity(), false, follow, mRankInfo.getUid()) {
                @Override
                public void onFollowResult(Boolean isSucceed) {
                    if (isSucceed) {
                        if (refreshLayout != null) {
                            onRefresh(refreshLayout);
                        }
                    }
                }
            };
        }
    }

    @Override
    public void onClick(View v) {
        // Slot taps open the anchor page with the stored RankInfo and mType. Follow taps are
        // ignored for slots whose RankInfo is null.
        switch (v.getId()) {
            case R.id.ll_num1 :
                AppUtils.openAnchorPage(getActivity(), mRankInfo1, mType);
                break;
            case R.id.ll_num2 :
                AppUtils.openAnchorPage(getActivity(), mRankInfo2, mType);
                break;
            case R.id.ll_num3 :
                AppUtils.openAnchorPage(getActivity(), mRankInfo3, mType);
                break;
            case R.id.tv_follow_num1 :
                if (mRankInfo1 != null) {
                    setFollowStatus(mRankInfo1);
                }
                break;
            case R.id.tv_follow_num2 :
                if (mRankInfo2 != null) {
                    setFollowStatus(mRankInfo2);
                }
                break;
            case R.id.tv_follow_num3 :
                if (mRankInfo3 != null) {
                    setFollowStatus(mRankInfo3);
                }
                break;
        }
    }

    private void showView(int type) {
        if (type == PAGE_STATE_LOADING) {
            ViewUtils2.setGone(ll_data);
            mStateView.showLoading();
        } else if (type == PAGE_STATE_DATA) {
            ViewUtils2.setVisible(ll_data);
            mStateView.showContent();
        } else if (type == PAGE_STATE_NO_DATA) {
            ViewUtils2.setGone(ll_data);
            mStateView.showEmpty("暂无数据");
        } else if (type == PAGE_STATE_ERROR) {
            ViewUtils2.setGone(ll_data);
            mStateView.showNetworkError();
        }
    }

    @Override
    public void onRefreshView() {
        isClickScreen = true;
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }
}
