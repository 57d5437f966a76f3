/*
 * Shows short videos in a two-column staggered grid, fetched page by page from the server, with
 * pull-to-refresh and load-more handled by a PtrClassicFrameLayout. initViews builds the grid once
 * and sends the first request. The refresh handler resets page to 0, and the load-more listener
 * reuses the current page; both go through loadVideos, whose success callback replaces or appends
 * to mList and then advances page. mList is shared by reference with VideoHotAdapter, so every
 * change is followed by notifyDataSetChanged. Taps open VideoShowActivity or SubPageActivity, and
 * the double-click broadcast scrolls to the top and then refreshes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.VideoHotAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MicroVideoHallBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.view.SpaceItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频页面
 */

public class MicroVideoHallFragment extends BasePagerFragment implements VideoHotAdapter.ItemClickListener {

    /**
     * Next page to request. 0 means the list must be replaced; it becomes 1 after the first page
     * succeeds and grows by one after each later non-empty page. For example, a refresh sends 0
     * and leaves 1, then load-more sends 1 and leaves 2.
     */
    private int page = 0;
    /**
     * Handed to VideoHotAdapter in initViews and cleared and refilled in place rather than
     * reassigned, so the adapter always reads the same list object.
     */
    private List<VideoRoomBean.VideoInfo> mList = new ArrayList<>();
    private PtrClassicFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private VideoHotAdapter mAdapter;
    private View rootView;
    private FrameLayout noDataLayout;
    private View loadingLayout;
    private TextView emptyText;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept for the life of the fragment instance, so initViews and the first
        // request run only once; later calls return the already-built view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_microvideo_hall_new, null);
            initViews();
        }

        return rootView;
    }

    /**
     * 获取短视频列表数据
     *
     * @param showLoading 是否为下拉刷新
     * @param page        页码
     */
    private void loadVideos(final boolean showLoading, final int page) {

        // The callback captures the page argument, not the field, to decide between replacing and
        // appending. The field changes only when a non-empty page arrives, so a failed or empty
        // request leaves the next load-more asking for the same page.
        NSHttpClient nsHttpClient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        nsHttpClient.request("https://api.liveapp.example/dynamic/videoshort/videoSquare",
                params, new BaseJsonHttpResponseHandler<MicroVideoHallBean>() {

                    @Override
                    protected MicroVideoHallBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();
                        MicroVideoHallBean bean = null;
                        // A JsonSyntaxException is caught and null is returned. onSuccess then
                        // only stops the indicators and hides the loading view, without touching
                        // the list.
                        try {
                            bean = gson.fromJson(rawJsonData, MicroVideoHallBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getActivity(), "数据解析异常，请重试");
                        }
                        return bean;

                    }

                    @Override
                    public void onStart() {
                        // The loading overlay is shown for every request, including refresh and
                        // load-more.
                        loadingLayout.setVisibility(View.VISIBLE);
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          MicroVideoHallBean response) {
                        // Both indicators are released first, so the pull and load-more gestures
                        // end whatever the payload turns out to be.
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.refreshComplete();
                            ptrFrameLayout.loadMoreComplete(true);
                        }
                        loadingLayout.setVisibility(View.GONE);

                        if (response != null && response.getCode() == 200) {

                            if (response.getData() != null && response.getData().size() > 0) {
                                // Page 0 (the initial load or a pull refresh) replaces the whole
                                // list and sets the next page to 1. Any other page appends and
                                // increments; for example, a response to page 3 leaves page at 4.
                                if (page == 0) {
                                    MicroVideoHallFragment.this.page = 1;
                                    mList.clear();
                                    mList.addAll(response.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    int itemCount = mList.size();
                                    mList.addAll(response.getData());
                                    mAdapter.notifyDataSetChanged();
                                    MicroVideoHallFragment.this.page++;
                                }
                            } else {
                                // A 200 response with no items ends load-more by passing false and
                                // leaves page unchanged. The setLoadMoreEnable(true) below still
                                // keeps the control enabled.
                                ptrFrameLayout.loadMoreComplete(false);
                                ToastUtil.showToast(getActivity(), "暂无更多数据");
                            }

                            // The empty placeholder follows the accumulated list, not this
                            // response, so an empty later page never hides items already shown.
                            if (mList != null && mList.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                            ptrFrameLayout.setLoadMoreEnable(true);

                        } else if (response != null) {
                            ToastUtil.showToast(getActivity(), "服务器异常   code = " + response.getCode()
                                    + "  " + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                          MicroVideoHallBean errorResponse) {
                        // A network failure keeps both the list and page as they were, so a retry
                        // of load-more requests the same page again.
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.refreshComplete();
                            ptrFrameLayout.setLoadMoreEnable(true);
                        }
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showAppToast(ZalvoTiaApplication.appContext, "网络连接失败");
                    }
                });

    }


    private void initViews() {

        ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.pullLoadMoreRecyclerView);

        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items to
        // close gaps on its own; invalidating span assignments on every scroll-state change makes
        // it recompute column placement instead.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dipToPx(getActivity(), 2.0F)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

        mAdapter = new VideoHotAdapter(mList, this, getActivity());
        // With stable ids, RecyclerView can match rows across the full notifyDataSetChanged calls
        // that loadVideos makes.
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);

        noDataLayout = (FrameLayout) rootView.findViewById(R.id.no_data);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        emptyText = (TextView) rootView.findViewById(R.id.tv_nodata_content);
        emptyText.setText("暂时还没有视频");

        // The first page is requested with page still 0. The load-more listener reads the field at
        // call time, so it follows whatever onSuccess last stored.
        ptrFrameLayout.setLoadMoreEnable(true);
        loadVideos(false, page);

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadVideos(false, page);
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page and re-enabling load-more before the request lets a list that had
                // reached its last page page forward again after a refresh.
                page = 0;
                ptrFrameLayout.loadMoreComplete(true);
                loadVideos(true, page);
            }
        });
        ptrFrameLayout.setAutoLoadMoreEnable(true);

    }

    @Override
    public void onItemClick(int position, VideoRoomBean.VideoInfo liveBean) {
        PageTracker.trackEvent("930002");
        if (getActivity() != null) {
            // The player receives only entries whose getIsAct() is 0, so the start index is looked
            // up by video id within that filtered list. For example, mList [A act 0, B act 1, C
            // act 0] with a tap on C gives vList [A, C] and id "1". If the tapped entry isn't in
            // the filtered list, the index stays 0.
            List<VideoRoomBean.VideoInfo> vList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getIsAct() == 0) {
                    vList.add(mList.get(i));
                }
            }

            int ids = 0;
            for (int i = 0; i < vList.size(); i++) {
                if (liveBean.getVideoid() == vList.get(i).getVideoid()) {
                    ids = vList.indexOf(vList.get(i));
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("id", ids + "");
            intent.putExtra("from", 1);
            // The ArrayList is passed whole as a Serializable extra, so its elements must be
            // serializable as well.
            intent.putExtra("live_show_data", (Serializable) vList);
            intent.setClass(getActivity(), VideoShowActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onActivityClick(int actid) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("actid", actid);
            intent.putExtras(bundle);
            intent.putExtra("CLASSFRAMENT", MicroVideoActivitysFragment.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Adds the double-click action before the superclass handles the filter; onReceive turns
        // that action into scrollToTopAndRefresh.
        intentFilter.addAction("action_short_video_double_click");
        super.setBroadcastFilter(intentFilter);
    }

    @Override
    public void onReceive(String action, int actionId, Bundle muBundle) {
        super.onReceive(action, actionId, muBundle);
        if ("action_short_video_double_click".equals(action)) {
            scrollToTopAndRefresh();
        }
    }

    private void scrollToTopAndRefresh() {
        // Skipped while a refresh is already running, so repeated double-clicks don't start
        // overlapping loads. autoRefresh runs 400 ms later, giving the smooth scroll toward item 0
        // time to move first. It ends in onRefreshBegin, which reloads page 0.
        if (ptrFrameLayout != null && mRecyclerView != null && !ptrFrameLayout.isRefreshing()) {
            mRecyclerView.smoothScrollToPosition(0);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh();
                }
            }, 400);

        }
    }
}
