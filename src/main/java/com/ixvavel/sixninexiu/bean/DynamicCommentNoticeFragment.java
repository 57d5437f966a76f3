/*
 * Shows a paged list of comment notices fetched over HTTP, with pull-to-refresh and load-more.
 * onCreateView builds the views once, resets the unread count stored under a fixed key and loads
 * page 0. Pull-to-refresh also restarts at page 0, while load-more requests the current pageNum
 * and appends. Each accepted response replaces or extends the shared list, advances pageNum and
 * toggles the empty-state view. When the page becomes visible, the newest message of a fixed C2C
 * IM conversation is checked, and if it carries acttype "1", the conversation is asked to mark
 * messages read.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.CommentNoticeAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import app.im.ImManager;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class DynamicCommentNoticeFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    /**
     * 无数据时显示
     */
    private LinearLayout no_data;
    private CommentNoticeAdapter adapter;
    /**
     * Next page to request: it is set to 0 on create and on pull-to-refresh, and goes up by one
     * after each 200 response. For example, after create loads page 0, pageNum is 1, so the first
     * load-more asks for page 1.
     */
    private int pageNum = 0;
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found and the loaders wired only once; a recreated view reuses them, but the
        // unread reset and the page-0 reload below run every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_comment_me_layout, null);
            initView();
        }
        ImManager.getInstance().resetUnreadCount("interaction_comment_message");
        pageNum = 0;
        getData(pageNum, true);
        return rootView;
    }


    /**
     * Runs on every visibility change and fetches the conversation each time, but marks it read
     * only when the page becomes visible and the newest message is an acttype 1 custom message.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TIMConversation  conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                "500000");
        TIMMessage lastMsg = conversation.getLastMsg();
        if (isVisibleToUser==true&&lastMsg!=null&&lastMsg.getElement(0).getType() == TIMElemType.Custom){
            // Only a newest message whose first element is a custom element is read.
            TIMCustomElem timElem = (TIMCustomElem)lastMsg.getElement(0);
            String desc = timElem.getDesc();
                // A desc that is not valid JSON is swallowed here, leaving the conversation
                // unmarked.
                try {
                    JSONObject jsonObject= new JSONObject(desc);
                    String acttype = jsonObject.optString("acttype");
                    if (TextUtils.equals(acttype,"1")){

                        conversation.setReadMessage(null, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {}

                            @Override
                            public void onSuccess() {
                            //消息已读。

                        }
                    });
                    }
                }catch (JSONException e){}
        }
    }
    /**
     * The adapter is given this same instance when created, so later pages are added here and the
     * adapter is then notified.
     */
    private List<DynamicNoticeComment.CommentInfo> list = new ArrayList<DynamicNoticeComment.CommentInfo>();
    /**
     * Cleared after the first 200 response.
     */
    boolean isFirst = true;

    /**
     * page selects what to fetch; when isRefresh is true the result replaces the list instead of
     * extending it.
     */
    private void getData(final int page, final boolean isRefresh) {
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        // The body is turned into a bean by parseResponse below and then passed to onSuccess or
        // onFailure.
        NSHttpClient.getInstance().request("https://api.example/ucenter/my/commentMe", params, new BaseJsonHttpResponseHandler<DynamicNoticeComment>() {
            @Override
            protected DynamicNoticeComment parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                DynamicNoticeComment dynamicNoticeComment = null;
                Gson gson = new GsonBuilder().create();
                try {
                    dynamicNoticeComment = gson.fromJson(rawJsonData, DynamicNoticeComment.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.showToast(ZalvoTiaApplication.appContext, "数据解析异常!");
                    e.printStackTrace();
                }
                return dynamicNoticeComment;
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable e, String s, DynamicNoticeComment dynamicNoticeComment) {
                // Both loading indicators are stopped, and the empty view is shown only if nothing
                // loaded before, so rows that already show stay visible.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                if (list == null || list.size() <= 0) {
                    no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s, DynamicNoticeComment dynamicNoticeComment) {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                // Only a parsed body with code 200 changes the list or pageNum; any other reply
                // just ends load-more.
                if (dynamicNoticeComment != null && dynamicNoticeComment.getCode() == 200) {
                    // The first accepted response creates the adapter over list, whatever page and
                    // isRefresh were.
                    if (adapter == null) {
                        list.addAll(dynamicNoticeComment.getData());
                        adapter = new CommentNoticeAdapter(getActivity(), list);
                        listView.setAdapter(adapter);
                    } else if (page == 0 || isRefresh == true) {
                        list.clear();
                        adapter.clearData();
                        list.addAll(dynamicNoticeComment.getData());
                        adapter.notifyDataSetChanged();
                        int size = 0;
                        if (dynamicNoticeComment.getData()!=null){
                            size = dynamicNoticeComment.getData().size();
                        }
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    } else {
                        list.addAll(dynamicNoticeComment.getData());
                        adapter.notifyDataSetChanged();
                        int size = 0;
                        if (dynamicNoticeComment.getData()!=null){
                            size = dynamicNoticeComment.getData().size();
                        }
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    }
                    // Advances after every accepted response, including the first; a refresh loads
                    // page 0 and leaves pageNum at 1.
                    pageNum++;
                    if (list != null && list.size() > 0) {
                        no_data.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                    }
                    isFirst = false;
                } else if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });
    }

    /**
     * Looks up the views and attaches both loaders: load-more fetches pageNum without refresh,
     * while pull-to-refresh sets pageNum to 0 and reloads with refresh.
     */
    private void initView() {
        listView = (ListView) rootView.findViewById(R.id.listview);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrpFrameLayout);
            ptrClassicFrameLayout.setLoadMoreEnable(true);
            ptrClassicFrameLayout.setAutoLoadMoreEnable(true);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getData(pageNum, false);
            }
        });
        no_data = (LinearLayout) rootView.findViewById(R.id.no_data);
        // Starts hidden and is shown only by a response handler when the list is still empty.
        no_data.setVisibility(View.GONE);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 0;
                getData(pageNum, true);
            }
        });
    }

    /** BaseFragment's view: the same layout onCreateView inflates (and keeps) itself. */
    @Override
    protected View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_comment_me_layout, null);
    }
}
