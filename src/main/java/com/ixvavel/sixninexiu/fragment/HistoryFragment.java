/*
 * Shows the user's watch history as a pull-to-refresh list and records which rows stay on screen
 * long enough to count as viewed. getRead fetches the whole history in one request into pageDates,
 * then copies it fifteen rows at a time into itemdates, which setData hands to HistoryListAdapter;
 * load-more only pages through that cached list and never hits the network. deleteHistory removes
 * one row or all rows on the server and mirrors the change in the adapter. Visibility tracking
 * runs off the RecyclerView scroll listener: on each idle state findCurrentVisibleItem files the
 * mostly visible rows under the idle timestamp in visibilityMap, and doStatistics drains that map
 * when dragging starts, on resume, or when the page becomes visible.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.HistoryListAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.bean.ReadResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.LiveRoomRouter;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.StateViewHelper;
import app.util.ToastUtils3;
import app.util.VisibilityStats;
import app.ui.callbacks.StatisticsReporter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class HistoryFragment extends BasePagerFragment implements StateView.OnRefreshListener, StatisticsReporter {
    // 观看历史  ns_subscribe_layout
    private boolean isShowLoading = true;
    /**
     * Inflated once and kept across view recreation; onDestroyView detaches it from its parent so
     * onCreateView can return the same instance again.
     */
    private View rootView;
    private TextView no_data_text;
    private View no_data;
    private RecyclerView listView;
    private HistoryListAdapter readAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number for local paging of pageDates; page n covers indices (n-1)*15 up to
     * n*15, and refresh resets it to 1.
     */
    private int page = 1;//第一页
    private HistoryListAdapter.OnSubscribeChangeListener subscribeChangeListener;
    private SpannableStringBuilder loginBuilder;

    private RoundTextView right_tv;
    /**
     * Full history from the last successful getRead; itemdates holds the prefix currently handed
     * to the adapter.
     */
    private List<ReadAnchorInfo> pageDates = new ArrayList<>();
    private List<ReadAnchorInfo> itemdates = new ArrayList<>();
    public static final String HISTORY_STATISTICS_ID = "152";
    private StateView mSvStateView;

    /**
     * Timestamp of the most recent idle scroll state, used as the key for rows recorded at that
     * moment; it starts at fragment creation.
     */
    private long lastVisibleTime = System.currentTimeMillis();
    private int mFirstVisiblePosition = 0;
    private int mLastVisiblePosition = 0;
    /**
     * Batches of rows keyed by the idle time at which they were seen; rows seen during the same
     * idle period share one key, and doStatistics empties the map.
     */
    private Map<Long, List<ReadAnchorInfo>> visibilityMap = new HashMap<>();

    @Override
    public void doStatistics() {
        if (visibilityMap != null) {
            Logger.logVerbose("HistoryFragment-->doStatistics-->visibilityMap.size" + visibilityMap.size());
            for (Long key : visibilityMap.keySet()) {
                Long visibumber = System.currentTimeMillis() - key;
                if (visibumber >= 2 * 1000) {
                    //大于2秒算浏览
                    List<ReadAnchorInfo> temp = visibilityMap.get(key);
                    if (temp != null) {
                        Logger.logVerbose("HistoryFragment-->doStatistics-->大于两秒-->" + temp.size());
                        for (ReadAnchorInfo item : temp) {
                        }
                    }
                }
            }
            visibilityMap.clear();
        }
    }

    /**
     * Appends the row to the batch for the current lastVisibleTime, creating the list on first
     * use, so calls made during one idle period accumulate under a single key.
     */
    private void addVisibilityAnchorInfo(ReadAnchorInfo item) {
        List<ReadAnchorInfo> itemList = null;
        if (visibilityMap.containsKey(lastVisibleTime)) {
            itemList = visibilityMap.get(lastVisibleTime);
        }
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.add(item);
        visibilityMap.put(lastVisibleTime, itemList);
    }


    /**
     * Runs only when the list is idle and the adapter holds more than one item; otherwise it
     * returns without recording. When several rows are visible, positions from 1 up to the last
     * visible one are filtered by removeOverHeight and each survivor is recorded; position 0 is
     * left out of this branch. Any exception is swallowed, so statistics never interrupt
     * scrolling.
     */
    private void findCurrentVisibleItem() {
        try {
            Logger.logVerbose("HistoryFragment-->findCurrentVisibleItem");
            if(listView != null && readAdapter != null && readAdapter.getItemCount() > 1){
                if (listView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                RecyclerView.LayoutManager manager = listView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    mFirstVisiblePosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    mLastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                }
                if (mFirstVisiblePosition != mLastVisiblePosition) {
                    ArrayList<Integer> visibilityItems = new ArrayList<>();
                    // 在可见区域内
                    for (int i = mFirstVisiblePosition; i <= mLastVisiblePosition; i++) {
                        if( i > 0 && i < readAdapter.getItemCount()) {
                            visibilityItems.add(i);
                        }
                    }
                    if (!visibilityItems.isEmpty()) {
                        List<Integer> finalList = removeOverHeight(visibilityItems, R.id.swipeMenuLayout);
                        Logger.logVerbose("HistoryFragment-->findCurrentVisibleItem-->visibilityItems" + visibilityItems + "  finalList-->" + finalList);
                        if (!finalList.isEmpty()) {
                            for (int i = 0; i < finalList.size(); i++) {
                                int pos = finalList.get(i);
                                ReadAnchorInfo item = readAdapter.getItem(pos);
                                addVisibilityAnchorInfo(item);
                            }
                        }
                    }
                } else if (mFirstVisiblePosition == 0 && mLastVisiblePosition == 0) {
                    RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        mFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        mLastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        if (mFirstVisiblePosition == 0 && mLastVisiblePosition == 0 && mFirstVisiblePosition < readAdapter.getItemCount()) {
                            ReadAnchorInfo item = readAdapter.getItem(mFirstVisiblePosition);
                            addVisibilityAnchorInfo(item);
                        } else {
                            findCurrentVisibleItem();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built only once, but every call still runs initData, so
        // returning to this fragment refetches the history.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_subscribe_layout, null);
            initViews(rootView);
        }
        initData();
        return rootView;
    }

    private void initData() {
        getRead();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the retained rootView is required because a view that still has a parent
        // cannot be added to a new container on the next onCreateView.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * Wires the title bar, clear button, refresh layout and scroll listener. It reads no_data
     * through rootView and the rest through view, which are the same object when called from
     * onCreateView.
     */
    private void initViews(View view) {
        no_data = rootView.findViewById(R.id.no_data);
        no_data_text = no_data.findViewById(R.id.no_data_text);
        mSvStateView = view.findViewById(R.id.state_view);
        View title_bar = view.findViewById(R.id.title_bar);
        TextView textView = view.findViewById(com.therouter.R.id.title);
        title_bar.setVisibility(View.VISIBLE);
        textView.setText("观看历史");
        View left_iv = view.findViewById(R.id.left_iv);
        right_tv = view.findViewById(R.id.right_tv);
        right_tv.setTextColor(getResources().getColor(R.color.color_333333));
        right_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        right_tv.setText("清空");
        View trans_view = view.findViewById(R.id.line_shadow);
        trans_view.setVisibility(View.VISIBLE);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        listView = view.findViewById(R.id.subscribe_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSvStateView.setOnRefreshListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Worked example with 40 cached rows: the first load shows rows 0–14; load-more
                // with page 2 adds rows 15–29 since 40 > 30; page 3 fails 40 > 45, so it adds rows
                // 30–39 and finishes loading. With exactly 30 rows, page 2 already takes the else
                // branch, so the strict comparison ends paging on the last full page. Once page
                // runs past the data, the loop adds nothing.
                page += 1;
                if (itemdates != null) {
                    if (pageDates.size() > page * 15) {
                        for (int i = (page - 1) * 15; i < page * 15; i++) {
                            itemdates.add(pageDates.get(i));
                        }
                    } else {
                        for (int i = (page - 1) * 15; i < pageDates.size(); i++) {
                            itemdates.add(pageDates.get(i));
                        }
                        smartRefreshLayout.finishLoadMore(true);
                    }
                    setData(itemdates);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull to refresh restarts paging at page 1 and refetches; getRead clears both
                // lists before refilling them.
                page = 1;
                getRead();
            }
        });
        left_iv.setOnClickListener(v -> {
            if (CommonUtils.isFastDoubleClick()) return;
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        right_tv.setOnClickListener(view1 -> {
            if (CommonUtils.isFastDoubleClick()) return;
            // A dialog callback value of 2 triggers deleteHistory with null, which sends no rid
            // and clears every row on success.
            AppUtils.showCurrencyDialog(getActivity(), "您确认要清空历史观看吗", "确认", "取消", R.color.color_ff567b, R.color.color_999999, position -> {
                if (2 == position) {
                    deleteHistory(null);
                }
            });

        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An idle state stamps a new batch time and records what is on screen; the start
                // of a drag flushes existing batches through doStatistics before the view changes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisibleTime = System.currentTimeMillis();
                    findCurrentVisibleItem();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    doStatistics();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Keeps only positions whose holder is bound and whose child with the given id passes
     * AppUtils.isViewMostlyVisible; positions without a bound holder or without that child are
     * dropped. An exception returns whatever was gathered so far.
     */
    private List<Integer> removeOverHeight(List<Integer> visibilityItems, int id) {
        List<Integer> finalList = new ArrayList<>();
        try {
            if (listView != null) {
                for (Integer i : visibilityItems) {
                    RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (itemView != null) {
                            ViewGroup swipeMenuLayout = itemView.findViewById(id);
                            if (swipeMenuLayout != null) {
                                if (getContext() != null && AppUtils.isViewMostlyVisible(getContext(), swipeMenuLayout)) {
                                    finalList.add(i);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return finalList;
    }

    private void getRead() {
        // Fetches the full history in one request; onSuccess rebuilds pageDates and itemdates from
        // scratch, so repeated refreshes never duplicate rows.
        StateViewHelper.hideState(mSvStateView, pageDates);
        NSRequestParams params = new NSRequestParams();
        Call call = HttpClient.getInstance().get4("https://api.liveapp.example/channel/mobileuser/getHistoryList", params, new JsonResponseHandler<ReadResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String msg, String url, ReadResultInfo data) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore(true);
                }
                if (isShowLoading) {
                    isShowLoading = false;
                }
                // With more than 15 rows, only the first page goes to the adapter and load-more
                // stays enabled; with 15 or fewer, all rows are shown and finishLoadMore(false) is
                // called after setData.
                if (null != data && null != data.getData() && data.getData().size() > 0) {
                    StateViewHelper.updateStateWithText(mSvStateView, pageDates, true, "没有记录，先去主播房间转转吧！");
                    pageDates.clear();
                    itemdates.clear();
                    pageDates.addAll(data.getData());
                    if (pageDates.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            itemdates.add(pageDates.get(i));
                        }
                        setData(itemdates);
                    } else {
                        StateViewHelper.updateStateWithText(mSvStateView, pageDates, false, "没有记录，先去主播房间转转吧！");
                        itemdates.addAll(pageDates);
                        setData(itemdates);
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                } else {
                    // An empty or missing result clears both lists and the adapter. setData with
                    // the empty list then disables the clear button and shows the login prompt if
                    // nobody is signed in.
                    pageDates.clear();
                    itemdates.clear();
                    if (readAdapter != null) {
                        readAdapter.setNewData(itemdates);
                    }
                    StateViewHelper.updateStateWithText(mSvStateView, pageDates, false, "没有记录，先去主播房间转转吧！");
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMore(false);
                    }
                    setData(itemdates);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore(true);
                }
                // With a network connection, the failure shows the same empty-state text as an
                // empty result; without one, a toast is shown and the empty state is used.
                // setData(null) afterwards greys out the clear button.
                if (NetworkUtils.isNetworkAvailable())
                    StateViewHelper.updateStateWithText(mSvStateView, pageDates, false, "没有记录，先去主播房间转转吧！");
                else {
                    ToastUtils3.showInfo(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    StateViewHelper.showEmptyState(mSvStateView, pageDates);
                }
                if (isShowLoading) {
                    isShowLoading = false;
                }
                setData(null);
            }
        });
        // The call is registered with LiveRoomRouter under this class; deleteHistory registers its
        // call the same way.
        LiveRoomRouter.Companion.getInstance().addByClass(HistoryFragment.class, call);
    }

    private void setData(List<ReadAnchorInfo> list) {
        // Returns when detached, because getResources below needs an attached fragment.
        if (getActivity() == null) return;
        if (null != list && list.size() != 0) {
            no_data.setVisibility(View.GONE);
            right_tv.setTextColor(getResources().getColor(R.color.color_333333));
            right_tv.setEnabled(true);
            // The adapter is created on the first non-empty list, which is also when the delete
            // and subscribe listeners are attached; later lists go through setNewData. If the list
            // only ever comes back empty, readAdapter stays null.
            if (readAdapter == null) {
                readAdapter = new HistoryListAdapter(list);
                listView.setAdapter(readAdapter);
                readAdapter.setSubscribeChangeListener(subscribeChangeListener);
                readAdapter.setDeleteHistoryListener(this::deleteHistory);
            } else {
                Logger.logPrint("RRRRRR", " setData list = " + list.size() + "   page" + page);
                readAdapter.setNewData(list);
            }
        } else {
            right_tv.setTextColor(getResources().getColor(R.color.color_999999));
            right_tv.setEnabled(false);
            if (AppGlobals.currentUser == null) {
                no_data.setVisibility(View.VISIBLE);
                // The span covers characters 7 to 10 of the ten-character prompt, i.e. its last
                // three characters, which ask the user to log in; tapping the empty area calls
                // AppUtils.initPhotoPicker with 0.
                loginBuilder = new SpannableStringBuilder("暂无浏览信息，请登录");
                //设置文字颜色
                loginBuilder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.public_selece_textcolor)), 7, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                no_data_text.setText(loginBuilder);
                no_data.setOnClickListener(v -> {
                    if (CommonUtils.isFastDoubleClick()) return;
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.initPhotoPicker(getActivity(), 0);
                    }
                });
            }
        }
    }

    /**
     * A null item sends the request without rid and, on success, clears every row the adapter
     * holds; a non-null item is removed by equality from the adapter's list only. Failures are
     * ignored, leaving the list unchanged.
     */
    public void deleteHistory(ReadAnchorInfo item) {
        NSRequestParams params = new NSRequestParams();
        if (item != null) {
            params.put("rid", item.getRid());
        }
        Call call = HttpClient.getInstance().get4("https://api.liveapp.example/channel/mobileuser/deleteHistoryList", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String msg, String url, BaseResultInfo data) {
                if (readAdapter != null) {
                    if (null != readAdapter.getData() && readAdapter.getData().size() > 0) {
                        if (item != null) {
                            readAdapter.getData().remove(item);
                        } else {
                            readAdapter.getData().clear();
                        }
                        readAdapter.notifyDataSetChanged();
                        // When the last row goes, the cached lists are cleared too and the clear
                        // button is disabled, matching what setData does for an empty list.
                        if (readAdapter.getData().size() == 0) {
                            pageDates.clear();
                            itemdates.clear();
                            StateViewHelper.updateStateWithText(mSvStateView, pageDates, false, "没有记录，先去主播房间转转吧！");
                            right_tv.setTextColor(getResources().getColor(R.color.color_999999));
                            right_tv.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
        LiveRoomRouter.Companion.getInstance().addByClass(HistoryFragment.class, call);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen calls VisibilityStats.upload, the same call made when the page is
        // hidden in setUserVisibleHint.
        VisibilityStats.Companion.getInstance().upload();
    }

    @Override
    public String getFragmentTag() {
        return "个人中心历史";
    }

    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        // A tab-switch broadcast finishes the host activity only when it carries a position, since
        // -1 is the default for a missing extra. Follow and unfollow broadcasts refetch the list.
        if ("act_set_main_tab_position".equals(action)) {
            int position = bundle.getInt("position", -1);
            if (position != -1) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else if ("action_attention_success".equals(action)) {
            getRead();
        } else if ("action_attention_cancel".equals(action)) {
            getRead();
        }
    }

    /**
     * 此方法是让外界的广播传递到Fragment中
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // These three actions must match the strings compared in onReceive, or the broadcasts will
        // not reach it.
        intentFilter.addAction("act_set_main_tab_position");
        intentFilter.addAction("action_attention_success");
        intentFilter.addAction("action_attention_cancel");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onRefreshView() {
        page = 1;
        getRead();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible flushes old batches via doStatistics; becoming hidden calls
        // VisibilityStats.upload.
        if (isVisibleToUser) {
            doStatistics();
        } else {
            VisibilityStats.Companion.getInstance().upload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming flushes batches left from before the pause, so rows seen before leaving are
        // judged against a dwell time that includes the time away.
        doStatistics();
    }
}
