/*
 * Shows comments on one Dynamic in a bottom sheet and lets the user post, reply to, delete and
 * report them. initViews binds the views, and initDatas reads the Dynamic from the arguments,
 * decides whether the viewer owns it, builds the adapter and loads the first page. initEvents then
 * registers listeners on that adapter, so it needs initDatas to have run first. Pages come from
 * ServerApi into AnchorDynamicLoveAdapter, and mPage tracks the next page to load. mCommentData
 * holds the comment being replied to and is shared by item taps, the send popup and sendComment.
 * Count changes are broadcast through EventManager with an isComment flag and the owner uid.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.AnchorDynamicLoveAdapter;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import app.core.AppGlobals;
import app.event.EventManager;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.ui.popup2.CommentReportPopup;
import app.ui.popup2.CommentSendPopup;
import app.util.DensityUtil3;
import app.util.EmojiSpanManager;
import app.util.AppNavigator;
import app.util.StateViewHelper;
import app.util.ToastUtil2;
import app.util.ToastUtils2;

public class CommentListFragmentDialog extends BaseBottomSheetFragmentDialog implements View.OnClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Next page number for load-more. A successful refresh sets it to 2, and each appended
     * non-empty page adds one.
     */
    private int mPage = 1;
    private StateView mSvStateView;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView recyclerView;
    private ImageView mLiveFaceIcon;
    private EditText mEtChatInput;
    private TextView mTvClick;
    private AnchorDynamicLoveAdapter mAdapter;
    private Dynamic mDynamic;

    /**
     * True only when the logged-in user's uid, as a string, equals the Dynamic owner's uid. It is
     * passed to the adapter at construction.
     */
    private boolean isAnchor;
    /**
     * Reply target for the next send. It is null for a top-level comment and is cleared after a
     * send, on empty popup text, or when the delete dialog closes.
     */
    private CommentData mCommentData;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment. It is
     * used only to delay the reload after sending, and its callbacks are cleared in onDestroyView.
     */
    private Handler mHandler = new Handler();
    private TextView comment_count_tv;
    /**
     * Replaced with a new instance on every long press. onDestroyView dismisses and drops it.
     */
    private CommentReportPopup commentReportPopWindow;
    /**
     * Owner uid of the Dynamic. It stays null when the Dynamic or its info is missing.
     */
    private String mUid;

    /**
     * 黑名单接口
     */
    private void blackListTask(final CommentData comment) {
        // Passes the comment and the owner uid straight to the server call. Nothing here updates
        // the list afterwards.
        ServerApi.getInstance().addToBlacklist(comment, mUid);
    }

    @Override
    public void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.home_refresh_layout);
        recyclerView = view.findViewById(R.id.comment_rv);
        mSvStateView = view.findViewById(R.id.sv_state_view);
        mLiveFaceIcon = view.findViewById(R.id.live_face_icon);
        mEtChatInput = view.findViewById(R.id.et_chat_input);
        mTvClick = view.findViewById(R.id.tv_click);
        comment_count_tv = view.findViewById(R.id.comment_count_tv);

        // A layout manager cannot be built without a host activity, so the dialog closes itself
        // instead.
        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            dismiss();
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if (getArguments() != null) {
            // The key must match the one written by create().
            mDynamic = (Dynamic) getArguments().getSerializable("dynamic");
        }
        if (mDynamic != null && mDynamic.getInfo() != null) {
            mUid = mDynamic.getInfo().getUid();
        }
        // String.valueOf never yields null, so a null mUid leaves isAnchor false. For example,
        // mUid "123" and a user uid of 123 compare equal as strings.
        if (AppGlobals.currentUser != null && TextUtils.equals(mUid, String.valueOf(AppGlobals.currentUser.getUid()))) {
            isAnchor = true;
        }
        if (mDynamic != null) {
            comment_count_tv.setText(String.format("%s", mDynamic.getReplynum()));
        }

        // Gives focus to the tap-to-comment label rather than the edit text.
        mTvClick.requestFocus();
        if (getActivity() != null)
            mSvStateView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        // The adapter starts with no data. The first page is filled in by the call below.
        mAdapter = new AnchorDynamicLoveAdapter(getActivity(), null, EmojiSpanManager.getInstance(), 1, isAnchor);
        recyclerView.setAdapter(mAdapter);
        // Page 0 with isRefresh true replaces whatever the adapter holds.
        getCommentListData(0, true);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mLiveFaceIcon.setOnClickListener(this);
        mTvClick.setOnClickListener(this);
        mSvStateView.setOnRefreshListener(this);
        // Pull-to-refresh is turned off, so this layout only fires onLoadMore. Full reloads come
        // from the state view retry and after a send or delete.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);
    }

    /**
     * 删除评论网络请求
     */
    private void deletCommmetTask(final CommentData comment,final int position) {
        // A comment id of 0 has nothing to delete on the server, so only the local
        // reload-and-broadcast path runs.
        if (0 == comment.getCommentid()) {
            deletCommmet(position);
            return;
        }
        // Code 200 means success. A negative commentCount leaves the count label unchanged.
        ServerApi.getInstance().deleteComment(comment.getCommentid(), 0, (code, commentCount) -> {
            if (mAdapter == null || mAdapter.getData() == null) {
                return;
            }
            if (code == 200) {
                if (commentCount >= 0) comment_count_tv.setText(String.valueOf(commentCount));

                // Rows are matched by comment id, not by the position passed in, so the adapter's
                // current list decides. Each matching row calls deletCommmet, which reloads the
                // list and broadcasts once per call.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getCommentid() == comment.getCommentid()) {
                        deletCommmet(i);
                    }
                }
            }
        });
    }

    /**
     * 获取评论列表数据
     */
    private void getCommentListData(final int page, final boolean isRefresh) {
        // Until initViews and initDatas have run, or without a Dynamic, no request is made.
        if (mAdapter == null || recyclerView == null || mDynamic == null) {
            return;
        }
        // Hides any empty or error state before the request, based on the data the adapter holds
        // now.
        StateViewHelper.hideState(mSvStateView, mAdapter.getData());
        ServerApi.getInstance().getDynamicComments(mDynamic.getDynamicid(), page, (response, state) -> {
            // State 2 and state 3 both stop the indicator without the no-more-data flag. State 3
            // shows the empty view with the invitation text.
            if (state == 2) {
                StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                StateViewHelper.showEmptyState(mSvStateView, mAdapter.getData());
            } else if (state == 3) {
                StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                StateViewHelper.updateStateWithText(mSvStateView, mAdapter.getData(), false, "暂时还没有评论，第一个发言吧~");
            } else if (state == 1) {
                // A refresh replaces the list and sets mPage to 2, so the next load-more asks for
                // page 2.
                if (isRefresh) {
                    mPage = 2;
                    mAdapter.setNewData(response.getData());
                    StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                } else {
                    //第一种 the list is empty  第二种 the list is end
                    if (!response.getData().isEmpty() && !mAdapter.getData().equals(response.getData())) {
                        mPage++;
                        mAdapter.addData(response.getData());
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false);
                    } else {
                        StateViewHelper.finishRefreshOrLoad(mRefreshLayout, true);
                    }
                }
                // The third argument is true when this response had at least one comment.
                StateViewHelper.updateStateWithText(mSvStateView, mAdapter.getData(), response.getData().size() > 0, "暂时还没有评论，第一个发言吧~");
            }
        });
    }

    /**
     * 获取输入框的内容
     */
    private String getContent() {
        // Trimmed, so input that is only whitespace counts as empty in sendComment.
        return mEtChatInput.getText().toString().trim();
    }


    /**
     * 底部的评论弹窗
     *
     * @param isFace         是否是表情
     * @param pDataNicknameS 回复对象的昵称
     */
    private void showCommentPop(boolean isFace, String pDataNicknameS) {
        // The popup is seeded with the current input text. isFace opens it on emoji, and a null
        // nickname means a top-level comment.
        CommentSendPopup commentSendPopup = new CommentSendPopup(getActivity(), isFace, getContent(), pDataNicknameS);
        commentSendPopup.show(mTvClick);
        commentSendPopup.setReplyListener(new CommentSendPopup.ReplyListener() {
            @Override
            public void onCommentSent(String str, String pNickname) {
                // Copies the popup text back into the input with emoji text converted to spans.
                // Empty text also drops the reply target and restores the hint.
                mEtChatInput.setText(EmojiSpanManager.getInstance().replaceEmojiText(str));
                if (TextUtils.isEmpty(str)) {
                    mCommentData = null;
                    mEtChatInput.setHint("走心评论，说点好听的~");
                }
            }

            @Override
            public void onQuickCommentSent(String str) {
                //调取发送评论的接口
                sendComment();
            }
        });
    }

    /**
     * 是否删除评论
     */
    private void showDeleteDialog(final CommentData data, final int mClickPosition) {
        if (getActivity() != null) {
            // Nothing is shown when the fragment has no activity.
            CurrencyDialog dialog = CurrencyDialog.create(getActivity()).setText("确定", "取消").setTitleText("确定删除吗？").setTextColor(R.color.color_999999, R.color.color_ff567b).setTitleNormalStyle();
            dialog.setOnClickCallback(which -> {
                // Only a callback value of 1 goes on to delete. The dismiss listener clears
                // mCommentData whichever button was used.
                if (1 == which) {
                    deletCommmetTask(data, mClickPosition);
                }
            }).setOnDismissListener(p -> mCommentData = null);
        }
    }

    /**
     * 删除评论
     */
    private void deletCommmet(int position) {
        // Reloads from the first page rather than removing one row, so the adapter reflects the
        // server's list.
        getCommentListData(0,true);

        ToastUtil2.show(getActivity(), "删除评论成功");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComment", false);
        bundle.putString("uid", mUid);
        // Broadcasts isComment false with the owner uid so listeners for this action learn a
        // comment was removed.
        EventManager.getInstance().sendActionWithType("com.zalvotia.dynamic.comment", 1048581, bundle);
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_comment;
    }


    @Override
    public boolean setKeyBoard() {
        return false;
    }

    @Override
    public float setDialogHeight() {
        return 0.6f;
    }

    /**
     * The Dynamic is stored under "dynamic" and read back in initDatas. It must be Serializable to
     * go into the Bundle.
     */
    public static CommentListFragmentDialog create(final Dynamic data) {
        CommentListFragmentDialog dialog = new CommentListFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynamic", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 发送评论
     */
    public void sendComment() {
        // Empty or whitespace-only input, or a missing Dynamic, sends nothing.
        if (TextUtils.isEmpty(getContent()) || mDynamic == null) {
            return;
        }
        // mCommentData goes along as the reply target, null when none is selected.
        ServerApi.getInstance().addComment(0, mDynamic.getDynamicid(), mCommentData, getContent(), new LiveCallbacks.CommentListener() {
            @Override
            public void onResult(CommentResult response) {
                // Codes 9002 and 9003 open the identity dialog, but only while the activity is
                // alive.
                if ((response.getCode() == 9002 || response.getCode() == 9003) && getActivity() != null && !getActivity().isFinishing()) {
                    AccountIdentityDialog.Companion.showDialog(getActivity(), response.getCode() + "", response.getMessage());
                }
            }

            @Override
            public void onReply(CommentData resultData) {
                updateDadas(resultData);
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateDadas(CommentData response) {
        // A negative replynum leaves the count label as it was.
        if (response.getReplynum() >= 0)
            comment_count_tv.setText(String.valueOf(response.getReplynum()));
        mEtChatInput.setText("");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComment", true);
        bundle.putString("uid", mUid);
        EventManager.getInstance().sendActionWithType("com.zalvotia.dynamic.comment", 1048581, bundle);
        mCommentData = null;
        // The reload waits 500 ms. onDestroyView removes pending callbacks, so it cannot run after
        // the view is gone.
        mHandler.postDelayed(() -> getCommentListData(0, true), 500);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are ignored by the shared double-click guard.
        if (DensityUtil3.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.tv_click:
                //评论
                showCommentPop(false, null);
                break;
            case R.id.live_face_icon:
                //直接弹表情
                showCommentPop(true, null);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getCommentListData(0, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getCommentListData(mPage, false);
    }

    @Override
    public void onRefreshView() {
        // The state view's retry uses the same debounce before reloading page 0.
        if (DensityUtil3.isFastDoubleClick()) return;
        getCommentListData(0, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a popup that is still showing so it does not outlive the view.
        if (commentReportPopWindow != null) {
            if (commentReportPopWindow.isShowing()) {
                commentReportPopWindow.dismiss();
            }
            commentReportPopWindow = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (DensityUtil3.isFastDoubleClick()) return;

        if (view != null) {
            switch (view.getId()) {
                case R.id.item_comment_delete_tv://删除评论
                    // The position must be within the adapter's item count, and a user must be
                    // logged in.
                    if (mAdapter == null || mAdapter.getItemCount() <= position || AppGlobals.currentUser == null) {
                        break;
                    }
                    String uid = String.valueOf(AppGlobals.currentUser.getUid());
                    CommentData data = mAdapter.getData().get(position);
                    // Deleting is offered when the viewer owns the Dynamic or wrote the comment.
                    // For example, with owner 5, author 9 and viewer 9, the dialog opens.
                    if (data != null && (TextUtils.equals(mUid, uid) || TextUtils.equals(String.valueOf(data.getUid()), uid))) {
                        showDeleteDialog(data, position);
                    }
                    break;
                case R.id.item_comment_name_tv://点击评论的用户的昵称
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (AppGlobals.currentUser == null) {
                            AppNavigator.showLoginPrompt(getActivity(), getActivity().getString(R.string.live_login_more));
                            return;
                        }
                        if (mAdapter != null && mAdapter.getData() != null) {
                            CommentData data1 = mAdapter.getData().get(position);
                            if (data1 != null) {
                                try {
                                    // Opens the profile of the comment's target user (touid and
                                    // toisowner), not its author. Exceptions from starting the
                                    // activity are swallowed.
                                    PersonalInforActivity.start(getActivity(), data1.getToisowner() == 1, data1.getTouid());
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    break;
                // Avatar, tag and name all open the author's profile, using uid and isowner.
                case R.id.iv_header:
                case R.id.send_anchor_tag_tv://点击发表评论的用户头像
                case R.id.send_name:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (AppGlobals.currentUser == null) {
                            AppNavigator.showLoginPrompt(getActivity(), getResources().getString(R.string.live_login_more));
                            return;
                        }
                        if (mAdapter != null && mAdapter.getData() != null) {
                            CommentData data1 = mAdapter.getData().get(position);
                            if (data1 != null) {
                                PersonalInforActivity.start(getActivity(), data1.getIsowner() == 1, data1.getUid());
                            }
                        }
                    }
                    break;
                case R.id.send_content: // 点击了评论 直接弹出输入框（用户回复他人评论）
                    // Tapping the text of your own comment leads to the delete flow, while tapping
                    // anyone else's opens a reply addressed to their nickname.
                    mCommentData = mAdapter.getData().get(position);
                    if (mCommentData != null) {
                        //自己的评论则弹出删除确认
                        boolean isOneself = AppGlobals.currentUser != null && mCommentData.getUid() == AppGlobals.currentUser.getUid();
                        if (isOneself) {
                            if (mAdapter == null || mAdapter.getItemCount() <= position || AppGlobals.currentUser == null) {
                                break;
                            }
                            String uid1 = String.valueOf(AppGlobals.currentUser.getUid());
                            CommentData data1 = mAdapter.getData().get(position);
                            if (data1 != null && (TextUtils.equals(mUid, uid1) || TextUtils.equals(String.valueOf(data1.getUid()), uid1))) {
                                showDeleteDialog(data1, position);
                            }
                            break;
                        }
                        showCommentPop(false, mCommentData.getNickname());
                    }
                    break;
                case R.id.item_comment_back_tv: //点击了回复 直接弹出输入框
                    // The reply button on your own comment only shows a toast and returns.
                    mCommentData = mAdapter.getData().get(position);
                    if (mCommentData != null) {
                        //回复自己的评论
                        boolean isOneself = AppGlobals.currentUser != null && mCommentData.getUid() == AppGlobals.currentUser.getUid();
                        if (isOneself) {
                            ToastUtils2.showLong("不能回复自己！");
                            return;
                        }
                        showCommentPop(false, mCommentData.getNickname());
                    }
                    break;
                    default:
                        break;
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Both long-press targets build a new report popup for the pressed comment. An author uid
        // of zero or below is passed as an empty string.
        switch (view.getId()) {
            case R.id.send_content:
                // The popup is built and filled anew on each long press, for the comment pressed.
                if (getActivity() != null) {
                    commentReportPopWindow = new CommentReportPopup();

                    if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > position) {
                        CommentData data = mAdapter.getData().get(position);
                        if (data != null) {
                            if (data.getUid() > 0) {
                                commentReportPopWindow.setData(getActivity(), data.getIsowner() == 1, String.valueOf(data.getUid()), view, data.getCommentid());
                            } else {
                                commentReportPopWindow.setData(getActivity(), data.getIsowner() == 1, "", view, data.getCommentid());
                            }
                        }
                    }
                }
                // The popup is anchored to the pressed content view and shown only if it is not
                // already visible.
                if (commentReportPopWindow != null && !commentReportPopWindow.isShowing()) {
                    commentReportPopWindow.show(view);
                }
                break;
            case R.id.item_anchor_dynamic_comment_layout:
                if (getActivity() != null) {
                    commentReportPopWindow = new CommentReportPopup();

                    if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > position) {
                        CommentData data = mAdapter.getData().get(position);
                        if (data != null) {
                            if (data.getUid() > 0) {
                                commentReportPopWindow.setData(getActivity(), data.getIsowner() == 1, String.valueOf(data.getUid()), view, data.getCommentid());
                            } else {
                                commentReportPopWindow.setData(getActivity(), data.getIsowner() == 1, "", view, data.getCommentid());
                            }
                        }
                    }
                }
                if (commentReportPopWindow != null && !commentReportPopWindow.isShowing()) {
                    // A long press on the whole item anchors the popup to that item's content
                    // child.
                    commentReportPopWindow.show(view.findViewById(R.id.send_content));
                }
        }
        // Returning true consumes the long press.
        return true;
    }
}
