/*
 * Shows one live-channel category page: a pull-to-refresh ListView whose header holds an
 * auto-advancing ad banner with dot indicators and a two-column grid for the first two anchors of
 * page 0. Every load goes through the same chain. This includes the first load in onCreateView, a
 * pull-to-refresh and a load-more. Each one first requests the ads for channelId and then, whether
 * that succeeds or fails, requests one anchor page with the current pageNumber. pageNumber is
 * shared state: refresh sets it to 0, a first-page success sets it to 1 and each later page adds
 * one. The channel type 16 tab also scrolls up and refreshes when it receives a broadcast action.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AdvertiseAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter3;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import app.fragment.ItemClickListener;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.ApiResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import app.util.AppLogger;
import app.util.ViewUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.view.CustomViewPager;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 类型页
 */
public class HomePageTypePageFragment extends BasePagerFragment {
    private static final String tagName = "TypePageFragment";
    /**
     * Column count for the header grid's GridLayoutManager.
     */
    private static final int spanCount = 2;
    private static final long cacheDuration = 30;
    private static final int pageSize = 20;

    private NSHttpClient apiClient;

    private PtrClassicFrameLayout refreshLayout;

    private ListView listView;
    private View loadingView;
    private View emptyView;

    /**
     * Page to request next. Pull-to-refresh resets it to 0, the anchor callback sets it to 1 after
     * page 0 and increments it after each later page, and a failed request leaves it unchanged.
     */
    private int pageNumber = 0;
    /**
     * Backing list of AnchorListAdapter3. After page 0 loads with at least two items, it no longer
     * contains the two anchors moved to topAnchors.
     */
    private ArrayList<AnchorInfo> anchorList = new ArrayList<>();
    private AnchorListAdapter3 listAdapter;

    RecyclerView dailyAnchorList;
    AnchorGridAdapter dailyAnchorAdapter;
    /**
     * The first two anchors of page 0, handed to dailyAnchorAdapter and shown in the header grid
     * instead of the list.
     */
    private ArrayList<AnchorInfo> topAnchors = new ArrayList<>();


    private View headerView;
    //Banner轮播
    private CustomViewPager bannerPager;
    private AdvertiseAdapter bannerAdapter;
    /**
     * Last pager position seen by onPageSelected, so the tracking event fires only when the
     * position actually changes.
     */
    private int currentBannerIndex;
    /**
     * Ad items given to bannerAdapter when it is first created; each ad success clears and refills
     * this same list in place.
     */
    public List<AdvertiseInfo> advertiseList = new ArrayList<>();
    private CardView bannerCard;
    private LinearLayout dotLayout;
    /**
     * One dot per ad, rebuilt by initAdvertiseDots and toggled by selectDot.
     */
    private View[] dotViews;
    /**
     * Inflated once and cached, so the views, adapters and listeners are built only on the first
     * onCreateView of this instance.
     */
    private View rootView;

    /**
     * channelType comes from the arguments and picks the tab title and broadcast handling;
     * channelId is derived from it and sent as the ad position and the anchor tag.
     */
    private String channelType, channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so channelId is set first. The arguments must exist and hold
        // channelType, because a switch on a null String throws NullPointerException.
        channelType = getArguments().getString("channelType");
        resolveChannelId(channelType);
        super.onCreate(savedInstanceState);
        apiClient = NSHttpClient.getInstance();

    }




    /**
     * Maps channel type to the id used by both requests. Some values pass through unchanged (15,
     * 16, 5), others change, e.g. type 17 becomes 22 and type 1 becomes 23; types 18 and 5 both
     * give 5. A type with no case leaves channelId as it was, which on first creation is null.
     */
    private void resolveChannelId(String type) {
        switch (type) {
            case "15":
                channelId = "15";
                break;
            case "16":
                channelId = "16";
                break;
            case "17":
                channelId = "22";
                break;
            case "18":
                channelId = "5";
                break;
            case "19":
                channelId = "20";
                break;
            case "1":
                channelId = "23";
                break;
            case "2":
                channelId = "19";
                break;
            case "3":
                channelId = "18";
                break;
            case "4":
                channelId = "21";
                break;
            case "5":
                channelId = "5";
                break;
            case "7":
                channelId = "27";
                break;
            default:
                break;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls return the cached tree; onDestroyView detaches it from its old parent so it
        // can be returned again here.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.ns_livehall_typepage_list_new, container, false);
            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
            refreshLayout.setLoadMoreEnable(true);
            listView = (ListView) rootView.findViewById(R.id.listview);
            emptyView = rootView.findViewById(R.id.ns_emptyview);
            //添加标签
            headerView = inflater.inflate(R.layout.hot_livehall_mainpage_list_type_white_header, null);
            bannerPager = (CustomViewPager) headerView.findViewById(R.id.vp_banner);
            bannerCard = (CardView) headerView.findViewById(R.id.fl_icon);//控制广告的显示与隐藏
            dotLayout = (LinearLayout) headerView.findViewById(R.id.ll_plan);
            bannerPager.setmPager(bannerPager);
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (currentBannerIndex != position) {
                        currentBannerIndex = position;
                        PageTracker.onEvent("91121");
                    }
                    if (advertiseList.size() == 0) {
                        return;
                    }
                    // Reduces the pager position to an ad index, e.g. position 7 with 3 ads
                    // selects dot 1; the empty check above keeps the modulo from dividing by zero.
                    position = position % advertiseList.size();
                    selectDot(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //添加网格
            initDailyAnchors();
            //添加标签
            listView.addHeaderView(headerView);

            // Uses the parent fragment's activity, so this fragment must be hosted inside another
            // fragment.
            listAdapter = new AnchorListAdapter3(getParentFragment().getActivity(), anchorList, false);
            listView.setAdapter(listAdapter);

            loadingView = rootView.findViewById(R.id.loading_layout);
            // Initial load: the ad callbacks chain into loadChannelPage for page 0.
            loadAdvertise(false, channelId,pageNumber);//加载分类广告

            // Load-more also starts with the ad request, so each further page requests ads again
            // before fetching anchors for the current pageNumber.
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

                @Override
                public void loadMore() {
                    loadAdvertise(false, channelId,pageNumber);//加载分类广告
                }
            });
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Resetting to 0 makes the anchor callback take the first-page branch and
                    // replace the list rather than append.
                    pageNumber = 0;
                    loadAdvertise(false, channelId,pageNumber);//加载分类广告
                }
            });

        }
        return rootView;
    }

    /**
     * 初始化顶部主播网格
     */
    private void initDailyAnchors() {
        if (headerView != null) {
            dailyAnchorList = (RecyclerView) headerView.findViewById(R.id.rclv_daily_anchor);
            RecyclerView.LayoutManager dailyManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            // Starts with no data; handleChannelResult supplies topAnchors through setData once
            // page 0 arrives.
            dailyAnchorAdapter = new AnchorGridAdapter(getActivity(), null, new ItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    if (topAnchors != null && topAnchors.size() >= position) {
                        // Grid positions index topAnchors directly because the grid shows exactly
                        // that list.
                        AnchorInfo anchorInfo = topAnchors.get(position);
                        CommonUtils.enterRoom(getActivity(), anchorInfo);
                        PageTracker.onEvent("91122");
                        PageTracker.onEvent("91135");

                    }
                }
            });
            dailyAnchorList.setAdapter(dailyAnchorAdapter);

            GridLayoutManager dailyManager1 = new GridLayoutManager(getContext(), spanCount);
            // Every item takes one span, so with spanCount 2 the two top anchors sit side by side
            // in one row.
            dailyManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });

            dailyAnchorList.setLayoutManager(dailyManager1);

        }
    }


    /**
     * Requests one page of anchors for a tag and passes the parsed SingleTypeResultInfo to
     * handleChannelResult, where page decides between replacing and appending.
     */
    private void loadChannelPage(final boolean isPullToRefresh, final String typeId, final int page) {
        apiClient.setURLEncodingEnabled(false);
        String url = "https://api.9xiu.com/channel/main/channelTag";
        NSRequestParams params = new NSRequestParams();
        params.put("tag", typeId);
        params.put("page", page);
        apiClient.request(url, params, new ApiResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response, Object resultInfo) {
                handleChannelResult(statusCode, response, (SingleTypeResultInfo) resultInfo);
            }

            @Override
            public void onStart() {
                // Every branch below hides the loading view, so no loading view is shown while
                // this request runs.
                super.onStart();
                if (isPullToRefresh) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    if (page == 0) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }

            public void handleChannelResult(int statusCode, String response, final SingleTypeResultInfo resultInfo) {
                loadingView.setVisibility(View.GONE);
                // Both indicators are ended before the data is examined. loadMoreComplete(true)
                // allows further loads, and the empty-data branch below overrides it with false.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete(true);
                }
                if (resultInfo != null) {
                    if (resultInfo.getData() != null && resultInfo.getData().size() > 0) {
                        ViewUtil.setVisibilityOrToggle(emptyView, View.GONE);
                        // Page 0 replaces the list and sets pageNumber to 1, so the next load-more
                        // asks for page 1.
                        if (page == 0) {//首页
                            pageNumber = 1;
                            anchorList.clear();
                            anchorList.addAll(resultInfo.getData());
                            //取出前两个主播
                            if (anchorList.size() > 1) {
                                topAnchors.clear();
                                topAnchors.addAll(anchorList.subList(0, 2));
                                // removeAll matches by equals, so any other entry equal to one of
                                // the two top anchors is removed as well.
                                anchorList.removeAll(topAnchors);
                                dailyAnchorAdapter.setData(topAnchors);
                                AppLogger.logValues(new Object[]{anchorList.size() + ""});

                            }
                            listAdapter.notifyDataSetChanged();
                        } else {//下一页
                            LogUtil.logDebugTagged("initTypePageData", "数量" + resultInfo.getData().size());
                            if (listAdapter != null && getActivity() != null) {
                                // The append is posted to the UI thread, while pageNumber is
                                // incremented right away, before the posted code runs.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        anchorList.addAll(resultInfo.getData());
                                        listAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            pageNumber++;
                        }
                    } else {//没有数据的logic
                        // The empty view appears only when no anchors are held; an empty later
                        // page keeps the existing list visible.
                        if (anchorList == null || anchorList.size() <= 0) {
                            ViewUtil.setVisibilityOrToggle(emptyView, View.VISIBLE);
                        }

                        // Reports that no more pages follow, stopping further load-more.
                        refreshLayout.loadMoreComplete(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Failure shows the message and ends both indicators without touching the list or
                // pageNumber, so the next load-more asks for the same page again.
                ToastUtil.show(getActivity(), message);
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete(true);
                }

                if (isPullToRefresh) {

                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }

        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old container so the next onCreateView can attach it
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getFragmentTag() {
        // Returns the tab title for the channel type. Types without a case, such as 7, and an
        // empty type get the same default title.
        if (!TextUtils.isEmpty(channelType)) {
            if ("1".equals(channelType)) {
                return "畅聊";

            } else if ("2".equals(channelType)) {
                return "舞蹈";

            } else if ("3".equals(channelType)) {
                return "歌唱";

            } else if ("4".equals(channelType)) {
                return "游戏";

            } else if ("5".equals(channelType)) {
                return "天籁";

            } else if ("15".equals(channelType)) {
                return "乐器";

            } else if ("16".equals(channelType)) {
                return "pk";

            }  else if ("18".equals(channelType)) {
                return "电台";

            } else if ("17".equals(channelType)) {
                return "新人";

            }else if ("19".equals(channelType)) {
                return "手机直播";

            } else {
                return "首页更多";

            }
        }
        return "首页更多";
    }

    @Override
    public boolean registerReceiver() {
        //只监听pk标签页
        if ("16".equals(channelType)) {
            LogUtil.logDebug("channelType" + channelType);
            return true;
        }
        return false;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        if ("16".equals(channelType)) {
            filter.addAction("pk_go_pk");
        }
    }

    @Override
    public void onReceive(String action, int resultCode,
                          Bundle data) {
        super.onReceive(action, resultCode, data);
        // The action added in setBroadcastFilter scrolls the list up and starts a refresh.
        if ("pk_go_pk".equals(action)) {
            scrollToTopAndRefresh();
        }
    }

    /**
     * Does nothing while a refresh is running. When the first visible item is 6 or later, it jumps
     * to item 6 and then smooth-scrolls to the top. After 550 ms it calls autoRefresh, whose
     * handler resets pageNumber and reloads ads and page 0.
     */
    public void scrollToTopAndRefresh() {
        if (refreshLayout != null && listView != null) {
            if (!refreshLayout.isRefreshing()) {//如果正处于刷新时，按钮无效
                if (listView.getFirstVisiblePosition() >= 6) {//当前所处第七项之后，先跳到第七项
                    listView.setSelection(6);
                    listView.smoothScrollToPosition(0);
                }
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                    }
                }, 550);
            }
        }
    }

    /**
     * First step of every load: asks for the ads of the given channel id, parses the body with
     * Gson and then calls loadChannelPage with the same channelId and page from both the success
     * and the failure handler.
     */
    private void loadAdvertise(boolean isPullToRefresh, final String channelId,final int page) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.add("position", channelId);
        client.request("https://api.9xiu.com/channel/main/ad", params, new BaseJsonHttpResponseHandler<AdvertiseResultInfo>() {
            @Override
            protected AdvertiseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseAdvertise(rawJsonData, isFailure);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String message, AdvertiseResultInfo resultInfo) {
                handleAdvertiseFailure(statusCode, headers, error, message, resultInfo);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, AdvertiseResultInfo resultInfo) {
                handleAdvertiseSuccess(statusCode ,headers,response,resultInfo);
            }

            public void handleAdvertiseSuccess(int i, Header[] headers, String response, AdvertiseResultInfo resultInfo) {
                // The banner card is shown first and hidden again below when there is no usable ad
                // data; the grid is made visible on every path.
                bannerCard.setVisibility(View.VISIBLE);
                dailyAnchorList.setVisibility(View.VISIBLE);
                if (resultInfo != null) {
                    // A parsed body counts only with code 200; any other code hides the banner but
                    // still loads anchors.
                    if (resultInfo.getCode() == 200) {
                        if (resultInfo.getData() != null && resultInfo.getData().size() > 0) {
                            advertiseList.clear();
                            advertiseList.addAll(resultInfo.getData());
                            if (advertiseList != null && advertiseList.size() != 0 && getActivity() != null) {
                                //Banner轮播
                                if (bannerAdapter == null) {
                                    bannerAdapter = new AdvertiseAdapter(advertiseList, getContext());
                                    bannerPager.setAdapter(bannerAdapter);
                                }

                                //初始化圆点
                                initAdvertiseDots(dotLayout, advertiseList.size());
                                dailyAnchorList.setVisibility(View.VISIBLE);
                                AppLogger.logValues(new Object[]{"--------" + advertiseList.size()});
                            }
                        } else {
                            bannerCard.setVisibility(View.GONE);
                            dailyAnchorList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (resultInfo != null) {
                            bannerCard.setVisibility(View.GONE);
                        }
                        dailyAnchorList.setVisibility(View.VISIBLE);
                    }
                } else {
                    bannerCard.setVisibility(View.GONE);
                    dailyAnchorList.setVisibility(View.VISIBLE);
                }
                // Anchors are requested only after the ad response is handled, whatever it
                // contained.
                loadChannelPage(false, channelId, page);//拿广告，成功或失败都加载主播
            }

            public void handleAdvertiseFailure(int i, Header[] headers, Throwable throwable, String json, AdvertiseResultInfo resultInfo) {
                ToastUtil.show(ZalvoTiaApplication.appContext, "获取家族活动网络连接失败!");
                // On failure, anchors still load and the banner card is hidden.
                loadChannelPage(false, channelId, page);//拿广告，成功或失败都加载主播
                bannerCard.setVisibility(View.GONE);
            }

            protected AdvertiseResultInfo parseAdvertise(String rawJsonData, boolean isFailure) throws Throwable {
                // A JsonSyntaxException yields null, which the success handler treats like missing
                // data and hides the banner.
                Gson gson = new GsonBuilder().create();
                AdvertiseResultInfo astrologyListBean = null;
                try {
                    astrologyListBean = gson.fromJson(rawJsonData, AdvertiseResultInfo.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(ZalvoTiaApplication.appContext, "好友列表数据解析出错");
                    e.printStackTrace();
                }
                return astrologyListBean;
            }
        });

    }


    /**
     * Cancels any pending advance and schedules the first one 10 seconds out. This happens before
     * the total check, so the timer restarts even for 0. For a positive total it inflates one dot
     * per ad into dotLayout and selects the first.
     */
    private void initAdvertiseDots(LinearLayout dotLayout, int total) {
        bannerHandler.removeMessages(0);
        bannerHandler.sendEmptyMessageDelayed(0, 10000);
        LogUtil.logDebug("-------initAdvertiseDot-------");
        if (total == 0) {
            return;
        }

        dotLayout.removeAllViews();

        dotViews = new View[total];
        for (int i = 0; i < total; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ns_livehall_ad_dot, null);
            dotViews[i] = view;
            dotLayout.addView(view);
        }

        selectDot(0);
    }

    //将选中position的小圆点设置为选择状态
    private void selectDot(int position) {
        // Marks only the dot at position as selected and clears all the others; position must be
        // below dotViews.length to select anything.
        for (int i = 0; i < dotViews.length; i++) {
            if (i == position) {
                dotViews[i].setSelected(true);
            } else {
                dotViews[i].setSelected(false);
            }
        }
    }

    /**
     * Message 0 on this handler drives the banner's auto-advance; onDestroy clears its messages
     * and drops it.
     */
    private Handler bannerHandler = new BannerHandler(this);//解决内存泄漏

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerHandler != null) {
            // Removing every pending message ends the self-rescheduling advance loop.
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler = null;
        }
    }

    /**
     * Static and holding the fragment through a WeakReference, so queued messages keep no strong
     * reference to the fragment.
     */
    private static class BannerHandler extends Handler {
        WeakReference<HomePageTypePageFragment> fragmentRef;

        BannerHandler(HomePageTypePageFragment fragment) {
            fragmentRef = new WeakReference<HomePageTypePageFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 moves the pager one item forward and queues itself again 8 seconds later,
            // after the first 10-second delay set by initAdvertiseDots, until onDestroy removes
            // the messages.
            if (msg.what == 0) {
                if (fragmentRef.get().bannerPager == null) {
                    return;
                }
                int current = fragmentRef.get().bannerPager.getCurrentItem();
                fragmentRef.get().bannerPager.setCurrentItem(current + 1);
                fragmentRef.get().bannerHandler.sendEmptyMessageDelayed(0, 8000);
            }
        }
    }
}
