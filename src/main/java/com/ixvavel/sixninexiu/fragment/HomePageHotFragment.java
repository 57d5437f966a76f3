/*
 * Builds the home page's hot tab: it fetches the main anchor feed, the advert list and the stored
 * tag shortcuts, then shuffles the anchors into a daily selection header and four anchor lists
 * shown by an expandable list. loadMainData fills the raw server lists and the pinned anchors,
 * rebuildLists derives every displayed list from them in a fixed order, and setupGroupAdapter
 * hands the result to a new HomeGroupAdapter. Rooms that used a card wait in useCardRoomList,
 * which several picking steps consume from the front, and rooms that do not fit are carried into
 * later hot pages through resumeRow and resumeOffset. A pull refresh reloads everything when the
 * last good load is older than two minutes, and otherwise only fetches the card rooms and
 * reshuffles the cached lists.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.adapter.HomeGroupAdapter;
import com.ixvavel.sixninexiu.adapter.ChildAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import app.fragment.ItemClickListener;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.ApiResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.AdManager;
import app.util.PreferenceStore;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager;
import com.ixvavel.sixninexiu.view.PosterHelper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as the click listener for the poster icon and as the StateView retry listener; the view
 * tree is built once in onCreateView and kept in rootView when the view is recreated.
 */
public class HomePageHotFragment extends BasePagerFragment implements View.OnClickListener, StateView.OnRefreshListener {

    private View rootView;
    private StateView stateView;
    private PtrClassicFrameLayout ptrFrameLayout;

    private ExpandableListView expandListView;
    /**
     * Base index for card rooms past the tenth in insertUseCardRooms: the n-th such room goes at
     * 20 + 3n, so 23, 26, 29 and so on, while that index is inside gridDataList.
     */
    private static final int BASE_OFFSET = 20;

    /**
     * Created anew by every setupGroupAdapter call and null until the first main load succeeds,
     * which is why loadHotRoomPage and loadAdvertise check it before notifying or pushing adverts.
     */
    private HomeGroupAdapter mainAdapter;
    RecyclerView dailyAnchorList;
    private View dailyBestHeader;

    /**
     * Page number for the next load-more request. It starts at 1, is reset to 1 by a full pull
     * refresh, and moves on only after a page was appended while mainAdapter existed, so a page
     * that arrives before the adapter is requested again.
     */
    private int nextPage;
    private List<AdvertiseInfo> adverts = new ArrayList<>();
    /**
     * Room details for the poster advert, set by requestRoomInfo when the cached advert names a
     * room; onClick uses them to open the room instead of the advert link.
     */
    private RoomInfo currentRoomInfo;
    private LinearLayout containerLayout;

    private ImageView posterImage;
    PosterHelper posterHelper;
    AdvertiseMent advertise;

    /**
     * excelRecommendList, recommendList, newRecommendList, recommendAudioList, pkAnchorList,
     * pkShowList and hotList hold raw response fields and are cleared and refilled on each
     * successful loadMainData; the remaining lists in this block are rebuilt from them by
     * rebuildLists.
     */
    private ArrayList<AnchorInfo> excelRecommendList = new ArrayList<>();
    private ArrayList<AnchorInfo> recommendList = new ArrayList<>();
    /**
     * Hot anchors that are in neither today's selection nor the recommend section; the fallback
     * pool for pickBestNew.
     */
    private ArrayList<AnchorInfo> filteredHotList = new ArrayList<>();
    private ArrayList<AnchorInfo> selectedCombinedList = new ArrayList<>();
    private ArrayList<AnchorInfo> recommendSourceList = new ArrayList<>();
    /**
     * Every anchor shown in a section above the grid: today's selection, recomendList, the whole
     * recommendAudioList and bestNewAnchorList. Hot anchors in it are kept out of gridDataList,
     * both on rebuild and for each later hot page.
     */
    private ArrayList<AnchorInfo> mixedList = new ArrayList<>();
    private ArrayList<AnchorInfo> newRecommendList = new ArrayList<>();
    private ArrayList<AnchorInfo> recommendAudioList = new ArrayList<>();
    private ArrayList<AnchorInfo> pkAnchorList = new ArrayList<>();
    private ArrayList<AnchorInfo> pkShowList = new ArrayList<>();
    /**
     * Grows with every hot page from loadHotRoomPage and is cleared only by loadMainData, so it
     * holds all hot anchors seen since the last full load; it is the fallback pool for the daily
     * and recommend picks and is passed whole to the more page.
     */
    private ArrayList<AnchorInfo> hotList = new ArrayList<>();
    private ArrayList<AnchorInfo> todaySelectionList = new ArrayList<>();
    /**
     * The recommend section as shown, separate from recommendList, which is the raw field: at most
     * six anchors, with the pinned type-8 rooms in front.
     */
    private ArrayList<AnchorInfo> recomendList = new ArrayList<>();

    private ArrayList<AnchorInfo> bestNewAnchorList = new ArrayList<>();
    private ArrayList<AnchorInfo> audioSelectedList = new ArrayList<>();
    /**
     * Hot anchors left for the bottom grid, with card rooms inserted at set positions; load-more
     * appends to it.
     */
    private ArrayList<AnchorInfo> gridDataList = new ArrayList<>();
    private ArrayList<AnchorInfo> candidateList = new ArrayList<>(); //潜在候选列表
    private ArrayList<AnchorInfo> room666List = new ArrayList<>();
    private ArrayList<AnchorInfo> room999List = new ArrayList<>();
    /**
     * Card rooms still to be placed. The head is split off as useCardAnchor on each load,
     * adjustRoomTypes and pickBestNew remove entries from the front as they place them, and
     * subtractAnchors drops any anchor whose uid is still listed here.
     */
    private ArrayList<AnchorInfo> useCardRoomList = new ArrayList<>();

    /**
     * First raw recommend entry flagged isTop 1. rebuildLists removes it from hotList and
     * recommendList and puts it first in today's selection; openMoreTable puts it back at the
     * front of recommendList.
     */
    private AnchorInfo topAnchor;
    /**
     * First room666List entry with roomType 8, pinned at index 0 of recomendList.
     */
    private AnchorInfo topRoom8;
    /**
     * Same pick from room999List, pinned right after topRoom8, or first when topRoom8 is null.
     */
    private AnchorInfo topRoom8Room999;
    /**
     * Head of each use-card answer, split off so it is not placed twice; insertUseCardAnchor puts
     * it at index 1 of the daily list. An answer without the use-card field leaves the previous
     * value.
     */
    private AnchorInfo useCardAnchor;//使用过道具的主播
    /**
     * Advanced by HotTickTask and set back to 0 at Integer.MAX_VALUE instead of overflowing.
     */
    private int tickCount = 0;
    /**
     * Time of the last successful main load, 0 until then. The pull handler uses it to choose
     * between a full reload and a card-room reshuffle, and onResume uses it to gate the auto
     * refresh.
     */
    private long lastLoadTime;
    /**
     * Turns true on the first good main load and stays true; after that, failed or empty loads
     * keep the shown content instead of switching the StateView to empty or error.
     */
    private boolean hasData;
    private static final int MSG_LOAD_USE_CARD = 2;
    /**
     * 缓存时间 2分钟
     */
    private final int cacheTimeout = 1000 * 60 * 2;

    private static final long TIMEOUT_SECONDS = 30L;

    /**
     * Where insertUseCardRooms stopped for lack of grid rows: the index into useCardRoomList and
     * the grid index the next inserts count from. A resumeRow of 0 makes loadHotRoomPage insert
     * nothing.
     */
    private int resumeRow = 0; //rows行
    private int resumeOffset = 0; //rows行中的offset
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_USE_CARD:
                    loadUseCardRoom();
                    break;
            }
        }
    };

    private View[] tabViews;

    private ViewPager viewPager = null;

    /**
     * Adapter of the two-column daily grid in the header; setupGroupAdapter also reads its data to
     * feed mainAdapter.
     */
    AnchorGridAdapter dailyAdapter = null;
    ArrayList<AnchorInfo> spareList = new ArrayList<>();
    /**
     * Reused holder for the first four daily picks when the selection ran past four; cleared
     * before each fill.
     */
    ArrayList<AnchorInfo> limitedList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Builds the view tree and starts the first loads only on the first call; later calls return
     * the cached rootView, which onDestroyView detached from its old parent, so listeners and data
     * survive view recreation.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_hot_fragment, container, false);

            ptrFrameLayout = rootView.findViewById(R.id.ptrpFrameLayout);
            expandListView = rootView.findViewById(R.id.expand_listview);
            posterHelper = new PosterHelper(ZalvoTiaApplication.appContext, false, false);

            ptrFrameLayout.setLoadMoreEnable(true);
            ptrFrameLayout.setAutoLoadMoreEnable(true);

            stateView = rootView.findViewById(R.id.sv_state_view);
            // Header holding the daily grid and the tag row; it is inflated before
            // initDailyAnchorList and initTagList because both look up views inside it.
            dailyBestHeader = inflater.inflate(R.layout.ns_hot_daily_best, null);

            initDailyAnchorList();
            initTagList();
            // The header is added before setupGroupAdapter sets the list adapter; loadAdvertise
            // removes it again when the advert answer has no entries.
            expandListView.addHeaderView(dailyBestHeader);


            posterImage = rootView.findViewById(R.id.iv_poster);
            posterImage.setOnClickListener(this);

            // The three loads run independently and their answers can arrive in any order;
            // loadAdvertise shows the loading state while nothing is shown yet.
            nextPage = 1;
            loadAdvertise();
            loadMainData();
            showPoster();
            stateView.setOnRefreshListener(this);

            ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // Auto load-more asks for nextPage, which only moves on after that page has
                    // been appended.
                    loadHotRoomPage(nextPage);
                }
            });
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Uses the same two-minute window as cacheTimeout. Example: a last good load
                    // 90 s ago takes the card-room path; one 3 minutes ago, or none at all with
                    // lastLoadTime 0, gives a full reload from page 1 with load-more turned back
                    // on.
                    if (System.currentTimeMillis() - lastLoadTime > 1000 * 60 * 2) {
                        nextPage = 1;
                        ptrFrameLayout.loadMoreComplete(true);
                        loadMainData();
                    } else {
                        try {
                            // The card-room load goes through messageHandler, so it runs after
                            // this callback returns and is dropped with the handler's messages in
                            // onDestroyView; any exception while posting is swallowed.
                            Message m = messageHandler.obtainMessage();
                            m.what = MSG_LOAD_USE_CARD;
                            messageHandler.sendMessage(m);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * StateView retry: repeats the first-creation loads; nextPage is not reset here.
     */
    @Override
    public void onRefreshView() {
        loadAdvertise();
        loadMainData();
        showPoster();
    }

    /**
     * Sets up the daily grid in the header. A tap enters the tapped anchor's room and logs two
     * events; the grid manager set last has two spans with every item taking one, so anchors sit
     * two per row.
     */
    private void initDailyAnchorList() {
        if (dailyBestHeader != null) {
            dailyAnchorList = dailyBestHeader.findViewById(R.id.rclv_daily_anchor);
            dailyAnchorList.setNestedScrollingEnabled(false);
            LinearLayoutManager dailyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            dailyAdapter = new AnchorGridAdapter(getActivity(), null, new ItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    if (null != dailyAdapter.getData() && dailyAdapter.getData().size() >= position) {
                        AnchorInfo dataBean = dailyAdapter.getData().get(position);
                        CommonUtils.enterRoom(getActivity(), dataBean);
                        PageTracker.onEvent("91122");
                        PageTracker.onEvent("91135");
                    }
                }
            });
            dailyAnchorList.setAdapter(dailyAdapter);

            GridLayoutManager mLayoutManager = new ScrollGridLayoutManager(getContext(), 2);
            mLayoutManager.setSmoothScrollbarEnabled(false);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            dailyAnchorList.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * Shows the poster icon from the cached advert JSON, using only its first entry. The icon
     * appears when show_icon is 1 and ad_type is not "3"; in any other case the view is left as it
     * is. A room id that is neither empty nor "0" triggers requestRoomInfo so a tap can open that
     * room.
     */
    private void showPoster() {
        String json = AdManager.getCachedJson();
        if (!TextUtils.isEmpty(json)) {
            ArrayList<AdvertiseMent> adList = AdManager.parse(json).getData();
            if (adList != null && adList.size() > 0) {
                advertise = adList.get(0);
                if (advertise.getShow_icon() == 1) {
                    if (!TextUtils.equals(advertise.getAd_type(), "3")) {
                        posterImage.setVisibility(View.VISIBLE);
                        posterHelper.attachView(posterImage);
                        ZalvoTiaApplication.displayImage(posterImage, advertise.getIcon_url());

                        if (!TextUtils.isEmpty(advertise.getRid()) && !"0".equals(advertise.getRid())) {
                            requestRoomInfo(advertise.getRid());
                        }
                    }
                }

            }
        }
    }

    /**
     * A parse error or failed request leaves currentRoomInfo unchanged; only a non-null answer
     * replaces it with its data.
     */
    private void requestRoomInfo(String rid) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        NSHttpClient.getInstance().sendRequest("https://api.showhall.example/v2/room_live/getRoomInfo", params, new BaseJsonHttpResponseHandler<EnterRoomResultInfo>() {
            @Override
            protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                EnterRoomResultInfo resultInfo = null;
                Gson gson = new GsonBuilder().create();
                try {
                    resultInfo = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // 请求数据异常
                }
                return resultInfo;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo response) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
                if (response != null) {
                    currentRoomInfo = response.getData();
                }
            }
        });
    }


    /**
     * Auto refresh on return, only after a first good load, when the data is older than
     * cacheTimeout and the first visible row index is below 4. Example: loaded three minutes ago
     * with row 2 on top, refreshRunnable runs one second later.
     */
    @Override
    public void onResume() {
        LogUtil.debug("expandableListView  第一条显示条目 == " + expandListView.getFirstVisiblePosition());
        if (lastLoadTime != 0 && System.currentTimeMillis() - lastLoadTime > cacheTimeout && rootView != null
                && expandListView != null && expandListView.getFirstVisiblePosition() < 4) {
            rootView.postDelayed(refreshRunnable, 1000L);
        }
        super.onResume();
    }

    /**
     * Detaches the cached rootView from its parent so the next onCreateView can attach it again;
     * the pending auto refresh is removed in the same branch, and handler messages are cleared in
     * every case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            rootView.removeCallbacks(refreshRunnable);
            parent.removeView(rootView);
        }

        if (null != messageHandler) {
            messageHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Full load. A good answer replaces every raw list, recomputes the pins, splits off the card
     * anchor and rebuilds all sections; a parse error gives a null response, which takes the same
     * path as a non-200 code.
     */
    private void loadMainData() {
        NSRequestParams params = new NSRequestParams();
        NSHttpClient.getInstance().sendRequest("https://api.showhall.example/v2/main", params, new BaseJsonHttpResponseHandler<MoreTypeResultInfo>() {
            @Override
            protected MoreTypeResultInfo parseResponse(String rawJsonData, boolean isFailure) {
                MoreTypeResultInfo resultInfo = null;
                Gson gson = new GsonBuilder().create();
                try {
                    resultInfo = gson.fromJson(rawJsonData, MoreTypeResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                    // 请求数据异常
                }
                return resultInfo;
            }

            // Ends the pull animation. Content already shown stays; otherwise the StateView shows
            // empty when a network is available, and a network error with a toast when not.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MoreTypeResultInfo response) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                if (!hasData) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        stateView.showEmpty(ZalvoTiaApplication.application.getResources().getString(R.string.sv_show_no_anchor));
                    } else {
                        ToastUtil.showToast(ZalvoTiaApplication.application.getResources().getString(R.string.request_no_network));
                        stateView.showNetworkError();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MoreTypeResultInfo response) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                // Only a code-200 answer with data changes anything; other answers show the empty
                // state, and only when nothing was ever shown.
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null) {
                        hasData = true;
                        if (stateView != null) {
                            stateView.showContent();
                        }
                        // Stamped before the rebuild; the pull handler and onResume measure the
                        // data's age from here.
                        lastLoadTime = System.currentTimeMillis();
                        // All ten raw lists are cleared first, so a field missing from the answer
                        // leaves its list empty rather than stale.
                        excelRecommendList.clear();
                        recommendList.clear();
                        newRecommendList.clear();
                        pkAnchorList.clear();
                        pkShowList.clear();
                        hotList.clear();
                        room666List.clear();
                        room999List.clear();
                        recommendAudioList.clear();
                        useCardRoomList.clear();

                        // room666List and room999List are filled before the pin picks below read
                        // them.
                        if (response.getData().getRoom666() != null) {
                            room666List.addAll(response.getData().getRoom666());
                        }
                        if (response.getData().getRoom999() != null) {
                            room999List.addAll(response.getData().getRoom999());
                        }
                        if (response.getData().getExcelRecommend() != null) {
                            excelRecommendList.addAll(response.getData().getExcelRecommend());
                        }

                        // The three pins are recomputed only when the recommend field is present;
                        // without it they keep the values from the previous load.
                        if (response.getData().getRecommend() != null) {
                            recommendList.addAll(response.getData().getRecommend());
                            pickTopRoom666();
                            pickTopRoom999();
                            pickTopRecommend();
                        }
                        if (response.getData().getNewRecommend() != null) {
                            newRecommendList.addAll(response.getData().getNewRecommend());
                        }
                        if (response.getData().getRecommendAudoRoom() != null) {
                            recommendAudioList.addAll(response.getData().getRecommendAudoRoom());
                            // Logs an event when more than five audio rooms arrive.
                            if (response.getData().getRecommendAudoRoom().size() > 5)
                                PageTracker.onEvent("500012");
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
                        // The head becomes useCardAnchor and is removed so later steps do not
                        // place it again; an empty field clears useCardAnchor, while an absent
                        // field keeps it.
                        if (response.getData().getUseCardRoom() != null) {//有使用道具的主播数据
                            useCardRoomList.addAll(response.getData().getUseCardRoom());
                            if (useCardRoomList.size() != 0) {
                                useCardAnchor = useCardRoomList.get(0);
                                useCardRoomList.remove(0);//使用过的就先要剔除掉
                            } else {
                                useCardAnchor = null;
                            }
                        }
                        long t1 = System.currentTimeMillis();
                        // false rebuilds today's selection too; the elapsed time is only logged.
                        rebuildLists(false);
                        LogUtil.log("time = " + (System.currentTimeMillis() - t1));
                    } else {
                        if (!hasData) {
                            stateView.showEmpty(ZalvoTiaApplication.application.getResources().getString(R.string.sv_show_no_anchor));
                        }
                    }
                } else {
                    if (!hasData) {
                        stateView.showEmpty(ZalvoTiaApplication.application.getResources().getString(R.string.sv_show_no_anchor));
                    }
                }
            }
        });
    }

    /**
     * Scans in order and keeps the first roomType 8 entry, else null. Example: types [3, 8, 8]
     * pick index 1; an empty list or [3, 5] gives null.
     */
    private void pickTopRoom666() {
        if (room666List.size() == 0) {
            topRoom8 = null;
            return;
        }
        for (int i = 0; i < room666List.size(); i++) {
            if (room666List.get(i).getRoomType() == 8) {
                topRoom8 = room666List.get(i);
                return;
            }
        }
        topRoom8 = null;
    }

    /**
     * Same scan as pickTopRoom666 over room999List, feeding topRoom8Room999.
     */
    private void pickTopRoom999() {
        if (room999List.size() == 0) {
            topRoom8Room999 = null;
            return;
        }
        for (int i = 0; i < room999List.size(); i++) {
            if (room999List.get(i).getRoomType() == 8) {
                topRoom8Room999 = room999List.get(i);
                return;
            }
        }
        topRoom8Room999 = null;
    }

    /**
     * Counter tick: bumps tickCount, wrapping to 0 at the maximum, and sends a message with what 1
     * to messageHandler.
     */
    private class HotTickTask implements Runnable {
        @Override
        public void run() {
            if (tickCount < Integer.MAX_VALUE) {
                tickCount++;
            } else {
                tickCount = 0;
            }
            Message msg = messageHandler.obtainMessage();
            msg.what = 1;
            msg.sendToTarget();
        }
    }

    /**
     * Starts the pull refresh from code, so the onRefreshBegin age check decides between full
     * reload and card-room reshuffle; posted by onResume and removed in onDestroyView.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {//只有在首屏才主动下拉刷新，
            ptrFrameLayout.autoRefresh();
        }
    };

    /**
     * Appends one hot page, with URL encoding turned off on the client before sending. Only a
     * code-200 answer with a non-empty hot field adds anchors: they go into hotList, and into
     * gridDataList minus anchors already shown above and minus card rooms.
     */
    private void loadHotRoomPage(int page) {
        final NSHttpClient client = NSHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        client.sendRequest("https://api.showhall.example/v2/main/getHotRoom", params, new ApiResponseHandler<MoreTypeResultInfo>() {
            @Override
            public void onFailure(int statusCode, String rawJsonData) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    ptrFrameLayout.loadMoreComplete(true);
                }
            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, MoreTypeResultInfo response) {
                boolean canLoadMore = true;
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().getHot() != null && response.getData().getHot().size() > 0) {
                    hotList.addAll(response.getData().getHot());

                    gridDataList.addAll(subtractAnchors(response.getData().getHot(), mixedList));

                    int row = 1;
                    try {
                        // Continues card-room placement that insertUseCardRooms could not finish:
                        // entries from resumeRow on go every third slot after resumeOffset.
                        // Example: a grid of 35 with resumeOffset 29 gets rooms at 32 and 35, then
                        // 38 is past the size of 37, so resumeRow becomes that index and
                        // resumeOffset 36 for the next page. Exceptions are swallowed.
                        if (resumeRow != 0) {
                            for (int i = resumeRow; i < useCardRoomList.size(); i++) {
                                int off = resumeOffset + row * 3;
                                if (off >= gridDataList.size()) {
                                    resumeRow = i;
                                    resumeOffset = gridDataList.size() - 1;
                                    break;
                                }
                                gridDataList.add(resumeOffset + row * 3, useCardRoomList.get(i));
                                row++;
                            }
                        }
                    } catch (Exception e) {

                    }
                    // nextPage moves on only when the adapter exists; otherwise the same page is
                    // requested again.
                    if (null != mainAdapter) {
                        mainAdapter.notifyDataSetChanged();
                        nextPage++;
                    }
                } else {
                    // canLoadMore turns false only for an answer with a non-200 code, which also
                    // shows a toast; an empty page or unparsed answer leaves it true.
                    if (response != null && response.getCode() != 200) {
                        canLoadMore = false;
                        ToastUtil.showToast(getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                    }
                    ptrFrameLayout.loadMoreComplete(false);
                }
                // The final loadMoreComplete gets canLoadMore, after the false sent in the branch
                // above for answers that added nothing.
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    ptrFrameLayout.loadMoreComplete(canLoadMore);
                }
            }
        });

    }

    /**
     * Fetches the advert list; before any content is shown it puts the StateView into loading. A
     * good non-empty answer replaces adverts and pushes them into the adapter if it already
     * exists, and setupGroupAdapter passes them when it is built later. A good empty answer
     * removes the daily header from the list, and a non-200 answer shows a toast with its code.
     */
    private void loadAdvertise() {
        if (!hasData) {
            if (stateView != null) {
                stateView.showLoading();
            }
        }

        NSRequestParams params = new NSRequestParams();
        NSHttpClient.getInstance().sendRequest("https://api.showhall.example/channel/main/ad", params, new BaseJsonHttpResponseHandler<AdvertiseResultInfo>() {

            @Override
            protected AdvertiseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                AdvertiseResultInfo resultInfo = null;
                Gson gson = new GsonBuilder().create();
                try {
                    resultInfo = gson.fromJson(rawJsonData, AdvertiseResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                    // 请求数据异常
                }
                return resultInfo;
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AdvertiseResultInfo response) {
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        adverts.clear();
                        adverts.addAll(response.getData());
                        if (adverts != null && adverts.size() != 0) {
                            if (getActivity() != null && mainAdapter != null) {
                                mainAdapter.setAdverts(adverts, true);
                            }
                        }
                    } else {//没有广告数据时直接移除头部
                        expandListView.removeHeaderView(dailyBestHeader);
                    }
                } else if (response != null) {
                    ToastUtil.showToast(getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                }
            }

            // Failure leaves adverts untouched and only ends the pull and load-more states.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AdvertiseResultInfo response) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    ptrFrameLayout.loadMoreComplete(true);
                }

            }
        });
    }

    /**
     * Derives all shown lists from the raw lists, in an order that matters. topAnchor is removed
     * from the pools, today's selection is drawn first, then the recommend picks, which skip
     * today's anchors; filteredHotList needs both before pickBestNew can draw from it. The grid is
     * what is left of hotList after every section, plus the card rooms, and the adapter is rebuilt
     * last.
     */
    private void rebuildLists(boolean newAnchor) {

        recomendList.clear();
        bestNewAnchorList.clear();
        gridDataList.clear();
        candidateList.clear();
        mixedList.clear();
        recommendSourceList.clear();
        selectedCombinedList.clear();
        filteredHotList.clear();
        audioSelectedList.clear();

        long t1 = System.currentTimeMillis();
        // Removal goes by equals, so the hot and recommend pools no longer offer topAnchor to the
        // picks below.
        if (topAnchor != null) {
            hotList.remove(topAnchor);
            recommendList.remove(topAnchor);
        }

        // candidateList is hotList without the anchors of these four recommend fields and without
        // card rooms.
        recommendSourceList.addAll(excelRecommendList);
        recommendSourceList.addAll(recommendList);
        recommendSourceList.addAll(newRecommendList);
        recommendSourceList.addAll(recommendAudioList);

        candidateList = subtractAnchors(hotList, recommendSourceList);

        LogUtil.log("t1 = " + (System.currentTimeMillis() - t1));
        Random rd = new Random();
        // With newAnchor true the previous daily picks are kept as they are; every call in this
        // class passes false.
        if (!newAnchor) {
            todaySelectionList.clear();// 先清理再填充今日精选
            pickTodaySelection(rd);
            LogUtil.log("t2 = " + (System.currentTimeMillis() - t1));
        }
        pickRecommend(rd);
        LogUtil.log("t3 = " + (System.currentTimeMillis() - t1));
        //添加置顶
        if (null != topRoom8Room999) {
            recomendList.add(0, topRoom8Room999);
        }
        if (null != topRoom8) {
            recomendList.add(0, topRoom8);
        }


        // Runs after the pins are in place, since it decides by the room types at index 0 and 1.
        adjustRoomTypes();

        // filteredHotList is hotList minus today's and recommend picks and minus card rooms, the
        // pool pickBestNew falls back to.
        selectedCombinedList.addAll(todaySelectionList);
        selectedCombinedList.addAll(recomendList);
        filteredHotList.addAll(subtractAnchors(hotList, selectedCombinedList));
        LogUtil.log("t3 = " + (System.currentTimeMillis() - t1));
        pickBestNew(rd);

        LogUtil.log("t4 = " + (System.currentTimeMillis() - t1));

        pickAudio(rd);

        // The whole recommendAudioList goes in, not only audioSelectedList, so audio rooms are
        // kept out of the grid even when not picked.
        mixedList.addAll(todaySelectionList);
        mixedList.addAll(recomendList);
        mixedList.addAll(recommendAudioList);
        mixedList.addAll(bestNewAnchorList);

        gridDataList = subtractAnchors(hotList, mixedList);

        // insertUseCardRooms must follow the grid build because it writes into gridDataList by
        // index.
        insertUseCardRooms();
        LogUtil.log("t5 = " + (System.currentTimeMillis() - t1));
        setupGroupAdapter(newAnchor);
    }

    /**
     * Aims for 4 anchors, with topAnchor first when set. It draws from excelRecommendList and adds
     * entries from hotList once every excellent pick is used. Both adds can happen in one pass, so
     * the list can end with 5 entries; setupGroupAdapter trims it back to 4. The loop ends early
     * when neither source has an anchor left to add.
     */
    private void pickTodaySelection(Random rd) {
        //取今日精选 4个
        if (null != topAnchor) {
            todaySelectionList.add(0, topAnchor);
        }

        int todaySelectedNum = 4;
        LogUtil.log("hotlog", "getTodaySelectedData = " + todaySelectedNum);
        while (todaySelectionList.size() < todaySelectedNum
                && (hasUnpicked(excelRecommendList, todaySelectionList, todaySelectionList)
                || hasUnpicked(hotList, todaySelectionList, todaySelectionList))) {
            LogUtil.log("hotlog", "getTodaySelectedData  todaySelectionCacheData.size = " + todaySelectionList.size());

            // Each pass draws one random excellent pick and may add one hot pick; a draw that is
            // already present adds nothing, so an entry can take several passes.
            if (excelRecommendList.size() > 0) {//优先取推荐的，不够的话从热门列表补
                int a = rd.nextInt(excelRecommendList.size());
                AnchorInfo anchor = excelRecommendList.get(a);
                if (!todaySelectionList.contains(anchor)) {
                    todaySelectionList.add(anchor);
                }

                // The hot fill starts only when the excellent pool is used up.
                if (hotList.size() > 0 && !hasUnpicked(excelRecommendList, todaySelectionList, todaySelectionList) && todaySelectionList.size() < todaySelectedNum + 2) {
                    int b = rd.nextInt(hotList.size());
                    AnchorInfo anchor2 = hotList.get(b);
                    if (!todaySelectionList.contains(anchor2)) {
                        todaySelectionList.add(anchor2);
                    }
                }
            } else if (hotList.size() >= 0) {
                // Reached only with excelRecommendList empty; the loop guard then means hotList
                // still has an unpicked anchor, so it is not empty here.
                int a = rd.nextInt(hotList.size());
                AnchorInfo anchor = hotList.get(a);
                if (!todaySelectionList.contains(anchor)) {
                    todaySelectionList.add(anchor);
                }
            }
        }
    }

    /**
     * Fills up to four best-new anchors from newRecommendList, turning to filteredHotList once the
     * list holds as many entries as newRecommendList. In the first two passes, count 0 and 1, each
     * draw not yet present is swapped for the head of useCardRoomList, inserted at the front and
     * removed from it; otherwise only anchors with card_type 0 are added. Example: with card rooms
     * [U, V], the first two passes give [V, U].
     */
    private void pickBestNew(Random rd) {
        int bestNewAnchorNum = 4;
        LogUtil.log("hotlog", "getBestNewAnchorData = " + bestNewAnchorNum);
        int count = 0;

        while (bestNewAnchorList.size() < bestNewAnchorNum
                && (hasUnpicked(newRecommendList, bestNewAnchorList, bestNewAnchorList)
                || hasUnpicked(filteredHotList, bestNewAnchorList, bestNewAnchorList))) {
            LogUtil.log("hotlog", "getBestNewAnchorData Data.size() = " + bestNewAnchorNum);
            if (newRecommendList.size() > 0) {
                int a = rd.nextInt(newRecommendList.size());
                AnchorInfo anchor = newRecommendList.get(a);
                if (!bestNewAnchorList.contains(anchor)) {
                    if (useCardRoomList.size() > 0 && count < 2) {
                        bestNewAnchorList.add(0, useCardRoomList.get(0));
                        useCardRoomList.remove(0);
                    } else {
                        if (anchor.getCard_type() == 0) {
                            bestNewAnchorList.add(anchor);//普通数据加入
                        }
                    }
                }

                // The hot fallback starts once bestNewAnchorList holds at least as many entries as
                // newRecommendList, for example after two adds with two new anchors, and only
                // while fewer than four are held; card rooms count toward that size.
                if (bestNewAnchorList.size() >= newRecommendList.size() && bestNewAnchorList.size() < bestNewAnchorNum && filteredHotList.size() > 0) {
                    int b = rd.nextInt(filteredHotList.size());
                    AnchorInfo anchor2 = filteredHotList.get(b);
                    if (!bestNewAnchorList.contains(anchor2)) {
                        if (useCardRoomList.size() > 0 && count < 2) {
                            bestNewAnchorList.add(0, useCardRoomList.get(0));
                            useCardRoomList.remove(0);

                        } else {
                            if (anchor2.getCard_type() == 0) {
                                bestNewAnchorList.add(anchor2);//普通数据加入
                            }
                        }

                    }
                }
            } else {
                // newRecommendList is empty here, so the guard means filteredHotList has an
                // unpicked anchor and is not empty.
                int a = rd.nextInt(filteredHotList.size());
                AnchorInfo anchor = filteredHotList.get(a);
                if (!bestNewAnchorList.contains(anchor)) {
                    if (useCardRoomList.size() > 0 && count < 2) {
                        bestNewAnchorList.add(0, useCardRoomList.get(0));
                        useCardRoomList.remove(0);
                    } else {
                        if (anchor.getCard_type() == 0) {
                            bestNewAnchorList.add(anchor);//普通数据加入
                        }
                    }
                }
            }
            count++;
        }
    }

    /**
     * Fewer than 2 audio rooms gives an empty section. 2 or 3 rooms gives a pick of 2, and 4 or
     * more gives a pick of 4; a room listed twice counts once, so the pick can be smaller.
     */
    private void pickAudio(Random rd) {
        //语音直播间，数量不少于2个才显示，随机取2个或4个
        if (recommendAudioList != null) {
            if (recommendAudioList.size() >= 2) {

                int recomendAudioNum = 2;
                if (recommendAudioList.size() >= 4) {
                    recomendAudioNum = 4;
                }
                LogUtil.log("hotlog", "limitLength = " + recomendAudioNum);
                while (audioSelectedList.size() < recomendAudioNum
                        && hasUnpicked(recommendAudioList, audioSelectedList, audioSelectedList)) {
                    LogUtil.log("hotlog", "getRecomendAudioData Data.size() = " + audioSelectedList.size() + "source size = " + recommendAudioList.size());
                    // Draws repeat until the target count of distinct rooms is held; the guard
                    // stops once every room has been chosen.
                    int a = rd.nextInt(recommendAudioList.size());
                    AnchorInfo anchor = recommendAudioList.get(a);
                    if (!audioSelectedList.contains(anchor)) {
                        audioSelectedList.add(anchor);
                    }
                }
            }
        }
    }

    /**
     * Six slots, minus one for each pin that is set. Example: both room pins plus topAnchor leave
     * 3 picks. Pins are added later in rebuildLists. The loop runs until selectNum distinct
     * anchors are found, or until neither pool has an anchor left to add.
     */
    private void pickRecommend(Random rd) {
        //最多展示6个
        int recomendAudioNum = 6;

        int selectNum = recomendAudioNum;
        if (null != topRoom8Room999) {
            selectNum--;
        }
        if (null != topRoom8) {
            selectNum--;
        }
        if (null != topAnchor) {
            selectNum--;
        }
        LogUtil.log("hotlog", "selectNum = " + selectNum);

        while (recomendList.size() < selectNum
                && (hasUnpicked(recommendList, recomendList, recomendList)
                || hasUnpicked(hotList, recomendList, todaySelectionList))) {
            LogUtil.log("hotlog", " RecomendData -- Data.size() = " + selectNum);
            // Draws from the raw recommend list first; once every recommend anchor is in
            // recomendList, the same pass may add one hot anchor that is not in today's selection.
            if (recommendList.size() > 0) {
                int a = rd.nextInt(recommendList.size());
                AnchorInfo anchor = recommendList.get(a);
                if (!recomendList.contains(anchor)) {
                    recomendList.add(anchor);
                }
                if (!hasUnpicked(recommendList, recomendList, recomendList) && recomendList.size() < selectNum && hotList.size() > 0) {
                    int b = rd.nextInt(hotList.size());
                    AnchorInfo anchor2 = hotList.get(b);
                    if (!todaySelectionList.contains(anchor2) && !recomendList.contains(anchor2)) {
                        recomendList.add(anchor2);
                    }
                }
            } else {
                // With recommendList empty, the guard means hotList has an anchor outside both
                // recomendList and todaySelectionList, so it is not empty here.
                int a = rd.nextInt(hotList.size());
                AnchorInfo anchor = hotList.get(a);
                if (!todaySelectionList.contains(anchor) && !recomendList.contains(anchor)) {
                    recomendList.add(anchor);
                }
            }
        }
    }

    /**
     * Returns a new list: hotArray minus, for each entry of secondArray, the first entry with the
     * same uid, then minus every entry whose uid is in useCardRoomList as it stands at the time of
     * the call. Neither argument is changed. Example: hot [A, B, A, C], second [A] and card rooms
     * [C] give [B, A].
     */
    private ArrayList<AnchorInfo> subtractAnchors(ArrayList<AnchorInfo> hotArray, ArrayList<AnchorInfo> secondArray) {
        ArrayList<AnchorInfo> subtractArray = new ArrayList<>();
        ArrayList<AnchorInfo> resultArray = new ArrayList<>();
        subtractArray.addAll(hotArray);
        resultArray.addAll(secondArray);
        for (int i = 0; i < resultArray.size(); i++) {
            AnchorInfo checkanchor = resultArray.get(i);
            for (int dx = 0; dx < subtractArray.size(); dx++) {
                AnchorInfo hotAncor = subtractArray.get(dx);
                if (checkanchor.getUid().equals(hotAncor.getUid())) {//包含则剔除
                    subtractArray.remove(hotAncor);
                    break;
                }
            }
        }

        // i steps back after a removal so the entry that moved into slot i is checked too.
        for (int i = 0; i < subtractArray.size(); i++) {//剔除已经有道具的主播
            AnchorInfo checkAnchor = subtractArray.get(i);
            for (int dx = 0; dx < useCardRoomList.size(); dx++) {
                AnchorInfo useCardAnchor = useCardRoomList.get(dx);
                if(useCardAnchor.getUid().equals(checkAnchor.getUid())){//包含则剔除
                    subtractArray.remove(checkAnchor);
                    i--;
                    break;
                }
            }
        }
        return subtractArray;
    }

    /** source 中是否还有既不在 picked 也不在 skipped 中的主播 */
    private boolean hasUnpicked(List<AnchorInfo> source, List<AnchorInfo> picked, List<AnchorInfo> skipped) {
        // contains goes by AnchorInfo equals here, while subtractAnchors compares uids; callers
        // with a single exclusion list pass it as both picked and skipped.
        for (AnchorInfo info : source) {
            if (!picked.contains(info) && !skipped.contains(info)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Today's selection is passed as-is when it has at most 4 entries. Otherwise only its first four
     * go through limitedList. insertUseCardAnchor changes the list it is given, so in the first
     * case todaySelectionList itself is reordered.
     */
    private void setupGroupAdapter(boolean newAnchor) {
        //先把今日精选数据取出来，并处理用道具主播的数据
        if (newAnchor == false) {
            if (todaySelectionList.size() < 5) {
                ArrayList<AnchorInfo> insertArray = insertUseCardAnchor(todaySelectionList);
                dailyAdapter.setData(insertArray);
            } else {
                limitedList.clear();
                limitedList.addAll(todaySelectionList.subList(0, 4));
                ArrayList<AnchorInfo> insertArray = insertUseCardAnchor(limitedList);
                dailyAdapter.setData(insertArray);
            }
        }


        // Needs a parent fragment with an activity; the adapter is rebuilt on every rebuild from
        // the four section lists.
        mainAdapter = new HomeGroupAdapter(getParentFragment().getActivity(),
                recomendList, audioSelectedList, bestNewAnchorList, gridDataList);
        // With newAnchor true the daily grid keeps its earlier data, and that is what the main
        // adapter gets.
        mainAdapter.setDailyData(dailyAdapter.getData());
        mainAdapter.setGroupToggleListener(new HomeGroupAdapter.GroupToggleListener() {
            @Override
            public void onToggle() {
                openMoreTable();
            }
        });
        mainAdapter.setAdverts(adverts, false);
        expandListView.setAdapter(mainAdapter);
        expandListView.setGroupIndicator(null);
        // Every group is expanded so each section shows its anchors without a tap.
        for (int i = 0; i < mainAdapter.getGroupCount(); i++)
            expandListView.expandGroup(i);
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The group's jump tag picks the more page: 0 opens the recommend list like the
                // toggle, 1 sends the audio rooms, 2 the new anchors, 4 an empty second list, and
                // any other tag only hotList. Returning true marks the click handled, so the group
                // does not collapse.
                int jumpToTag = mainAdapter.getJumpTag(groupPosition);
                LogUtil.log("onGroupClick", "jumpToTag = " + jumpToTag);
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", HotNewTableMoreFragment.class);
                Bundle bundle = new Bundle();
                bundle.putInt("channelType", jumpToTag);
                bundle.putSerializable("table", hotList);
                switch (jumpToTag) {
                    case 0:
                        openMoreTable();
                        return true;
                    case 1:
                        bundle.putSerializable("table01", recommendAudioList);
                        PageTracker.onEvent("500013");
                        break;
                    case 2:
                        bundle.putSerializable("table01", newRecommendList);
                        PageTracker.onEvent("91119");
                        break;
                    case 4://直播间秀场更多
                        bundle.putSerializable("table01", new ArrayList<>());
                        PageTracker.onEvent("91120");
                        break;
                    default:
                        break;
                }
                intent.putExtra("bundle", bundle);
                startActivity(intent);

                return true;
            }
        });

    }


    /**
     * Opens the more page with hotList and recommendList. topAnchor is put back at the front of
     * recommendList first, since rebuildLists removed it; the next rebuild removes it again.
     */
    private void openMoreTable() {
        PageTracker.onEvent("91118");
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", HotNewTableMoreFragment.class);
        Bundle bundle = new Bundle();
        bundle.putInt("channelType", 0);
        bundle.putSerializable("table", hotList);
        if (topAnchor != null) {
            if (!recommendList.contains(topAnchor))//不包含就添加在第一个，包含的话说明已经添加过了。
                recommendList.add(0, topAnchor);
        }
        bundle.putSerializable("table01", recommendList);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Marks only the view at index as selected; tabViews must be set before this is called.
     */
    private void setTabSelected(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            if (i == index) {
                tabViews[i].setSelected(true);
            } else {
                tabViews[i].setSelected(false);
            }
        }
    }


    /**
     * Builds the tag row from the tag JSON stored in preferences; a missing or unreadable value
     * gives an empty HomeTagInfo. The row only appears with more than two tags: the first two are
     * dropped and one item of type 1 is appended. Example: five tags t0 to t4 give the row t2, t3,
     * t4 and the extra item.
     */
    private void initTagList() {
        final RecyclerView childTagLists = dailyBestHeader.findViewById(R.id.rl_child_item);
        childTagLists.setNestedScrollingEnabled(false);
        PreferenceStore spHelper = new PreferenceStore(ZalvoTiaApplication.application, "ZalvoTiaHomeTag");
        String tableJson = spHelper.getString("home_tab_json", "");
        HomeTagInfo resultInfo = CommonUtils.fromJson(tableJson, HomeTagInfo.class);
        if (resultInfo == null) resultInfo = new HomeTagInfo();

        AnchorInfo childList = new AnchorInfo();
        childList.itemType = 3;
        childList.dataBeanList = resultInfo.getData();
        HomeTagInfo.DataBean dataBean = new HomeTagInfo.DataBean();
        dataBean.itemType = 1;
        if (childList.dataBeanList != null) {
            if (childList.dataBeanList.size() > 2) {
                for (int i = 0; i < childList.dataBeanList.size(); i++) {
                    HomeTagInfo.DataBean tagsDataBean = childList.dataBeanList.get(i);
                    tagsDataBean.itemType = 0;
                }
                childTagLists.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                ArrayList<HomeTagInfo.DataBean> tagsDataBeanList = new ArrayList<>(
                        childList.dataBeanList.subList(2, childList.dataBeanList.size()));
                tagsDataBeanList.add(dataBean);
                final ChildAdapter childAdapter = new ChildAdapter(tagsDataBeanList);
                // Only the type-0 tags are collected, so the appended extra item is not passed as
                // a sibling tab to the opened page.
                final ArrayList<Parcelable> tabBeanList = new ArrayList<>();
                for (int i = 0; i < tagsDataBeanList.size(); i++) {
                    HomeTagInfo.DataBean tagsDataBean = tagsDataBeanList.get(i);
                    if (tagsDataBean.itemType == 0) {
                        tabBeanList.add(tagsDataBean);
                    }
                }

                childTagLists.setAdapter(childAdapter);
                childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                        final HomeTagInfo.DataBean dataBean = childAdapter.getItem(position);
                        // The event is logged for every child click, before the fast-click check;
                        // only taps on the parent view open LiveChildHallFragment with the tapped
                        // tag and its siblings.
                        PageTracker.onEvent("sub_tab_" + dataBean.getId());
                        switch (view.getId()) {
                            case R.id.parent:
                                if (CommonUtils.isFastClick())
                                    return;
                                Intent intent = new Intent(getContext(), SubPageActivity.class);
                                intent.putExtra("CLASSFRAMENT", LiveChildHallFragment.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("tabBean", dataBean);
                                bundle.putParcelableArrayList("subList", tabBeanList);
                                intent.putExtra("bundle", bundle);
                                getContext().startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Used for the quick pull refresh. A failed request, or an answer without the use-card rooms,
     * still rebuilds the lists from the cached data, so the pull always reshuffles the page.
     */
    private void loadUseCardRoom() {
        final NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // The 3-second response timeout is set on the client before this request is sent.
        client.setResponseTimeout(3000);//道具主播请求设置超时时间3s。
        client.sendRequest("https://api.showhall.example/v2/main/getUseCardRoom", params, new BaseJsonHttpResponseHandler<MoreTypeResultInfo>() {


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MoreTypeResultInfo response) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                rebuildLists(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MoreTypeResultInfo response) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                // Without a code-200 answer carrying the use-card field, useCardRoomList keeps
                // whatever the previous rebuild left in it, and useCardAnchor is unchanged.
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().getUseCardRoom() != null) {
                    useCardRoomList.clear();
                    useCardRoomList.addAll(response.getData().getUseCardRoom());

                    if (useCardRoomList.size() != 0) {
                        useCardAnchor = useCardRoomList.get(0);
                        useCardRoomList.remove(0);//使用过的就先要剔除掉
                    } else {
                        useCardAnchor = null;
                    }


                }
                rebuildLists(false);
            }

            @Override
            protected MoreTypeResultInfo parseResponse(String rawJsonData, boolean isFailure) {
                MoreTypeResultInfo resultInfo = null;
                Gson gson = new GsonBuilder().create();
                try {
                    resultInfo = gson.fromJson(rawJsonData, MoreTypeResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                    // 请求数据异常
                }
                return resultInfo;
            }

        });
    }

    /**
     * Puts useCardAnchor at index 1 of the given list and keeps its size. If the anchor was
     * absent, the last entry is dropped: [A,B,C,D] becomes [A,U,B,C]. If it was present, it is
     * moved to index 1. An empty list stays empty. The same list object is returned.
     */
    private ArrayList<AnchorInfo> insertUseCardAnchor(ArrayList<AnchorInfo> useCardArray) {
        if (null != useCardAnchor && !useCardArray.isEmpty()) {
            if (useCardArray.contains(useCardAnchor) == false) {//不包含则插入第二位并移除最后一个
                useCardArray.add(1, useCardAnchor);
                useCardArray.remove(useCardArray.size() - 1);
            } else {
                useCardArray.remove(useCardAnchor);
                useCardArray.add(1, useCardAnchor);
            }
        }
        return useCardArray;
    }

    /**
     * Places card rooms near the top of the recommend section without changing its size, based on
     * whether index 0 and 1 hold roomType 8 rooms; when both do, nothing changes. With fewer than
     * two entries the get calls throw and the catch leaves the list as it is.
     */
    private void adjustRoomTypes() {
        try {
            int type1 = recomendList.get(0).getRoomType();
            int type2 = recomendList.get(1).getRoomType();
            if (type1 != 8 || type2 != 8) {
                // Neither is type 8: a single card room goes to index 0. With more, both loop
                // passes use the current head; the second finds it already placed and puts it back
                // at index 1, and only that head is consumed. Example: [A..F] with card rooms [U]
                // gives [U, A, B, C, D, E].
                if (type1 != 8 && type2 != 8) {
                    //存在使用道具主播
                    if (useCardRoomList.size() == 1) {
                        if (!recomendList.contains(useCardRoomList.get(0))) {//不包含
                            recomendList.add(0, useCardRoomList.get(0));
                            recomendList.remove(recomendList.size() - 1);
                        } else {//包含则提到第一位
                            recomendList.remove(useCardRoomList.get(0));//移除
                            recomendList.add(0, useCardRoomList.get(0));
                        }
                        useCardRoomList.remove(0);
                    } else if (useCardRoomList.size() > 1) {
                        for (int i = 0; i < 2; i++) {
                            if (!recomendList.contains(useCardRoomList.get(0))) {//不包含
                                recomendList.add(1, useCardRoomList.get(0));
                                recomendList.remove(recomendList.size() - 1);
                            } else {//包含则提到第二位
                                recomendList.remove(useCardRoomList.get(0));//移除
                                recomendList.add(1, useCardRoomList.get(0));
                            }

                        }
                        useCardRoomList.remove(0);
                    }
                }
                // Exactly one of the two is type 8 here, since both type 8 skips the outer block:
                // the head card room goes to index 1. Example: [P, X, ...] with P of type 8 and
                // card rooms [U, V] gives [P, U, X, ...] minus the last entry, leaving [V].
                if ((type1 == 8 || type2 == 8) && useCardRoomList.size() > 0) {
                    if (!recomendList.contains(useCardRoomList.get(0))) {//不包含
                        recomendList.add(1, useCardRoomList.get(0));
                        recomendList.remove(recomendList.size() - 1);
                    } else {//包含则提到第二位
                        recomendList.remove(useCardRoomList.get(0));//移除
                        recomendList.add(1, useCardRoomList.get(0));
                    }
                    useCardRoomList.remove(0);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Places every remaining card room in the grid without removing it from useCardRoomList. Rooms
     * 1 to 10 go to a random index from 0 to 9, and rooms from the 11th on go from index 23 in
     * steps of 3. Example: 12 rooms and 60 grid entries put ten in the top ten slots, then two at
     * 23 and 26.
     */
    private void insertUseCardRooms() {
        try {
            int start = 1;
            Random rd = new Random();
            int length = useCardRoomList.size();
            for (int i = 0; i < length; i++) {
                int seed = rd.nextInt(10);
                // The random index is used only for the first ten rooms; one at or past the grid
                // size ends the placement just like an out-of-range later slot.
                if (i < 10 && seed < gridDataList.size()) {
                    gridDataList.add(seed, useCardRoomList.get(i));
                } else {
                    if (i >= 10) {
                        int off = BASE_OFFSET + start * 3;
                        if (off < gridDataList.size()) {
                            gridDataList.add(off, useCardRoomList.get(i));
                            start++;
                            continue;
                        }

                    }

                    // The first room that does not fit is saved with resumeOffset at the last grid
                    // index, so loadHotRoomPage can continue from it on the next page.
                    resumeRow = i;
                    resumeOffset = gridDataList.size() - 1;
                    break;
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignored while a refresh runs or before the views exist. From far down the list it jumps to
     * row 6 and animates only the last stretch to the top; the pull refresh starts 200 ms later
     * and goes through the same age check as a manual pull.
     */
    public void scrollToTopAndRefresh() {
        if (ptrFrameLayout == null || expandListView == null || ptrFrameLayout.isRefreshing()) {
            return;
        }

        if (expandListView.getFirstVisiblePosition() >= 6) {
            expandListView.setSelection(6);
            expandListView.smoothScrollToPosition(0);
        }

        expandListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 200);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Adds the double-click and card-room actions to the base filter; onReceive handles both.
     */
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_main_page_double_click");
        filter.addAction("action_teens_contenttalent_useroom");
    }

    @Override
    public void onReceive(String action, int nType, Bundle bundle) {
        super.onReceive(action, nType, bundle);

        // The double-click action scrolls up and refreshes; the other action forces a full
        // loadMainData so the card rooms are fetched again.
        if ("action_main_page_double_click".equals(action)) {
            scrollToTopAndRefresh();
        } else if (TextUtils.equals(action, "action_teens_contenttalent_useroom")) {//重新加载数据刷新道具主播
            loadMainData();
        }
    }

    @Override
    public String getFragmentTag() {
        return "首页热门";
    }

    /**
     * Poster tap. For ad_type "1", a loaded currentRoomInfo opens that room's details in
     * AdvertiseActivity, and without it the advert link and title are sent instead. For ad_type
     * "2" it opens only once currentRoomInfo is loaded, using the advert's own room id. Other
     * types do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_poster) {
            if (advertise != null && TextUtils.equals(advertise.getAd_type(), "1")) {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                Bundle bundle = new Bundle();
                if (currentRoomInfo != null) {
                    bundle.putString("roomId", currentRoomInfo.getRid() + "");
                    bundle.putInt("roomType", currentRoomInfo.getRoomType());
                    bundle.putInt("isPlay", currentRoomInfo.getStatus());
                    bundle.putString("anchorId", currentRoomInfo.getUid() + "");
                } else {
                    bundle.putString("url", advertise.getLink_url());
                    bundle.putString("title", advertise.getTitle());

                    bundle.putBoolean("pushOutActivity", true);
                    bundle.putString("advertiseMentTitle", advertise.getTitle());
                    bundle.putInt("notificationtype", 99);
                    bundle.putBoolean("isLoginIn", true);
                }
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            } else if (advertise != null && TextUtils.equals(advertise.getAd_type(), "2")) {
                if (currentRoomInfo != null) {
                    Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", advertise.getRid());
                    bundle.putInt("roomType", currentRoomInfo.getRoomType());
                    bundle.putInt("isPlay", currentRoomInfo.getStatus());
                    bundle.putString("anchorId", currentRoomInfo.getUid() + "");
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * The first raw recommend entry with isTop 1 becomes topAnchor; when none has it, or the list
     * is empty, topAnchor is cleared.
     */
    private void pickTopRecommend() {//设置置顶
        if (recommendList.size() == 0) {
            topAnchor = null;
            return;
        }
        for (int i = 0; i < recommendList.size(); i++) {
            if (recommendList.get(i).getIsTop() == 1) {
                topAnchor = recommendList.get(i);
                return;
            }
        }
        topAnchor = null;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

}
