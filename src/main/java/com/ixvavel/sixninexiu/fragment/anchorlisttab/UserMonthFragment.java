/*
 * Shows a ranking list with a three-slot header above a scrolling list, and reloads it on
 * pull-to-refresh, on a tap on the error page, when the fragment becomes visible, after a
 * successful follow, and on matching local broadcasts. Every reload goes through onRefresh and
 * then requestListData. The network callback fills mList and posts a result code to mHandler. The
 * handler picks the page state, moves the first three entries into the header with setHeaderData,
 * and gives the remaining list to the adapter. The flags isRefresh and isClickScreen are shared
 * between the request and its callbacks, and they decide whether the loading page is shown.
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
import androidx.annotation.Nullable;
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
 * Implements the pull-to-refresh callback, header clicks, row follow taps from the adapter, and
 * the retry tap on the state page; all four funnel into the same reload path.
 */
public class UserMonthFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, AnchorListAdapter.OnFollowListener ,
        StateView.OnRefreshListener{

    /**
     * Log tag for every Logger.logPrint call in this class.
     */
    private final static String TAG      = "AnchorListFragment";


    /**
     * Message codes posted to mHandler; handleMessage switches on these two values only, so any
     * other code is ignored.
     */
    private final static int    RESULT_FAIL = 201;
    private final static int    RESULT_OK = 200;

    /**
     * Page states for showView. showView compares against the literals 0 to 3, so these values
     * must stay in step with it.
     */
    private static final int PAGE_STATE_LOADING = 0; //加载中
    private static final int PAGE_STATE_DATA = 1; //内容
    private static final int PAGE_STATE_NO_DATA = 2; //没有数据
    private static final int PAGE_STATE_ERROR = 3; //错误

    private SmartRefreshLayout refreshLayout;
    private StateView mStateView;
    private LinearLayout ll_data;
    private RecyclerView recyclerView;
    private AnchorListAdapter mAdapter;
    /**
     * Shared by the network callback, the handler, the header and the adapter. After setHeaderData
     * runs, it holds only the entries below the top three, and the variable may then point to a
     * list returned by AnchorRankUtils.removeRank.
     */
    private ArrayList<RankInfo> mList = new ArrayList<>();
    /**
     * Set by onRefresh and cleared in both network callbacks, together with finishRefresh on the
     * refresh layout. While it is true and no retry tap is pending, requestListData does not show
     * the loading page.
     */
    private boolean isRefresh = false;

    /**
     * Replaced by 4 in initData before any use. The value is sent as the "type" request parameter,
     * passed to the adapter, and passed to AppUtils.openRankInfo.
     */
    private int                 mType   = 1;

    // 状态页点击刷新时显示加载中
    private boolean isClickScreen = false;

    /**
     * Reloads only when the extras carry which_tab equal to 4 and the action is one of the two
     * filter actions. An intent without extras is ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extraData = intent.getExtras();
            if (extraData != null) {
                int fromTabx = extraData.getInt("which_tab");
                // Bundle.getInt returns 0 for a missing key, so a broadcast without which_tab (0)
                // or with which_tab 3 fails the test, and the list is not reloaded.
                if(4 == fromTabx &&(TextUtils.equals("receiver_anchor_filter",action)
                        || TextUtils.equals("receiver_user_filter",action)))
                {
                    if (refreshLayout != null) {
                        onRefresh(refreshLayout);
                    }
                }
            }
        }
    };

    /**
     * Takes no arguments; the type sent to the server is fixed in initData, not passed in here.
     */
    public static UserMonthFragment newInstance()
    {
        return new UserMonthFragment();
    }



    /**
     * Returns no view; the layout is inflated in onCreateView instead.
     */
    @Override
    public View inflate(LayoutInflater inflater) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.layout_common_refresh_list_fragment,container,false);
        initView(v);
        return v;
    }

    /**
     * Finds the views first and then calls initData, since initData configures these same views
     * and starts the first request.
     */
    private void initView(View v) {
        ll_data =(LinearLayout) v.findViewById(R.id.ll_data);
        refreshLayout = (SmartRefreshLayout)v. findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView)v. findViewById(R.id.recyclerView);
        mStateView = (StateView)v. findViewById(R.id.mStateView);

        initData();
    }

    private void initData() {
        // Must be set before setmType and requestListData, because both read mType.
        mType = 4;
        refreshLayout.setOnRefreshListener(this);

        mStateView.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AnchorListAdapter(getActivity());
        // The adapter starts with the same list instance as the fragment. The handler hands it a
        // new reference after setHeaderData has trimmed the list.
        mAdapter.setData(mList);
        mAdapter.setmType(mType);
        mAdapter.setmOnFollowListener(this);
        recyclerView.setAdapter(mAdapter);
        // Runs after mAdapter is created, because setHeader attaches the header through mAdapter
        // and skips attaching it when mAdapter is null.
        setHeader(recyclerView);

        //第一次进页面的时候加载Loading ;
        requestListData();
        // The receiver is registered once per view creation and removed in onDestroy.
        initReceiver();
    }

    private void initReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_anchor_filter");
        filter.addAction("receiver_user_filter");
        // LocalBroadcastManager delivers only intents sent within this app process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Sends one GET request for the ranking and posts RESULT_OK or RESULT_FAIL to mHandler. It
     * chooses the loading page from the two flags and, when the callback runs, clears those flags
     * and ends the refresh animation.
     */
    private void requestListData()
    {
        // Without a network, a toast is shown, but the request is still sent; a failure then
        // arrives through onFailure.
        if(!AppUtils.isNetworkAvailable(getActivity())){
            if (isAdded())
                AppUtils.showToast(getResources().getString(R.string.net_fail));
        }
        // Case example: a tap on the state page sets both flags, so the loading page shows. A
        // pull-to-refresh sets only isRefresh, so the current content stays and only the refresh
        // header animates. The first load has neither flag set, so the loading page shows. isAdded
        // guards getResources-based work when the fragment is detached.
        if (isClickScreen ) {

            if (isAdded())
                showView(PAGE_STATE_LOADING);
        } else if (isAdded() && !isRefresh) {

            showView(PAGE_STATE_LOADING);
        }
        // The only parameter is the type, which is 4 after initData.
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("type",mType);
        HttpClient.getInstance().get4("https://api.live-app.example/v2/friend/getRankInfo",nsRequestParams,
                new JsonResponseHandler<BaseResultInfo>()
                {
                    // Ends any pull-to-refresh animation and clears both flags before posting the
                    // failure, so the next request chooses its loading page afresh.
                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.finishRefresh();
                        }
                        if (isClickScreen ) isClickScreen = false;

                        // The handler clears the list and the adapter and shows the network error
                        // page.
                        mHandler.sendEmptyMessage(RESULT_FAIL);

                    }

                    @Override
                    public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                        Logger.logPrint(TAG, "rawJsonResponse = " + rawJsonResponse);

                        // With a null response, no message is posted to mHandler; only the flags
                        // and the refresh animation are reset below.
                        if (null != response) {
                            if (response.getCode() == 200) {
                                if (!TextUtils.isEmpty(rawJsonResponse)) {
                                    // The parsed list replaces mList only when it is non-empty.
                                    // Because onRefresh has already cleared mList before
                                    // requesting, a reload that returns nothing leaves mList
                                    // empty, and the handler then shows the no-data page.
                                    ArrayList<RankInfo> list  = (ArrayList<RankInfo>)ImMessageParser.parseRankList(rawJsonResponse);
                                    if(!AnchorListUtils.isEmpty(list))
                                        mList.clear();
                                    mList.addAll(list);
                                    Logger.logPrint(TAG, "mList = " + mList.size());
                                    // An empty list shows the no-data page in the handler.
                                    mHandler.sendEmptyMessage(RESULT_OK);
                                } else {
                                    // A code of 200 with an empty raw body is treated as a
                                    // failure.
                                    mHandler.sendEmptyMessage(RESULT_FAIL);

                                }
                            }else {
                                mHandler.sendEmptyMessage(RESULT_FAIL);
                            }

                            // Any non-empty server message is shown as a toast. It posts
                            // RESULT_FAIL only when the code is not 200.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils3.show(response.getMessage());
                                if (response.getCode() != 200)
                                    mHandler.sendEmptyMessage(RESULT_FAIL);
                            }
                        }
                        // This runs after the result message is posted. The handler runs on its
                        // own looper turn, so the flags are usually cleared before handleMessage
                        // reads the list.
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.finishRefresh();
                        }

                        if (isClickScreen ) isClickScreen = false;

                    }
                });
    }
    /**
     * Does nothing when the entry's follow field is empty. Otherwise it creates a FollowHelper for
     * the entry's uid, and a successful result triggers a full reload through onRefresh.
     */
    private void setFollowStatus(RankInfo rankInfo){
        if(!TextUtils.isEmpty(rankInfo.getFollow())) {
            // True only when the follow field is exactly "0". For example, follow "1" passes
            // false, and follow "0" passes true.
            boolean isHasFollowed = TextUtils.equals("0",rankInfo.getFollow());
            new FollowHelper(getActivity(), false, isHasFollowed, rankInfo.getUid()) {

                @Override
                public void onFollowResult(Boolean issucceed) {
                    // The reload goes through onRefresh, which sets isRefresh, so the current
                    // content stays on screen while the list is fetched again.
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
     * Inflates the three-slot header with the RecyclerView as parent for layout parameters,
     * without attaching it, then hands it to the adapter as its header view.
     */
    private void setHeader(RecyclerView view)
    {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, view, false);

        // Slot 2 is looked up before slot 1 and slot 3; the order of these lookups has no effect.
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

        // A tap anywhere on a slot opens that slot's entry, while a tap on the follow text changes
        // the follow state; both are routed through onClick.
        ll_num1.setOnClickListener(this);
        ll_num2.setOnClickListener(this);
        ll_num3.setOnClickListener(this);
        tv_follow_num1.setOnClickListener(this);
        tv_follow_num2.setOnClickListener(this);
        tv_follow_num3.setOnClickListener(this);
        // When mAdapter is null the header views are still found and wired, but they never appear
        // in the list.
        if(mAdapter!=null) {
            mAdapter.setHeaderView(header);
        }
    }

    private LinearLayout ll_num2;
    private ImageView iv_head_num2;
    private TextView tv_name_num2;
    private TextView tv_charm_num2;
    private LinearLayout ll_follow_num2;
    private TextView tv_follow_num2;
    private LinearLayout ll_playing_num2;
    private ImageView iv_playing_num2;

    private LinearLayout ll_num1;
    private ImageView iv_head_num1;
    private TextView tv_name_num1;
    private TextView tv_charm_num1;
    private LinearLayout ll_follow_num1;
    private TextView tv_follow_num1;
    private LinearLayout ll_playing_num1;
    private ImageView iv_playing_num1;

    private LinearLayout ll_num3;
    private ImageView iv_head_num3;
    private TextView tv_name_num3;
    private TextView tv_charm_num3;
    private LinearLayout ll_follow_num3;
    private TextView tv_follow_num3;
    private LinearLayout ll_playing_num3;
    private ImageView iv_playing_num3;

    /**
     * The entries currently shown in header slots 1 to 3. A slot with no entry holds null, which
     * is what the follow-click checks in onClick test.
     */
    private RankInfo mRankInfo1,mRankInfo2,mRankInfo3;
    /**
     * Moves the first one, two or three entries of mList into the header slots and drops them from
     * mList, so the adapter shows only the rest. Example: with 5 entries, indices 0, 1 and 2 fill
     * slots 1, 2 and 3, and the list passed to the adapter keeps the last 2. With an empty list
     * nothing changes, and the header keeps whatever the last call set.
     */
    private void setHeaderData()
    {
        if(mList.size() >0)
        {
            if(mList.size() == 1)
            {
                mRankInfo1 = mList.get(0);
                // A missing nickname shows as empty text rather than the previous occupant's name.
                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname())?mRankInfo1.getNickname():"");

                // Made visible first because an earlier call may have set it INVISIBLE for an
                // entry with no score.
                tv_charm_num1.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mRankInfo1.getScore()))
                    tv_charm_num1.setText("贡献值："+mRankInfo1.getScore());
                else
                    tv_charm_num1.setVisibility(View.INVISIBLE);

                // Image loads are skipped when the fragment has no activity, which leaves the
                // previous avatar in place.
                if(getActivity()!=null)GlideImageLoader.loadCircleImg(getActivity(),mRankInfo1.getHeadimage120(),iv_head_num1);

                // Status "1" shows the animated indicator and hides the follow button. Any other
                // status shows the follow button, selected when follow is "1".
                if(TextUtils.equals("1",mRankInfo1.getStatus()))
                {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if(getActivity()!=null) GlideImageLoader.loadResIdCache(getActivity(),R.drawable.attentandrecomment_item_being,iv_playing_num1);
                }else
                {
                    ll_follow_num1.setVisibility(View.VISIBLE);
                    ll_playing_num1.setVisibility(View.GONE);
                    if(TextUtils.equals("1",mRankInfo1.getFollow()))
                    {
                        tv_follow_num1.setText(R.string.mbop_has_attention);
                        tv_follow_num1.setSelected(true);
                    }else
                    {
                        tv_follow_num1.setText(R.string.mbop_attention);
                        tv_follow_num1.setSelected(false);
                    }
                }

                // With only one entry, slots 2 and 3 show the placeholder text with no entry,
                // avatar or follow views.
                mRankInfo2 = null;
                iv_head_num2.setImageDrawable(null);
                ll_follow_num2.setVisibility(View.GONE);
                tv_name_num2.setText("虚位以待");
                tv_charm_num2.setVisibility(View.INVISIBLE);
                ll_playing_num2.setVisibility(View.GONE);

                mRankInfo3 = null;
                iv_head_num3.setImageDrawable(null);
                ll_follow_num3.setVisibility(View.GONE);
                tv_name_num3.setText("虚位以待");
                tv_charm_num3.setVisibility(View.INVISIBLE);
                ll_playing_num3.setVisibility(View.GONE);
                // The returned list replaces mList; the header entry is taken out so the adapter
                // does not show it a second time.
                mList = (ArrayList<RankInfo>)AnchorRankUtils.removeRank(mList,mList.get(0));

            }else if(mList.size() ==2)
            {
                // Two entries fill slots 1 and 2, and slot 3 gets the same empty treatment as in
                // the one-entry case.
                mRankInfo1 = mList.get(0);
                mRankInfo2 = mList.get(1);

                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname())?mRankInfo1.getNickname():"");
                if(getActivity()!=null) GlideImageLoader.loadCircleImg(getActivity(),mRankInfo1.getHeadimage120(),iv_head_num1);
                tv_charm_num1.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mRankInfo1.getScore()))
                    tv_charm_num1.setText("贡献值："+mRankInfo1.getScore());
                else
                    tv_charm_num1.setVisibility(View.INVISIBLE);

                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname())?mRankInfo2.getNickname():"");
                if(getActivity()!=null) GlideImageLoader.loadCircleImg(getActivity(),mRankInfo2.getHeadimage120(),iv_head_num2);
                tv_charm_num2.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mRankInfo2.getScore()))
                    tv_charm_num2.setText("贡献值："+mRankInfo2.getScore());
                else
                    tv_charm_num2.setVisibility(View.INVISIBLE);

                if(TextUtils.equals("1",mRankInfo1.getStatus()))
                {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if(getActivity()!=null) GlideImageLoader.loadResIdCache(getActivity(),R.drawable.attentandrecomment_item_being,iv_playing_num1);
                }else
                {
                    ll_follow_num1.setVisibility(View.VISIBLE);
                    ll_playing_num1.setVisibility(View.GONE);
                    if(TextUtils.equals("1",mRankInfo1.getFollow()))
                    {
                        tv_follow_num1.setText(R.string.mbop_has_attention);
                        tv_follow_num1.setSelected(true);
                    }else
                    {
                        tv_follow_num1.setText(R.string.mbop_attention);
                        tv_follow_num1.setSelected(false);
                    }
                }

                if(TextUtils.equals("1",mRankInfo2.getStatus()))
                {
                    ll_follow_num2.setVisibility(View.GONE);
                    ll_playing_num2.setVisibility(View.VISIBLE);
                    if(getActivity()!=null) GlideImageLoader.loadResIdCache(getActivity(),R.drawable.attentandrecomment_item_being,iv_playing_num2);
                }else
                {
                    ll_follow_num2.setVisibility(View.VISIBLE);
                    ll_playing_num2.setVisibility(View.GONE);
                    if(TextUtils.equals("1",mRankInfo2.getFollow()))
                    {
                        tv_follow_num2.setText(R.string.mbop_has_attention);
                        tv_follow_num2.setSelected(true);
                    }else
                    {
                        tv_follow_num2.setText(R.string.mbop_attention);
                        tv_follow_num2.setSelected(false);
                    }
                }

                mRankInfo3 = null;
                iv_head_num3.setImageDrawable(null);
                ll_follow_num3.setVisibility(View.GONE);
                tv_name_num3.setText("虚位以待");
                tv_charm_num3.setVisibility(View.INVISIBLE);
                ll_playing_num3.setVisibility(View.GONE);
                // Each call passes the current first element, so two calls target the two entries
                // just placed in slots 1 and 2.
                mList = (ArrayList<RankInfo>)AnchorRankUtils.removeRank(mList,mList.get(0));
                mList = (ArrayList<RankInfo>)AnchorRankUtils.removeRank(mList,mList.get(0));
            }else
            {
                // Three or more entries fill all three slots from indices 0, 1 and 2.
                mRankInfo1 = mList.get(0);
                mRankInfo2 = mList.get(1);
                mRankInfo3 = mList.get(2);

                tv_name_num1.setText(!TextUtils.isEmpty(mRankInfo1.getNickname())?mRankInfo1.getNickname():"");
                if(getActivity()!=null) GlideImageLoader.loadCircleImg(getActivity(),mRankInfo1.getHeadimage120(),iv_head_num1);
                tv_charm_num1.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mRankInfo1.getScore()))
                    tv_charm_num1.setText("贡献值："+mRankInfo1.getScore());
                else
                    tv_charm_num1.setVisibility(View.INVISIBLE);

                tv_name_num2.setText(!TextUtils.isEmpty(mRankInfo2.getNickname())?mRankInfo2.getNickname():"");
                if(getActivity()!=null) GlideImageLoader.loadCircleImg(getActivity(),mRankInfo2.getHeadimage120(),iv_head_num2);
                tv_charm_num2.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mRankInfo2.getScore()))
                    tv_charm_num2.setText("贡献值："+mRankInfo2.getScore());
                else
                    tv_charm_num2.setVisibility(View.INVISIBLE);

                tv_name_num3.setText(!TextUtils.isEmpty(mRankInfo3.getNickname())?mRankInfo3.getNickname():"");
                if(getActivity()!=null) GlideImageLoader.loadCircleImg(getActivity(),mRankInfo3.getHeadimage120(),iv_head_num3);
                tv_charm_num3.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mRankInfo3.getScore()))
                    tv_charm_num3.setText("贡献值："+mRankInfo3.getScore());
                else
                    tv_charm_num3.setVisibility(View.INVISIBLE);

                if(TextUtils.equals("1",mRankInfo1.getStatus()))
                {
                    ll_follow_num1.setVisibility(View.GONE);
                    ll_playing_num1.setVisibility(View.VISIBLE);
                    if(getActivity()!=null) GlideImageLoader.loadResIdCache(getActivity(),R.drawable.attentandrecomment_item_being,iv_playing_num1);
                }else
                {
                    ll_follow_num1.setVisibility(View.VISIBLE);
                    ll_playing_num1.setVisibility(View.GONE);
                    if(TextUtils.equals("1",mRankInfo1.getFollow()))
                    {
                        tv_follow_num1.setText(R.string.mbop_has_attention);
                        tv_follow_num1.setSelected(true);
                    }else
                    {
                        tv_follow_num1.setText(R.string.mbop_attention);
                        tv_follow_num1.setSelected(false);
                    }
                }

                if(TextUtils.equals("1",mRankInfo2.getStatus()))
                {
                    ll_follow_num2.setVisibility(View.GONE);
                    ll_playing_num2.setVisibility(View.VISIBLE);
                    if(getActivity()!=null) GlideImageLoader.loadResIdCache(getActivity(),R.drawable.attentandrecomment_item_being,iv_playing_num2);
                }else
                {
                    ll_follow_num2.setVisibility(View.VISIBLE);
                    ll_playing_num2.setVisibility(View.GONE);
                    if(TextUtils.equals("1",mRankInfo2.getFollow()))
                    {
                        tv_follow_num2.setText(R.string.mbop_has_attention);
                        tv_follow_num2.setSelected(true);
                    }else
                    {
                        tv_follow_num2.setText(R.string.mbop_attention);
                        tv_follow_num2.setSelected(false);
                    }
                }

                if(TextUtils.equals("1",mRankInfo3.getStatus()))
                {
                    ll_follow_num3.setVisibility(View.GONE);
                    ll_playing_num3.setVisibility(View.VISIBLE);
                    if(getActivity()!=null) GlideImageLoader.loadResIdCache(getActivity(),R.drawable.attentandrecomment_item_being,iv_playing_num3);
                }else
                {
                    ll_follow_num3.setVisibility(View.VISIBLE);
                    ll_playing_num3.setVisibility(View.GONE);
                    if(TextUtils.equals("1",mRankInfo3.getFollow()))
                    {
                        tv_follow_num3.setText(R.string.mbop_has_attention);
                        tv_follow_num3.setSelected(true);
                    }else
                    {
                        tv_follow_num3.setText(R.string.mbop_attention);
                        tv_follow_num3.setSelected(false);
                    }
                }
                // Three calls, each on the current first element, target the entries now shown in
                // slots 1, 2 and 3. For example, 10 entries leave 7 for the adapter.
                mList = (ArrayList<RankInfo>)AnchorRankUtils.removeRank(mList,mList.get(0));
                mList = (ArrayList<RankInfo>)AnchorRankUtils.removeRank(mList,mList.get(0));
                mList = (ArrayList<RankInfo>)AnchorRankUtils.removeRank(mList,mList.get(0));
            }
        }

    }

    /**
     * Every reload path enters here. The list is emptied before the request, so a failed or empty
     * answer never leaves old entries in mList.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        isRefresh = true;
        mList.clear();
        requestListData();
    }

    // 状态页点击刷新
    @Override
    public void onRefreshView() {
        // Setting isClickScreen before onRefresh makes requestListData show the loading page even
        // though isRefresh is also set.
        isClickScreen = true;
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the fragment. The view updates below therefore run on that thread, not on the
     * network callback.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                // setHeaderData must run before setData, so that the adapter receives the trimmed
                // list without the top three. The content page is shown before the header is
                // filled.
                case RESULT_OK:
                    if(!AnchorListUtils.isEmpty(mList))
                    {
                        showView(PAGE_STATE_DATA);

                        setHeaderData();

                        if(mAdapter!=null) mAdapter.setData(mList);
                        Logger.logPrint(TAG,"handlemList = "+mList.size());

                    }else
                    {
                        // Reached when the server answers code 200 with an empty list, since
                        // onRefresh cleared mList beforehand.
                        showView(PAGE_STATE_NO_DATA);
                    }
                    break;

                case RESULT_FAIL:
                    // Clears both the list and the adapter, so the error page never sits over
                    // stale rows.
                    mList.clear();
                    if(mAdapter!=null) mAdapter.setData(mList);
                    showView(PAGE_STATE_ERROR);
                    break;
            }
        }
    };
    /**
     * Hides the data container in every state except content (1) and switches the state view to
     * match. A value outside 0 to 3 changes nothing.
     */
    private void showView(int position)
    {
        if(position == 0)
        {
            ViewUtils2.setGone(ll_data);
            mStateView.showLoading();
        }else if(position ==1)
        {
            ViewUtils2.setVisible(ll_data);
            mStateView.showContent();
        }else if(position ==2)
        {
            ViewUtils2.setGone(ll_data);
            mStateView.showEmpty("暂无数据");
        }else if(position ==3)
        {
            ViewUtils2.setGone(ll_data);
            mStateView.showNetworkError();
        }
    }

    /**
     * The position is used as an index into mList, which by now holds only the entries below the
     * header. When the list is empty the tap is ignored.
     */
    @Override
    public void onFollow(int position) {
        if(mList.size()>0)
            setFollowStatus(mList.get(position));
    }


    /**
     * Reloads each time the fragment becomes visible. Before onCreateView, refreshLayout is still
     * null, so an early visibility call does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.logPrint(TAG,"Fragment4");
            if (refreshLayout != null) {
                onRefresh(refreshLayout);
            }
        }
    }

    /**
     * Unregisters the receiver that initReceiver registered, using the activity's
     * LocalBroadcastManager instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Slot taps pass that slot's current entry and mType to AppUtils.openRankInfo. Follow taps go
     * through setFollowStatus, which reloads the whole list after a successful change.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_num1://第一名
                AppUtils.openRankInfo(getActivity(),mRankInfo1,mType);
                break;
            case R.id.ll_num2://第二名
                AppUtils.openRankInfo(getActivity(),mRankInfo2,mType);
                break;
            case R.id.ll_num3://第三名
                AppUtils.openRankInfo(getActivity(),mRankInfo3,mType);
                break;
            case R.id.tv_follow_num1://关注
                // Follow buttons act only once a header entry has been assigned. A placeholder
                // slot has no entry.
                if(mRankInfo1!=null)
                    setFollowStatus(mRankInfo1);
                break;
            case R.id.tv_follow_num2://关注
                if(mRankInfo2!=null)
                    setFollowStatus(mRankInfo2);
                break;
            case R.id.tv_follow_num3://关注
                if(mRankInfo3!=null)
                    setFollowStatus(mRankInfo3);
                break;
        }

    }
}
