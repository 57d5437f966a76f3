/*
 * Shows the comments for one short video as a paged list and lets the user post top-level comments
 * or replies, delete comments, open profiles and long-press a comment to report it. onViewCreated
 * reads the arguments, builds the views and adapter, loads the first page and then wires the
 * listeners. pageNum is shared by every list request: while it is 0 the response replaces the
 * list, and after that each non-empty page is appended. Tapping a comment stores a reply target in
 * toUid and commentId, which sendCommet reads when the popup sends and clears after a successful
 * post. Each new total is written to tv_comment_count, to the outer tv_video_comments label and to
 * mCurrentInfo.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.ShortVideoCommentAdapter;
import com.ixvavel.sixninexiu.bean.BaseNumInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.RequestScrollRecyclerView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

import app.ui.popup2.CommentReportPopup;
import app.ui.popup2.CommentPopup;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.ToastUtils2;
import app.util.EmojiSpanManager;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.StateViewHelper;
import app.util.ToastUtils3;
import app.core.AppGlobals;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentFragment extends BaseManagerFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * The caller passes the label outside this fragment that shows the video's comment total, and
     * the video record whose reply count is kept in step with it. The user, video and reply data
     * come later from the arguments bundle.
     */
    public VideoCommentFragment(TextView tv_video_comments,VideoRoomBean.VideoInfo mCurrentInfo) {
        this.tv_video_comments = tv_video_comments;
        this.mCurrentInfo = mCurrentInfo;
    }

    private TextView tv_video_comments;
    private RequestScrollRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StateView mSvStateView;
    private EmojiSpanManager mSmileyParser;
    private EditText comment_manager_new_et;
    private ImageView iv_input_face;
    private String dynamicId;
    /**
     * Uid of the user being replied to. Null or empty means the next comment is top level. It is
     * set by tapping a comment and cleared after a successful send.
     */
    private String toUid;
    /**
     * Id of the comment being replied to. sendCommet sends it only when toUid is non-empty.
     */
    private String commentId;
    private TextView inputClickTv;
    private TextView tv_comment_count;
    /**
     * Index of the next page to request. A response that arrives while it is 0 replaces the list
     * and moves it to 1. Each later non-empty page adds one, so loads ask for page 0, then 1, then
     * 2.
     */
    private int pageNum = 0;
    public VideoRoomBean.VideoInfo mCurrentInfo;
    private String videoid;

    private RelativeLayout rl_comment;
    private long mAnchorId = 0;
    private boolean isShowPrivateChatView = false;
    /**
     * Reassigned from the isowner flag of every comment-list response that carries data, on any
     * page.
     */
    private boolean isOwner = false;
    private CommentReportPopup commentReportPopWindow;
    /**
     * True only when the logged-in uid equals the "uid" argument. It goes into the adapter's
     * constructor, so it must be settled before initView runs.
     */
    private Boolean isPublisher = false;
    private View viewOuter;
    private ShortVideoCommentAdapter mAdapter;
    private boolean isKeyboardShow = false;

    @Override
    public int setLayoutId() {
        return R.layout.ns_video_comments_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, videoid, dynamicId and toUid stay null and mAnchorId stays 0, so
        // requests go out without a video id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchorId = bundle.getLong("uid");
            toUid = bundle.getString("touid");
            videoid = bundle.getString("videoid");
            dynamicId = bundle.getString("dynamicId");
            // With no logged-in user, isPublisher stays false.
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid()==mAnchorId)
                isPublisher = true;
        }
        // initView must run before addListener because addListener registers item listeners on
        // mAdapter. The list request is also sent before the listeners exist, and its response
        // fills the adapter built here.
        initView();
        getCommentList(true);
        addListener();
    }

    public void initView() {
        //input_click_view
        inputClickTv = mRootView.findViewById(R.id.input_click_view);
        mSmileyParser = EmojiSpanManager.getInstance();
        viewOuter =  mRootView.findViewById(R.id.viewOuter);

        tv_comment_count = (TextView) mRootView.findViewById(R.id.tv_comment_count);
        recyclerView = (RequestScrollRecyclerView) mRootView.findViewById(R.id.comment_rv);
        mSvStateView = (StateView) mRootView.findViewById(R.id.sv_StateView);
        iv_input_face = mRootView.findViewById(R.id.iv_input_face);
        comment_manager_new_et = mRootView.findViewById(R.id.comment_manager_new_et);
        refreshLayout = mRootView.findViewById(R.id.smart_refresh_layout);
        // The adapter starts with no data and is filled by setNewData when the first page arrives.
        // It is built only while the fragment is attached to an activity.
        if (getActivity() != null) {
            mAdapter = new ShortVideoCommentAdapter(getActivity(), null, mSmileyParser, 1, String.valueOf(mAnchorId), isPublisher);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    public void addListener() {
        inputClickTv.setOnClickListener(this);
        viewOuter.setOnClickListener(v-> onBack());
        iv_input_face.setOnClickListener(this);
        // Load-more asks for the current pageNum. Refresh first resets pageNum to 0 so the reply
        // replaces the list. Both pass false because isFristLoad only forces that same reset.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getCommentList(false);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 0;
            getCommentList(false);
        });

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);


    }

    /**
     * Asks a MicroVideoPlayFragment parent to remove this fragment. Any other parent, or no
     * parent, leaves it in place, and exceptions are swallowed, so a tap on the outer area can
     * fail silently.
     */
    public void onBack() {
        try {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof MicroVideoPlayFragment) {
                ((MicroVideoPlayFragment) parentFragment).deleteCommentFragment();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Both views open the same popup with no reply nickname. The face icon opens it with the
        // emoji keyboard, the input strip with the normal keyboard.
        int id = v.getId();
        if (id == R.id.input_click_view) {
            // 输入组件点击事件
            showCommentPop(false,"");
        } else if (id == R.id.iv_input_face) {
            showCommentPop(true,"");
        }

    }

    /**
     * Requests one page of 10 comments for videoid using the current pageNum. Whether the page is
     * applied as a replacement or appended depends on pageNum when the response arrives, not when
     * the request was sent.
     */
    private void getCommentList(final boolean isFristLoad) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        if (isFristLoad) {
            pageNum = 0;
        }
        requestParams.put("subid", videoid);
        requestParams.put("page", pageNum);
        requestParams.put("pagesize", 10);
        requestParams.put("type", 5);
        String url = "https://api.service.example/dynamic/comment/getComment";
        httpClient.get4(url, requestParams, new JsonResponseHandler<VideoCommentBean>() {
            @Override
            public void onSuccess(int i, String responseString, String msg, VideoCommentBean baseData) {
                try {
                    // A response that arrives after the activity is gone or finishing is dropped,
                    // so no views are touched.
                    if (VideoCommentFragment.this.getActivity() == null || VideoCommentFragment.this.getActivity().isFinishing()) {
                        return;
                    }
                    if (baseData != null && baseData.getData() != null){
                        isOwner = baseData.getData().getIsowner() == 1;
                    }
                    // First page. A non-empty list replaces the adapter data, moves pageNum to 1,
                    // and writes the total to all three counters. An empty or missing list clears
                    // the adapter, ends the refresh with true and shows 0 in the local counter
                    // only. The state view then shows either the list or the empty-state text.
                    if (pageNum == 0) {
                        if (baseData != null && baseData.getData() != null && baseData.getData().getCommentList() != null && baseData.getData().getCommentList().size() > 0) {
                            StateViewHelper.finishRefreshOrLoad(refreshLayout, false);
                            VideoCommentFragment.this.pageNum = 1;
                            mAdapter.setNewData(baseData.getData().getCommentList());
                            if (tv_video_comments != null) tv_video_comments.setText(CommonUtils.formatCount(baseData.getData().getCommentCount()));
                            if (mCurrentInfo != null)
                                mCurrentInfo.setReplynum(baseData.getData().getCommentCount());
                            tv_comment_count.setText(CommonUtils.formatCount(baseData.getData().getCommentCount()));
                            comment_manager_new_et.setHint("走心评论，说点好听的~");


                        } else {
                            mAdapter.setNewData(null);
                            StateViewHelper.finishRefreshOrLoad(refreshLayout, true);
                            tv_comment_count.setText("0");


                        }
                        StateViewHelper.updateStateWithText(mSvStateView, mAdapter.getData(), baseData != null && baseData.getData() != null && baseData.getData().getCommentList() != null && baseData.getData().getCommentList().size() > 0 ? true : false, "暂时还没有评论，第一个发言吧~");

                    } else {
                        // Later pages. pageNum advances only when the page has items. After an
                        // empty page, the next load-more asks for the same page index again.
                        if (baseData != null && baseData.getData() != null
                                && baseData.getData().getCommentList() != null
                                && baseData.getData().getCommentList().size() > 0) {
                            VideoCommentFragment.this.pageNum++;
                            if (mAdapter != null) {
                                mAdapter.addData(baseData.getData().getCommentList());
                            }
                            StateViewHelper.finishRefreshOrLoad(refreshLayout, false);
                            StateViewHelper.updateStateWithText(mSvStateView, mAdapter.getData(), false, "暂时还没有评论，第一个发言吧~");
                        } else {
                            StateViewHelper.finishRefreshOrLoad(refreshLayout, true);
                        }

                    }


                } catch (Exception e) {

                }
            }

            // A failed request only stops the refresh or load animation. pageNum is unchanged, so
            // the next attempt asks for the same page.
            @Override
            public void onFailure(int i, String s) {
                StateViewHelper.finishRefreshOrLoad(refreshLayout, false);
            }
        });


    }

    /**
     * The hidden edit text holds the draft between popups. The trimmed draft seeds each new popup
     * and is the text that gets sent.
     */
    private String getContent() {
        return comment_manager_new_et.getText().toString().trim();
    }

    /**
     * mesText is the nickname of the reply target, or empty for a top-level comment. The popup is
     * anchored to inputClickTv and starts from the stored draft.
     */
    private void showCommentPop(boolean isFaceKeyboard,String mesText) {
        CommentPopup commentDialog = new CommentPopup(getActivity(), isFaceKeyboard, getContent(),mesText);
        commentDialog.show(inputClickTv);


        commentDialog.setSecondReplyListener(new CommentPopup.ReplyCommentListener() {
            @Override
            public void onCommentDismissed(String content,String mesText) {
                comment_manager_new_et.setText(EmojiSpanManager.getInstance().replaceEmojiText(content));
                if (TextUtils.isEmpty(content)){
                    comment_manager_new_et.setHint("走心评论，说点好听的~");
                }

            }

            @Override
            public void onCommentSent(String content) {
                // Sends the trimmed edit-text content, not the content argument, together with
                // whatever reply target toUid and commentId hold at that moment.
                sendCommet(toUid, comment_manager_new_et.getText().toString().trim(), commentId);
            }
        });
    }

    /**
     * 发布评论
     */
    private void sendCommet(String toUidTemp, String content, String toCommentId) {
        // The caller has already trimmed the text, so whitespace-only input is rejected here with
        // a toast and no request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils3.show(AppGlobals.appContext, "评论内容为空");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("subid", videoid);
        requestParams.put("dynamicid", dynamicId);
        // Reply fields are added only when a target uid is present. to_commentid is then sent
        // alongside it even if it is null.
        if (!TextUtils.isEmpty(toUidTemp)) {
            requestParams.put("touid", toUidTemp);
            requestParams.put("to_commentid", toCommentId);
        }
        requestParams.put("content", content);
        requestParams.put("type", 5);
        String url = "https://api.service.example/dynamic/comment/addComment";
        httpClient.postParams(url, requestParams, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int i, String s, String msg, BaseResultInfo baseData) {
                String code = "";
                String message = "";
                int replynum = 0;
                // The outcome is read from the raw JSON string instead of baseData. A null body
                // does nothing. Code "200" with an empty message counts as a successful post. Code
                // "200" with a message only shows that message and keeps the draft and reply
                // target.
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        code = jsonObject.optString("code");
                        message = jsonObject.optString("message");
                        replynum = jsonObject.optInt("replynum");
                        if ("200".equals(code)) {
                            if (TextUtils.isEmpty(message)) {
                                ToastUtils3.show(AppGlobals.appContext, "评论发布成功!");
                                comment_manager_new_et.setText("");
                                // Clearing the target makes the next send a top-level comment
                                // again.
                                toUid = null;
                                commentId = null;
                                if (getActivity() != null) {
                                    comment_manager_new_et.setHint("走心评论，说点好听的~");
                                }
                                // After 500 ms, autoRefresh fires the refresh listener, which
                                // resets pageNum to 0 and reloads, so the new comment and the new
                                // total appear.
                                tv_comment_count.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayout.autoRefresh();
                                    }
                                }, 500);

                            } else {
                                AppUtils.showToast(message);
                            }
                        } else {
                            // Codes "9002" and "9003" open the account identity dialog with the
                            // code and server message, but only while the activity is alive. Any
                            // other code shows the server message, or a generic failure text when
                            // there is none.
                            if (TextUtils.equals("9002", code) || TextUtils.equals("9003", code)) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    AccountIdentityDialog.Companion.showDialog(getActivity(), code + "", message);
                                }
                            } else {
                                if (TextUtils.isEmpty(message)) {
                                    AppUtils.showToast("评论失败");
                                } else {
                                    AppUtils.showToast(message);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppUtils.showToast("评论失败，请重试！");
                    }

                }

            }

            // Transport failures are ignored, so the draft and reply target stay as they were.
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        // Repeated taps within the fast-click window are dropped before any branch runs.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (view != null) {
            int id = view.getId();
            // Tapping a comment's text has two outcomes. On the user's own comment it offers
            // deletion, and confirming, which is callback type 1, deletes it. It then returns
            // without touching the reply target. On anyone else's comment, or when nobody is
            // logged in, that comment becomes the reply target and the popup opens with the
            // author's nickname.
            if (id == R.id.send_content) {
                if (mAdapter != null) {
                    VideoCommentBean.DataBean.CommentListBean commentListBean = mAdapter.getData().get(i);
                    if (commentListBean != null) {
                        if (AppGlobals.currentUser != null) {
                            if (Long.parseLong(commentListBean.getUid()) == AppGlobals.currentUser.getUid()) {
                                if (getActivity() != null) {
                                    CurrencyDialog.create(getActivity())
                                            .setText("确定", "取消").setTitleText("确定删除吗？")
                                            .setTextColor(R.color.color_999999, R.color.color_ff567b)
                                            .setTitleNormalStyle()
                                            .setOnClickCallback(type -> {
                                                if (1 == type) {
                                                    delComment(commentListBean, i);
                                                }
                                            });
                                }
                                return;
                            }
                        }
                        comment_manager_new_et.setHint("回复:  " + commentListBean.getNickname());
                        toUid = commentListBean.getUid();
                        commentId = commentListBean.getCommentId();
                        showCommentPop(false,commentListBean.getNickname());
                    }
                }

            } else if (id == R.id.item_comment_back_tv) {
                if (mAdapter != null) {
                    VideoCommentBean.DataBean.CommentListBean commentListBean = mAdapter.getData().get(i);
                    if (commentListBean != null) {
                        if (AppGlobals.currentUser != null) {
                            if (Long.parseLong(commentListBean.getUid()) == AppGlobals.currentUser.getUid()) {
                                ToastUtils2.showLong("不能回复自己！");
                                comment_manager_new_et.setHint("走心评论,说点好听的~");
                                return;
                            }
                        }
                        toUid = commentListBean.getUid();
                        commentId = commentListBean.getCommentId();
                        showCommentPop(false,commentListBean.getNickname());
                    }
                }

            } else if (id == R.id.item_comment_delete_tv) {
                if (mAdapter != null) {
                    VideoCommentBean.DataBean.CommentListBean commentListBean = mAdapter.getData().get(i);
                    if (commentListBean != null) {
                        if (getActivity() != null) {
                            CurrencyDialog.create(getActivity())
                                    .setText("确定", "取消").setTitleText("确定删除吗？")
                                    .setTextColor(R.color.color_999999, R.color.color_ff567b)
                                    .setTitleNormalStyle()
                                    .setOnClickCallback(type -> {
                                        if (1 == type) {
                                            delComment(commentListBean, i);
                                        }
                                    });
                        }
                    }
                }

            } else if (id == R.id.send_name) {
                if (getActivity() != null) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.showLoginDialog(getActivity(), getActivity().getString(R.string.live_login_more));
                        return;
                    }

                    if (mAdapter != null && mAdapter.getData() != null) {
                        VideoCommentBean.DataBean.CommentListBean commentListBean = mAdapter.getData().get(i);
                        if (commentListBean != null)
                            PersonalInforActivity.start(getActivity(), commentListBean.getIsowner() == 1, commentListBean.getUid());
                    }
                }
            } else if (id == R.id.iv_header) {
                // 跳转个人详情页
                if (getActivity() != null) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.showLoginDialog(getActivity(), getActivity().getString(R.string.live_login_more));
                        return;
                    }

                    if (mAdapter != null && mAdapter.getData() != null) {
                        VideoCommentBean.DataBean.CommentListBean commentListBean = mAdapter.getData().get(i);
                        if (commentListBean != null)
                            PersonalInforActivity.start(getActivity(), commentListBean.getIsowner() == 1, commentListBean.getUid());
                    }
                }
            } else if (id == R.id.send_anchor_tag_tv) {
                if (getActivity() != null) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.showLoginDialog(getActivity(), getActivity().getString(R.string.live_login_more));
                        return;
                    }

                    if (mAdapter != null && mAdapter.getData() != null) {
                        VideoCommentBean.DataBean.CommentListBean commentListBean = mAdapter.getData().get(i);
                        if (commentListBean != null)
                            PersonalInforActivity.start(getActivity(), commentListBean.getIsowner() == 1, commentListBean.getUid());
                    }
                }
            } else if (id == R.id.item_comment_name_tv) {
                if (getActivity() != null) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.showLoginDialog(getActivity(), getActivity().getString(R.string.live_login_more));
                        return;
                    }

                    if (mAdapter != null && mAdapter.getData() != null) {
                        VideoCommentBean.DataBean.CommentListBean commentListBean = mAdapter.getData().get(i);
                        if (commentListBean != null) {
                            try {
                                PersonalInforActivity.start(getActivity(), Long.parseLong(commentListBean.getTouid()));
                            } catch (Exception e) {

                            }
                        }


                    }
                }

            }
        }

    }

    /**
     * Deletes one comment by its id. The position captured at click time is used later to remove
     * the row. Failures and non-200 codes only show the server message or nothing, and the list is
     * left unchanged.
     */
    public void delComment(VideoCommentBean.DataBean.CommentListBean commentListBean, int position) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("type", 5);
        requestParams.put("subid", videoid);
        requestParams.put("id", commentListBean.getCommentId());
        String url = "https://api.service.example/dynamic/comment/delComment";
        httpClient.get4(url, requestParams, new JsonResponseHandler<BaseNumInfo>() {
            @Override
            public void onSuccess(int i, String s, String msg, BaseNumInfo baseData) {
                if (baseData != null && baseData.getCode() == 200) {
                    AppUtils.showToast("删除成功");
                    deleteCommentSuccess(position, baseData);
                } else {
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * The row is removed only if the position is still inside the list and the server returned
     * data. The totals come from the server's replynum, not from counting rows. For example,
     * replynum 0 sets the outer label to the write-a-comment text and refreshes the empty state,
     * while replynum 12 shows formatCount(12) in both counters. notifyDataSetChanged redraws the
     * whole list.
     */
    public void deleteCommentSuccess(int position, BaseNumInfo baseData) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > position) {
            if (baseData.getData() != null) {
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
                if (baseData.getData().getReplynum() <= 0) {
                    tv_video_comments.setText("写评论");
                    StateViewHelper.updateStateWithText(mSvStateView, mAdapter.getData(), false, "暂时还没有评论，第一个发言吧~");
                } else {
                    tv_video_comments.setText(CommonUtils.formatCount(baseData.getData().getReplynum()));
                }
                if (mCurrentInfo != null)
                    mCurrentInfo.setReplynum(baseData.getData().getReplynum());
                tv_comment_count.setText(CommonUtils.formatCount(baseData.getData().getReplynum()));
            }
        }
    }

    /**
     * Resets the per-view state so a recreated view starts clean. The report popup is dismissed
     * and dropped, paging restarts at 0, and the reply target is emptied, which sendCommet treats
     * as no reply. The adapter data is also cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentReportPopWindow != null && commentReportPopWindow.isShowing()) {
            commentReportPopWindow.dismiss();
        }
        commentReportPopWindow = null;
        pageNum = 0;
        toUid = "";
        commentId = "";
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
    }


    /**
     * Returns true for every child id, so the long press is consumed even when no branch matches.
     */
    @Override
    public boolean onItemChildLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        int id = view.getId();
        if (id == R.id.send_content) {
            // The popup is built and set up anew on each long press, replacing any earlier one.
            // onDestroyView dismisses and clears it.
            if (getActivity() != null) {
                if (commentReportPopWindow != null && commentReportPopWindow.isShowing()) {
                    commentReportPopWindow.dismiss();
                }
                commentReportPopWindow = new CommentReportPopup();
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > i) {
                    VideoCommentBean.DataBean.CommentListBean mBean = mAdapter.getData().get(i);
                    if (mBean != null)
                        commentReportPopWindow.setup(getActivity(),mBean.getIsanchor()==1?true:false,
                                mBean.getUid(),view,Integer.parseInt(mBean.getCommentId()));

                }
            }
            if (commentReportPopWindow != null && !commentReportPopWindow.isShowing()) {
                commentReportPopWindow.showAt(view);
            }
        }else if (id == R.id.item_anchor_dynamic_comment_layout) {
            if (getActivity() != null) {
                if (commentReportPopWindow != null && commentReportPopWindow.isShowing()) {
                    commentReportPopWindow.dismiss();
                }
                commentReportPopWindow = new CommentReportPopup();
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > i) {
                    VideoCommentBean.DataBean.CommentListBean mBean = mAdapter.getData().get(i);
                    if (mBean != null)
                        commentReportPopWindow.setup(getActivity(),mBean.getIsanchor()==1?true:false,
                                mBean.getUid(),view,Integer.parseInt(mBean.getCommentId()));

                }
            }
            if (commentReportPopWindow != null && !commentReportPopWindow.isShowing()) {
                commentReportPopWindow.showAt(view.findViewById(R.id.send_content));
            }
        }
        return true;
    }

}
