/*
 * Shows one channel's anchors in a pull-to-refresh list whose header holds advertisements and a
 * two-column grid of the first two anchors. The channel id comes from the arguments and is mapped
 * to a channel tag that every request uses. A first-page load goes through loadPage, which fetches
 * the header advertisements and then calls loadAnchors; load-more calls loadAnchors directly.
 * pageIndex is shared state: refresh resets it to 0, a successful first page sets it to 1 and each
 * later successful page adds one.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter3;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import app.fragment.ItemClickListener;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.util.ListViewStateHelper;
import com.ixvavel.sixninexiu.common.util.loader.AdvertiseRepository;
import com.ixvavel.sixninexiu.common.util.loader.AnchorRepository;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class HomePageTypeFragment extends BaseManagerFragment implements StateView.OnRefreshListener {
    private static final String CHANNEL_ID_KEY = "channel_id";
    private ArrayList<AnchorInfo> pendingAnchors = new ArrayList<>();
    //频道ID
    private String channelId;
    //顶部推荐View
    private View headerView;
    //页码
    private int pageIndex;
    //主播数据源
    private ArrayList<AnchorInfo> anchorList;
    //频道静态标记
    private String channelTag;
    //适配器
    private AnchorListAdapter3 listAdapter;
    private ListView listView;
    private StateView stateView;
    private PtrClassicFrameLayout ptrLayout;
    private RecyclerView anchorGrid;
    private AnchorGridAdapter gridAdapter;
    /**
     * Holds up to the first two anchors of page 0, moved out of anchorList; the same list object
     * is handed to both the list adapter and the grid adapter.
     */
    private ArrayList<AnchorInfo> topAnchors;

    /**
     * Puts the channel id under CHANNEL_ID_KEY in the arguments so onCreate can read it back, also
     * when the system recreates the fragment.
     */
    public static HomePageTypeFragment newInstance(String channelId) {
        HomePageTypeFragment fragment = new HomePageTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID_KEY, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without any arguments the channel falls back to "16"; arguments lacking the key give a
        // null channelId.
        channelId = arguments != null ? arguments.getString(CHANNEL_ID_KEY) : "16";
        channelTag = AnchorRepository.getInstance().getChannelTag(channelId);
    }

    @Override
    public void bindViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.bindViews(inflater, container, savedInstanceState);
        // The header is inflated apart from rootView and added to the list later, so the anchor
        // grid is looked up inside the header.
        headerView = inflater.inflate(R.layout.home_page_list_header, null);
        ptrLayout = rootView.findViewById(R.id.ptrpFrameLayout);
        listView = rootView.findViewById(R.id.listview);
        stateView = rootView.findViewById(R.id.sv_state_view);
        anchorGrid = headerView.findViewById(R.id.rclv_daily_anchor);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void setupAdapters() {

        // Both lists are created before the adapters that hold them, and addHeaderView runs before
        // setAdapter; the first load starts last, with pageIndex still 0 on first setup.
        super.setupAdapters();
        topAnchors = new ArrayList<>();
        anchorList = new ArrayList<>();
        ptrLayout.setLoadMoreEnable(true);
        anchorGrid.setNestedScrollingEnabled(false);
        listView.addHeaderView(headerView);
        listAdapter = new AnchorListAdapter3(getParentFragment().getActivity(), anchorList, false);
        listAdapter.setTopAnchors(topAnchors);
        listView.setAdapter(listAdapter);
        initRecyclerView();
        loadPage(channelTag, pageIndex);

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        stateView.setOnRefreshListener(this);
        // Load-more skips the advertisement request and asks for the page in pageIndex, which the
        // last successful load already advanced.
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadAnchors(channelTag, pageIndex);
            }
        });
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-down refresh restarts from page 0, reloading the advertisements and then
                // the first anchors.
                pageIndex = 0;
                loadPage(channelTag, pageIndex);
            }
        });
    }


    @Override
    public void onRefreshView() {
        pageIndex = 0;
        loadPage(channelTag, pageIndex);
    }

    @Override
    public String getFragmentTag() {
        return AnchorRepository.getInstance().getFragmentTag(channelId);
    }

    private void initRecyclerView() {
        if (anchorGrid == null)
            return;
        // The grid adapter starts with no data; loadAnchors fills it once page 0 brings at least
        // two anchors. A tapped cell enters that anchor's live room and records two tracking
        // events.
        gridAdapter = new AnchorGridAdapter(getActivity(), null, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (topAnchors != null && topAnchors.size() >= position) {
                    CommonUtils.enterLiveRoom(getActivity(), topAnchors.get(position));
                    PageTracker.trackEvent("91122");
                    PageTracker.trackEvent("91135");

                }
            }
        });
        anchorGrid.setAdapter(gridAdapter);
        anchorGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    /**
     * 请求第一页数据
     *
     * @param tag  静态标记
     * @param page 页码
     */
    private void loadPage(final String tag, final int page) {
        // Anchors are requested only from the advertisement callback, so the header ads are bound
        // before the list is filled.
        ListViewStateHelper.showLoading(stateView, anchorList);
        AdvertiseRepository.getInstance().loadAdvertise(tag, new AdvertiseRepository.AdvertiseCallback() {
            @Override
            public void onLoaded(List<AdvertiseInfo> itemList) {
                AnchorRepository.getInstance().bindAdvertise(getActivity(), headerView, itemList);
                loadAnchors(tag, page);
            }
        });
    }


    /**
     * 从服务器拉取主播、并加入主播列表里面
     *
     * @param tag  频道静态标记
     * @param page 页码
     */
    private void loadAnchors(final String tag, final int page) {
        AnchorRepository.getInstance().loadAnchors(tag, page, new AnchorRepository.AnchorCallback() {
            @Override
            public void onResult(SingleTypeResultInfo result, boolean isSuccess) {
                // Both pull-to-refresh and load-more indicators are stopped for every result,
                // success or not, before anything else.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    ptrLayout.loadMoreComplete(true);
                }
                //通用数据处理
                if (!isSuccess) {
                    // A failure leaves anchorList and pageIndex unchanged, so the next load-more
                    // asks for the same page again.
                    ListViewStateHelper.showLoadFailed(stateView, anchorList);
                    return;
                }
                if (result == null || result.getData() == null) {
                    showState(false, ZalvoTiaApplication.appContext.getResources().getString(R.string.sv_show_no_anchor));
                    return;
                }
                List<AnchorInfo> rooms = result.getData();
                if (rooms.size() > 0) {
                    showState(true, ZalvoTiaApplication.appContext.getResources().getString(R.string.sv_show_no_anchor));
                    // Page 0 replaces the list. With 10 rooms, the first two go to topAnchors and
                    // the grid, anchorList keeps the other 8 (removeAll drops every element equal
                    // to a top anchor) and pageIndex becomes 1; a single room stays in the list
                    // and the grid keeps its earlier data.
                    if (page == 0) {
                        pageIndex = 1;
                        anchorList.clear();
                        anchorList.addAll(rooms);
                        if (anchorList.size() > 1) {
                            topAnchors.clear();
                            topAnchors.addAll(anchorList.subList(0, 2));
                            anchorList.removeAll(topAnchors);
                            gridAdapter.setData(topAnchors);
                        }
                    } else {
                        // Later pages are appended; a successful page 1 moves pageIndex to 2.
                        anchorList.addAll(rooms);
                        pageIndex++;
                    }
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page shows the no-anchor state and calls loadMoreComplete with
                    // false, unlike the true passed at the top of the callback.
                    showState(false, ZalvoTiaApplication.appContext.getResources().getString(R.string.sv_show_no_anchor));
                    ptrLayout.loadMoreComplete(false);

                }
            }
        });
    }

    @Override
    public boolean registerReceiver() {
        // TextUtils.equals returns false for a null channelId, so only channel "16" registers a
        // receiver and adds "pk_go_pk".
        return TextUtils.equals("16", channelId);
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        if (TextUtils.equals("16", channelId)) {
            filter.addAction("pk_go_pk");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so rootView is detached here; adding it to a container
        // again while it still had a parent would throw.
        ViewGroup parentView = (ViewGroup) rootView.getParent();
        if (parentView != null) {
            parentView.removeView(rootView);
        }
    }

    /**
     * 在状态控件上显示加载结果
     */
    private void showState(boolean isLoadSuccess, String errorInfo) {
        // Results arriving after the fragment is detached are dropped here instead of being drawn.
        if (!isAdded()) return;
        ListViewStateHelper.showLoadResult(stateView, anchorList, isLoadSuccess, errorInfo);
    }
}
