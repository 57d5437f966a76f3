/*
 * Shows a paged list of the users who follow a given uid, with pull-to-refresh and load-more, and
 * lets the viewer follow or unfollow each entry. onCreateView builds the view once. It reads the
 * uid from the host activity's intent, wires the refresh layout to getData and sends the first
 * request. The getData callback either replaces or appends to the shared anchorData list that the
 * adapter renders, and moves pageNum on for the next load-more. Row taps come back through
 * onAttenUser, which asks for confirmation before an unfollow; doAttention then calls the server
 * and redraws only that row.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttUserAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.event.EventManager;
import n.f0.a.im.NewsRemindManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class UserFansListFragment extends BasePagerFragment implements AttUserAdapter.OnAttentionUserListener {

    private RecyclerView attention_list;
    /**
     * Raw list shared with the adapter; it holds AnchorInfo items, which onAttenUser casts back by
     * position.
     */
    private final List anchorData = new ArrayList();
    /**
     * The next page that load-more asks for. Example: a refresh loads page 0 and sets this to 1; a
     * load-more then requests page 1 and, if it returns items, sets this to 2.
     */
    private int pageNum = 0;
    private AttUserAdapter attentionAnchorAdapter;
    private View rootView;
    private RippleImageButton left_btn;
    private StateView mSvStateView;
    private TextView title;
    private SmartRefreshLayout ptrpFrameLayout;
    /**
     * Set only when the intent carries extras, and it falls back to "0" when the key is absent;
     * comparing it with the logged-in user decides between the self and other-user wording and
     * modes.
     */
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached, so a later call returns the same hierarchy without
        // inflating again or sending a new request; all setup below runs only on the first call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.user_fans_list_layout, container, false);
            title = rootView.findViewById(com.therouter.R.id.title);
            title.setText("我的粉丝");
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                uid = extras.getString("uid", "0");
                String sex = extras.getString("sex", "0");
                // The gendered title applies only when a logged-in user views someone else's list:
                // sex "1" and "2" pick the two gendered forms and any other value picks the
                // neutral one. With no current user, or a matching uid, the default title stays.
                if (AppGlobals.currentUser != null && !TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()))) {
                    if (TextUtils.equals(sex, "1")) {
                        title.setText("他的粉丝");
                    } else if (TextUtils.equals(sex, "2")) {
                        title.setText("她的粉丝");
                    } else {
                        title.setText("Ta的粉丝");
                    }
                }
            }
            mSvStateView = rootView.findViewById(R.id.body_layout);
            attention_list = rootView.findViewById(R.id.attention_list);
            ptrpFrameLayout = rootView.findViewById(R.id.ptrpFrameLayout);
            ptrpFrameLayout.setEnableLoadMore(true);
            ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more sends the current counter, while refresh always restarts from page
                    // 0.
                    getData(false, pageNum);
                }
            });
            ptrpFrameLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getData(true, 0);
                }
            });
            left_btn = rootView.findViewById(R.id.left_btn);
            left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null)
                        getActivity().finish();
                }
            });
            // True only when a user is logged in and the uid is theirs; the adapter takes it for
            // both its self mode and its hint.
            boolean isSelf = false;
            if (AppGlobals.currentUser != null && TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()))) {
                isSelf = true;
            }
            attentionAnchorAdapter = new AttUserAdapter(getActivity(), anchorData);
            attentionAnchorAdapter.setSelf(isSelf);
            attentionAnchorAdapter.setHint(isSelf);
            attentionAnchorAdapter.setmOnAttentionUserListener(this);
            attention_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            attention_list.setAdapter(attentionAnchorAdapter);
            // The loading state is shown before the first request, and the response callback
            // replaces it.
            if (mSvStateView != null) {
                mSvStateView.showLoading();
            }
            getData(true, 0);
            // Opening the list clears the pending fans reminder.
            NewsRemindManager.getInstance().delete("mine_fans");
        }
        return rootView;
    }

    /**
     * The page and the refresh flag are separate: the page goes into the request, while the flag
     * only decides in the callback whether results replace or extend the list.
     */
    private void getData(final boolean refresh, int page) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("type", 1);
        params.put("uid", uid);
        String url = "https://api.app.example/dynamic/videoshort/getFansList";
        httpClient.get4(url, params, new JsonResponseHandler<AttentionAnchorBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, AttentionAnchorBean model) {
                // Both indicators are finished whichever gesture started the request, so neither
                // spinner is left running.
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.finishRefresh();
                    ptrpFrameLayout.finishLoadMore(true);
                }
                if (mSvStateView != null) {
                    mSvStateView.showContent();
                }
                if (model != null && 200 == model.getCode()) {
                    // An empty page on refresh shows the empty state. On load-more it keeps the
                    // current list and leaves pageNum unchanged, so the next load-more asks for
                    // the same page again.
                    if (model.getData() == null || model.getData().size() == 0) {
                        if (refresh) {
                            showNodata();
                        } else {
                            mSvStateView.showContent();
                        }
                    } else {
                        // Refresh replaces the list, while load-more appends to it. In both cases
                        // the counter then points at the page after the last one loaded.
                        if (refresh) {
                            pageNum = 1;
                            anchorData.clear();
                            anchorData.addAll(model.getData());
                            attentionAnchorAdapter.setData(anchorData);
                        } else {
                            if (attentionAnchorAdapter == null)
                                return;
                            pageNum++;
                            anchorData.addAll(model.getData());
                            attentionAnchorAdapter.setData(anchorData);
                        }
                    }
                } else {
                    // A null model or a non-200 code shows the empty state even when rows were
                    // already loaded.
                    showNodata();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.finishRefresh();
                    ptrpFrameLayout.finishLoadMore(true);
                }
                if (mSvStateView != null) {
                    mSvStateView.showContent();
                }
                // After the toast, the empty state covers any list shown so far.
                ToastUtils3.showToast(getActivity(), "获取管理员列表失败,请重试!");
                showNodata();
            }
        });
    }

    /**
     * The "Ta" wording is used only when a logged-in user views someone else's list; with no
     * current user the self wording is shown.
     */
    private void showNodata() {
        if (AppGlobals.currentUser != null && !TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()))) {
            mSvStateView.showEmpty("Ta暂时没有粉丝");
        } else {
            mSvStateView.showEmpty("暂时没有粉丝");
        }
    }

    @Override
    public void onAttenUser(int position, int isAttention) {
        // The position indexes anchorData directly, so it has to match the adapter position of the
        // tapped row.
        AttentionAnchorBean.AnchorInfo info = (AttentionAnchorBean.AnchorInfo) anchorData.get(position);
        // An isAttention of 0 means the row is not followed yet, so following happens at once; any
        // other value first opens the confirmation sheet.
        if (isAttention == 0) {
            doAttention(true, info, position);
        } else {
            CurrencyBottomDialog.create(getActivity())
                    .setText("取消关注", "")
                    .setFirstTextColor(R.color.color_ff4883)
                    .setSecondIsShowView(false)
                    .setOnClickCallback(which -> {
                        // Only choice 1, the first text option, sends the unfollow; any other
                        // choice leaves the state as it is.
                        if (which == 1) {
                            doAttention(false, info, position);
                        }
                    });
        }
    }

    private void doAttention(final boolean follow, final AttentionAnchorBean.AnchorInfo anchorInfo, int position) {
        // 1 follows the user, 2 unfollows
        ServerApi.getInstance().followUser(String.valueOf(anchorInfo.getUid()), follow ? 1 : 2, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int data, String message) {
                // On 200 the local isfollow flag becomes 2 after a follow or 0 after an unfollow,
                // only that row is redrawn, and a broadcast action lets other screens refresh
                // personal info. Any non-empty server message is shown whatever the outcome.
                if (data == 200) {
                    if (follow) {
                        anchorInfo.setIsfollow(2);
                        attentionAnchorAdapter.notifyItemChanged(position);
                    } else {
                        anchorInfo.setIsfollow(0);
                        attentionAnchorAdapter.notifyItemChanged(position);
                    }
                    EventManager.getInstance().sendAction("personal_info_refresh");
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils3.showMessage(message);
                }
            }
        });
    }
}
