/*
 * Lists a user's short videos in a grid backed by a paged HTTP endpoint, and opens a player or a
 * detail screen when a video is tapped. loadVideos posts uid, page and a fixed type to the
 * endpoint; its handler either replaces or appends to videoList, which the adapter shares, and
 * then toggles the empty-state layout. page is moved up before a load-more and moved back on any
 * failed or rejected load-more, so a retry asks for the same page. The view is inflated once and
 * reused, and videos are reloaded on every resume.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.MicroVideoAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.lib.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalVideoFragment extends BasePagerFragment implements MicroVideoAdapter.OnItemClickListener {

    /**
     * Zero-based page sent with each request; resetPage returns it to 0.
     */
    private int page = 0;
    private View rootView;
    private MicroVideoAdapter adapter;
    private PullLoadMoreRecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private TextView noDataText,logoutText;
    /**
     * The same list instance is handed to the adapter in initViews, so it is only cleared and
     * refilled, never reassigned.
     */
    private List<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached so a recreated view hierarchy reuses it and initViews runs
        // only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_microvideo_hall, null);
            // The uid comes from the host activity's intent extras rather than from fragment
            // arguments, defaulting to an empty string when the key is missing.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                uid = bundle.getString("uid", "");
            }
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume; with isLoadMore false the result replaces the list rather than
        // adding to it.
        loadVideos(false, false);
    }

    private void loadVideos(final boolean isLoadMore, boolean isRefresh) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("uid", uid);
        requestParams.put("page", page);
        requestParams.put("type", 1);
        client.request("https://api.videoapp.example/dynamic/videoshort/userIndex", requestParams, new BaseJsonHttpResponseHandler<MicroVideoAttentionBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MicroVideoAttentionBean response) {
                if (recyclerView != null) {
                    recyclerView.setPullLoadMoreCompleted();
                }
                // A null response, which parseResponse returns on malformed JSON, is handled like
                // any non-200 code.
                if (response != null && response.getCode() == 200) {
                    if (!isLoadMore) {
                        videoList.clear();
                    }
                    if (response.getData() != null && response.getData().size() > 0) {
                        videoList.addAll(response.getData());
                    }
                    adapter.notifyDataSetChanged();
                    if (videoList!=null&&videoList.size()>0){
                        noDataLayout.setVisibility(View.GONE);
                    }else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (isLoadMore) {
                    // Undoes the increment made in PullLoadListener.onLoadMore; for example page 2
                    // drops back to 1, so the next pull asks for page 2 again.
                    page--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoAttentionBean errorResponse) {
                if (recyclerView != null) {
                    recyclerView.setPullLoadMoreCompleted();
                }
                // Same rollback as on a rejected response, so failed load-mores never skip a page.
                if (isLoadMore) {
                    page--;
                }
                // Shows the empty-state layout only when nothing is loaded at all; a failed
                // request keeps already loaded videos visible.
                if (videoList!=null&&videoList.size()>0){
                    noDataLayout.setVisibility(View.GONE);
                }else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected MicroVideoAttentionBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                MicroVideoAttentionBean micrVideoAttentionBean = null;
                try {
                    // Gson returns a bean for well-formed JSON; a syntax error is logged and null
                    // is returned instead of propagating.
                    micrVideoAttentionBean = gson.fromJson(rawJsonData, MicroVideoAttentionBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return micrVideoAttentionBean;
            }
        });

    }

    private void initViews() {
        recyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.pullLoadMoreRecyclerView);
        recyclerView.setGridWithSpace(2);
        recyclerView.setOnPullLoadMoreListener(new PullLoadListener());
        // All three refresh gestures are disabled; loading is driven by resume, refresh() and the
        // load-more callback only.
        recyclerView.setPullRefreshEnable(false);
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setSwipeRefreshEnable(false);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data);
        noDataLayout.setVisibility(View.GONE);
        noDataText = (TextView) rootView.findViewById(R.id.tv_nodata_content);
        logoutText=(TextView) rootView.findViewById(R.id.userpage_tv_logout);
        noDataText.setText("暂时还没有视频");
        // The adapter receives videoList itself, so notifyDataSetChanged after editing the list is
        // enough to redraw.
        adapter = new MicroVideoAdapter(videoList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVideoClick(int pos, VideoRoomBean.VideoInfo videoInfo) {
        if (getActivity() != null) {
            // Type "1" opens the swipeable player with the whole list and the tapped item's index,
            // found with indexOf, passed as a string; type "0" opens a detail screen with just
            // this item; any other type does nothing.
            if (videoInfo.getType().equals("1")) {
                Intent intent = new Intent();
                intent.putExtra("id", videoList.indexOf(videoInfo) + "");
                // The list is serialized into the intent, which the ArrayList created at the field
                // allows.
                intent.putExtra("live_show_data", (Serializable) videoList);
                intent.setClass(getActivity(), VideoShowActivity.class);
                getActivity().startActivity(intent);
            } else if (videoInfo.getType().equals("0")) {
                Intent intent = new Intent(getActivity(), AnchorVideoInfoActivity.class);
                // The detail activity receives the fragment class to host plus the video in a
                // nested bundle under "bundle".
                intent.putExtra("CLASSFRAMENT", AnchorVideoInfoFragment.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("videoInfo", videoInfo);
                intent.putExtra("bundle", bundle);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onRetry(int pos) {

    }

    /**
     * Clears the adapter's own state as well as the page so the next request starts from the first
     * page.
     */
    private void resetPage() {
        if (adapter != null) adapter.reset();
        page = 0;
    }

    public void refresh() {
        resetPage();
        loadVideos(false, true);
    }

    public void onLoadStateChanged(int state) {
        // State 1 shows the logout text and hides the empty layout without loading; any other
        // state reloads the videos.
        if (state == 1) {
            logoutText.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            loadVideos(false, false);
        }
    }

    class PullLoadListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            resetPage();
            loadVideos(false, false);
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request so it already names the page being fetched; the
            // handler decrements it if that load fails.
            page++;
            loadVideos(true, false);
        }
    }
}
