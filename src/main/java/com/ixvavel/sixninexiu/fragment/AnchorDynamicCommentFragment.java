/*
 * Shows the comment list of one dynamic post, fetched page by page from the server, and after each
 * change reports the list's measured height to the detail fragment so it can size the area holding
 * the list. The host calls init before the view is built, because initViews passes detailHelper to
 * the adapter at that moment and every result handler calls detailFragment. The comments list is
 * owned here and shared with the adapter and every network callback, while pageIndex records the
 * next page to ask for. When the signed-in anchor owns the post, long-pressing a comment opens a
 * popup that deletes the comment or blacklists its author through separate requests.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.PraiseAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.common.callback.CommentCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.InnerListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class AnchorDynamicCommentFragment extends Fragment {

    /**
     * Cached so that onCreateView inflates and wires the layout only once and hands back the same
     * view on later calls.
     */
    private View rootView;
    private NSHttpClient dataClient;
    private InnerListView listView;// 声明listView对象
    /**
     * Zero means no page has been shown yet. The first non-empty page sets it to 1, and each
     * appended page adds one. For example, the first load sends page=0 and leaves 1, and the next
     * non-refresh load sends page=1 and leaves 2.
     */
    private int pageIndex = 0;// 默认加载参数
    private LinearLayout noDataLayout;
    private TextView noDataText;
    /**
     * The adapter is built over this very list instance, so it is changed in place with clear, add
     * and remove and never reassigned. A new list would not reach the adapter.
     */
    private List<CommentData> comments = new ArrayList<>();// 记录数据
    private Dialog loadingDialog;
    private AnchorDynamicDetailFragment detailFragment;// 上个父fragment
    private ConfigHelper detailHelper;// 帮助类
    private PtrClassicFrameLayout refreshLayout;
    private PraiseAdapter commentAdapter;// 评论适配器
    private long dynamicId;
    private View popupView;
    private PopupWindow popupWindow;
    private CommentClickListener clickListener;
    private String anchorUid;//主播uid
    /**
     * With any value other than 1, nothing loads until the host calls loadComments or lazyLoad.
     */
    private int loadMode = 0;//1：在fragment刚刚被创建的时候就进行数据加载
    private TextView deleteView;// 删除
    private TextView reportView;// 举报
    private TextView cancelView;// 取消
    private LinearLayout popupLayout;
    /**
     * Sent as the "type" parameter of the delete request.
     */
    private int commentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.ns_live_anchor_dynamic_layout, container, false);
            initViews(rootView);
            bindListeners();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restarting at page 0 makes the next successful load replace the list instead of
        // appending to it.
        pageIndex = 0;
        //立即开始加载
        if (loadMode == 1){
            loadComments(false);
        }
    }

    public interface CommentClickListener {
        void onCommentClick(CommentData comment);
    }

    /**
     * 其他赋值
     */
    public void init(AnchorDynamicDetailFragment detailFragment, ConfigHelper detailHelper, PtrClassicFrameLayout refreshLayout, long dynamicId, int commentType, int loadMode) {
        // Must run before onCreateView, because the adapter takes detailHelper when it is built
        // and later handlers call detailFragment without a null check.
        this.detailFragment = detailFragment;// 上个父fragment
        this.detailHelper = detailHelper;// 帮助类
        this.refreshLayout = refreshLayout;
        this.dynamicId = dynamicId;
        this.commentType = commentType;
        this.loadMode = loadMode;
    }

    /**
     * 发表评论添加数据
     */
    public void prependComment(CommentData data) {
        // A null comment is ignored.
        if (data == null) {
            return;
        }
        // Before the view exists there is no adapter, and the comment is dropped rather than kept
        // for later.
        if (commentAdapter != null) {
            //如果评论数据原来没有，重新设置头部高度值
            if (comments.size() == 0) {
                // The empty case has to attach the adapter itself, because loadComments attaches
                // it only after a non-empty first page. The list's new height is then reported
                // under index 1.
                noDataLayout.setVisibility(View.GONE);
                comments.clear();
                comments.add(data);
                listView.setAdapter(commentAdapter);
                detailFragment.onHeightChanged(1, CommonUtils.getListViewHeight(listView));
            } else {
                noDataLayout.setVisibility(View.GONE);
                // New comments go to index 0, so they show at the top of the list.
                comments.add(0, data);
                commentAdapter.notifyDataSetChanged();
                // The second notification makes the ListView rebuild its item views instead of
                // only refreshing them.
                commentAdapter.notifyDataSetInvalidated();
                // Reported after the data change so the host can grow the area to fit the added
                // row.
                detailFragment.onHeightChanged(1, CommonUtils.getListViewHeight(listView));
            }

        }
    }

    /**
     * 确认监听评论回复事件
     */
    public void setCommentClickListener(CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 初始化控件
     */
    private void initViews(View mRoot) {
        // 获取网络请求客户端
        dataClient = NSHttpClient.getInstance();
        listView = (InnerListView) rootView.findViewById(R.id.listview);
        noDataLayout = (LinearLayout) mRoot.findViewById(R.id.no_data);
        noDataText = (TextView) mRoot.findViewById(R.id.no_data_text);
        noDataText.setText("暂无人评论");
        listView.setFocusable(false);
        // Built over the shared comments list with the helper given to init. It is attached to the
        // ListView only once there is something to show.
        commentAdapter = new PraiseAdapter(getActivity(), comments, detailHelper, 1);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 选择一项回复某人内容
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rapid repeated taps are dropped.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                LogUtil.d("setOnItemClickListener", "position" + position);
                // A listener must have been set through setCommentClickListener or
                // setCommentCallback before the first tap, because it is called without a null
                // check.
                clickListener.onCommentClick(comments.get(position));
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position beyond the adapter's current row count.
                if (commentAdapter != null && commentAdapter.getCount() > position) {
                    // The menu is offered only when the current user is an anchor and their uid,
                    // turned into a string, equals anchorUid. For example, uid 123 becomes "123",
                    // which must match exactly.
                    if (ZalvoTiaApplication.currentUser != null && ZalvoTiaApplication.currentUser.getIs_anchor() == 1 && !TextUtils.isEmpty(anchorUid) && anchorUid.equals(ZalvoTiaApplication.currentUser.getUid() + "")) {
                        showPopupMenu(listView, comments.get(position), true);
                    }
                }
                // Returning false leaves the long press unconsumed, so the ordinary item click
                // (reply) may still fire.
                return false;
            }
        });
    }

    /**
     * 弹框删除评论
     */
    private void showPopupMenu(View view, final CommentData commentData, final boolean isRefer) {
        // The popup layout is inflated once and reused for every later menu.
        if (popupView == null && getActivity() != null) {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_albumbrower, null);
        }
        // The window and its text views are set up only on first use. isRefer therefore takes
        // effect only then, and later calls keep the first visibility.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            // A background drawable is set so that outside touches and the back key can dismiss
            // the window.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            deleteView = (TextView) popupView.findViewById(R.id.tv_save);
            deleteView.setText("删除");
            reportView = (TextView) popupView.findViewById(R.id.tv_report);
            reportView.setText("列入黑名单");
            cancelView = (TextView) popupView.findViewById(R.id.tv_cancel);
            popupLayout = (LinearLayout) popupView.findViewById(R.id.popuwindow_ll);
            if (isRefer) {
                reportView.setVisibility(View.VISIBLE);
            } else {
                reportView.setVisibility(View.GONE);
            }
        }

        // Click listeners are set again on every show, so each one acts on the comment from this
        // long press and not an earlier one.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The ownership check is repeated at tap time, so nothing is sent if the user
                // changed after the menu opened.
                if (ZalvoTiaApplication.currentUser != null && ZalvoTiaApplication.currentUser.getIs_anchor() == 1 && !TextUtils.isEmpty(anchorUid) && anchorUid.equals(ZalvoTiaApplication.currentUser.getUid() + "")) {
                    LogUtil.d("deletCommmetTask", "删除评论开始" + ZalvoTiaApplication.currentUser.getIs_anchor() + "::" + anchorUid + anchorUid + "::" + ZalvoTiaApplication.currentUser.getUid());
                    deleteComment(commentData, commentType);
                }
            }
        });

        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
                if (ZalvoTiaApplication.currentUser != null && ZalvoTiaApplication.currentUser.getIs_anchor() == 1 && !TextUtils.isEmpty(anchorUid) && anchorUid.equals(ZalvoTiaApplication.currentUser.getUid() + "")) {
                    addToBlackList(commentData);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // The window fills the screen and is anchored to the bottom of the list's window.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void addToBlackList(final CommentData commentData) {
        LogUtil.d("blackListTask", "拉黑任务");
        NSHttpClient dataClient = NSHttpClient.getInstance();
        dataClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // anchoruid is the post owner and uid is the commenter being blacklisted. The token is
        // added only for a signed-in user.
        if (anchorUid != null) params.put("anchoruid", anchorUid);
        params.put("uid", commentData.getUid());
        if (ZalvoTiaApplication.currentUser != null) params.put("token", ZalvoTiaApplication.currentUser.getToken());
        dataClient.request("https://api.liveshow.example/dynamic/dynamic/addBlack", params, new BaseJsonHttpResponseHandler<CommentResult>() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            @Override
            protected CommentResult parseResponse(String rawJsonMissedResponse, boolean isFailure) throws Throwable {
                return parseResult(rawJsonMissedResponse, isFailure);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown only while the activity is still alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // One loading dialog field is shared by the blacklist and delete requests. It is
                    // created anew for each request so it shows the matching text.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    loadingDialog = CommonUtils.createLoadingDialog(getActivity(), "拉黑中……", false);
                    loadingDialog.show();
                }
            }

            protected CommentResult parseResult(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtil.d("blackListTask", "rawJsonData" + rawJsonData);
                Gson gson = new GsonBuilder().create();
                CommentResult result = null;
                try {
                    // Malformed JSON yields null here. handleSuccess then shows neither the
                    // success toast nor an error toast.
                    result = gson.fromJson(rawJsonData, CommentResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return result;
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, CommentResult response) {
                LogUtil.d("blackListTask", "onSuccess" + (response != null ? response.getMessage() : null));
                if (loadingDialog != null) loadingDialog.dismiss();
                // Only code 200 counts as success. Any other code is shown as a raw code and
                // message toast.
                if (response != null && 200 == response.getCode()) {
                    ToastUtil.show(getActivity(), "成功将此人拉黑~");
                } else if (response != null) {
                    ToastUtil.show(getActivity(), "code == " + response.getCode() + " message == " + response.getMessage());
                }
            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
                // A transport failure only closes the dialog and gives the user no message.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(final CommentData commentData, final int type) {
        NSHttpClient dataClient = NSHttpClient.getInstance();
        dataClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // id is the comment's id and type is the commentType given to init.
        params.put("id", commentData.getCommentid());
        params.put("type", type);
        if (ZalvoTiaApplication.currentUser != null) params.put("token", ZalvoTiaApplication.currentUser.getToken());
        dataClient.request("https://api.liveshow.example/dynamic/comment/delComment", params, new BaseJsonHttpResponseHandler<CommentResult>() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            @Override
            protected CommentResult parseResponse(String rawJsonMissedResponse, boolean isFailure) throws Throwable {
                return parseResult(rawJsonMissedResponse, isFailure);
            }

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("deletCommmetTask", "onStart");
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    loadingDialog = CommonUtils.createLoadingDialog(getActivity(), "删除中……", false);
                    loadingDialog.show();
                }
            }

            protected CommentResult parseResult(String rawJsonData, boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                CommentResult result = null;
                try {
                    result = gson.fromJson(rawJsonData, CommentResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return result;
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, CommentResult response) {
                if (loadingDialog != null) loadingDialog.dismiss();
                if (response != null && 200 == response.getCode()) {
                    LogUtil.d("deletCommmetTask", "onSuccess");
                    // Matching is by comment id, but the removal uses the commentData object
                    // itself. That object came from this same list through the long-press
                    // position. The toast appears once for each matching row.
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getCommentid() == commentData.getCommentid()) {
                            comments.remove(commentData);
                            commentAdapter.notifyDataSetChanged();
                            commentAdapter.notifyDataSetInvalidated();
                            ToastUtil.show(getActivity(), "删除评论成功");
                        }
                    }
                } else if (response != null) {
                    ToastUtil.show(getActivity(), "code == " + response.getCode() + " message == " + response.getMessage());
                }
            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    /**
     * 加载评论列表
     */
    public void loadComments(final boolean isRefresh) {
        // Without an activity, no request is sent and pageIndex is left unchanged.
        if (getActivity() == null) return;
        // A refresh always asks for the first page again.
        if (isRefresh) pageIndex = 0;
        NSRequestParams params = new NSRequestParams();
        params.put("id", dynamicId);
        params.put("page", pageIndex);
        if (ZalvoTiaApplication.currentUser != null) params.put("token", ZalvoTiaApplication.currentUser.getToken());
        // Uses the client stored by initViews, so it must not be called before onCreateView.
        dataClient.request("https://api.liveshow.example/dynamic/comment/getDynamicCommentList", params, new BaseJsonHttpResponseHandler<AnchorDetailResult>() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorDetailResult response) {
                handleFailure(statusCode, headers, throwable, rawJsonData, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorDetailResult response) {
                handleSuccess(statusCode, headers, rawJsonResponse, response);
            }

            @Override
            protected AnchorDetailResult parseResponse(String rawJsonMissedResponse, boolean isFailure) throws Throwable {
                return parseResult(rawJsonMissedResponse, isFailure);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            protected AnchorDetailResult parseResult(String rawJsonData, boolean isFailure) {
                LogUtil.d("AnchorDynamicCommentFragment", "rawJsonData" + rawJsonData);
                Gson gson = new GsonBuilder().create();
                AnchorDetailResult result = null;
                try {
                    result = gson.fromJson(rawJsonData, AnchorDetailResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Unlike the other two parsers, the error is rethrown. The library then
                    // reports it through onFailure, which only stops the refresh indicator.
                    throw e;
                }
                return result;
            }

            public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, AnchorDetailResult response) {
                // The pull-to-refresh indicator is stopped on every response, whatever its
                // content.
                if (refreshLayout != null) refreshLayout.refreshComplete();
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0 && getActivity() != null) {
                        // Page 0 replaces the list, attaches the adapter and moves pageIndex
                        // straight to 1. Later pages append and add one, so a load of 10 rows then
                        // 5 rows leaves 15 rows and pageIndex 2.
                        if (pageIndex == 0) {
                            noDataLayout.setVisibility(View.GONE);
                            pageIndex = 1;
                            comments.clear();
                            comments.addAll(response.getData());
                            listView.setAdapter(commentAdapter);
                            detailFragment.onHeightChanged(1, CommonUtils.getListViewHeight(listView));
                            LogUtil.d("AnchorDynamicCommentFragment", "重置高度成功");
                            detailFragment.setLoadFlag(false);
                        } else {
                            if (commentAdapter != null) {
                                comments.addAll(response.getData());
                                commentAdapter.notifyDataSetChanged();
                                commentAdapter.notifyDataSetInvalidated();
                                // pageIndex advances only when a page had rows. An empty later
                                // page leaves it as it is, and the next load asks for the same
                                // page again.
                                pageIndex++;
                                detailFragment.onHeightChanged(1, CommonUtils.getListViewHeight(listView));
                            }
                        }
                    } else if (pageIndex == 0 && !isRefresh) {
                        detailFragment.onHeightChanged(1, 0);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (pageIndex == 0 && !isRefresh) {
                    // An error code or an unparsed body is handled like an empty first page, but
                    // again not on a refresh.
                    detailFragment.onHeightChanged(1, 0);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorDetailResult response) {
                throwable.printStackTrace();
                // Failures keep the current rows and pageIndex, so the same page is requested next
                // time.
                if (refreshLayout != null) refreshLayout.refreshComplete();
            }
        });
    }

    // 按所有子项的总高度设置listview的高度
    public void fitListViewHeight(ListView listView) {
        // 拿到listview的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter, the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh and measured with a zero spec (UNSPECIFIED), so it reports its
        // natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // 得到listview子项布局文件
            View listViewItem = listAdapter.getView(i, null, listView);
            // measure方法所在listviewitem的子项的宽高
            listViewItem.measure(0, 0);
            // 叠加listview中每个子布局的高度
            totalHeight += listViewItem.getMeasuredHeight();
        }
        // 使用传入的listview的参数布局
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 因为需要设置的listview的高度=各个子项的高度总和+展示的子项的分隔线的总和，所以得出以下表达式
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // margin值单位为像素px
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        // The cast requires the list's layout params to be margin params. The margins are 10 raw
        // pixels on each side.
        mlp.setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    /**
     * The host page of the two tabs: each tab reports its list's measured height under its index
     * (0 likes, 1 comments) so the host can size its pager.
     */
    public interface PageListener {
        void onHeightChanged(int currentTag, int newHeight);

        void onPageUnselected(int position);
    }

    /** The uid of the dynamic's author, whose comments menu (delete, blacklist) this page offers. */
    public void setUid(String uid) {
        // Only stores the uid through setAnchorUid. The permission checks compare against it when
        // the user taps or long-presses.
        setAnchorUid(uid);
    }

    /** A tap on a comment is handed to the callback, which answers that comment. */
    public void setCommentCallback(final CommentCallback commentCallback) {
        setCommentClickListener(new CommentClickListener() {
            @Override
            public void onCommentClick(CommentData comment) {
                // The callback is called without a null check, so it must not be null.
                commentCallback.replyToComment(comment);
            }
        });
    }

    /**
     * Loads the comments again after the host sent one (a reply when replyTarget is set): the
     * list is reloaded, and the host's count label goes up by one ("评论" stands for none).
     */
    public void lazyLoad(boolean isRefresh, CommentData replyTarget, TextView commentNum) {
        loadComments(isRefresh);
        if (commentNum != null) {
            int count = 0;
            try {
                // The label goes up at once, before the reload answers and whatever its outcome.
                // "12" becomes "13", and any text that is not a number counts as 0 and becomes
                // "1".
                count = Integer.parseInt(commentNum.getText().toString().trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            commentNum.setText("" + (count + 1));
        }
    }

    @Override
    public void onResume() {
        // No work beyond the superclass. Nothing reloads on resume.
        super.onResume();
    }
}
