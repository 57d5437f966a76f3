/*
 * Builds the home hot-anchor grid by chaining three requests: an ad request, then the main feed,
 * then pages of hot anchors as the user scrolls. requestAdvertise always goes on to
 * requestMainData. Its callback copies each feed section into its own list and calls rebuildLists.
 * rebuildLists randomly picks the top, recommend, newcomer and auto rows, removes already shown
 * anchors from the hot list, and lays everything out in allItems, the list the adapter reads. Each
 * page from requestHotRoom is filtered against threeCacheList, which rebuildLists fills, and is
 * appended to allItems. A pull-down within two minutes of the last successful feed only reshuffles
 * the cached lists through RefreshHandler and makes no network call.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.LiveHotJavaAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.ApiResponseHandler;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.NetworkUtil2;
import app.util.PreferenceStore;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager;
import com.ixvavel.sixninexiu.view.SmartScrollView;
import com.ixvavel.sixninexiu.view.PosterHelper;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页热门列表页。
 */
public class LiveHotFragment extends BasePagerFragment implements View.OnClickListener {

    private static final String TAG = "LiveHotFragment";

    /**
     * Message code that RefreshHandler treats as a request to reshuffle the cached rows without a
     * network call. The pull-down handler sends it when the feed is younger than
     * refreshIntervalMs.
     */
    private static final int MSG_RANDOM_REFRESH = 2;

    // 下拉时距上次请求超过该间隔（毫秒）才重新请求，否则只随机重排
    private final int refreshIntervalMs = 2 * 60 * 1000;

    private static final long AUTO_REFRESH_SECONDS = 30L;

    private View rootView;

    private ViewPager viewPager;

    AnchorGridAdapter pagerAdapter;

    RecyclerView pagerRecycler;

    PosterHelper pageHelper;

    private LiveHotJavaAdapter adapter;

    private RecyclerView recyclerView;

    AdvertiseMent advertise;

    private static final int PAGE_SIZE = 20;

    private View[] headViews;

    /**
     * 1-based page number for the next requestHotRoom call. It is reset to 1 when a pull-down
     * starts a full reload. It advances only after a page that returned at least one hot anchor,
     * so an empty or failed page is asked for again next time.
     */
    private int nextPage;

    /**
     * Gate for the scroll-to-bottom trigger in initRecyclerView. It is cleared before a hot-page
     * request so repeated bottom events do not start overlapping requests. A success with data or
     * a transport failure sets it again; a non-200 reply leaves it cleared.
     */
    private boolean loadMoreEnabled = true;

    /**
     * Full-screen loading indicator. It is shown only for a non-refresh main-data request and is
     * hidden by the completion callbacks of the ad, feed and hot-page requests.
     */
    private View loadingLayout;

    private View dailyBestView;

    private ImageView posterView;

    /**
     * Handles both pull-down refresh and its own auto load-more. Each request path ends by calling
     * refreshComplete and/or loadMoreComplete on it so the header or footer stops.
     */
    private PtrClassicFrameLayout pullRefreshLayout;

    private LinearLayout contentLayout;

    /** 广告数据 */
    private List<AdvertiseInfo> advertiseList = new ArrayList<>();
    /** 整体列表数据，顺序有关，不要随意改动 */
    private List<AnchorInfo> allItems = new ArrayList<>();
    /** 顶部随机主播的来源 */
    private ArrayList<AnchorInfo> excelRecommendList = new ArrayList<>();
    /** 推荐位的来源 */
    private ArrayList<AnchorInfo> recommendList = new ArrayList<>();
    /** 新人位的补充池 */
    private ArrayList<AnchorInfo> fillPool = new ArrayList<>();
    /** 已展示的顶部主播和推荐位主播 */
    private ArrayList<AnchorInfo> shownTopList = new ArrayList<>();
    /** 计算 mergedHotList 时需要排除的主播 */
    private ArrayList<AnchorInfo> excludeList = new ArrayList<>();
    /** 已展示的主播，热门数据排重使用 */
    private ArrayList<AnchorInfo> threeCacheList = new ArrayList<>();
    /** 新人直播间数据 */
    private ArrayList<AnchorInfo> newRecommendList = new ArrayList<>();
    /** 自动推荐房间数组数据 */
    private ArrayList<AnchorInfo> autoRoomList = new ArrayList<>();
    /** pk主播 */
    private ArrayList<AnchorInfo> pkAnchorList = new ArrayList<>();
    /** pk秀场 */
    private ArrayList<AnchorInfo> pkShowList = new ArrayList<>();
    /** 热门数组数据 */
    private ArrayList<AnchorInfo> hotList = new ArrayList<>();
    /** room666 中的置顶房间 */
    private AnchorInfo topRoom666;
    /** room999 中的置顶房间 */
    private AnchorInfo topRoom999;

    /**
     * Anchors picked for the top row: up to 4, with the pinned anchor first. A rebuild with
     * isReflesh true keeps it; otherwise it is cleared and drawn again.
     */
    private List<AnchorInfo> randomTopList = new ArrayList<>();

    /**
     * Recommend row. It holds random picks up to recommendMax, after which topRoom999 and then
     * topRoom666 are pushed to the front.
     */
    private List<AnchorInfo> randomRecommendList = new ArrayList<>();

    /**
     * Newcomer row: up to 4 picks from newRecommendList, padded from fillPool.
     */
    private List<AnchorInfo> randomNewList = new ArrayList<>();

    /**
     * 2 or 4 random picks from autoRoomList made by fillAutoAnchors.
     */
    private List<AnchorInfo> randomAutoList = new ArrayList<>();

    /**
     * Hot anchors shown under the hot title. After rebuildLists it is hotList minus
     * threeCacheList. After requestHotRoom it holds only that page's new, filtered anchors, which
     * is the count the insert notification uses.
     */
    private List<AnchorInfo> hotAnchorCache = new ArrayList<>();
    /** 热门中排除 excludeList 后的主播 */
    private List<AnchorInfo> mergedHotList = new ArrayList<>();

    /**
     * Raw room666 section of the main feed; findTopRoom666 searches it.
     */
    private ArrayList<AnchorInfo> room666List = new ArrayList<>();

    /**
     * Raw room999 section of the main feed; findTopRoom999 searches it.
     */
    private ArrayList<AnchorInfo> room999List = new ArrayList<>();

    /**
     * The four poster views from the head layout, in icon_1 to icon_4 order; showHeadPosters fills
     * them by index.
     */
    private ArrayList<ImageView> headIcons;
    private ImageView headIcon1, headIcon2, headIcon3, headIcon4;

    /** 上次主数据刷新时间戳（毫秒） */
    private long lastRefreshTime;

    /** RefreshTickRunnable 的计数 */
    private int tickCount = 0;

    /**
     * Delivers MSG_RANDOM_REFRESH back to this fragment through a weak reference. onDestroyView
     * removes all its messages, and onDestroy also sets it to null.
     */
    private Handler handler = new RefreshHandler(this);

    /**
     * Sets a two-column grid on the list and hooks paging to the scroll view's bottom event. It
     * needs the adapter from initHeaderAndAdapter and an inflated rootView, so onCreateView calls
     * it after both exist.
     */
    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new ScrollGridLayoutManager(getContext(), 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Anchor cards take one of the two spans, giving two cards per row: type 2 top, 4
                // recommend, 6 newcomer and 9 hot, as tagged in fillAdapterItems. Every other row
                // takes both spans and fills a row alone: the placeholder, the tag row, the titles
                // and the ad.
                switch (adapter.getItemViewType(position)) {
                    case 2:
                    case 4:
                    case 6:
                    case 9:
                        return 1;
                }
                return 2;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only logs the item count and the last visible position. Paging is driven by the
                // scroll view below and by the pull layout's load-more.
                int itemCount = adapter.getItemCount();
                int findLastVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                LogUtil.debug(TAG, "itemCount======" + itemCount + "========findLastVisibleItemPosition==========" + findLastVisibleItemPosition);
            }
        });

        // The outer SmartScrollView, not the RecyclerView, reports reaching the bottom, so paging
        // is attached to its listener.
        SmartScrollView scrollView = rootView.findViewById(R.id.sl_root);
        scrollView.setScanScrollChangedListener(new SmartScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                LogUtil.debug(TAG, "----" + loadMoreEnabled + "--------" + scrollView.getScrolledToBottom() + "----" + ZalvoTiaApplication.getScreenHeight((Context) getActivity()) / 2);
                // Pages only when loadMoreEnabled is set and getScrolledToBottom() exceeds half
                // the screen height; a screen height of 1920 gives a threshold of 960. The flag is
                // cleared before the request so further bottom events cannot send the same page
                // again before the reply arrives.
                if (loadMoreEnabled && scrollView.getScrolledToBottom() > ZalvoTiaApplication.getScreenHeight((Context) getActivity()) / 2) {
                    LogUtil.debug(TAG, "----" + loadMoreEnabled + "--------" + scrollView.getScrolledToBottom());
                    loadMoreEnabled = false;
                    requestHotRoom(nextPage);

                }
            }

            @Override
            public void onScrolledToTop() {

            }
        });
    }

    /**
     * Inflates and wires the view only once; later calls return the cached rootView, which
     * onDestroyView detaches from its old parent so it can be added again. The first creation
     * starts the ad request, and that request then loads the main feed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_hot_layout, container, false);
            pullRefreshLayout = rootView.findViewById(R.id.ptrpFrameLayout);
            recyclerView = rootView.findViewById(R.id.rl_view);
            initHeaderAndAdapter();
            initRecyclerView();
            pageHelper = new PosterHelper(ZalvoTiaApplication.application, false, false);
            pullRefreshLayout.getHeader().invalidate();
            pullRefreshLayout.invalidate();
            pullRefreshLayout.setLoadMoreEnable(true);
            pullRefreshLayout.setAutoLoadMoreEnable(true);
            loadingLayout = rootView.findViewById(R.id.loading_layout);

            dailyBestView = inflater.inflate(R.layout.ns_hot_daily_best, null);
            posterView = rootView.findViewById(R.id.iv_poster);
            posterView.setOnClickListener(this);

            // Paging starts at page 1; the main feed itself supplies the first hot list.
            nextPage = 1;
            // false marks the first load, so the main-data callback shows loadingLayout instead of
            // relying on the pull-down header.
            requestAdvertise(false);
            // The pull layout's own load-more asks for nextPage without checking loadMoreEnabled,
            // so it runs alongside the scroll-view trigger.
            pullRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    LogUtil.debug("HotNewFragment","上拉热门数据");
                    requestHotRoom(nextPage);
                }
            });
            pullRefreshLayout.setPtrHandler(new com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // lastRefreshTime stays 0 until the first successful feed, so the first pull
                    // always reloads. After that, a pull more than 120000 ms (2 minutes) after the
                    // last feed reloads both ads and feed. An earlier pull only reshuffles.
                    if (System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs) {
                        LogUtil.debug("HotNewFragment","下拉重新刷新");
                        nextPage = 1;
                        // Marks load-more as having data again, since paging restarts from page 1.
                        pullRefreshLayout.loadMoreComplete(true);
                        requestAdvertise(true);
                    } else {
                        try {
                            LogUtil.debug("HotNewFragment","随机筛选刷新");
                            // The reshuffle goes through the handler's queue, so refreshComplete
                            // and rebuildLists run after onRefreshBegin has returned, not inside
                            // it.
                            Message message = handler.obtainMessage();
                            message.what = MSG_RANDOM_REFRESH;
                            handler.sendMessage(message);
                        } catch (Exception ignored) {
                        }
                    }

                }
            });
        }
        return rootView;
    }

    /**
     * Creates the adapter over allItems, which is later refilled in place and never replaced, and
     * collects the four head icons. The click listener reads anchors back from the adapter by
     * position.
     */
    private void initHeaderAndAdapter() {
        adapter = new LiveHotJavaAdapter(allItems);
        headIcons = new ArrayList<>(4);
        View headRoot = View.inflate(getContext(), R.layout.fragement_live_hot_head_layout, null);
        headRoot.findViewById(R.id.inc_head);
        headIcon1 = headRoot.findViewById(R.id.icon_1);
        headIcon2 = headRoot.findViewById(R.id.icon_2);
        headIcon3 = headRoot.findViewById(R.id.icon_3);
        headIcon4 = headRoot.findViewById(R.id.icon_4);
        headIcons.add(headIcon1);
        headIcons.add(headIcon2);
        headIcons.add(headIcon3);
        headIcons.add(headIcon4);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read for every child click, but only the parent case uses it.
                AnchorInfo anchorInfo = (AnchorInfo) LiveHotFragment.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.cl_title:
                        // isFastClick drops rapid repeat taps so one tap opens one page.
                        if (CommonUtils.isFastClick()) {
                            return;
                        }
                        // Can be null when the row is not laid out. The label then becomes an
                        // empty string and falls to the default case.
                        TextView textView = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_title);
                        Intent tableMoreIntent = new Intent(getActivity(), SubPageActivity.class);
                        tableMoreIntent.putExtra("CLASSFRAMENT", HotNewTableMoreFragment.class);
                        Bundle bundle = new Bundle();
                        int i = 0;
                        // Every variant passes the full hotList as table; the label chooses
                        // channelType and the table01 list. 新人 gives 3 with newRecommendList, 电台
                        // gives 2 with autoRoomList, and 热门 gives 4 with an empty list. Any other
                        // label leaves 0 and adds no table01.
                        bundle.putSerializable("table", hotList);
                        String s = textView == null ? "" : textView.getText().toString();
                        switch (s) {
                            case "新人":
                                i = 3;
                                bundle.putSerializable("table01", newRecommendList);
                                PageTracker.trackEvent("91119");
                                break;
                            case "电台":
                                i = 2;
                                bundle.putSerializable("table01", autoRoomList);
                                PageTracker.trackEvent("500013");
                                break;
                            case "热门":
                                i = 4;
                                bundle.putSerializable("table01", new ArrayList<AnchorInfo>());
                                PageTracker.trackEvent("91120");
                                break;
                            default:
                                break;
                        }
                        bundle.putInt("channelType", i);
                        tableMoreIntent.putExtra("bundle", bundle);
                        startActivity(tableMoreIntent);
                        break;
                    case R.id.parent:
                        if (CommonUtils.isFastClick()) {
                            return;
                        }

                        // No room is entered when the network check fails.
                        if (!NetworkUtil2.checkNetwork(getActivity())) {
                            return;
                        }
                        CommonUtils.enterLiveRoom(getContext(), anchorInfo);
                        PageTracker.trackEvent("91136");

                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Auto-refreshes one second after resume only when all of these hold: a feed has loaded
        // before, it is older than refreshIntervalMs, and the first visible position is below 4.
        // This way no refresh starts while the user is further down the hot list.
        LogUtil.info("expandableListView  第一条显示条目 == " + ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        if (lastRefreshTime != 0
                && System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs
                && rootView != null
                && recyclerView != null
                && ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() < 4) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshLayout.autoRefresh();
                }
            }, 1000);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached rootView from its container so the next onCreateView can return it;
        // a view that still has a parent cannot be added to another one. Pending reshuffle
        // messages are dropped below.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Fetches the main feed with no parameters. isRefresh only changes how getCallback shows
     * progress.
     */
    private void requestMainData(boolean isRefresh) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        client.request("https://api.showapp.example/v2/main", params, getCallback(isRefresh));
    }

    /**
     * Builds the handler for the main feed. It parses the reply with Gson and manages the loading
     * view or the pull header. On a 200 reply with data it replaces every section list and
     * rebuilds the screen.
     */
    private BaseJsonHttpResponseHandler<MoreTypeResultInfo> getCallback(final boolean isRefresh) {

        return new BaseJsonHttpResponseHandler<MoreTypeResultInfo>() {
            @Override
            protected MoreTypeResultInfo parseResponse(String rawJsonData, boolean isFailure) {
                // Stays null on a parse error; onSuccess then skips both branches and only ends
                // the progress indicators.
                MoreTypeResultInfo resultInfo = null;
                Gson gson = new GsonBuilder().create();
                try {
                    resultInfo = gson.fromJson(rawJsonData, MoreTypeResultInfo.class);
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                }
                return resultInfo;
            }

            @Override
            public void onStart() {
                super.onStart();
                // A pull-down already shows its own header, so the full loading layout is shown
                // only for a first load.
                if (isRefresh) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MoreTypeResultInfo response) {
                if (isRefresh) {
                    if (pullRefreshLayout != null) {
                        pullRefreshLayout.refreshComplete();
                    }
                } else
                    loadingLayout.setVisibility(View.GONE);
                // Only a 200 reply with data changes state. A non-200 reply shows its code and
                // message, and a null reply does nothing beyond the progress handling above.
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null) {

                        // 缓存更新完成时间，用于刷新判定
                        lastRefreshTime = System.currentTimeMillis();
                        // 1) 清空缓存数据
                        excelRecommendList.clear();
                        recommendList.clear();
                        newRecommendList.clear();
                        autoRoomList.clear();
                        pkAnchorList.clear();
                        pkShowList.clear();
                        hotList.clear();
                        room666List.clear();
                        room999List.clear();

                        // 2) 读取接口数据
                        if (response.getData().getRoom666() != null) {
                            // Each section is copied only when present; a missing section leaves
                            // its list empty after the clears above.
                            room666List.addAll(response.getData().getRoom666());
                        }
                        if (response.getData().getRoom999() != null) {
                            room999List.addAll(response.getData().getRoom999());
                        }
                        if (response.getData().getExcelRecommend() != null) {
                            excelRecommendList.addAll(response.getData().getExcelRecommend());
                        }
                        if (response.getData().getRecommend() != null) {
                            recommendList.addAll(response.getData().getRecommend());
                            // These three lookups run only when the recommend section is present.
                            // Without it, topRoom666, topRoom999 and pinnedAnchor keep their
                            // values from the previous feed.
                            findTopRoom666();
                            findTopRoom999();
                            findPinnedAnchor();
                        }
                        if (response.getData().getNewRecommend() != null) {
                            newRecommendList.addAll(response.getData().getNewRecommend());
                        }
                        if (response.getData().getRecommendAudoRoom() != null) {
                            autoRoomList.addAll(response.getData().getRecommendAudoRoom());
                            // Event 500012 is tracked only when more than 5 auto rooms arrive.
                            if (response.getData().getRecommendAudoRoom().size() > 5) {
                                PageTracker.trackEvent("500012");
                            }
                        }
                        if (response.getData().getPkAnchor() != null) {
                            pkAnchorList.addAll(response.getData().getPkAnchor());
                        }
                        if (response.getData().getPkShow() != null) {
                            pkShowList.addAll(response.getData().getPkShow());
                        }
                        if (response.getData().getHot() != null) {
                            hotList.addAll(response.getData().getHot());
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // false asks for a full rebuild, including a freshly drawn top row.
                        rebuildLists(false);
                        LogUtil.debug("time = " + (System.currentTimeMillis() - currentTimeMillis));
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    }
                } else if (response != null && response.getCode() != 200) {
                    ToastUtil.showToast(getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MoreTypeResultInfo errorResponse) {
                // Ends both progress indicators. The lists and lastRefreshTime stay as they were,
                // so the next pull-down is still judged against the older feed time.
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.refreshComplete();
                }
                loadingLayout.setVisibility(View.GONE);
            }
        };
    }

    /** 从 room666 列表中筛选置顶房间 */
    private void findTopRoom666() {
        // Takes the first room666 entry with room type 8, or null when there is none. rebuildLists
        // places it at the very front of the recommend row, and fillRecommendAnchors lowers
        // recommendMax by one for it.
        if (room666List.size() == 0) {
            topRoom666 = null;
            return;
        }

        for (int i = 0; i < room666List.size(); i++) {
            if (room666List.get(i).getRoomType() == 8) {
                topRoom666 = room666List.get(i);
                return;
            }
        }

        topRoom666 = null;  // 如果没有找到,设置为null

    }

    /** 从 room999 列表中筛选置顶房间 */
    private void findTopRoom999() {
        // Same search over room999. rebuildLists places this room second, after topRoom666, when
        // both exist.
        if (room999List.size() == 0) {
            topRoom999 = null;
            return;
        }

        for (int i = 0; i < room999List.size(); i++) {
            if (room999List.get(i).getRoomType() == 8) {
                topRoom999 = room999List.get(i);
                return;
            }
        }

        topRoom999 = null;  // 如果没有找到,设置为null

    }


    /**
     * Fetches one page of hot anchors and appends the new ones to the end of the grid without
     * rebuilding the rows above.
     */
    private void requestHotRoom(final int page) {
        NSHttpClient client = NSHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("page", page);

        client.request("https://api.showapp.example/v2/main/getHotRoom", requestParams, new ApiResponseHandler<MoreTypeResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonData, MoreTypeResultInfo response) {
                loadingLayout.setVisibility(View.GONE);
                boolean hasNextPage = true;
                // A page counts as data only when the code is 200 and the hot list is non-empty;
                // in every other case nextPage stays the same.
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().getHot() != null
                        && response.getData().getHot().size() > 0) {
                    // hotList grows with each page, so later reshuffles and newcomer padding draw
                    // from every loaded page.
                    hotList.addAll(response.getData().getHot());
                    // 只保留本页新数据，避免已加入列表的主播被重复添加
                    hotAnchorCache.clear();
                    // 去除已展示的主播
                    hotAnchorCache.addAll(excludeAnchors(response.getData().getHot(), threeCacheList));

                    // Type 9 makes the new cards single-span hot cards, like those laid out by
                    // fillAdapterItems. Anchors filtered out as already shown are not added, but
                    // this page is not added to threeCacheList.
                    for (int i = 0; i < hotAnchorCache.size(); i++) {
                        hotAnchorCache.get(i).itemType = 9;
                    }
                    allItems.addAll(hotAnchorCache);
                    LogUtil.debug("HotNewFragment", "上拉热门数据-----notifyDataSetChanged----"
                            + response.getData().getHot().size()
                            + "----threeCacheData----"
                            + threeCacheList.size()
                            + "----hotAnchorCacheData----"
                            + hotAnchorCache.size());
                    LogUtil.debug("HotNewFragment", "adapterChild.getItemCount()----"
                            + adapter.getItemCount()
                            + "----hotAllData.size()----"
                            + allItems.size());
                    // The inserted range starts at the item count minus the new rows. With 20 new
                    // rows and a count of 70 after the add, positions 50 to 69 are announced.
                    adapter.notifyItemRangeInserted(adapter.getItemCount() - hotAnchorCache.size(),
                            hotAnchorCache.size());
                    nextPage++;
                    loadMoreEnabled = true;
                } else {
                    // Only a non-200 reply closes the scroll trigger and reports no more pages. An
                    // empty 200 page or a null reply leaves loadMoreEnabled as it was and
                    // hasNextPage true.
                    if (response != null && response.getCode() != 200) {
                        loadMoreEnabled = false;  // 接口失败，禁用加载更多
                        ToastUtil.showToast(getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                        hasNextPage = false;
                    }
                    pullRefreshLayout.loadMoreComplete(false);
                }
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.refreshComplete();
                    // This final call carries hasNextPage, which is false only after a non-200
                    // reply.
                    pullRefreshLayout.loadMoreComplete(hasNextPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A transport failure keeps more pages available and reopens the scroll trigger,
                // so the same page can be requested again.
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.refreshComplete();
                    pullRefreshLayout.loadMoreComplete(true);
                }
                loadingLayout.setVisibility(View.GONE);
                loadMoreEnabled = true;  // 失败时允许重试
            }
        });
    }

    /**
     * Loads the ad list, then requests the main feed from both success and failure. When the ad
     * call succeeds, advertiseList is therefore filled before the feed is laid out.
     */
    private void requestAdvertise(final boolean isReflesh) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        client.request("https://api.showapp.example/channel/main/ad", params, new BaseJsonHttpResponseHandler<AdvertiseResultInfo>() {


            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawData, AdvertiseResultInfo response) {

                loadingLayout.setVisibility(View.GONE);
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // The list is replaced only when the reply has at least one ad; an empty
                        // or failed reply keeps the previous ads.
                        advertiseList.clear();
                        advertiseList.addAll(response.getData());
                        if (advertiseList != null && advertiseList.size() != 0) {
                            getActivity();
                        }

                    }
                } else if (response != null) {
                    ToastUtil.showToast(getActivity() , "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                }
                requestMainData(isReflesh);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawData, AdvertiseResultInfo
                    errorResponse) {
                // The feed is still requested with the same flag, so a failed ad call never blocks
                // the list.
                requestMainData(isReflesh);
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.refreshComplete();
                    pullRefreshLayout.loadMoreComplete(isReflesh);
                }
                loadingLayout.setVisibility(View.GONE);

            }

            @Override
            protected AdvertiseResultInfo parseResponse(String rawJsonData, boolean isFailure) {

                // Stays null on a parse error. onSuccess then shows no server toast and goes
                // straight on to the main feed.
                AdvertiseResultInfo gameConfig = null;
                Gson gson = new GsonBuilder().create();
                try {
                    gameConfig = gson.fromJson(rawJsonData, AdvertiseResultInfo.class);
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                }
                return gameConfig;
            }
        });
    }

    /**
     * 接口数据返回后重新随机组装列表数据
     *
     * @param isReflesh
     */
    private void rebuildLists(boolean isReflesh) {

        // Clears every derived list except randomTopList, which is cleared below only when
        // isReflesh is false. A rebuild with true therefore keeps the previous top row.
        randomRecommendList.clear();
        randomNewList.clear();
        hotAnchorCache.clear();
        mergedHotList.clear();
        threeCacheList.clear();
        excludeList.clear();
        shownTopList.clear();
        fillPool.clear();
        randomAutoList.clear();

        long t1 = System.currentTimeMillis();
        // Removes the pinned anchor from hotList and recommendList so it appears only at the front
        // of the top row. remove drops only the first equal entry. On a later reshuffle it finds
        // nothing left to remove.
        if (pinnedAnchor != null) {
            hotList.remove(pinnedAnchor);
            recommendList.remove(pinnedAnchor);
        }

        // excludeList gathers the four curated sections; hot anchors found in any of them are left
        // out of mergedHotList.
        excludeList.addAll(excelRecommendList);
        excludeList.addAll(recommendList);
        excludeList.addAll(newRecommendList);
        excludeList.addAll(autoRoomList);

        mergedHotList = excludeAnchors(hotList, excludeList);

        LogUtil.debug("t1 = " + (System.currentTimeMillis() - t1));
        // One Random instance is shared by all the row fills of this rebuild.
        Random random = new Random();
        if (!isReflesh) {
            randomTopList.clear();
            fillRandomTop(random);
            LogUtil.debug("t2 = " + (System.currentTimeMillis() - t1));
        }

        // Recommend picks run after the top row so that hot padding can skip anchors already in
        // randomTopList.
        fillRecommendAnchors(random);

        LogUtil.debug("t3 = " + (System.currentTimeMillis() - t1));

        // topRoom999 is inserted first and topRoom666 second, both at index 0, so the row begins
        // with 666, then 999, then the random picks. fillRecommendAnchors already left room for
        // them, so the row holds at most 6.
        if (topRoom999 != null) {
            randomRecommendList.add(0, topRoom999);
        }

        if (topRoom666 != null) {
            randomRecommendList.add(0, topRoom666);
        }

        shownTopList.addAll(randomTopList);
        shownTopList.addAll(randomRecommendList);

        // fillPool is hotList minus the top and recommend rows, matched by uid, so newcomer
        // padding comes from hot anchors not already shown above.
        fillPool.addAll(excludeAnchors(hotList, shownTopList));
        LogUtil.debug("t3 = " + (System.currentTimeMillis() - t1));
        fillNewAnchors(random);
        LogUtil.debug("t4 = " + (System.currentTimeMillis() - t1));
        fillAutoAnchors(random);
        // threeCacheList records everything shown above the hot section plus the whole
        // autoRoomList. requestHotRoom later filters each hot page against it.
        threeCacheList.addAll(randomTopList);
        threeCacheList.addAll(randomRecommendList);
        threeCacheList.addAll(autoRoomList);
        threeCacheList.addAll(randomNewList);
        // 热门中去除已展示的主播
        hotAnchorCache = excludeAnchors(hotList, threeCacheList);
        LogUtil.debug("t5 = " + (System.currentTimeMillis() - t1));
        // isReflesh is passed on so the layout leaves out the top row when that row was not
        // redrawn.
        buildAdapterItems(isReflesh);
    }

    /** 顶部随机4个主播，来源 excelRecommendList，不足时从热门补充，并更新 randomTopList */
    private void fillRandomTop(Random random) {
        // 置顶主播放在最前面
        if (pinnedAnchor != null) {
            // It takes one of the 4 slots. rebuildLists already removed it from hotList, and the
            // contains checks stop it from being added twice.
            randomTopList.add(0, pinnedAnchor);
        }

        // This loop runs until the top row holds 4 distinct anchors, or until neither source has
        // an anchor left to add, and the pinned anchor counts as one of them. Duplicate draws are
        // skipped by contains(). Once the picks reach the size of excelRecommendList, each pass
        // also draws from hotList when it is not empty.
        while (randomTopList.size() < 4
                && (hasUnpicked(excelRecommendList, randomTopList, randomTopList)
                || hasUnpicked(hotList, randomTopList, randomTopList))) {
            LogUtil.debug("size = " + randomTopList.size() + "source size = " + excelRecommendList.size());
            // With excelRecommendList empty every draw comes from hotList. The loop condition then
            // holds only if hotList has an unpicked anchor, so nextInt gets a positive bound.
            if (excelRecommendList.size() <= 0) {
                int idx = random.nextInt(hotList.size());
                AnchorInfo info = hotList.get(idx);
                if (!randomTopList.contains(info)) {
                    randomTopList.add(info);
                }
            } else {
                int idx = random.nextInt(excelRecommendList.size());
                AnchorInfo info = excelRecommendList.get(idx);
                if (!randomTopList.contains(info)) {
                    randomTopList.add(info);
                }
                // Example: excelRecommendList has 2 entries and there is no pinned anchor. Once
                // both are picked, size 2 is at least 2, so each pass also draws one hot anchor
                // until the row reaches 4.
                if (randomTopList.size() >= excelRecommendList.size() && randomTopList.size() < 4 && hotList.size() > 0) {
                    int idx1 = random.nextInt(hotList.size());
                    AnchorInfo info1 = hotList.get(idx1);
                    if (!randomTopList.contains(info1)) {
                        randomTopList.add(info1);
                    }
                }
            }

        }

    }

    /** 新人推荐4个，来源新人直播间数据，不足时从 fillPool 补充，并更新 randomNewList */
    private void fillNewAnchors(Random random) {
        // This fills the new-anchor row to 4 from newRecommendList, padding from fillPool once the
        // picks reach the source size. Draws from newRecommendList are not checked against the top
        // or recommend rows, but padding comes from fillPool, which already excludes both. It
        // stops short of 4 when both lists run out of anchors, and draws from fillPool only when
        // that pool is not empty.
        while (randomNewList.size() < 4
                && (hasUnpicked(newRecommendList, randomNewList, randomNewList)
                || hasUnpicked(fillPool, randomNewList, randomNewList))) {
            // When newRecommendList is empty, the loop condition holds only if fillPool still has
            // an unpicked anchor, so the draw bound is positive.
            if (newRecommendList.size() <= 0) {
                int idx = random.nextInt(fillPool.size());
                AnchorInfo info = fillPool.get(idx);
                if (!randomNewList.contains(info)) {
                    randomNewList.add(info);
                }
            } else {
                int idx = random.nextInt(newRecommendList.size());
                AnchorInfo info = newRecommendList.get(idx);
                if (!randomNewList.contains(info)) {
                    randomNewList.add(info);
                }
                // Example: with 1 newcomer, once it is picked size 1 is at least 1. Later passes
                // then add fillPool anchors until the row holds 4 or the pool runs out.
                if (randomNewList.size() >= newRecommendList.size() && randomNewList.size() < 4 && fillPool.size() > 0) {
                    int idx1 = random.nextInt(fillPool.size());
                    AnchorInfo info1 = fillPool.get(idx1);
                    if (!randomNewList.contains(info1)) {
                        randomNewList.add(info1);
                    }
                }
            }
        }
    }

    /** 自动推荐，随机选取2至4个数据，更新 randomAutoList */
    private void fillAutoAnchors(Random random) {
        // Fewer than 2 auto rooms leaves the row empty. 2 or 3 rooms give 2 picks and 4 or more
        // give 4; for example, 3 rooms give 2 picks. A duplicate draw just repeats the pass.
        if (autoRoomList != null && autoRoomList.size() >= 2) {
            int countMax = autoRoomList.size() >= 4 ? 4 : 2;
            while (randomAutoList.size() < countMax) {
                int idx = random.nextInt(autoRoomList.size());
                AnchorInfo info = autoRoomList.get(idx);
                if (!randomAutoList.contains(info)) {
                    randomAutoList.add(info);
                }
            }

        }

    }

    /** 6个推荐位（减去置顶房间占用的位置），不足时从热门补充，更新 randomRecommendList */
    private void fillRecommendAnchors(Random random) {
        // Each top room present takes one of the 6 slots: one top room leaves 5 random picks, and
        // both leave 4.
        int recommendMax = 6 - (topRoom999 != null ? 1 : 0) - (topRoom666 != null ? 1 : 0);

        // Hot draws pass randomTopList as skipped, so a hot anchor already in the top row does not
        // keep the loop going; the add checks below also reject it.
        while (randomRecommendList.size() < recommendMax
                && (hasUnpicked(recommendList, randomRecommendList, randomRecommendList)
                || hasUnpicked(hotList, randomRecommendList, randomTopList))) {
            // With recommendList empty, the loop condition means hotList has an anchor outside
            // both rows, so the draw bound is positive.
            if (recommendList.size() <= 0) {
                int idx = random.nextInt(hotList.size()); // 随机获取一个热门主播
                AnchorInfo recommendInfo = hotList.get(idx);
                if (!randomTopList.contains(recommendInfo) && !randomRecommendList.contains(recommendInfo)) {
                    randomRecommendList.add(recommendInfo);
                }
            } else {
                int idx = random.nextInt(recommendList.size());
                AnchorInfo specialInfo = recommendList.get(idx);
                if (!randomRecommendList.contains(specialInfo)) {
                    randomRecommendList.add(specialInfo);
                }
                // Hot padding starts once the picks reach recommendList's size. Example: 3
                // recommended anchors with recommendMax 6 leave 3 slots to be filled from hotList.
                if (randomRecommendList.size() >= recommendList.size() && randomRecommendList.size() < recommendMax && hotList.size() > 0) {
                    int idx1 = random.nextInt(hotList.size());
                    AnchorInfo info1 = hotList.get(idx1);
                    if (!randomTopList.contains(info1) && !randomRecommendList.contains(info1)) {
                        randomRecommendList.add(info1);
                    }
                }
            }
        }

    }

    /**
     * 获取 all 中排除 exclude 的主播列表。用 uid 作判重键，返回新的列表。
     */
    private ArrayList<AnchorInfo> excludeAnchors(ArrayList<AnchorInfo> all,
                                                 ArrayList<AnchorInfo> exclude) {
        // Works on copies, so neither argument list changes. For each exclude entry, only the
        // first result entry with the same uid is removed. For example, all [A,B,C] with exclude
        // [B] gives [A,C], while a uid that appears twice in all needs two matching exclude
        // entries to remove both.
        ArrayList<AnchorInfo> result = new ArrayList<>();
        ArrayList<AnchorInfo> excludeList = new ArrayList<>();
        result.addAll(all);
        excludeList.addAll(exclude);
        for (int i = 0; i < excludeList.size(); i++) {
            AnchorInfo ex = excludeList.get(i);
            for (int j = 0; j < result.size(); j++) {
                AnchorInfo temp = result.get(j);
                if (ex.getUid().equals(temp.getUid())) {
                    result.remove(temp);
                    break;
                }
            }
        }
        return result;
    }

    /** source 中是否还有既不在 picked 也不在 skipped 中的主播 */
    private boolean hasUnpicked(List<AnchorInfo> source, List<AnchorInfo> picked, List<AnchorInfo> skipped) {
        // Matches with contains, so it uses AnchorInfo equality rather than uid. Passing the same
        // list as picked and skipped simply checks it twice.
        for (AnchorInfo info : source) {
            if (!picked.contains(info) && !skipped.contains(info)) {
                return true;
            }
        }
        return false;
    }

    private void buildAdapterItems(boolean isRefresh) {
        fillAdapterItems(isRefresh);
    }

    /** 填充数据加载。 列表数据控制数据位置  */
    private void fillAdapterItems(boolean isRefresh) {
        // allItems is the adapter's own list, so it is cleared and refilled in place and then
        // announced with one notifyDataSetChanged.
        allItems.clear();

        // Rows are added in this order: type 1 placeholder, top cards (2), tag row (3), recommend
        // cards (4), newcomer title (5), newcomer cards (6), ad row (7), hot title (8), hot cards
        // (9). The span lookup in initRecyclerView depends on these types.
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.itemType = 1;
        allItems.add(anchorInfo);
        if (!isRefresh) {
            // itemType is written onto shared AnchorInfo objects, so an object placed in two rows
            // ends up with the type of the row tagged last.
            for (int i = 0; i < randomTopList.size(); i++) {
                randomTopList.get(i).itemType = 2;
            }
            allItems.addAll(randomTopList);
        }


        // The tag row reads its data from the stored home_tab_json preference. When parsing gives
        // null, an empty HomeTagInfo is used so the row is still added.
        String strHomeTag = new PreferenceStore(ZalvoTiaApplication.appContext,
                "ZalvoTiaHomeTag").getString("home_tab_json", "");
        HomeTagInfo homeTagInfo = CommonUtils.fromJson(strHomeTag, HomeTagInfo.class);
        if (null == homeTagInfo) {
            homeTagInfo = new HomeTagInfo();
        }

        AnchorInfo classify = new AnchorInfo();
        classify.itemType = 3;
        classify.dataBeanList = homeTagInfo.getData();
        allItems.add(classify);

        for (int i = 0; i < randomRecommendList.size(); i++) {
            randomRecommendList.get(i).itemType = 4;
        }
        allItems.addAll(randomRecommendList);

        // 新人
        AnchorInfo newTitle = new AnchorInfo();
        newTitle.itemType = 5;
        allItems.add(newTitle);

        for (int i = 0; i < randomNewList.size(); i++) {
            randomNewList.get(i).itemType = 6;
        }
        allItems.addAll(randomNewList);

        // 广告
        for (int i = 0; i < advertiseList.size(); i++) {
            advertiseList.get(i).itemType = 7;
        }
        AnchorInfo middleAdv = new AnchorInfo();
        middleAdv.itemType = 7;
        middleAdv.advertiseInfo = advertiseList;
        allItems.add(middleAdv);

        //热门标题
        AnchorInfo hotTitle = new AnchorInfo();
        hotTitle.itemType = 8;
        allItems.add(hotTitle);

        for (int i = 0; i < hotAnchorCache.size(); i++) {
            hotAnchorCache.get(i).itemType = 9;
        }
        allItems.addAll(hotAnchorCache);

        adapter.notifyDataSetChanged();
    }

    private void showHeadPosters(List<AnchorInfo> playerDatas) {
        // Indexes playerDatas by icon index, so the list must hold at least as many anchors as
        // headIcons, which has 4.
        for (int i = 0; i < headIcons.size(); i++) {
            ImageLoadUtils.displayImage(playerDatas.get(i).getPhonehallposter(), headIcons.get(i), ImageLoadUtils.getRoundOptions(8));
        }

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public String getFragmentTag() {
        return "首页热门";
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * 推荐列表中的置顶主播
     */
    private AnchorInfo pinnedAnchor;

    /**
     * Static with a weak reference, so a queued reshuffle message does not keep the fragment
     * reachable. Handling MSG_RANDOM_REFRESH ends the pull header and rebuilds every row, top row
     * included, from the cached lists.
     */
    private static class RefreshHandler extends Handler {

        WeakReference<LiveHotFragment> weakReference;

        RefreshHandler(LiveHotFragment liveHotFragment) {
            weakReference = new WeakReference<>(liveHotFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RANDOM_REFRESH:
                    weakReference.get().pullRefreshLayout.refreshComplete();
                    weakReference.get().rebuildLists(false);
                    break;
            }

        }
    }

    /**
     * Picks the first recommend entry with isTop equal to 1, or null when there is none.
     * rebuildLists then moves it to the front of the top row.
     */
    private void findPinnedAnchor() {
        if (recommendList.size() == 0) {
            pinnedAnchor = null;
            return;
        }

        for (int i = 0; i < recommendList.size(); i++) {
            if (recommendList.get(i).getIsTop() == 1) {
                pinnedAnchor = recommendList.get(i);
                return;
            }
        }

        pinnedAnchor = null;  // 如果没有找到,设置为null
    }

    /**
     * Each run advances tickCount and wraps it to 0 at Integer.MAX_VALUE instead of letting it
     * overflow to a negative value. It then sends a message with what 1 through handler.
     */
    private class RefreshTickRunnable implements Runnable {
        @Override
        public void run() {
            if (tickCount < Integer.MAX_VALUE) {
                tickCount++;
            } else {
                tickCount = 0;
            }
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.sendToTarget();
        }
    }

    /**
     * Does nothing while a refresh is running. It smooth-scrolls to the top only when the first
     * visible position is 6 or more, then starts the pull refresh 200 ms later. onRefreshBegin
     * decides whether that refresh reloads or only reshuffles.
     */
    public void scrollToTopAndRefresh() {
        if (pullRefreshLayout != null
                && recyclerView != null
                && !pullRefreshLayout.isRefreshing()) {

            int firstVisibleItemPos = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (firstVisibleItemPos >= 6) {
                recyclerView.smoothScrollToPosition(0);
            }
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshLayout.autoRefresh();
                }
            }, 200);

        }
    }


    @Override
    public void onReceive(String action, int type, Bundle bun) {
        super.onReceive(action, type, bun);
        // Reacts to the double-click action added in setBroadcastFilter.
        if ("action_main_page_double_click".equals(action)) {
            scrollToTopAndRefresh();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_main_page_double_click");
    }


    public void setViewPager(ViewPager viewPager) {

        this.viewPager = viewPager;
        RecyclerView v = pagerRecycler;
    }

    @Override
    public void onDetach() {

        super.onDetach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages and the handler itself, then does the same for the adapter's
        // handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adapter.getHandler() != null) {
            adapter.getHandler().removeCallbacksAndMessages(null);
            adapter.setHandler(null);
        }

    }
}
