/*
 * Shows a ranking list, with type 3 sent as the list type, as a three-seat header above a
 * scrolling list. requestListData fetches and parses the ranking JSON into mList and posts
 * RESULT_OK or RESULT_FAIL to mHandler. The handler switches the StateView between loading, data,
 * empty and error pages, fills the seats from the first three entries, and hands the rest to the
 * adapter. A refresh clears mList and requests again, and is started by pull-to-refresh, the state
 * view's retry, the tab becoming visible, matching local broadcasts and a successful follow
 * change. The isRefresh and isClickScreen flags decide whether a request shows the full loading
 * page.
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

import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.banner.ImMessageParser;
import app.util.GlideImageLoader;
import app.util.ViewUtils2;
import app.util.AnchorRankUtils;
import app.util.AppUtils;
import app.util.FollowHelper;
import app.util.ToastUtils3;
import app.util.Logger;
import app.banner.AnchorListUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Acts as its own listener four ways: pull-to-refresh on the SmartRefreshLayout, clicks on the
 * header seats, follow taps from adapter rows, and the retry action of the StateView.
 */
public class UserDayFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, AnchorListAdapter.OnFollowListener, StateView.OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AnchorListAdapter mAdapter;
    private LinearLayout ll_data;
    /**
     * Page states passed to showView; each value matches one case of its switch, which compares
     * against the literals 0 to 3.
     */
    private static final int PAGE_STATE_LOADING = 0;
    private static final int PAGE_STATE_DATA = 1;
    private static final int PAGE_STATE_NO_DATA = 2;
    private static final int PAGE_STATE_ERROR = 3;
    private StateView mStateView;
    /**
     * Views of the three header seats; the suffix is the rank shown in that seat. They are bound
     * once in setHeader and written in setHeaderData.
     */
    private LinearLayout ll_num2, ll_num1, ll_num3, ll_follow_num1, ll_follow_num2, ll_follow_num3, ll_playing_num1, ll_playing_num2, ll_playing_num3;
    private TextView tv_name_num2, tv_name_num1, tv_name_num3, tv_charm_num2,
            tv_charm_num1, tv_charm_num3, tv_follow_num1, tv_follow_num2,
            tv_follow_num3;
    private ImageView iv_head_num2, iv_playing_num2, iv_head_num1,
            iv_playing_num1, iv_head_num3, iv_playing_num3;
    /**
     * Shared by the network callback, the handler and the adapter. After setHeaderData runs it
     * holds only the entries below the top three.
     */
    private ArrayList<RankInfo> mList = new ArrayList<>();
    /**
     * True while a pull-to-refresh is running, so requestListData skips the full loading page and
     * the callbacks know to call finishRefresh.
     */
    private boolean isRefresh = false;
    /**
     * Message codes for mHandler, not HTTP status codes, although RESULT_OK has the same value as
     * the success code checked in onSuccess.
     */
    private static final int RESULT_OK = 200;
    private static final int RESULT_FAIL = 201;
    /**
     * Overwritten with 3 in initData before first use, so the initial 1 is never sent.
     */
    private int mType = 1;
    /**
     * Entries shown in the seats for ranks 1 to 3. A seat with no entry holds null, and the follow
     * click handlers check for that.
     */
    private RankInfo mRankInfo1, mRankInfo2, mRankInfo3;
    /**
     * Set by the StateView retry so the next request shows the loading page even though it goes
     * through onRefresh, which also sets isRefresh.
     */
    private boolean isClickScreen = false;

    public static UserDayFragment newInstance() {
        return new UserDayFragment();
    }


    /**
     * Returns null; the view is built in the onCreateView override below instead.
     */
    @Override
    public View inflate(LayoutInflater inflater) {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, as Fragment requires, and wired up at once so the
        // first request starts while the view is created.
        View view = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mStateView = (StateView) view.findViewById(R.id.state_view);
        initData();
    }

    /**
     * Order matters here: the adapter must exist before setHeader, because setHeader attaches the
     * header only when mAdapter is non-null. The first request then starts with isRefresh false,
     * so it shows the loading page.
     */
    private void initData() {
        // The same value goes to the request parameter, the adapter and the rank click handler in
        // onClick.
        mType = 3;
        refreshLayout.setOnRefreshListener(this);
        mStateView.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AnchorListAdapter(getActivity());
        mAdapter.setData(mList);
        mAdapter.setmType(mType);
        mAdapter.setmOnFollowListener(this);
        recyclerView.setAdapter(mAdapter);
        // The header is added to the adapter rather than to the layout, so it scrolls with the
        // list rows.
        setHeader(recyclerView);
        requestListData();
        initReceiver();
    }

    /**
     * Listens on the app-local broadcast bus only; mBroadcastReceiver filters these two actions
     * further by tab number.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_anchor_filter");
        filter.addAction("receiver_user_filter");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * The refreshLayout check matters because this can be called before onCreateView has bound the
     * views; in that case initData makes the first request itself. Afterwards, each time the tab
     * becomes visible it reloads from scratch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.logPrint("AnchorListFragment", "Fragment" + 3);
            if (refreshLayout != null) {
                onRefresh(refreshLayout);
            }

        }
    }

    /**
     * Every reload path funnels through here, so each request starts from an empty list and runs
     * with the pull-refresh flag set.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        mList.clear();
        requestListData();
    }

    /**
     * StateView retry. It sets isClickScreen before onRefresh so requestListData still shows the
     * loading page despite isRefresh being true.
     */
    @Override
    public void onRefreshView() {
        isClickScreen = true;
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Reloads only when the which_tab extra is 3 and the action is one of the two registered
     * filters. An intent without that extra reads as 0 from getInt, so it is ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context aContext, Intent aIntent) {
            String action = aIntent.getAction();
            Bundle extras = aIntent.getExtras();
            if (extras != null) {
                int whichTab = extras.getInt("which_tab");
                if (3 == whichTab) {
                    if (TextUtils.equals("receiver_anchor_filter", action) || TextUtils.equals("receiver_user_filter", action)) {
                        if (refreshLayout != null) {
                            onRefresh(refreshLayout);
                        }
                    }
                }
            }
        }
    };

    /**
     * Pairs with the registration in initReceiver so the receiver stops getting broadcasts once
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment, and every UI change after a response happens in handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_OK:
                    // A successful response with no entries lands in the else branch, so the empty
                    // page is shown rather than the error page.
                    if (!AnchorListUtils.isEmpty(mList)) {
                        showView(PAGE_STATE_DATA);
                        // setHeaderData must run before setData: it moves the first three entries
                        // into the seats and replaces mList with the trimmed list. For example, 5
                        // entries give seats 1 to 3 and 2 adapter rows.
                        setHeaderData();
                        if (mAdapter != null) {
                            mAdapter.setData(mList);
                        }
                        Logger.logPrint("AnchorListFragment", "handlemList = " + mList.size());
                    } else {
                        showView(PAGE_STATE_NO_DATA);
                    }
                    break;
                // Failure clears the list and pushes the empty list to the adapter, so stale rows
                // are not left behind the error page.
                case RESULT_FAIL:
                    mList.clear();
                    if (mAdapter != null) {
                        mAdapter.setData(mList);
                    }
                    showView(PAGE_STATE_ERROR);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A missing network only triggers a toast; the request is still sent, and its failure callback
     * shows the error page. The isAdded checks protect getResources and the page switch when the
     * fragment is detached.
     */
    private void requestListData() {
        if (!AppUtils.isNetworkAvailable(getActivity()) && isAdded()) {
            AppUtils.showToast(getResources().getString(R.string.net_fail));
        }
        // Loading page rule: shown for a retry from the error or empty page and for a first load,
        // but not for a pull refresh, whose own header already shows progress.
        if (isClickScreen) {
            if (isAdded()) {
                showView(PAGE_STATE_LOADING);
            }
        } else {
            if (isAdded()) {
                if (!isRefresh) {
                    showView(PAGE_STATE_LOADING);
                }

            }
        }

        NSRequestParams params = new NSRequestParams();
        params.put("type", mType);//榜单类型，3为贡献榜
        // The callbacks only prepare mList and post a message code; view work waits for mHandler.
        HttpClient.getInstance().get4("https://api.liveshow.example/v2/friend/getRankInfo", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                Logger.logPrint("AnchorListFragment", "rawJsonResponse = " + rawJsonResponse);
                // A null response sends no message, so the page keeps whatever state it had, and
                // only the refresh flags below are reset.
                if (null != response) {
                    if (response.getCode() == 200) {
                        if (!TextUtils.isEmpty(rawJsonResponse)) {
                            ArrayList<RankInfo> parsedList = (ArrayList<RankInfo>) ImMessageParser.parseRankList(rawJsonResponse);
                            // mList is cleared only when parsing found entries. The addAll that
                            // follows adds the parsed entries to mList, which onRefresh usually
                            // has already emptied.
                            if (!AnchorListUtils.isEmpty(parsedList)) {
                                mList.clear();
                            }
                            mList.addAll(parsedList);
                            Logger.logPrint("AnchorListFragment", "mList = " + mList.size());
                            // Results go through mHandler, so list and view changes happen on
                            // the handler's thread rather than inside the network callback. An
                            // empty list shows the no-data page there.
                            mHandler.sendEmptyMessage(RESULT_OK);
                        } else {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }
                    } else {
                        mHandler.sendEmptyMessage(RESULT_FAIL);
                    }
                    // The server message is toasted for any code. For a non-200 code it also posts
                    // another failure message, and the resulting error page is the same.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils3.showMessage(response.getMessage());
                        if (response.getCode() != 200) {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }
                    }
                }
                // Both flags are reset after every success response, so the next request decides
                // its loading page again from scratch. finishRefresh stops the pull animation.
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                }
                if (isClickScreen) {
                    isClickScreen = false;
                }
            }

            // Resets the same flags as onSuccess before posting the failure, so a failed pull
            // refresh does not leave the spinner running.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                }
                if (isClickScreen) {
                    isClickScreen = false;
                }
                mHandler.sendEmptyMessage(RESULT_FAIL);
            }
        });
    }

    /**
     * 关注或取消关注的适配器回调
     */
    @Override
    public void onFollow(int pos) {
        // Guards only against an empty list. pos is used directly as an index into mList, which by
        // now holds only the entries below the header seats.
        if (mList.size() > 0) {
            RankInfo roomInfo = mList.get(pos);
            setFollowStatus(roomInfo);
        }
    }

    //关注&取消关注
    private void setFollowStatus(final RankInfo rankInfo) {
        // An entry with an empty follow field is ignored, so no follow helper is created.
        if (!TextUtils.isEmpty(rankInfo.getFollow())) {
            boolean isOrdinary = false;
            boolean isFollow = false;
            // A follow value of "0" means not yet followed, so isFollow true asks for a follow;
            // any other value asks to unfollow. isOrdinary is always false here.
            if (TextUtils.equals("0", rankInfo.getFollow())) {
                isFollow = true;
            }
            // On success the whole list is reloaded, so the seats and rows show the new follow
            // state from the server rather than a local edit.
            new FollowHelper(getActivity(), isOrdinary, isFollow, rankInfo.getUid()) {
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

    //添加榜单前三名的头部视图
    private void setHeader(RecyclerView recyclerView) {
        // The header is inflated against the RecyclerView with attachToRoot false, which gives it
        // the list's layout params without adding it twice. The adapter owns placing it.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, recyclerView, false);
        ll_num2 = (LinearLayout) empty.findViewById(R.id.ll_num2);
        iv_head_num2 = (ImageView) empty.findViewById(R.id.iv_head_num2);
        tv_name_num2 = (TextView) empty.findViewById(R.id.tv_name_num2);
        tv_charm_num2 = (TextView) empty.findViewById(R.id.tv_charm_num2);
        ll_follow_num2 = (LinearLayout) empty.findViewById(R.id.ll_follow_num2);
        tv_follow_num2 = (TextView) empty.findViewById(R.id.tv_follow_num2);
        ll_playing_num2 = (LinearLayout) empty.findViewById(R.id.ll_playing_num2);
        iv_playing_num2 = (ImageView) empty.findViewById(R.id.iv_playing_num2);

        ll_num1 = (LinearLayout) empty.findViewById(R.id.ll_num1);
        iv_head_num1 = (ImageView) empty.findViewById(R.id.iv_head_num1);
        tv_name_num1 = (TextView) empty.findViewById(R.id.tv_name_num1);
        tv_charm_num1 = (TextView) empty.findViewById(R.id.tv_charm_num1);
        ll_follow_num1 = (LinearLayout) empty.findViewById(R.id.ll_follow_num1);
        tv_follow_num1 = (TextView) empty.findViewById(R.id.tv_follow_num1);
        ll_playing_num1 = (LinearLayout) empty.findViewById(R.id.ll_playing_num1);
        iv_playing_num1 = (ImageView) empty.findViewById(R.id.iv_playing_num1);

        ll_num3 = (LinearLayout) empty.findViewById(R.id.ll_num3);
        iv_head_num3 = (ImageView) empty.findViewById(R.id.iv_head_num3);
        tv_name_num3 = (TextView) empty.findViewById(R.id.tv_name_num3);
        tv_charm_num3 = (TextView) empty.findViewById(R.id.tv_charm_num3);
        ll_follow_num3 = (LinearLayout) empty.findViewById(R.id.ll_follow_num3);
        tv_follow_num3 = (TextView) empty.findViewById(R.id.tv_follow_num3);
        ll_playing_num3 = (LinearLayout) empty.findViewById(R.id.ll_playing_num3);
        iv_playing_num3 = (ImageView) empty.findViewById(R.id.iv_playing_num3);

        // Seat containers open the entry, and the follow text views change follow state. Both are
        // routed through onClick by view id.
        ll_num1.setOnClickListener(this);
        ll_num2.setOnClickListener(this);
        ll_num3.setOnClickListener(this);
        tv_follow_num1.setOnClickListener(this);
        tv_follow_num2.setOnClickListener(this);
        tv_follow_num3.setOnClickListener(this);
        // If the adapter were not built yet the header would be bound but never shown, which is
        // why initData creates mAdapter first.
        if (mAdapter != null) {
            mAdapter.setHeaderView(empty);
        }
    }

    @Override
    public void onClick(View v) {
        // Seat clicks pass the seat's entry, which is null for an empty seat, along with mType to
        // the shared rank click helper.
        switch (v.getId()) {
            case R.id.ll_num1:
                AppUtils.onRankUserClick(getActivity(), mRankInfo1, mType);
                break;
            case R.id.ll_num2:
                AppUtils.onRankUserClick(getActivity(), mRankInfo2, mType);
                break;
            case R.id.ll_num3:
                AppUtils.onRankUserClick(getActivity(), mRankInfo3, mType);
                break;
            //关注
            case R.id.tv_follow_num1:
                // Empty seats hold null after setHeaderData, so a tap on their follow view does
                // nothing.
                if (mRankInfo1 != null) {
                    setFollowStatus(mRankInfo1);
                }
                break;
            case R.id.tv_follow_num2:
                if (mRankInfo2 != null) {
                    setFollowStatus(mRankInfo2);
                }
                break;
            case R.id.tv_follow_num3:
                if (mRankInfo3 != null) {
                    setFollowStatus(mRankInfo3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据列表内容筛选显示哪些视图
     *
     * @param state 页面状态
     */
    private void showView(int state) {
        // ll_data is visible only in the data state; every other state hides it and lets the
        // StateView show its page instead.
        switch (state) {
            //加载页
            case 0:
                ViewUtils2.setGone(ll_data);
                mStateView.showLoading();
                break;
            case 1:
                ViewUtils2.setVisible(ll_data);
                mStateView.showContent();
                break;
            case 2:
                ViewUtils2.setGone(ll_data);
                mStateView.showEmpty("暂无数据");
                break;
            case 3:
                ViewUtils2.setGone(ll_data);
                mStateView.showNetworkError();
                break;
            default:
                break;
        }
    }

    //设置headview视图与数据
    private void setHeaderData() {
        // The three branches cover 1, 2 and 3 or more entries. Each fills that many seats, resets
        // the rest to a placeholder, and then strips the filled entries from mList through
        // AnchorRankUtils.removeRank. With one entry, seat 1 is filled, seats 2 and 3 are emptied,
        // and mList ends up with no rows.
        if (mList.size() > 0) {
            if (mList.size() == 1) {
                mRankInfo1 = mList.get(0);
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                // An empty score hides the label with INVISIBLE rather than GONE, so the seat
                // keeps its height and the three seats stay aligned.
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("贡献值：" + mRankInfo1.getScore());
                    tv_charm_num1.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                }
                // A status of "1" swaps the follow button for the animated playing indicator;
                // otherwise a follow value of "1" shows the followed text with the selected state.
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

                //第二个座位
                mRankInfo2 = null;
                // Unused seats get placeholder text, no avatar, and hidden follow and playing
                // views. Their rank info is cleared so that clicks reach the null checks in
                // onClick.
                tv_name_num2.setText("虚位以待");
                iv_head_num2.setImageDrawable(null);
                ll_follow_num2.setVisibility(View.GONE);
                tv_charm_num2.setVisibility(View.INVISIBLE);
                ll_playing_num2.setVisibility(View.GONE);
                //第三个座位
                mRankInfo3 = null;
                tv_name_num3.setText("虚位以待");
                iv_head_num3.setImageDrawable(null);
                ll_follow_num3.setVisibility(View.GONE);
                tv_charm_num3.setVisibility(View.INVISIBLE);
                ll_playing_num3.setVisibility(View.GONE);


                //去除第一个
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            } else if (mList.size() == 2) {
                // Same filling as the single-entry case, applied to the first two seats; seat 3 is
                // reset below.
                mRankInfo1 = mList.get(0);
                mRankInfo2 = mList.get(1);
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                }
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("贡献值：" + mRankInfo1.getScore());
                    tv_charm_num1.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }

                //第2个数据
                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname()) ? mRankInfo2.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo2.getHeadimage120(), iv_head_num2);
                }
                if (!TextUtils.isEmpty(mRankInfo2.getScore())) {
                    tv_charm_num2.setText("贡献值：" + mRankInfo2.getScore());
                    tv_charm_num2.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num2.setVisibility(View.INVISIBLE);
                }

                // The playing-or-follow choice is made per seat from that seat's own entry, so
                // seats 1 and 2 can differ.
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
                //第3个座位
                mRankInfo3 = null;
                // Reset as in the single-entry branch so a seat filled by an earlier, longer list
                // does not keep old data.
                tv_name_num3.setText("虚位以待");
                iv_head_num3.setImageDrawable(null);
                ll_follow_num3.setVisibility(View.GONE);
                tv_charm_num3.setVisibility(View.INVISIBLE);
                ll_playing_num3.setVisibility(View.GONE);
                //去除前两个
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                // removeRank is called with index 0 each time because each call drops the current
                // head. Two calls remove the entries now shown in seats 1 and 2.
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
            } else {
                // Three or more entries fill all seats. For example, 10 entries leave 7 adapter
                // rows after the three removals below.
                mRankInfo1 = mList.get(0);
                mRankInfo2 = mList.get(1);
                mRankInfo3 = mList.get(2);
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname()) ? mRankInfo1.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo1.getHeadimage120(), iv_head_num1);
                }
                if (!TextUtils.isEmpty(mRankInfo1.getScore())) {
                    tv_charm_num1.setText("贡献值：" + mRankInfo1.getScore());
                    tv_charm_num1.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num1.setVisibility(View.INVISIBLE);
                }
                //第2个数据
                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname()) ? mRankInfo2.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo2.getHeadimage120(), iv_head_num2);
                }
                if (!TextUtils.isEmpty(mRankInfo2.getScore())) {
                    tv_charm_num2.setText("贡献值：" + mRankInfo2.getScore());
                    tv_charm_num2.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num2.setVisibility(View.INVISIBLE);
                }
                //第3个数据
                tv_name_num3.setText(!TextUtils.isEmpty(mRankInfo3.getNickname()) ? mRankInfo3.getNickname() : "");
                if (getActivity() != null) {
                    GlideImageLoader.loadCircleImg(getActivity(), mRankInfo3.getHeadimage120(), iv_head_num3);
                }
                if (!TextUtils.isEmpty(mRankInfo3.getScore())) {
                    tv_charm_num3.setText("贡献值：" + mRankInfo3.getScore());
                    tv_charm_num3.setVisibility(View.VISIBLE);
                } else {
                    tv_charm_num3.setVisibility(View.INVISIBLE);
                }
                // Getting seat views from the Activity is guarded by the null check, since the
                // handler message can arrive after the fragment has been detached.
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
                //去除前三个
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                // After three head removals mList starts at rank 4. The handler then passes this
                // list to the adapter.
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));
                mList = AnchorRankUtils.removeRank(mList, mList.get(0));

            }
        }
    }

}
