/*
 * Loads dynamics page by page into one growing list. onCreateView builds the view once and starts
 * the first load, and reaching the list's end calls onLoadMore for the next page. Each answer ends
 * the list's loading state. Only a non-empty page is added and moves pageIndex on. The adapter is
 * created on the first non-empty page and keeps the comment listener, which may be given before or
 * after that.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommentInputListener;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.view.NSListView;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 动态广场: the square tab of DynamicSquareFragment, every user's dynamics page by page
 * (dynamic/getHallList). Comment taps in the list go to the host's comment input.
 */
public class SquareFragment extends BaseFragment implements NSListView.OnLoadMoreListener {

    private static final String KEY_TYPE = "type";

    private NSListView listView;
    private View rootView;
    private DynamicAdapter adapter;
    /**
     * The adapter holds this instance, so a refresh clears it in place and more pages are appended
     * to it.
     */
    private final List<Dynamic> dynamicList = new ArrayList<>();
    /** The next page to ask for, from 0. */
    private int pageIndex = 0;
    /**
     * Kept so an adapter created later still gets the listener.
     */
    private CommentInputListener commentInputListener;

    /** type 0 is the square of all dynamics. */
    public static SquareFragment newInstance(int type) {
        SquareFragment fragment = new SquareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCommentInputListener(CommentInputListener listener) {
        this.commentInputListener = listener;
        // Before the first page arrives there is no adapter yet; the stored listener is applied
        // when the adapter is created.
        if (adapter != null) {
            adapter.setCommentInputListener(listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once; a later onCreateView returns the cached view without loading again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            listView = (NSListView) rootView.findViewById(R.id.subscribe_list);
            listView.setInterface(this);
            // The first request is a refresh, so it starts at page 0.
            loadDynamics(true);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root is detached from its old container, because a view that still has a
        // parent cannot be added to a new one on the next onCreateView.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    protected View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_live_anchor_dynamic_layout2, null, false);
    }

    @Override
    public void onLoadMore() {
        loadDynamics(false);
    }

    private void loadDynamics(final boolean isRefresh) {
        if (isRefresh) {
            // A load-more keeps the current pageIndex. For example, after two non-empty pages it
            // asks for page 2.
            pageIndex = 0;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("page", pageIndex);
        // The token is sent only when a user is signed in.
        if (ZalvoTiaApplication.currentUser != null) {
            params.put("token", ZalvoTiaApplication.currentUser.getToken());
        }
        NSHttpClient.getInstance().request("https://api.streamhub.example/dynamic/dynamic/getHallList", params,
                new BaseJsonHttpResponseHandler<DynamicResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DynamicResultInfo response) {
                        // Called before any check, so the loading state ends even when the answer
                        // is rejected below.
                        listView.loadComplete();
                        // A bad code or missing data leaves both the list and pageIndex unchanged.
                        if (response == null || response.getCode() != 200 || response.getData() == null) {
                            return;
                        }
                        // An empty page marks the end of the list. On a refresh the list keeps
                        // what it already shows, and the toast appears only for a load-more.
                        if (response.getData().isEmpty()) {
                            listView.setNoData(true);
                            if (!isRefresh && getActivity() != null) {
                                ToastUtil.show(getActivity(), "没有更多的动态啦！");
                            }
                            return;
                        }
                        if (isRefresh) {
                            dynamicList.clear();
                        }
                        dynamicList.addAll(response.getData());
                        // Moves on only after a page that added items, so an empty or rejected
                        // answer is asked for again by the next load.
                        pageIndex++;
                        // With no activity the items stay in dynamicList and the adapter is
                        // created on a later non-empty page.
                        if (adapter == null && getActivity() != null) {
                            adapter = new DynamicAdapter(getActivity(), dynamicList, ConfigHelper.getInstance(), true, false);
                            adapter.setCommentInputListener(commentInputListener);
                            listView.setAdapter(adapter);
                        } else if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicResultInfo errorResponse) {
                        // A failure only ends loading; pageIndex is unchanged, so the next
                        // load-more asks for the same page.
                        listView.loadComplete();
                    }

                    @Override
                    protected DynamicResultInfo parseResponse(String rawJsonData, boolean isFailure) {
                        // Unparsable JSON becomes null, which onSuccess treats like a rejected
                        // answer.
                        try {
                            return new Gson().fromJson(rawJsonData, DynamicResultInfo.class);
                        } catch (JsonSyntaxException e) {
                            return null;
                        }
                    }
                });
    }

    /** Back closes the large photo of the list. */
    public void handleBackKey() {
        if (adapter != null) {
            adapter.hidePhotoView();
        }
    }

    @Override
    public String getFragmentTag() {
        return "动态广场";
    }
}
