/*
 * Shows a vertical list of topics fetched page by page from the server, with pull-to-refresh and
 * load-more. The topics list is shared with MvTopicAdapter: each response is added to it and the
 * adapter is then notified. The page counter starts at 0 and rises only after a non-empty
 * response; refresh clears the list and resets the counter before requesting, while load-more
 * requests the current counter. The first page is requested once, when the view is first created.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MvTopicAdapter;
import com.ixvavel.sixninexiu.bean.MvTopicBean;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MvTopicFragment extends BasePagerFragment implements OnRefreshLoadMoreListener {
    private View rootView;
    private RecyclerView recyclerView;
    private MvTopicAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * The same list object backs the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<MvTopicBean.Topic> topics = new ArrayList<>();
    /**
     * Index of the next page to request; it stays put after failures and empty responses, so the
     * next load-more asks for the same page again.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is cached, so the first page is loaded only on the first onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mv_topic_layout, null);
            initViews();
            loadTopics();
        }
        return rootView;
    }

    private void loadTopics() {
        NSHttpClient httpclient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        httpclient.request("https://api.videoapp.example/dynamic/videoshort/actList", params, new BaseJsonHttpResponseHandler<MvTopicBean>() {

            @Override
            protected MvTopicBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseBean(rawJsonData, isFailure);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MvTopicBean response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MvTopicBean response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, MvTopicBean response) {
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null) {
                        if (response.getData().size() > 0) {
                            // Appends rather than replaces; onRefresh has already cleared the list
                            // when starting over.
                            topics.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            page++;
                        }else {
                            // An empty page puts the footer into its no-more-data state and leaves
                            // page unchanged.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // Called on every success path to stop whichever indicator is running.
                finishRefresh();
            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MvTopicBean response) {
                finishRefresh();

            }

            protected MvTopicBean parseBean(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                MvTopicBean microVideoBean = null;
                try {
                    microVideoBean = gson.fromJson(rawJsonData, MvTopicBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return microVideoBean;
            }


        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.topic_content);
        // Pads the list container so its content starts below the status bar plus 51 dp and ends
        // 50 dp above the bottom.
        rootView.findViewById(R.id.fl_bg).setPadding(0,CommonUtils.getStatusBarHeight(getActivity()) + CommonUtils.dp2px(getActivity(), 51f), 0, CommonUtils.dp2px(getActivity(), 50f));
        recyclerView.setHasFixedSize(true);
        adapter = new MvTopicAdapter(topics, getActivity());
        // 设置管理器
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Lets the layout manager return its children to the recycled pool when the RecyclerView
        // is detached.
        llm.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout = rootView.findViewById(R.id.swr_pull_root);
        refreshLayout.setEnableLoadMore(true);
        // This fragment handles both refresh and load-more through one listener.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and the adapter notified before the request, so the old rows vanish
        // at once and the new first page is appended to an empty list.
        topics.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        loadTopics();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Requests the page stored in page, which the last non-empty response has already
        // advanced.
        loadTopics();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
