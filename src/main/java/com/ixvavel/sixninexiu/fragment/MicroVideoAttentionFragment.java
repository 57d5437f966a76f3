/*
 * Shows a paged feed of short videos from followed users in a pull-to-refresh, load-more recycler
 * view. The view is inflated and bound once, and that first creation also requests page 0. Each
 * loadFollowVideos call posts the current page to the videoFollow endpoint, and a successful parse
 * appends the results to videoList, the list the adapter was built with. The page field is shared
 * state. Load-more increments it before requesting and a failed load-more rolls it back, while
 * refresh asks the adapter to clear and resets page to 0. Tapping a video passes the whole loaded
 * list and the tapped position to VideoShowActivity.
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
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.VideoAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import app.util.LogUtil;
import app.util.StatusBarUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：小视频关注
 */
public class MicroVideoAttentionFragment extends BasePagerFragment implements VideoAdapter.VideoItemListener {
    private View rootView;
    private PullLoadMoreRecyclerView recyclerView;
    private VideoAdapter videoAdapter;
    /**
     * Backing list shared with videoAdapter; results are appended here, never replaced.
     */
    private List<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
    private LinearLayout noDataLayout;
    private View loadingLayout;

    private TextView noDataText;
    /**
     * Zero-based page index sent as the "page" parameter; it only changes through load-more, its
     * rollback and refresh.
     */
    private int page= 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caching rootView means the first page is requested only once, not on every view
        // recreation.
        if (rootView==null){
            rootView = inflater.inflate(R.layout.fragment_microvideo_hall, null);
            StatusBarUtil.setupTranslucent(getActivity(), rootView);
            initViews();

            loadFollowVideos(false);
        }
        return rootView;
    }

    private void loadFollowVideos(final boolean loadMore) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        client.request("https://api.liveshow.example/dynamic/videoshort/videoFollow", params, new BaseJsonHttpResponseHandler<MicroVideoAttentionBean>() {
            protected MicroVideoAttentionBean parseBody(String rawData, boolean isFailure){
                Gson gson = new GsonBuilder().create();
                MicroVideoAttentionBean info = null;
                try {
                    // A syntax error leaves info null, which handleSuccess treats like a failed
                    // request with no toast.
                    info = gson.fromJson(rawData,MicroVideoAttentionBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return info;
            }
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.VISIBLE);
                super.onStart();
            }
            @Override
            protected MicroVideoAttentionBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseBody(rawJsonData,isFailure);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoAttentionBean response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, MicroVideoAttentionBean info) {
                handleSuccess(statusCode, headers, responseString, info);
            }
            public void handleSuccess(int statusCode, Header[] headers, String responseString, MicroVideoAttentionBean info) {
                LogUtil.log("打印关注页数据"+responseString);
                loadingLayout.setVisibility(View.GONE);
                // Ends the pull or load-more indicator on every response, including ones with no
                // usable data.
                recyclerView.setPullLoadMoreCompleted();
                if (info!=null  && info.getCode()==200){
                    // Appends the page; a refresh depends on resetVideoList having run first, or
                    // the old items stay.
                    videoList.addAll(info.getData());
                    videoAdapter.notifyDataSetChanged();
                }
                // The no-data layout depends on the total loaded list, so an empty later page does
                // not hide earlier videos.
                if (videoList==null||videoList.size()<=0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }else{
                    noDataLayout.setVisibility(View.GONE);
                }
            }
            public void handleFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData, MicroVideoAttentionBean response) {
                // Undoes the increment from onLoadMore so the next scroll requests the same page
                // again. For example, if page 2 fails, page goes back to 1 and the next load-more
                // asks for 2 again.
                if (loadMore && page > 0) {
                    page = page - 1;
                }
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                if (videoList==null||videoList.size()<=0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }else{
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initViews() {
        // Pushes the content down by the status bar height plus 51dp, because the layout is
        // translucent under the status bar.
        rootView.findViewById(R.id.fl_bg).setPadding(0, CommonUtils.getStatusBarHeight(getActivity())+CommonUtils.dipToPx(getActivity(),51.0F), 0, 0);
        recyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.pullLoadMoreRecyclerView);
        recyclerView.setGridLayout(1);
        recyclerView.setOnPullLoadMoreListener(new VideoPullListener());
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        noDataText = (TextView)rootView.findViewById(R.id.tv_nodata_content);
        noDataText.setText("你关注的人竟然没有发布视频!");
        // The adapter receives videoList itself, so appending to it and calling
        // notifyDataSetChanged refreshes the display.
        videoAdapter = new VideoAdapter(videoList,this,getActivity());
        videoAdapter.setHasStableIds(true);
        recyclerView.setAdapter(videoAdapter);
        // Tapping the no-data area shows the refresh spinner, then after one second requests page
        // 0 without resetting page or the list.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setRefreshing(true);
                    }
                });
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFollowVideos(false);
                    }
                },1000);
            }
        });
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onVideoClick(int position, VideoRoomBean.VideoInfo vi, Boolean isComment) {
        if (getActivity()!=null){
            Intent intent = new Intent();
            // The position is sent as a string under "id", together with the full list cast to
            // Serializable, which works because videoList is an ArrayList.
            intent.putExtra("id",position+"");
            intent.putExtra("from",1);
            intent.putExtra("isComment",isComment);
            intent.putExtra("live_show_data", (Serializable) videoList);
            intent.setClass(getActivity(), VideoShowActivity.class);
            getActivity().startActivity(intent);
        }
    }

    class VideoPullListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Refresh resets the adapter and page before reloading, so the append in handleSuccess
            // starts from a fresh page 0.
            resetVideoList();
            loadFollowVideos(false);
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the request; handleFailure rolls it back if this load
            // fails.
            page =   page+1;
            loadFollowVideos(true);
        }
    }
    private void resetVideoList() {
        videoAdapter.clearData();
        page = 0;
    }
}
