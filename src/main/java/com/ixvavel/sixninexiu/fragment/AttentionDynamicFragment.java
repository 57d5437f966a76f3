/*
 * Shows dynamics from followed anchors in a pull-to-refresh list, with a header that counts new
 * messages about the user. When ZalvoTiaApplication.currentUser is set, the first build,
 * pull-to-refresh, StateView retry and a login broadcast each call loadNewCount and loadDynamics,
 * and all but the first build reset pageIndex to 0 beforehand; load-more calls loadDynamics alone.
 * dynamicList is shared by reference with the DynamicAdapter, so broadcasts that edit or remove
 * one item only need notifyDataSetChanged. Views are built once and cached in rootView, and
 * onDestroyView detaches that cached root so the next onCreateView can return it again.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DynamicAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicNewCount;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.CommentInputListener;
import com.ixvavel.sixninexiu.common.util.ListViewStateHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import app.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注主播的动态
 */
public class AttentionDynamicFragment extends BaseFragment implements StateView.OnRefreshListener {
    DynamicSquareFragment squareFragment;
    private static final int PAGE_SIZE_UNUSED_B = 2;
    private static final int PAGE_SIZE = 20;
    private static final long REFRESH_INTERVAL = 30;
    private View rootView;
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    /**
     * Next page number to request; it starts at 0. A successful non-empty response while it is 0
     * replaces the whole list and sets it to 1, and each later non-empty page adds one, so page 0
     * is followed by pages 1, 2 and so on.
     */
    private int pageIndex;
    private DynamicAdapter dynamicAdapter;
    /**
     * The same list object is given to every DynamicAdapter built here, so adding, removing or
     * clearing items in it changes what the list shows after notifyDataSetChanged.
     */
    private List<Dynamic> dynamicList = new ArrayList<Dynamic>();
    private View noDataView;
    private TextView noDataText;
    private StateView stateView;
    private TextView loginButton;
    /**
     * Built once in onCreateView and reused whenever the logged-out hint must be shown again,
     * including after a logout broadcast.
     */
    private SpannableStringBuilder noLoginHint;
    private ConfigHelper appHelper;
    //有新消息时列表顶部显示的头 (点击进入关于我的页面)
    private View headerView;
    private TextView newDynamicText;
    private DynamicSquareFragment dynamicSquareFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // appHelper is passed to each DynamicAdapter that loadDynamics creates.
        appHelper = ConfigHelper.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views and listeners are only wired on the first call; later calls return the cached
        // rootView, so the current list, pageIndex and adapter survive view recreation.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
            listView = (ListView) rootView.findViewById(R.id.subscribe_list);
            rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
            noDataView = rootView.findViewById(R.id.no_data);
            loginButton = (TextView) rootView.findViewById(R.id.tv_login_bt);
            noDataText = (TextView) rootView.findViewById(R.id.no_data_text);
            stateView = (StateView) rootView.findViewById(R.id.sv_state_view);

            noLoginHint = new SpannableStringBuilder("暂无信息，请先登录");
            // The span starts at index 5, after the first five characters 暂无信息，, so only the last
            // four characters 请先登录 get the highlight colour.
            noLoginHint.setSpan(new ForegroundColorSpan(ZalvoTiaApplication.appContext.getResources().getColor(R.color.public_selece_textcolor)), 5, "暂无信息，请先登录".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            refreshLayout.setLoadMoreEnable(true);
            // Inflated with no parent and kept detached; it is only added to the list when
            // loadNewCount reports a count above zero.
            headerView = inflater.inflate(R.layout.ns_attention_dynamic_head, null);
            newDynamicText = (TextView) headerView.findViewById(R.id.tv_new_dynamic);
            stateView.setOnRefreshListener(this);
            // With ZalvoTiaApplication.currentUser null, nothing is requested and only the login hint is
            // shown. Both the hint text and the login button open the login dialog.
            if (ZalvoTiaApplication.currentUser == null) {
                if (noDataView != null) {
                    noDataView.setVisibility(View.VISIBLE);
                }
                if (noDataText != null) {
                    noDataText.setText(noLoginHint);
                    noDataText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.showLoginDialog(getActivity(), getString(R.string.anchor_dynamic_tips));
                        }
                    });
                }

                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.showLoginDialog(getActivity(), getString(R.string.anchor_dynamic_tips));
                    }
                });
            } else {
                if (noDataView != null) {
                    noDataView.setVisibility(View.GONE);
                }
                //登陆之后再请求新动态数量
                loadNewCount();
                // pageIndex is still 0 here, so the first page is requested and its result
                // replaces the list.
                loadDynamics(false, pageIndex);
            }

            newDynamicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZalvoTiaApplication.currentUser == null) {
                        return;
                    }
                    // Opens DynamicAboutMeFragment inside SubPageActivity for the current user's
                    // uid, passed as a string, then drops the header so it stays hidden until a
                    // later count is above zero.
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", DynamicAboutMeFragment.class);
                    Bundle extras = new Bundle();
                    extras.putString("uid", "" + ZalvoTiaApplication.currentUser.getUid());
                    intent.putExtras(extras);
                    getActivity().startActivity(intent);
                    if (listView != null) {
                        listView.removeHeaderView(headerView);
                    }

                }
            });
            // Load-more requests the current pageIndex, which onSuccess has already moved past the
            // last page received.
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    if (ZalvoTiaApplication.currentUser == null && getActivity() != null) {
                        ToastUtil.show(getActivity(), "请先登录");
                        // Passing true ends the load-more state even though no request was sent.
                        refreshLayout.loadMoreComplete(true);
                        return;
                    }
                    loadDynamics(false, pageIndex);
                }
            });
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (ZalvoTiaApplication.currentUser == null && getActivity() != null) {
                        ToastUtil.show(getActivity(), "请先登录");
                        refreshLayout.refreshComplete();
                        return;
                    }
                    // Resetting to 0 makes the coming response replace the list instead of
                    // appending to it.
                    pageIndex = 0;
                    //登陆之后再请求新动态数量
                    loadNewCount();
                    loadDynamics(true, pageIndex);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onRefreshView() {
        if (ZalvoTiaApplication.currentUser == null && getActivity() != null) {
            ToastUtil.show(getActivity(), "请先登录");
            return;
        }
        // Same reset-and-reload sequence as pull-to-refresh, used when the user retries from the
        // StateView.
        pageIndex = 0;
        //登陆之后再请求新动态数量
        loadNewCount();
        loadDynamics(true, pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is reused across onCreateView calls, so it must leave its old parent; adding a
        // view that still has a parent to a new one throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Every action added here is handled in onReceive; the comment and praise actions, and the
        // first action, only act on the item the adapter reports as current.
        filter.addAction("android.dynamic.square.refersh");
        filter.addAction("com.zalvotia.logout");
        filter.addAction("com.zalvotia.login");
        filter.addAction("com.zalvotia.dynamic.comment");
        filter.addAction("com.zalvotia.dynamic.praise");
        filter.addAction("PhotoShareActivity");
        filter.addAction("action_hide_photo_view");
    }

    @Override
    public void onReceive(String action, int notifyId, Bundle bundle) {
        LogUtil.debug("onReceive", "onReceive = " + action + "1 = " + notifyId);
        if (bundle != null && dynamicAdapter != null) {
            String currentUid = bundle.getString("uid");
            // Item updates apply only when the broadcast's uid matches the uid in the adapter's
            // current dynamic; a missing uid, bundle or current dynamic skips them.
            if (currentUid != null && dynamicAdapter.getCurrentDynamic() != null && currentUid.equals(dynamicAdapter.getCurrentDynamic().getInfo().getUid())) {
                if ("com.zalvotia.dynamic.comment".equals(action)) {
                    // Counts are changed locally by one rather than by reloading, so one comment
                    // broadcast turns a replynum of 4 into 5.
                    dynamicAdapter.getCurrentDynamic().setReplynum(dynamicAdapter.getCurrentDynamic().getReplynum() + 1);
                    dynamicAdapter.notifyDataSetChanged();
                } else if ("com.zalvotia.dynamic.praise".equals(action)) {
                    dynamicAdapter.getCurrentDynamic().setUpnum(dynamicAdapter.getCurrentDynamic().getUpnum() + 1);
                    dynamicAdapter.getCurrentDynamic().setIspraise(1);
                    dynamicAdapter.notifyDataSetChanged();
                } else if ("android.dynamic.square.refersh".equals(action)) {
                    // Removes the current dynamic from the shared list itself, so it disappears on
                    // the next notifyDataSetChanged.
                    dynamicList.remove(dynamicAdapter.getCurrentDynamic());
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        }

        if ("com.zalvotia.login".equals(action)) {
            // Login and logout only change the screen when the sender sets isFresh.
            // ZalvoTiaApplication.currentUser must also already match the new state.
            if (bundle != null && bundle.getBoolean("isFresh") && ZalvoTiaApplication.currentUser != null) {
                if (noDataView != null) {
                    noDataView.setVisibility(View.GONE);
                }

                //登陆之后再请求新动态数量
                loadNewCount();
                pageIndex = 0;
                // Starts again from page 0 so the followed feed for the newly logged-in user
                // replaces any earlier content.
                loadDynamics(false, 0);
            }

        } else if ("com.zalvotia.logout".equals(action)) {
            if (bundle != null && bundle.getBoolean("isFresh") && ZalvoTiaApplication.currentUser == null) {
                if (noDataView != null && noDataText != null) {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataText.setText(noLoginHint);
                    noDataText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.showLoginDialog(getActivity(), getString(R.string.anchor_dynamic_tips));
                        }
                    });
                }
                // Empties the shared list so no dynamics stay visible after logout.
                dynamicList.clear();
                if (dynamicAdapter != null) {
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        } else if ("PhotoShareActivity".equals(action)) {
            // Reloads from page 0 and shows the pull-to-refresh completion path, since isRefresh
            // is true.
            pageIndex = 0;
            loadDynamics(true, pageIndex);
        } else if ("action_hide_photo_view".equals(action)) {
            // Lets the adapter close its photo view, the same path used for the back key.
            handleBackKey();
        }
    }

    @Override
    public String getFragmentTag() {
        return "关注主播动态";
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    private void loadDynamics(boolean isRefresh, int currentPage) {
        // The loading state is chosen with the current dynamicList, which is not cleared before
        // the request.
        ListViewStateHelper.showLoading(stateView, dynamicList);
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Only the page number and, when logged in, the token are sent; the page size is decided
        // by the server.
        params.put("page", currentPage);
        if (ZalvoTiaApplication.currentUser != null) {
            params.put("token", ZalvoTiaApplication.currentUser.getToken());
        }
        client.request("https://api.showapp.example/dynamic/dynamic/getFollowDynamicList", params, new BaseJsonHttpResponseHandler<DynamicResultInfo>() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicResultInfo response) {
                // Both refresh and load-more indicators are stopped whichever one started the
                // request.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete(true);
                }
                // A failure with a working network is shown as a server error, and one without a
                // network as a network error plus a global toast; isAdded guards against updating
                // a fragment that has left its activity.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (stateView != null && isAdded()) {
                        stateView.showServerError();
                    }
                } else {
                    ToastUtil.showGlobal(ZalvoTiaApplication.appContext.getResources().getString(R.string.request_no_network));
                    if (stateView != null && isAdded()) {
                        stateView.showNetworkError();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DynamicResultInfo response) {
                // Any success hides the no-data view first; an empty first page shows it again
                // below.
                if (noDataView != null) {
                    noDataView.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete(true);
                }


                // A null response, which parseResult returns for malformed JSON, is handled like a
                // non-200 code and shows the empty result state.
                if (response != null && response.getCode() == 200) {

                    if (response.getData() != null) {
                        if (response.getData().size() == 0) {
                            // pageIndex is read when the response arrives, so an empty result
                            // counts as an empty feed only if no page has yet been stored since
                            // the last reset.
                            if (pageIndex == 0) {
                                if (noDataText != null)
                                    noDataText.setText("暂无关注主播的动态");
                                if (noDataView != null) {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                if (loginButton != null) {
                                    loginButton.setVisibility(View.GONE);
                                }
                                if (noDataText != null) {
                                    noDataText.setOnClickListener(null);
                                }
                            }
                            // This toast is shown for every empty page, including an empty first
                            // page.
                            ToastUtil.show(getActivity(), "暂没有更多数据");
                            ListViewStateHelper.showResult(stateView, dynamicList, false);
                            return;
                        }

                        ListViewStateHelper.showResult(stateView, dynamicList, true);

                        // The first page builds a new adapter over dynamicList and reattaches the
                        // comment listener, since the new adapter has none until it is set.
                        if (pageIndex == 0) {
                            pageIndex = 1;
                            dynamicList.clear();
                            dynamicList.addAll(response.getData());
                            dynamicAdapter = new DynamicAdapter(getActivity(), dynamicList, appHelper, true, false);
                            dynamicAdapter.setCommentInputListener(commentInputListener);
                            if (listView != null) {
                                listView.setAdapter(dynamicAdapter);
                            }
                        } else {
                            dynamicList.addAll(response.getData());
                            if (dynamicAdapter != null) {
                                dynamicAdapter.notifyDataSetChanged();
                                // pageIndex only advances when an adapter exists; for example
                                // after pages 0 and 1 have loaded it is 2, and the next load-more
                                // requests page 2.
                                pageIndex++;
                            }
                        }
                    }
                } else {
                    ListViewStateHelper.showResult(stateView, dynamicList, false);
                }

            }

            @Override
            protected DynamicResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Parsing goes through parseResult so a JSON syntax error is caught and yields
                // null instead of reaching onFailure.
                return parseResult(rawJsonData, isFailure);
            }

            protected DynamicResultInfo parseResult(String rawJsonData, boolean isFailure) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = new Gson();
                DynamicResultInfo response = null;
                try {
                    // On JsonSyntaxException the toast is shown and null is returned.
                    response = gson.fromJson(rawJsonData, DynamicResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(getActivity(), "数据解析异常，请重试");
                }
                return response;
            }
        });
    }

    /**
     * 加载新动态数量
     */
    private void loadNewCount() {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Without ZalvoTiaApplication.currentUser the request is sent without uid and token.
        if (ZalvoTiaApplication.currentUser != null) {
            params.put("uid", ZalvoTiaApplication.currentUser.getUid());
            params.put("token", ZalvoTiaApplication.currentUser.getToken());
        }
        client.request("https://api.showapp.example/dynamic/dynamic/getWarnCommentCount", params, new BaseJsonHttpResponseHandler<DynamicNewCount>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DynamicNewCount response) {

                // The count response also hides the no-data view and ends both indicators, so it
                // can finish a refresh before the list response arrives.
                if (noDataView != null) {
                    noDataView.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete(true);
                }


                if (response != null && response.getCode() == 200) {

                    if (response.getData() != null) {
                        String count = response.getData().getCount();
                        if (!TextUtils.isEmpty(count)) {
                            // The count is sent as a string; empty or missing values skip straight
                            // to removing the header.
                            int countNum = Integer.parseInt(count);
                            if (listView != null) {
                                if (countNum > 0) {
                                    // Removing before adding keeps the header from being added
                                    // twice when counts arrive on repeated refreshes.
                                    listView.removeHeaderView(headerView);
                                    listView.addHeaderView(headerView);
                                    newDynamicText.setText(countNum + "条新消息");
                                    // The current adapter is set again after the header is added;
                                    // a count of 3 shows 3条新消息 above the list.
                                    listView.setAdapter(dynamicAdapter);
                                    return;
                                }
                            }
                        }
                    }

                    // A count of zero, an empty count or missing data all remove the header.
                    if (listView != null && headerView != null) {
                        listView.removeHeaderView(headerView);
                    }

                } else {
                    // Only a non-200 code from a parsed response is toasted; a null response from
                    // a parse failure has already shown its own toast.
                    if (response != null)
                        ToastUtil.show(getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicNewCount response) {
                // A failed count request only stops the indicators; the header is left as it was.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete(true);
                }

            }

            @Override
            protected DynamicNewCount parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return parseCount(rawJsonData, isFailure);
            }

            protected DynamicNewCount parseCount(String rawJsonData, boolean isFailure) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                DynamicNewCount response = null;
                try {
                    // Same parsing rule as parseResult: malformed JSON gives a toast and a null
                    // response.
                    response = gson.fromJson(rawJsonData, DynamicNewCount.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(getActivity(), "数据解析异常，请重试");
                }
                return response;


            }
        });
    }

    @Override
    protected View inflate(LayoutInflater inflater) {
        // Inflated without a parent; the views looked up in onCreateView come from
        // R.layout.ns_subscribe_layout.
        View subView = inflater.inflate(R.layout.ns_subscribe_layout, null, false);
        return subView;
    }

    /** The host's comment input (DynamicSquareFragment), opened from the list's comment taps. */
    private CommentInputListener commentInputListener;

    /**
     * The listener is stored so adapters created later by loadDynamics get it, and is also passed
     * to the current adapter if one exists.
     */
    public void setCommentInputListener(CommentInputListener listener) {
        this.commentInputListener = listener;
        if (dynamicAdapter != null) {
            dynamicAdapter.setCommentInputListener(listener);
        }
    }

    /**
     * Only stores the reference; nothing shown here reads it.
     */
    public void setDynamicSquareFragment(DynamicSquareFragment dynamicSquareFragment) {
        this.dynamicSquareFragment = dynamicSquareFragment;

    }

    /**
     * Also reached from the action_hide_photo_view broadcast; it does nothing before the first
     * page has built an adapter.
     */
    public void handleBackKey() {
        LogUtil.debugLog("AttentionDynamicFragment 监听返回按键");
        if (dynamicAdapter != null)
            dynamicAdapter.hidePhotoView();
    }
}
