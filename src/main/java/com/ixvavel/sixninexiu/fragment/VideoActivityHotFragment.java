/*
 * Lists short videos for one activity in a two-column staggered grid, loading a remote topic list
 * one page at a time. onCreateView reads the activity id and type from the arguments, builds the
 * grid once and requests page 0. Each successful non-empty response appends to videoList, which
 * the adapter shares, and advances the page. Pull-to-refresh clears the list and page before
 * reloading, while load-more requests the current page. Tapping a video opens a player with the
 * whole loaded list; tapping an activity opens a sub page for it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.VideoHotAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.lib.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ixvavel.sixninexiu.view.SpaceItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoActivityHotFragment extends BasePagerFragment implements VideoHotAdapter.ItemClickListener {
    private View rootView;
    private PullLoadMoreRecyclerView recyclerView;
    private VideoHotAdapter adapter;
    /**
     * Next page to request: starts at 0, goes up by one on each non-empty success and is reset to
     * 0 by resetList.
     */
    private int page = 0;
    /**
     * The same list instance is handed to VideoHotAdapter, so appending here and calling
     * notifyDataSetChanged is how new items reach the grid.
     */
    private List<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
    private LinearLayout noDataLayout;
    /**
     * Filled from the "actid" and "type" arguments; the defaults 0 and 1 apply when a key is
     * missing.
     */
    private int actId = 0;
    private int type = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_microvideo_hall, null);
            // getArguments must return a Bundle, so the fragment has to be created with arguments.
            actId = getArguments().getInt("actid", 0);
            type = getArguments().getInt("type", 1);
            initViews();
            loadTopicList(false);
        }
        return rootView;
    }

    private void loadTopicList(boolean isLoadMore) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("actid", actId);
        params.put("type", type);
        // Sends the current page. It advances only after a successful response with a non-empty
        // data list.
        params.put("page", page);
        client.request("https://api.liveshow.example/dynamic/videoshort/getTopicList", params, new BaseJsonHttpResponseHandler<MicroVideoAttentionBean>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, MicroVideoAttentionBean microVideoAttentionBean) {
                // The pull or load-more indicator is stopped first, so it ends whatever the
                // response code.
                recyclerView.setPullLoadMoreCompleted();
                recyclerView.setIsLoadMore(false);
                // A null body or a code other than 200 only ends the loading state; the list, the
                // page and the empty view stay as they were.
                if (microVideoAttentionBean != null && microVideoAttentionBean.getCode() == 200) {
                    // The adapter is normally created in initViews; this covers only the case
                    // where it is still null.
                    if (adapter == null) {
                        adapter = new VideoHotAdapter(videoList,
                                VideoActivityHotFragment.this,getActivity());
                        recyclerView.setAdapter(adapter);
                    }
                    List<VideoRoomBean.VideoInfo> data = microVideoAttentionBean.getData();
                    // Only a non-empty list is added and advances the page.
                    if (data != null && data.size() > 0) {
                        videoList.addAll(data);
                        adapter.notifyDataSetChanged();
                        page++;
                    }
                    // The empty view follows the whole loaded list, not this page. For example, a
                    // later page with no data after 40 loaded items keeps the items shown and the
                    // empty view hidden.
                    if (videoList != null && videoList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, MicroVideoAttentionBean microVideoAttentionBean) {
                // The page is not advanced on failure, so the next load-more asks for the same
                // page again.
                recyclerView.setPullLoadMoreCompleted();
                if (videoList != null && videoList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected MicroVideoAttentionBean parseResponse(String responseString, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                MicroVideoAttentionBean microVideoAttentionBean = null;
                try {
                    microVideoAttentionBean = gson.fromJson(responseString, MicroVideoAttentionBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    throw e;
                }
                return microVideoAttentionBean;
            }
        });
    }

    private void initViews() {
        recyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.pullLoadMoreRecyclerView);
        // Sets a two-column staggered grid; SpaceItemDecoration(5) adds the spacing between tiles.
        recyclerView.setStaggeredGridLayout(2);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        recyclerView.setOnPullLoadMoreListener(new OnLoadMoreListener());
        adapter = new VideoHotAdapter(videoList, VideoActivityHotFragment.this ,getActivity());
        recyclerView.setAdapter(adapter);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data);
    }


    @Override
    public void onItemClick(int position, VideoRoomBean.VideoInfo selectInfo) {
        if(getActivity()!=null){
            Intent intent = new Intent();
            // Sends the tapped position as a string together with the full loaded list, so the
            // player can start at that index. For example, tapping the third tile sends "2".
            intent.putExtra("id", position + "");
            intent.putExtra("from", 1);
            // The cast works because videoList is an ArrayList, which is Serializable.
            intent.putExtra("live_show_data", (Serializable) videoList);
            intent.setClass(getActivity(), VideoShowActivity.class);
            getActivity().startActivity(intent);
            // Runs after startActivity, so the new player activity is already started when the
            // other non-main activities are finished.
            ZalvoTiaApplication.getInstance().finishAllActivitiesExceptMain();
        }
    }

    @Override
    public void onActivityClick(int actid) {
        if(getActivity()!=null){
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("actid", actid);
            intent.putExtras(bundle);
            // SubPageActivity gets the fragment class to host under "CLASSFRAMENT" and the actid
            // in the extras bundle.
            intent.putExtra("CLASSFRAMENT", MicroVideoActivitysFragment.class);
            getActivity().startActivity(intent);
        }
    }

    private void resetList() {
        // Clears both the adapter's data and the shared list, then resets the page so the next
        // request starts from 0.
        adapter.clearData();
        videoList.clear();
        page = 0;
    }

    class OnLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // A refresh fully resets before loading, while onLoadMore appends from the current
            // page.
            resetList();
            loadTopicList(false);
        }

        @Override
        public void onLoadMore() {
            loadTopicList(true);
        }
    }
}
