/*
 * Shows a two-column grid of live anchors: it loads an ad banner, then the main list, and reports
 * which anchors stayed on screen long enough. Pull-to-refresh, the StateView retry tap and a
 * double-click broadcast for this tab all run the same chain: the banner request, then the list
 * request, then a message to MakeFriendsHandler. The handler then fills the adapter and switches
 * the page state. Each time scrolling stops, and 300 ms after the page resumes or becomes visible,
 * the on-screen anchors are saved under a timestamp. doStatistics reports the buckets that are at
 * least 2000 ms old when a drag starts or the page is hidden.
 */
package com.ixvavel.sixninexiu.fragment.makefriend;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MakeFriendsAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.TodayHost;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.manager.HomeJumpRoomManager;
import com.ixvavel.sixninexiu.view.StateView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.banner.ImMessageParser;
import app.util.ViewUtils2;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.VisibilityStats;
import app.util.ToastUtils3;
import app.util.Logger;
import app.banner.AnchorListUtils;
import app.ui.callbacks.StatisticsReporter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own pull-to-refresh listener, StateView retry listener and statistics
 * reporter, so all three entry points share the fields below.
 */
public class MakeFriendsFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener,
        StateView.OnRefreshListener, StatisticsReporter {
    /**
     * Argument key for this tab's index; onReceive compares it with the broadcast's current_index
     * so that only the matching tab refreshes.
     */
    public static final String KEY_TAB_PAGE_POSITION = "page_position";

    /**
     * The what codes of handler messages, not HTTP statuses; the handler's switch tells them
     * apart, so all three codes must stay distinct.
     */
    private static final int RESULT_OK = 200;
    private static final int RESULT_FAIL = 201;
    /**
     * The states showView accepts; only PAGE_STATE_DATA makes ll_data visible.
     */
    private static final int PAGE_STATE_LOADING = 0;
    private static final int PAGE_STATE_DATA = 1;
    private static final int PAGE_STATE_NO_DATA = 2;
    private static final int PAGE_STATE_ERROR = 3;
    /**
     * Message posted with a 300 ms delay, which makes the handler re-read the visible range and
     * run findCurrentVisibleItem.
     */
    private static final int MSG_FIND_VISIBLE_ITEM = 0x3EB;

    private StateView mStateView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_data;
    private RecyclerView recyclerView;
    /**
     * The list that setData hands to the adapter; index 0 may hold a type-3 placeholder row that
     * stands for the banner.
     */
    private ArrayList<AnchorInfo> mList = new ArrayList<>();
    /**
     * Parsed banner ads; replaced on a successful banner response and cleared in place by the
     * handler's failure case.
     */
    private List<AdvertiseInfo> adList = new ArrayList<>();
    /**
     * Set by onRefresh; while it is true, requestListData keeps the list on screen instead of
     * showing the loading state, and every completion path resets it and ends the refresh
     * animation.
     */
    private boolean isRefresh = false;
    /**
     * Set by the StateView retry tap; it forces the loading state even though onRefresh also sets
     * isRefresh.
     */
    private boolean isClickScreen = false;
    private MakeFriendsAdapter mAdapter;
    private int pagePostion = 0;
    /**
     * -1 means no hall tag; it is then reported as an empty string.
     */
    private int hallTagID = -1;
    //记录可视item位置
    private long lastVisibleTime = System.currentTimeMillis();
    /**
     * Mirrors setUserVisibleHint; findCurrentVisibleItem does nothing while it is false.
     */
    private boolean isUserVisible = false;
    private String tabName;
    /**
     * 当前第一个可见的item索引
     */
    private int mFirstVisiblePosition = 0;
    /**
     * Paired with mFirstVisiblePosition; both are set from the layout manager after scrolling
     * stops or in the delayed scan.
     */
    private int mLastVisiblePosition = 0;

    /**
     * Created in initData, so it is null until the view exists; the lifecycle methods check for
     * null before using it.
     */
    private MakeFriendsHandler mHandler;
    //可视item缓存map
    private Map<Long, List<AnchorInfo>> visibilityMap = new HashMap<>();

    /**
     * 记录当前页面上可视的item
     */
    private void findCurrentVisibleItem() {
        // Any exception thrown during the scan ends it quietly, and nothing is cached.
        try {
            Logger.logVerbose("MakeFriendsFragment findCurrentVisibleItem");
            // With one item or fewer there is nothing to scan; this also covers a list that holds
            // only the banner placeholder.
            if (recyclerView == null || mAdapter == null || mAdapter.getItemCount() <= 1) {
                return;
            }
            // Only a list at rest counts, because positions taken mid-fling would not be what the
            // user actually saw.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (!isUserVisible) {//当前页面没有显示到最前面
                return;
            }
            // Handles a range of more than one position; equal non-zero positions fall through
            // both branches and nothing is cached.
            if (mFirstVisiblePosition != mLastVisiblePosition) {
                //拿出当前可视item再判断
                List<Integer> visibilityItems = new ArrayList<>();
                for (int i = mFirstVisiblePosition; i <= mLastVisiblePosition; i++) {
                    // Banner rows (view type 3) are skipped; the bounds check drops any stale
                    // positions that lie outside the current item count.
                    if (mAdapter.getItemViewType(i) != 3) {
                        if (i < 0 || mAdapter.getItemCount() <= i) {
                            continue;
                        }
                        int itemType = mAdapter.getItemViewType(i);
                        AnchorInfo itemData = mAdapter.getItem(i);

                        // A type-0 row counts only if it holds a TodayHost, because its visible
                        // content comes from that host's left and right anchors.
                        if (itemType == 0) {
                            if (itemData.getTodayHost() != null) {
                                visibilityItems.add(i);
                            }
                        } else {
                            visibilityItems.add(i);
                        }

                    }
                }
                if (!visibilityItems.isEmpty()) {
                    // Example: positions 0 to 5 are on screen and 0 is the banner, giving [1..5];
                    // if row 5's icon is cut off at the bottom, removeOverHeight drops it and
                    // [1..4] is cached.
                    List<Integer> finalList = removeOverHeight(visibilityItems);
                    Logger.logVerbose("MakeFriendsFragment findCurrentVisibleItem visibilityItems-->" + visibilityItems +"  finalList-->"+finalList);
                    if (!finalList.isEmpty()) {
                        // Second pass over the filtered positions: a type-0 row caches its left
                        // and right anchors as two entries, and every other row caches its own
                        // AnchorInfo.
                        for (int i = 0; i < finalList.size(); i++) {
                            int pos = finalList.get(i);
                            int itemType = mAdapter.getItemViewType(pos);
                            AnchorInfo itemData = mAdapter.getItem(pos);
                            if (itemType == 0) {
                                if (itemData.getTodayHost() != null) {
                                    TodayHost todayHost = itemData.getTodayHost();
                                    if (todayHost != null) {
                                        AnchorInfo lInfo = todayHost.getAnchorInfoLeft();
                                        if (lInfo != null) {
                                            //缓存左
                                            addVisibilityAnchorInfo(lInfo);
                                        }
                                        AnchorInfo rInfo = todayHost.getAnchorInfoRight();
                                        if (rInfo != null) {
                                            //缓存右
                                            addVisibilityAnchorInfo(rInfo);
                                        }
                                    }
                                }
                            } else {
                                if (itemData != null) {
                                    //缓存其它
                                    addVisibilityAnchorInfo(itemData);
                                }
                            }
                        }
                    }
                }
            } else if(mFirstVisiblePosition == 0 && mLastVisiblePosition == 0){
                //第一次进来为0
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Reached when both stored positions are still 0 on first entry, so the values are
                // read fresh from the layout manager; other layout managers are left alone.
                if(layoutManager instanceof GridLayoutManager){
                    mFirstVisiblePosition =  ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    mLastVisiblePosition =  ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Still 0 and 0 means the single row at position 0 is the one visible, so it
                    // is cached directly and the method returns.
                    if(mFirstVisiblePosition == 0 && mLastVisiblePosition == 0){
                        if(mAdapter.getItemCount() > mFirstVisiblePosition){
                            AnchorInfo itemData = mAdapter.getItem(mFirstVisiblePosition);
                            int itemType = mAdapter.getItemViewType(mFirstVisiblePosition);
                            if (itemType == 0) {
                                if (itemData.getTodayHost() != null) {
                                    TodayHost todayHost = itemData.getTodayHost();
                                    if (todayHost != null) {
                                        AnchorInfo lInfo = todayHost.getAnchorInfoLeft();
                                        if (lInfo != null) {
                                            //缓存左
                                            addVisibilityAnchorInfo(lInfo);
                                        }
                                        AnchorInfo rInfo = todayHost.getAnchorInfoRight();
                                        if (rInfo != null) {
                                            //缓存右
                                            addVisibilityAnchorInfo(rInfo);
                                        }
                                    }
                                }
                            } else {
                                if (itemData != null) {
                                    //缓存其它
                                    addVisibilityAnchorInfo(itemData);
                                }
                            }
                            return;
                        }
                    }
                    // The positions now differ (or are both -1 when nothing is laid out), so this
                    // second call either takes the range branch or does nothing; it never recurses
                    // again.
                    findCurrentVisibleItem();
                }
            }



        } catch (Exception e) {

        }
    }

    /**
     * 筛选出图标区域大部分可见的item
     */
    private List<Integer> removeOverHeight(List<Integer> resultList) {
        // Keeps the input order. A position is dropped when its holder is not attached, the icon
        // frame is missing, there is no context, or AppUtils judges the frame not mostly visible.
        List<Integer> finalList = new ArrayList<>();
        try {
            if (recyclerView != null && mAdapter != null) {
                for (Integer position : resultList) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        // The composite header row (type 0) has an icon frame with a different
                        // id. A position is dropped if its holder is not attached or the frame is
                        // missing.
                        FrameLayout frameLayout = viewHolder.itemView.findViewById(mAdapter.getItemViewType(position) == 0 ? R.id.fl_icon_left : R.id.fl_icon);
                        if (frameLayout != null && getContext() != null) {
                            boolean mostVisible = AppUtils.isViewMostlyVisible(getContext(), frameLayout);
                            if (mostVisible) {
                                finalList.add(position);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return finalList;
    }


    /**
     * 添加进缓存大约展示2s左右的直播间
     */
    private void addVisibilityAnchorInfo(AnchorInfo anchorInfo) {
        // Appends to the bucket for the current lastVisibleTime, creating the bucket on first use;
        // entries are added as given, with no check for duplicates.
        List<AnchorInfo> anchorInfoList = null;
        if (visibilityMap.containsKey(lastVisibleTime)) {
            //可视
            anchorInfoList = visibilityMap.get(lastVisibleTime);
        }

        if (anchorInfoList == null) {
            anchorInfoList = new ArrayList<AnchorInfo>();
        }
        anchorInfoList.add(anchorInfo);
        visibilityMap.put(lastVisibleTime, anchorInfoList);
    }

    /**
     * 处理并进行战位组装
     */
    private ArrayList<AnchorInfo> getJsonDataToList(String jsonData) {
        // Builds the adapter rows from data.today, data.excelRecommend and data.hot; a key counts
        // only when its string form is non-empty and it parses as an array.
        ArrayList<AnchorInfo> resAList = new ArrayList<>();
        ArrayList<AnchorInfo> todayList = new ArrayList<>();
        ArrayList<AnchorInfo> reCommend = new ArrayList<>();
        ArrayList<AnchorInfo> hotLive = new ArrayList<>();

        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject mjsonobject = new JSONObject(jsonData);
                if (!TextUtils.isEmpty(mjsonobject.optString("data"))) {
                    JSONObject jsonData2 = mjsonobject.optJSONObject("data");
                    if (!TextUtils.isEmpty(jsonData2.optString("today"))) { //直播
                        JSONArray jsonArray = jsonData2.optJSONArray("today");
                        if (jsonArray != null) {
                            todayList = ImMessageParser.parseAnchorList(jsonArray);
                        }
                    }

                    if (!TextUtils.isEmpty(jsonData2.optString("excelRecommend"))) { //热门推荐
                        JSONArray jsonArray = jsonData2.optJSONArray("excelRecommend");
                        if (jsonArray != null) {
                            reCommend = ImMessageParser.parseAnchorList(jsonArray);
                        }
                    }
                    if (!TextUtils.isEmpty(jsonData2.optString("hot"))) { //热度
                        JSONArray jsonArray = jsonData2.optJSONArray("hot");
                        if (jsonArray != null) {
                            hotLive = ImMessageParser.parseAnchorList(jsonArray);
                        }
                    }
                    //热门推荐和热度数据都为空  不显示直播
                    if (reCommend.size() == 0 && hotLive.size() == 0) {
                        return resAList;
                    }

                    //少于6  则只展示满屏式
                    if (reCommend.size() + hotLive.size() < 6) {
                        ArrayList<AnchorInfo> temp = new ArrayList<>();
                        // The three branches all give recommend followed by hot, since empty lists
                        // add nothing; both lists being empty has already returned above.
                        if (reCommend.size() == 0 && hotLive.size() > 0) {
                            temp.addAll(hotLive);
                        } else if (reCommend.size() > 0 && hotLive.size() == 0) {
                            temp.addAll(reCommend);
                        } else {
                            temp.addAll(reCommend);
                            temp.addAll(hotLive);
                        }
                        resAList.addAll(AnchorListUtils.setAllType(temp, 2));
                        return resAList;

                    } else {
                        //优先展示推荐
                        if (reCommend.size() > 0) {
                            resAList = assembleData(todayList, reCommend, hotLive);
                        } else {
                            //全部展示热门
                            resAList.addAll(AnchorListUtils.setAllType(hotLive, 2));
                        }
                    }

                }


            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so a parse failure returns the empty
            // list.
            e.printStackTrace();
        }
        return resAList;
    }

    /**
     * 把直播和前两个推荐组装成首个item，其余推荐和热门追加在后面
     */
    private ArrayList<AnchorInfo> assembleData(ArrayList<AnchorInfo> todayList, ArrayList<AnchorInfo> reCommend, ArrayList<AnchorInfo> hotLive) {
        // Precondition: reCommend is not empty, as the caller checks. todayList is reversed in
        // place, so the caller's list is changed too.
        ArrayList<AnchorInfo> allList = new ArrayList<>();
        TodayHost todayHost = new TodayHost();
        if (!AnchorListUtils.isEmpty(todayList)) {
            Collections.reverse(todayList);
        }
        todayHost.setTodayHostList(todayList);
        // One recommend fills only the header's left slot; two fill both slots, and nothing more
        // is added from reCommend.
        if (reCommend.size() == 1) {
            todayHost.setAnchorInfoLeft(reCommend.get(0));
            AnchorInfo info = new AnchorInfo();
            info.setTodayHost(todayHost);
            info.setType(0);
            allList.add(info);
        } else if (reCommend.size() == 2) {
            todayHost.setAnchorInfoLeft(reCommend.get(0));
            todayHost.setAnchorInfoRight(reCommend.get(1));
            AnchorInfo info = new AnchorInfo();
            info.setTodayHost(todayHost);
            info.setType(0);
            allList.add(info);
        } else {
            // Three or more: the first two go into the header, and setTypeExcluding is given those
            // same two objects as the ones to leave out of the type-2 rows.
            AnchorInfo left = reCommend.get(0);
            AnchorInfo right = reCommend.get(1);
            todayHost.setAnchorInfoLeft(left);
            todayHost.setAnchorInfoRight(right);
            AnchorInfo info = new AnchorInfo();
            info.setTodayHost(todayHost);
            info.setType(0);
            allList.add(info);
            //从第三条数据开始
            allList.addAll(AnchorListUtils.setTypeExcluding(reCommend, 2, left, right));
        }

        //直接追加其它数据
        allList.addAll(AnchorListUtils.setAllType(hotLive, 2));
        return allList;
    }


    @Override
    public View inflate(LayoutInflater inflater) {
        // Returns no view; onCreateView below inflates the layout itself.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        // Arguments are read before initView, because initData passes hallTagID and tabName to the
        // adapter.
        if (getArguments() != null) {
            pagePostion = getArguments().getInt(KEY_TAB_PAGE_POSITION, 0);
            hallTagID = getArguments().getInt("hallTagID", -1);
            tabName = getArguments().getString("page_name", "");
        }
        initView(view);
        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            // The adapter is told about the new configuration first, and then every row is rebound
            // so it picks up the new values.
            mAdapter.onConfigurationChanged();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Adds the status bar height plus 48 dp to the top padding, so the list starts below
            // the status bar and a 48 dp strip above it.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtil.getStatusBarHeight(getActivity()) +
                    CommonUtils.dpToPx(getActivity(), 48.0F), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public void onClick(View view) {
        // No view id is handled, so clicks routed here have no effect.
        switch (view.getId()) {
        }

    }

    private void initView(View view) {
        // The views must be found before initData, which wires listeners onto refreshLayout,
        // mStateView and recyclerView.
        ll_data = view.findViewById(R.id.ll_data);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        mStateView = view.findViewById(R.id.stateview);
        initData();
    }

    private void initData() {
        // The handler exists before the first request, so the response callbacks can always post
        // to it.
        mHandler = new MakeFriendsHandler(this);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh reloads; the whole list arrives in a single response.
        refreshLayout.setEnableLoadMore(false);//禁止加载更多
        mStateView.setOnRefreshListener(this);
        if (ZalvoTiaApplication.isInitDone) {
            refreshLayout.setHeadTitleTextColor(0xffffffff);
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Types 0, 1 and 3 span both columns, and every other type takes one. mAdapter is read
        // lazily here and is assigned before any layout pass.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case 0:
                    case 1:
                    case 3:
                        return 2;
                }
                return 1;

            }
        });

        recyclerView.setLayoutManager(manager);
        mAdapter = new MakeFriendsAdapter(getActivity(), hallTagID, tabName);
        mAdapter.setOnAnchorItemClick(anchorInfo -> {
            // Example: if scrolling stopped at time t, a click at t+1500 ms is reported right
            // away, and a click at t+2500 ms is not.
            if ((System.currentTimeMillis() - lastVisibleTime) < 2000) {
                VisibilityStats.Companion.getInstance().recordVisibility(
                        String.valueOf(anchorInfo.getFlowcardId()),
                        hallTagID != -1 ? String.valueOf(hallTagID) : "",
                        anchorInfo.getUid(),
                        anchorInfo.getRid(),
                        anchorInfo.isShowPosterVideo() ? 1 : 0
                );
            }

        });
        // The adapter gets mList itself, so rows are added or removed through this list and then
        // pushed with setData.
        mAdapter.setData(mList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A large view cache and a pool of its own keep up to 200 off-screen rows ready instead of
        // rebinding them on every scroll.
        recyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当前状态为停止滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ZalvoTiaApplication.isInLiveRoom) {
                        HomeJumpRoomManager.Companion.getInstance().startDelayTask(getActivity());
                    }

                    lastVisibleTime = System.currentTimeMillis();
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        LinearLayoutManager manager = (GridLayoutManager) layoutManager;
                        mFirstVisiblePosition = manager.findFirstVisibleItemPosition();
                        mLastVisiblePosition = manager.findLastVisibleItemPosition();
                    }
                    // This runs after the positions above are refreshed, so it scans the range
                    // now on screen.
                    findCurrentVisibleItem();//找出当前可视的position

                } else {
                    // Starting a drag ends the current viewing period, so the buckets old enough
                    // are reported; any non-idle state cancels the jump task.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //手指开始拖动，进行上报
                        doStatistics();
                    }
                    HomeJumpRoomManager.Companion.getInstance().cancelDelayTask();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load: the banner is requested first, and that chains into the list request.
        requestBannerListData();
    }

    /**
     * 请求广告Banner数据，之后加载列表数据
     */
    private void requestBannerListData() {
        // The list request follows on both failure and success, so a banner error never blocks the
        // list.
        NSRequestParams params = new NSRequestParams();
        params.put("position", 27);
        params.put("os", 1);
        params.put("reqtime", AppUtils.generateRequestId());
        HttpClient.getInstance().get4("https://api.service.example/channel/main/ad", params,
                new JsonResponseHandler<BaseResultInfo>() {
                    @Override
                    public void onFailure(int statuCode, String errorMsg) {
                        Logger.logPrint("MakeFriendsFragment", "statusCode = " + statuCode + ";errorMsg = " + errorMsg);
                        requestListData();

                    }

                    @Override
                    public void onSuccess(int statusCode, String rawJsonResponse, String accessCode, BaseResultInfo resultInfo) {
                        Logger.logPrint("MakeFriendsFragment", "rawJsonResponse = " + rawJsonResponse);
                        if (resultInfo != null) {
                            if (resultInfo.getCode() == 200) {
                                if (!TextUtils.isEmpty(rawJsonResponse)) {
                                    adList = ImMessageParser.parseAdvertiseList(rawJsonResponse);
                                    // When ads are present, the banner placeholder is put at index
                                    // 0 of mList (unless contains reports it is already there),
                                    // and the ads are given to the adapter.
                                    if (!AnchorListUtils.isEmpty(adList)) {
                                        Logger.logPrint("MakeFriendsFragment", "adList1 = " + adList.size());
                                        if (mAdapter != null) {
                                            if (adList != null && adList.size() > 0) {
                                                if (mList != null) {
                                                    AnchorInfo anchorInfo = new AnchorInfo();
                                                    anchorInfo.setType(3);
                                                    if (!mList.contains(anchorInfo)) {
                                                        mList.add(0, anchorInfo);
                                                    }
                                                }
                                            }
                                            mAdapter.setAdsLists(adList);
                                        }
                                    } else {
                                        // With no ads, RESULT_OK lets the handler remove any old
                                        // placeholder; if mList is still empty, it shows the empty
                                        // state until the list response arrives.
                                        mHandler.sendEmptyMessage(RESULT_OK);
                                    }
                                }
                            }
                        }
                        requestListData();
                    }
                }
        );
    }

    private void showView(int showPage) {
        if (showPage == PAGE_STATE_LOADING) {
            ViewUtils2.setGone(ll_data);
            mStateView.showLoading();
        } else if (showPage == PAGE_STATE_DATA) {
            ViewUtils2.setVisible(ll_data);
            mStateView.showContent();
        } else if (showPage == PAGE_STATE_NO_DATA) {
            ViewUtils2.setGone(ll_data);
            mStateView.showEmpty();
        } else if (showPage == PAGE_STATE_ERROR) {
            ViewUtils2.setGone(ll_data);
            mStateView.showNetworkError(AppGlobals.appContext.getResources().getString(R.string.empty_no_network));
        }
    }

    /**
     * 加载列表数据
     */
    private void requestListData() {
        // Returns early while detached or finishing. With no network only a toast is shown, and
        // the request is still sent.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showToast(getResources().getString(R.string.net_fail));
        }
        // The loading state is shown on first load and on retry, but not during a pull refresh,
        // where the old rows stay visible under the header.
        if (isClickScreen) {
            showView(PAGE_STATE_LOADING);
        } else {
            if (!isRefresh) {
                showView(PAGE_STATE_LOADING);
            }
        }
        HttpClient.getInstance().get4("https://api.service.example/v2/friend", null, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statuCode, String errorMsg) {
                // Both flags are reset here, and RESULT_FAIL clears the lists and shows the
                // network error state.
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh();
                }
                if (isClickScreen) {
                    isClickScreen = false;
                }
                mHandler.sendEmptyMessage(RESULT_FAIL);

            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String accessCode, BaseResultInfo resultInfo) {
                Logger.logPrint("MakeFriendsFragment", "rawJsonResponse = " + rawJsonResponse);
                if (resultInfo != null) {
                    if (resultInfo.getCode() == 200) {
                        if (!TextUtils.isEmpty(rawJsonResponse)) {
                            // mList is cleared only when the new parse has rows; an empty parse
                            // keeps the earlier rows, so RESULT_OK still fires if there were any.
                            ArrayList<AnchorInfo> anchorInfos = getJsonDataToList(rawJsonResponse);
                            if (anchorInfos != null && anchorInfos.size() > 0) {
                                mList.clear();
                            }
                            // The banner placeholder is put back at index 0 whenever the adapter
                            // already holds ads, since the clear above removed it.
                            if (mAdapter.getAdsLists() != null && mAdapter.getAdsLists().size() > 0) {
                                AnchorInfo anchorInfo = new AnchorInfo();
                                anchorInfo.setType(3);
                                if (!mList.contains(anchorInfo)) {
                                    mList.add(0, anchorInfo);
                                }
                            }
                            mList.addAll(anchorInfos);
                            Logger.logPrint("MakeFriendsFragment", "mList = " + mList.size());
                            if (mList != null && mList.size() > 0) {
                                mHandler.sendEmptyMessage(RESULT_OK);
                            } else {
                                mHandler.sendEmptyMessage(RESULT_FAIL);
                            }

                        } else {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }

                    } else {
                        mHandler.sendEmptyMessage(RESULT_FAIL);
                    }
                    // The server message is toasted. A non-200 response that has a message posts
                    // RESULT_FAIL again after the one above, and the handler repeats the same
                    // reset.
                    if (!TextUtils.isEmpty(resultInfo.getMessage())) {
                        ToastUtils3.showMessage(resultInfo.getMessage());
                        if (resultInfo.getCode() != 200) {
                            mHandler.sendEmptyMessage(RESULT_FAIL);
                        }
                    }
                }
                // The flags are reset only after the handler messages are posted, so the handler
                // may also find them set and reset them itself.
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

    @Override
    public void onReceive(String action, int subCode, Bundle extra) {
        super.onReceive(action, subCode, extra);
        try {
            if ("action_main_page_double_click".equals(action)) {
                int currentIndex = extra.getInt("current_index");
                if (currentIndex == pagePostion) {
                    refreshListView();
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Scrolls to the top first, then calls autoRefresh on the refresh layout, whose listener is
     * this fragment's onRefresh.
     */
    public void refreshListView() {
        if (refreshLayout != null) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // Only the double-click action has a branch in onReceive here; other actions reach only
        // super.onReceive.
        filter.addAction("action_main_page_double_click");
        filter.addAction("action_tdup_makefriendduation");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The banner and then the list are reloaded, and isRefresh keeps the current rows visible
        // meanwhile.
        isRefresh = true;
        requestBannerListData();
    }

    @Override
    public void onRefreshView() {
        // Marks the retry tap, so requestListData shows the loading state even though onRefresh
        // also sets isRefresh.
        isClickScreen = true;
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onResume() {
        // Removing the pending scan first means that a quick run of resume and visibility calls
        // produces only one scan, 300 ms after the last of them.
        super.onResume();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_FIND_VISIBLE_ITEM);
            mHandler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300);
        }
    }

    /**
     * Holds the fragment through a SoftReference and does nothing once it is cleared. The
     * no-argument Handler constructor binds to the looper of the thread that created it, here the
     * one running initData.
     */
    public static class MakeFriendsHandler extends Handler {
        private SoftReference<MakeFriendsFragment> fragmentRef;

        public MakeFriendsHandler(MakeFriendsFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                MakeFriendsFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    switch (msg.what) {
                        case RESULT_OK:

                            // Non-empty rows show the data state; an empty mList shows the empty
                            // state instead of the error state.
                            if (!AnchorListUtils.isEmpty(fragment.mList)) {
                                //列表有数据，则显示成功页面
                                fragment.showView(PAGE_STATE_DATA);

                                if (!AnchorListUtils.isEmpty(fragment.adList)) {
                                    if (fragment.mAdapter != null) {
                                        fragment.mAdapter.setAdsLists(fragment.adList);
                                    }
                                    Logger.logPrint("MakeFriendsFragment", "adList2 = " + fragment.adList.size());
                                } else {
                                    if (fragment.mAdapter != null) {
                                        fragment.mAdapter.setAdsLists(null);
                                    }
                                    // Without ads the type-3 placeholder is taken out;
                                    // removeByType returns a list that replaces mList, and setData
                                    // below hands that list to the adapter.
                                    fragment.mList = AnchorListUtils.removeByType(fragment.mList, 3);
                                }
                                if (fragment.mAdapter != null) {
                                    fragment.mAdapter.setData(fragment.mList);
                                }

                            } else {
                                fragment.showView(PAGE_STATE_NO_DATA);
                            }
                            Logger.logPrint("MakeFriendsFragment", "requestHandlemList = " + fragment.mList.size());
                            break;

                        case RESULT_FAIL:

                            // A failure discards rows and ads alike and shows the network error
                            // view, so the old list is not kept.
                            fragment.mList.clear();
                            fragment.adList.clear();
                            if (fragment.mAdapter != null) {
                                fragment.mAdapter.setAdsLists(fragment.adList);
                                fragment.mAdapter.setData(fragment.mList);
                            }
                            Logger.logPrint("MakeFriendsFragment", "adList3 = " + fragment.adList.size());
                            fragment.showView(PAGE_STATE_ERROR);
                            // Also ends a pull refresh that a request path left running.
                            if (fragment.isRefresh) {
                                fragment.isRefresh = false;
                                fragment.refreshLayout.finishRefresh();
                            }
                            if (fragment.isClickScreen) {
                                fragment.isClickScreen = false;
                            }
                            break;
                        // Same steps as a scroll settling to idle, but without the home jump task;
                        // used after resume and when the page becomes visible.
                        case MSG_FIND_VISIBLE_ITEM:
                            if (fragment.recyclerView != null) {
                                RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
                                if (layoutManager instanceof GridLayoutManager) {
                                    LinearLayoutManager manager = (GridLayoutManager) layoutManager;
                                    fragment.mFirstVisiblePosition = manager.findFirstVisibleItemPosition();
                                    fragment.mLastVisiblePosition = manager.findLastVisibleItemPosition();
                                    fragment.lastVisibleTime = System.currentTimeMillis();
                                    fragment.findCurrentVisibleItem();
                                }

                            }
                            break;
                    }
                }
            }
        }
    }


    @Override
    public void doStatistics() {
        if (visibilityMap != null) {
            Logger.logVerbose("MakeFriendsFragment-->doStatistics-->visibilityMap.size" + visibilityMap.size());
            for (Long visibilityTime : visibilityMap.keySet()) {
                //表示缓存的数据可视显示了2s以上
                if (System.currentTimeMillis() - visibilityTime >= 2000) {
                    List<AnchorInfo> anchorInfoList = visibilityMap.get(visibilityTime);
                    if (anchorInfoList != null) {
                        Logger.logVerbose("MakeFriendsFragment-->doStatistics-->大于两秒-->" + anchorInfoList.size());
                        for (AnchorInfo anchorInfo : anchorInfoList) {
                            if (anchorInfo != null) {
                                VisibilityStats.Companion.getInstance().recordVisibility(
                                        String.valueOf(anchorInfo.getFlowcardId()),
                                        hallTagID != -1 ? String.valueOf(hallTagID) : "",
                                        anchorInfo.getUid(),
                                        anchorInfo.getRid(),
                                        anchorInfo.isShowPosterVideo() ? 1 : 0
                                );
                            }
                        }
                    }
                }
            }
            //上报完成后清除
            visibilityMap.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            isUserVisible = isVisibleToUser;
            if (isVisibleToUser) {
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_FIND_VISIBLE_ITEM);
                    mHandler.sendEmptyMessageDelayed(MSG_FIND_VISIBLE_ITEM, 300);
                }
            } else {
                doStatistics();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        // Drops every pending message, including list results, so no handler case runs after the
        // view is gone.
        super.onDestroyView();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // visibilityMap is set to null here, and doStatistics checks it for null.
        if (visibilityMap != null) {
            visibilityMap.clear();
            visibilityMap = null;
        }
    }

    @Override
    public void onStop() {
        // Only the scan message is removed; result messages still get through while the fragment
        // is stopped.
        super.onStop();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_FIND_VISIBLE_ITEM);
        }
    }
}
