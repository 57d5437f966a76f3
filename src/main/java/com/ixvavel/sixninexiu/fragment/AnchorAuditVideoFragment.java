/*
 * Shows a paged list of a user's videos, fetched from a video endpoint and extended as the list
 * asks for more. The uid comes from the fragment arguments, with a fallback to the current user
 * when it is empty. loadVideos builds each request from that uid and the page counter, and the
 * response handler parses the JSON with Gson before updating the list. The page field ties these
 * steps together: zero means the next success replaces the list, and each later non-empty page
 * raises it. onActivityCreated starts the first load and onLoadMore requests the following pages.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import n.f0.a.adapter.AnchorVideoAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorVideoDatas;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.view.NSListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AnchorAuditVideoFragment extends BaseFragment implements NSListView.OnLoadMoreListener {
    private NSListView listView;
    private View rootView, loadingLayout, noDataView;
    private TextView noDataText;
    /**
     * Page index sent with each request. It becomes 1 after the first non-empty result and grows
     * by one for each later non-empty page.
     */
    private int page = 0;
    private AnchorVideoAdapter adapter;
    /**
     * Backing list handed to every AnchorVideoAdapter created here. It is cleared and refilled for
     * page 0 and appended to for later pages.
     */
    private List videos = new ArrayList();
    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is built once and reused when the fragment's view is recreated. Arguments
        // must be present, since getString is called on them directly.
        if (rootView == null) {
            uid = getArguments().getString("uid");
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached root from its old parent lets onCreateView hand the same view back
        // without it still having a parent.
        ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
        if (null != mViewGroup) {
            mViewGroup.removeView(rootView);
        }
    }

    private void initViews(View view) {
        listView = (NSListView) view.findViewById(R.id.listview);
        listView.setInterface(this);
        noDataView = rootView.findViewById(R.id.no_data);
        noDataText = (TextView) rootView.findViewById(R.id.no_data_text);
        loadingLayout = rootView.findViewById(R.id.loading_layout);

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 0;
        loadVideos(true);
    }

    public void loadVideos(final boolean refresh) {
        // A refresh restarts at page 0, which makes the success handler replace the list instead
        // of appending to it.
        if (refresh) {
            page = 0;
        }
        NSHttpClient client = NSHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // The current user's uid is used only when no uid was passed in and currentUser is set.
        // Otherwise the passed uid, possibly empty, is sent.
        if (TextUtils.isEmpty(uid) && ZalvoTiaApplication.currentUser != null) {
            params.put("uid", ZalvoTiaApplication.currentUser.getUid());
        } else {
            params.put("uid", uid);
        }

        params.put("page", page);
        params.put("type", 1);
        params.put("sortType", 1);
        client.get("https://api.videohall.example/dynamic/video/getVideos", params, new BaseJsonHttpResponseHandler<AnchorVideoDatas>() {
            @Override
            protected AnchorVideoDatas parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseVideos(rawJsonData, isFailure);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading layout is shown only for refreshes, not for load-more requests.
                if (refresh) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorVideoDatas response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  AnchorVideoDatas errorResponse) {
                handleFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
            }

            protected AnchorVideoDatas parseVideos(String rawJsonData, boolean isFailure) {
                Gson g = new GsonBuilder().create();
                AnchorVideoDatas data = null;
                // Malformed JSON is rethrown, so the request is handled as a failure.
                try {
                    data = g.fromJson(rawJsonData, AnchorVideoDatas.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    throw e;
                }
                return data;
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorVideoDatas response) {
                listView.loadComplete();
                loadingLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                // page is read when the response arrives. On page 0 the list gets a new adapter,
                // and the no-data view is shown when the response has no videos or the fragment
                // has no activity.
                if (page == 0) {
                    if (response == null || response.getData() == null || response.getData().getVideo() == null || response.getData().getVideo().size() <= 0 || getActivity() == null) {
                        videos.clear();
                        adapter = new AnchorVideoAdapter(getActivity(), videos, 0);
                        listView.setAdapter(adapter);
                        noDataView.setVisibility(View.VISIBLE);
                        noDataText.setText("暂无数据");
                    } else {
                        // The page is set to 1 rather than incremented, so after page 0 loads the
                        // next load-more asks for page 1.
                        page = 1;
                        videos.clear();
                        videos.addAll(response.getData().getVideo());
                        adapter = new AnchorVideoAdapter(getActivity(), videos, 0);
                        listView.setAdapter(adapter);
                    }
                } else if (response != null && response.getData() != null && response.getData().getVideo() != null
                        && response.getData().getVideo().size() != 0) {
                    // A non-empty later page moves the counter forward, and its videos are
                    // appended only if an adapter already exists.
                    page++;
                    if (adapter != null) {
                        videos.addAll(response.getData().getVideo());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty later page marks the list as having no more data and shows a toast.
                    listView.setNoData(true);
                    ToastUtil.show(getActivity(), "没有更多数据啦！");
                }

            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                      AnchorVideoDatas errorResponse) {
                // On failure only the loading indicators are cleared. page and the list stay as
                // they were, so the next load asks for the same page again.
                throwable.printStackTrace();
                listView.loadComplete();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current page value, which the last successful load has already moved
        // forward.
        loadVideos(false);
    }

    @Override
    protected View inflate(LayoutInflater inflater) {
        // Content layout for this fragment, inflated without attaching it to a parent.
        return inflater.inflate(R.layout.ns_anchorvideo_audit_layout, null, false);
    }

    @Override
    public String getFragmentTag() {
        return "审核完成";
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {

    }

    @Override
    public void onReceive(String action, int error, Bundle data) {

    }

    @Override
    public boolean registerReceiver() {
        return false;
    }
}
