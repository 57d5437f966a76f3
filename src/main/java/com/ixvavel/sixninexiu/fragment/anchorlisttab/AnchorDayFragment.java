/*
 * Shows the daily anchor ranking as a pull-to-refresh list whose first three entries fill a
 * separate podium header above the rows. requestListData sends a GET with type 1, parses the raw
 * JSON into RankInfo entries in mList, and posts RESULT_OK or RESULT_FAIL to mHandler. The handler
 * picks the page state, moves the top entries into the header with setHeaderData, and gives the
 * rest to AnchorListAdapter. Pull-to-refresh, the StateView retry, a local broadcast, the tab
 * becoming visible and a successful follow all reload through onRefresh. onRefresh empties mList
 * and sets the isRefresh flag, and the retry also sets isClickScreen; together they decide whether
 * the loading page appears.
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.banner.AnchorListUtils;
import app.banner.ImMessageParser;
import app.util.AnchorRankUtils;
import app.util.AppUtils;
import app.util.FollowHelper;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.ViewUtils2;

/**
 * 主播日榜
 */

public class AnchorDayFragment extends BaseFragment
        implements OnRefreshListener, View.OnClickListener, AnchorListAdapter.OnFollowListener, StateView.OnRefreshListener {

    /**
     * Pull-to-refresh container with this fragment as its listener; finishRefresh is called on it
     * when a request started through onRefresh ends, whether it succeeds or fails.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AnchorListAdapter mAdapter;

    /**
     * Wrapper around the list content; it is hidden in every page state except data, while
     * mStateView shows loading, empty or network error.
     */
    private LinearLayout ll_data;
    private StateView mStateView;

    /**
     * Views of podium slot 2. Each slot has an avatar, a name, a charm score line, a follow button
     * row and a live indicator row; when the slot holds an entry, exactly one of the two rows is
     * visible.
     */
    private LinearLayout ll_num2;
    private ImageView iv_head_num2;
    private TextView tv_name_num2;
    private TextView tv_charm_num2;
    private LinearLayout ll_follow_num2;
    private TextView tv_follow_num2;
    private LinearLayout ll_playing_num2;
    private ImageView iv_playing_num2;

    /**
     * Slot 1 views, always filled from the first entry of a non-empty response.
     */
    private LinearLayout ll_num1;
    private ImageView iv_head_num1;
    private TextView tv_name_num1;
    private TextView tv_charm_num1;
    private LinearLayout ll_follow_num1;
    private TextView tv_follow_num1;
    private LinearLayout ll_playing_num1;
    private ImageView iv_playing_num1;

    /**
     * Slot 3 views; they stay as a placeholder unless the response has at least three entries.
     */
    private LinearLayout ll_num3;
    private ImageView iv_head_num3;
    private TextView tv_name_num3;
    private TextView tv_charm_num3;
    private LinearLayout ll_follow_num3;
    private TextView tv_follow_num3;
    private LinearLayout ll_playing_num3;
    private ImageView iv_playing_num3;

    /**
     * Rank entries of the last response. setHeaderData replaces it with the result of removeRank
     * after taking the header entries, and the handler then passes that remainder to the adapter.
     */
    private ArrayList<RankInfo> mList = new ArrayList<>();
    /**
     * True while a request started by onRefresh is running; it suppresses the full loading page
     * and makes both callbacks call finishRefresh.
     */
    private boolean isRefresh = false;

    /**
     * Ranking type sent as the request's type parameter and also handed to the adapter and to the
     * anchor page on a slot tap; initData sets it to 1 again.
     */
    private int mType = 1; // 1 日榜

    /**
     * Set by the StateView retry so the loading page shows even though onRefresh also sets
     * isRefresh; cleared when the request ends either way.
     */
    private boolean isClickScreen = false;

    /**
     * Entries shown in the three header slots, read by the click handlers; a placeholder slot
     * holds null.
     */
    private RankInfo mRankInfo1, mRankInfo2, mRankInfo3; // 排行

    /**
     * Page states understood by showView.
     */
    private final static int PAGE_STATE_LOADING = 0;
    private final static int PAGE_STATE_DATA = 1;
    private final static int PAGE_STATE_NO_DATA = 2;
    private final static int PAGE_STATE_ERROR = 3;

    /**
     * Message codes for mHandler, not HTTP status codes.
     */
    private final static int RESULT_OK = 200;
    private final static int RESULT_FAIL = 201;


    /**
     * Reloads when a local broadcast with action receiver_anchor_filter carries which_tab 1.
     * getInt returns 0 when the key is missing, so such a broadcast is ignored, as is any intent
     * without extras.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int which_tab = bundle.getInt("which_tab");
                if (!TextUtils.equals("receiver_anchor_filter", action)) return;
                if (1 == which_tab) {
                    if (refreshLayout != null) {
                        onRefresh(refreshLayout);
                    }
                }
            }
        }
    };

    /**
     * Creates the fragment without an argument bundle; all its state is set up in initData.
     */
    public static AnchorDayFragment newInstance() {
        AnchorDayFragment landscapeQueryRankFragment = new AnchorDayFragment();
        return landscapeQueryRankFragment;
    }

    /**
     * The base class hook returns null; the layout is inflated in onCreateView instead.
     */
    @Override
    public View inflate(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared refresh-list layout and wires it up at once, so the first request is
        // already sent before the view is returned.
        View view_home_top = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        initView(view_home_top);
        return view_home_top;
    }

    private void initView(View view) {
        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_container);
        recyclerView = view.findViewById(R.id.recyclerView);
        mStateView = view.findViewById(R.id.mStateView);
        this.initData();
    }

    /**
     * Order matters: the adapter must exist before setHeader so the header view can be attached,
     * and both must exist before requestListData, whose handler writes into them.
     */
    private void initData() {
        mType = 1;
        refreshLayout.setOnRefreshListener(this);
        mStateView.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AnchorListAdapter(getActivity());
        // The adapter first receives the same list object as mList, and mType is set before the
        // first request uses it.
        mAdapter.setData(mList);
        mAdapter.setmType(mType);
        mAdapter.setmOnFollowListener(this);
        recyclerView.setAdapter(mAdapter);
        setHeader(recyclerView);

        requestListData();

        // The receiver is registered after the first request and stays registered until onDestroy.
        initReceiver();
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_anchor_filter");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Shows the loading page as the two flags decide, then sends the request; results reach the
     * views only through messages to mHandler.
     */
    private void requestListData() {
        // Without a network only a toast is shown; the request below is still sent.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            if (isAdded()) AppUtils.showToast(getResources().getString(R.string.net_fail));
        }
        // A retry tap always shows the loading page; otherwise it appears only when no refresh is
        // in progress, so a pull keeps its own spinner. Example: the first load from initData has
        // both flags false and shows loading; a broadcast reload goes through onRefresh with
        // isRefresh true and shows none.
        if (isClickScreen) {
            if (isAdded()) showView(PAGE_STATE_LOADING);
        } else {
            if (isAdded() && !isRefresh) showView(PAGE_STATE_LOADING);
        }

        NSRequestParams params = new NSRequestParams();
        // Only the ranking type is sent as a parameter.
        params.put("type", mType);

        HttpClient.getInstance().get4("https://api.liveshow.example/v2/friend/getRankInfo", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                Logger.logPrint("AnchorListFragment", "rawJsonResponse = " + rawJsonResponse);
                // A null response posts no message, so the page keeps whatever state it had, such
                // as loading; only the flags below are reset.
                if (null != response) {
                    if (response.getCode() == 200) {
                        if (!TextUtils.isEmpty(rawJsonResponse)) {
                            // The whole raw JSON text is parsed again into rank entries rather
                            // than read from the typed response.
                            ArrayList<RankInfo> arrayList = (ArrayList<RankInfo>) ImMessageParser.parseRankList(rawJsonResponse);
                            // mList is cleared only when the parsed list has entries, though
                            // onRefresh has usually emptied it already; then all parsed entries
                            // are appended, and an empty result reaches the handler as the no-data
                            // page.
                            if (!AnchorListUtils.isEmpty(arrayList)) {
                                mList.clear();
                            }
                            mList.addAll(arrayList);
                            Logger.logPrint("AnchorListFragment", "mList = " + mList.size());
                            // An empty list shows the no-data page in the handler.
                            mHandler.sendEmptyMessage(RESULT_OK);
                        } else {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }
                    } else {
                        mHandler.sendEmptyMessage(RESULT_FAIL);
                    }
                    // Any non-empty server message is shown as a toast whatever the code; with a
                    // code other than 200 a second RESULT_FAIL is posted, which shows the same
                    // error page again.
                    String mMessage = response.getMessage();
                    if (!TextUtils.isEmpty(mMessage)){
                        ToastUtils3.show(mMessage);
                        if (response.getCode() != 200) {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }
                    }
                }

                // Both flags are reset here so the next request decides the loading page afresh.
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                }
                if (isClickScreen) {
                    isClickScreen = false;
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The failure path resets the same flags, shows a generic retry toast, and always
                // ends on the network error page.
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                }
                if (isClickScreen) {
                    isClickScreen = false;
                }

                ToastUtils3.show("请求失败！请重试");

                mHandler.sendEmptyMessage(RESULT_FAIL);

            }
        });
    }

    /**
     * Does nothing when the entry has no follow value. A follow value of "0" gives isFollow true,
     * any other value false; that flag and the anchor's uid go to FollowHelper, which reports
     * through onFollowResult. A success reloads the whole ranking so the buttons show the new
     * state.
     */
    private void setFollowStatus(RankInfo mrInfo) {
        if (!TextUtils.isEmpty(mrInfo.getFollow())) {
            boolean isFollow = TextUtils.equals("0", mrInfo.getFollow());
            new FollowHelper(getActivity(), false, isFollow, mrInfo.getUid()) {
                @Override
                public void onFollowResult(Boolean issucceed) {
                    // 关注结果
                    if (issucceed) {
                        if (refreshLayout != null) {
                            onRefresh(refreshLayout);
                        }
                    }
                }
            };
        }
    }

    /**
     * Builds the podium header for this view, registers this fragment for taps on the three slots
     * and their follow buttons, and hands the header to the adapter; it must run after mAdapter is
     * created or the header is never attached.
     */
    private void setHeader(RecyclerView view) {
        View view_home_top = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, view, false);
        ll_num2 = (LinearLayout) view_home_top.findViewById(R.id.ll_num2);
        iv_head_num2 = (ImageView) view_home_top.findViewById(R.id.iv_head_num2);
        tv_name_num2 = (TextView) view_home_top.findViewById(R.id.tv_name_num2);
        tv_charm_num2 = (TextView) view_home_top.findViewById(R.id.tv_charm_num2);
        ll_follow_num2 = (LinearLayout) view_home_top.findViewById(R.id.ll_follow_num2);
        tv_follow_num2 = (TextView) view_home_top.findViewById(R.id.tv_follow_num2);
        ll_playing_num2 = (LinearLayout) view_home_top.findViewById(R.id.ll_playing_num2);
        iv_playing_num2 = (ImageView) view_home_top.findViewById(R.id.iv_playing_num2);

        ll_num1 = (LinearLayout) view_home_top.findViewById(R.id.ll_num1);
        iv_head_num1 = (ImageView) view_home_top.findViewById(R.id.iv_head_num1);
        tv_name_num1 = (TextView) view_home_top.findViewById(R.id.tv_name_num1);
        tv_charm_num1 = (TextView) view_home_top.findViewById(R.id.tv_charm_num1);
        ll_follow_num1 = (LinearLayout) view_home_top.findViewById(R.id.ll_follow_num1);
        tv_follow_num1 = (TextView) view_home_top.findViewById(R.id.tv_follow_num1);
        ll_playing_num1 = (LinearLayout) view_home_top.findViewById(R.id.ll_playing_num1);
        iv_playing_num1 = (ImageView) view_home_top.findViewById(R.id.iv_playing_num1);

        ll_num3 = (LinearLayout) view_home_top.findViewById(R.id.ll_num3);
        iv_head_num3 = (ImageView) view_home_top.findViewById(R.id.iv_head_num3);
        tv_name_num3 = (TextView) view_home_top.findViewById(R.id.tv_name_num3);
        tv_charm_num3 = (TextView) view_home_top.findViewById(R.id.tv_charm_num3);
        ll_follow_num3 = (LinearLayout) view_home_top.findViewById(R.id.ll_follow_num3);
        tv_follow_num3 = (TextView) view_home_top.findViewById(R.id.tv_follow_num3);
        ll_playing_num3 = (LinearLayout) view_home_top.findViewById(R.id.ll_playing_num3);
        iv_playing_num3 = (ImageView) view_home_top.findViewById(R.id.iv_playing_num3);

        ll_num1.setOnClickListener(this);
        ll_num2.setOnClickListener(this);
        ll_num3.setOnClickListener(this);
        tv_follow_num1.setOnClickListener(this);
        tv_follow_num2.setOnClickListener(this);
        tv_follow_num3.setOnClickListener(this);

        if (null != mAdapter) mAdapter.setHeaderView(view_home_top);
    }

    /**
     * Fills the header from the first one, two or three entries of mList and then removes them,
     * one removeRank call per filled slot, each with the current first element. Example: five
     * entries put ranks 1 to 3 in the header and leave two for the rows; one entry fills slot 1,
     * shows placeholders in slots 2 and 3, and leaves no rows. Only called with a non-empty mList.
     */
    private void setHeaderData() {
        if (mList.size() > 0) {
            if (mList.size() == 1) {
                // 第一名
                mRankInfo1 = mList.get(0);
                // A missing nickname shows as empty text; a missing score hides the charm line but
                // keeps its space, because INVISIBLE is used rather than GONE.
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("魅力值：" + mRankInfo1.getScore());
                    tv_charm_num1.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }
                if (null != getActivity())
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);

                // Status "1" shows the live indicator in place of the follow button; otherwise
                // follow "1" shows the followed text with the button selected, and any other value
                // shows the follow text unselected.
                if (TextUtils.equals("1", mRankInfo1.getStatus())) {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if (null != getActivity())
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num1);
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

                // An empty slot shows a placeholder label with its score, live and follow rows
                // hidden, and its entry is set to null so follow taps on it do nothing.
                tv_name_num2.setText("虚位以待");
                tv_charm_num2.setVisibility(View.INVISIBLE);
                ll_playing_num2.setVisibility(View.GONE);
                ll_follow_num2.setVisibility(View.GONE);
                mRankInfo2 = null;

                tv_name_num3.setText("虚位以待");
                tv_charm_num3.setVisibility(View.INVISIBLE);
                ll_playing_num3.setVisibility(View.GONE);
                ll_follow_num3.setVisibility(View.GONE);
                mRankInfo3 = null;

                // The shown entry is taken out so it does not appear again as a list row.
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            } else if (mList.size() == 2) {
                // 第一名、第二名
                mRankInfo1 = mList.get(0);
                // Two entries: slots 1 and 2 follow the same display rules as above, and slot 3
                // becomes a placeholder.
                mRankInfo2 = mList.get(1);
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                if (null != getActivity())
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("魅力值：" + mRankInfo1.getScore());
                    tv_charm_num1.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }

                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname()) ? mRankInfo2.getNickname() : "");
                if (null != getActivity())
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo2.getHeadimage120(), iv_head_num2);
                if (!TextUtils.isEmpty(mRankInfo2.getScore())) {
                    tv_charm_num2.setText("魅力值：" + mRankInfo2.getScore());
                    tv_charm_num2.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num2.setVisibility(View.INVISIBLE);
                }

                if (TextUtils.equals("1", mRankInfo1.getStatus())) {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if (null != getActivity())
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num1);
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
                    if (null != getActivity())
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num2);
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
                mRankInfo3 = null;

                // Two removals, each of the current first element, drop ranks 1 and 2.
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            } else {
                // 第一名、第二名、第三名
                mRankInfo1 = mList.get(0);
                // Three or more entries fill every slot; the fourth entry onward stays for the
                // list rows.
                mRankInfo2 = mList.get(1);
                mRankInfo3 = mList.get(2);
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                if (null != getActivity())
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("魅力值：" + mRankInfo1.getScore());
                    tv_charm_num1.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }

                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname()) ? mRankInfo2.getNickname() : "");
                if (null != getActivity())
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo2.getHeadimage120(), iv_head_num2);
                if (!TextUtils.isEmpty(mRankInfo2.getScore())) {
                    tv_charm_num2.setText("魅力值：" + mRankInfo2.getScore());
                    tv_charm_num2.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num2.setVisibility(View.INVISIBLE);
                }

                tv_name_num3.setText(!TextUtils.isEmpty(mRankInfo3.getNickname()) ? mRankInfo3.getNickname() : "");
                if (null != getActivity())
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo3.getHeadimage120(), iv_head_num3);
                if (!TextUtils.isEmpty(mRankInfo3.getScore())) {
                    tv_charm_num3.setText("魅力值：" + mRankInfo3.getScore());
                    tv_charm_num3.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num3.setVisibility(View.INVISIBLE);
                }

                if (TextUtils.equals("1", mRankInfo1.getStatus())) {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if (null != getActivity())
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num1);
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
                    if (null != getActivity())
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num2);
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
                    if (null != getActivity())
                        GlideImageLoader.loadResIdCache(getActivity(), R.drawable.attentandrecomment_item_being, iv_playing_num3);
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

                // Three removals drop ranks 1 to 3, so a response of exactly three entries leaves
                // no rows.
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            }
        }
    }

    /**
     * Maps a page state to the StateView and the data wrapper; an unknown value changes nothing.
     */
    private void showView(int state) {
        if (state == PAGE_STATE_LOADING) {
            ViewUtils2.setGone(ll_data);
            mStateView.showLoading();
        } else if (state == PAGE_STATE_DATA) {
            ViewUtils2.setVisible(ll_data);
            mStateView.showContent();
        } else if (state == PAGE_STATE_NO_DATA) {
            ViewUtils2.setGone(ll_data);
            mStateView.showEmpty("暂无数据");
        } else if (state == PAGE_STATE_ERROR) {
            ViewUtils2.setGone(ll_data);
            mStateView.showNetworkError();
        }
    }

    /**
     * Built with no looper argument, so it runs on the looper of the thread that creates the
     * fragment, and all view updates from the network callbacks are made there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case RESULT_OK:
                    // setHeaderData must run before setData so the header entries are already gone
                    // from mList when the adapter gets it; otherwise the top anchors would also
                    // appear as rows.
                    if (!AnchorListUtils.isEmpty(mList)) {
                        showView(PAGE_STATE_DATA);
                        setHeaderData();
                        if (null != mAdapter) mAdapter.setData(mList);
                        Logger.logPrint("AnchorListFragment", "handlemList = " + mList.size());
                    } else {
                        showView(PAGE_STATE_NO_DATA);
                    }
                    break;
                case RESULT_FAIL:
                    // On failure the list and adapter are emptied before the error page is shown,
                    // while the header keeps its last values.
                    mList.clear();
                    if (null != mAdapter) mAdapter.setData(mList);
                    showView(PAGE_STATE_ERROR);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in initReceiver so no broadcast reaches this fragment after
        // it is destroyed.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible the ranking reloads, but only once the view exists and
        // refreshLayout is set.
        if (isVisibleToUser) {
            Logger.logPrint("AnchorListFragment", "Fragment1");
            if (null != refreshLayout) {
                onRefresh(refreshLayout);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        mList.clear();
        requestListData();
    }

    @Override
    public void onRefreshView() {
        // StateView retry: the extra flag makes requestListData show the loading page even though
        // onRefresh sets isRefresh.
        isClickScreen = true;
        if (null != refreshLayout) onRefresh(refreshLayout);
    }

    @Override
    public void onFollow(int follow) {
        // The argument is used as a position in mList, which after setHeaderData holds only the
        // entries left below the header; nothing happens when the list is empty.
        if (mList.size() > 0) {
            RankInfo mRankInfo = mList.get(follow);
            setFollowStatus(mRankInfo);
        }
    }

    @Override
    public void onClick(View view) {
        // Slot taps pass the stored entry as it is, null for a placeholder slot, together with
        // mType; follow taps on an empty slot are skipped.
        switch (view.getId()) {
            case R.id.ll_num1:
                AppUtils.toAnchorPage(getActivity(), mRankInfo1, mType);
                break;
            case R.id.ll_num2:
                AppUtils.toAnchorPage(getActivity(), mRankInfo2, mType);
                break;
            case R.id.ll_num3:
                AppUtils.toAnchorPage(getActivity(), mRankInfo3, mType);
                break;

            case R.id.tv_follow_num1:
                if (null != mRankInfo1) setFollowStatus(mRankInfo1);
                break;
            case R.id.tv_follow_num2:
                if (null != mRankInfo2) setFollowStatus(mRankInfo2);
                break;
            case R.id.tv_follow_num3:
                if (null != mRankInfo3) setFollowStatus(mRankInfo3);
                break;
        }
    }
}
