/*
 * Shows a pull-to-refresh, paged list of the users a given uid follows, and lets the viewer
 * unfollow them from it. onCreateView reads the uid from the host activity's intent, sets up the
 * refresh layout and adapter, and makes the first getData call. The refresh and load-more
 * listeners call getData again, which fills the shared anchorData list and advances pageNum. The
 * adapter reports taps through onAttenUser, which asks for confirmation in a bottom dialog and
 * then calls doAttention to send the change and drop the row on success.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttUserAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.event.EventManager;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtil2;

public class AttentionUserFragment extends BasePagerFragment implements AttUserAdapter.OnAttentionUserListener {
    private StateView mSvStateView;
    private SmartRefreshLayout ptrpFrameLayout;
    /**
     * Backing list handed to the adapter; a refresh clears and refills it, and load-more appends
     * to it.
     */
    private List<AttentionAnchorBean.AnchorInfo> anchorData = new ArrayList<>();
    private RecyclerView attention_list;
    private AttUserAdapter mAdapter;
    private View rootView;
    /**
     * Page number for the next load-more request. A refresh resets it to 0 and its success raises
     * it to 1, so the first load-more asks for page 1, then 2, and so on; a failed request leaves
     * it unchanged.
     */
    private int pageNum = 0;
    private String uid;
    /**
     * True when the uid being shown equals the logged-in user's uid; it is passed to the adapter
     * once, at creation.
     */
    private boolean isSelf;

    /**
     * Sends a follow change for the row's user, using 1 when toAttention is true and 2 otherwise.
     * On a 200 flag it removes the row at position from the adapter and broadcasts the
     * personal_info_refresh action. Any non-empty server message is toasted whether or not the
     * call succeeded.
     */
    private void doAttention(final boolean toAttention, final AttentionAnchorBean.AnchorInfo anchorInfo, final int position) {
        int isAnchor = anchorInfo.getUid();
        ServerApi.getInstance().followUser(String.valueOf(isAnchor), toAttention ? 1 : 2, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int flag, String message) {
                if (flag == 200) {
                    //刷新页面
                    if (mAdapter != null) {
                        // The list may have been refreshed or shortened while the request was
                        // pending, so the index is checked before removal.
                        if (position < mAdapter.getDatas().size()) {
                            mAdapter.getDatas().remove(position);
                            mAdapter.notifyItemRemoved(position);
                        }
                        // Removing the last row switches the state view to the empty message.
                        if (mAdapter.getDatas() == null || mAdapter.getDatas().size() <= 0) {
                            showNodata();
                        }
                    }
                    EventManager.getInstance().sendAction("personal_info_refresh");
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.showToast(message);
                }
            }
        });
    }

    /**
     * Loads one page of followed users for uid: refresh true replaces the list and switches
     * between the empty and content states, false appends. Both the success and failure paths stop
     * the refresh and load-more animations first.
     */
    private void getData(final boolean refresh, int page) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("type", 2);
        params.put("uid", uid);
        client.get4("https://api.service.example/dynamic/videoshort/followList", params,
                new JsonResponseHandler<AttentionAnchorBean>() {
                    @Override
                    public void onSuccess(int statusCode, String response, String msg, AttentionAnchorBean data) {
                        if (ptrpFrameLayout != null) {
                            ptrpFrameLayout.finishRefresh();
                            ptrpFrameLayout.finishLoadMore(true);
                        }
                        // A missing body or a code other than 200 shows the empty state only when
                        // nothing is loaded yet, so an error during load-more keeps the rows
                        // already shown.
                        if (null == data || 200 != data.getCode()) {
                            if (anchorData == null || anchorData.size() <= 0) {
                                showNodata();
                            }
                            return;
                        }

                        // These early returns also skip the pageNum increment, so the next
                        // load-more repeats the same page.
                        if (data.getData() == null) {
                            return;
                        }
                        if (null == mAdapter) {
                            return;
                        }
                        // pageNum was reset to 0 by the refresh listener or by the first call, so
                        // after this increment it is 1.
                        if (refresh) {
                            pageNum++;
                            anchorData.clear();
                            if (data.getData() != null) {
                                anchorData.addAll(data.getData());
                                mAdapter.setData(anchorData);
                            }
                            if (anchorData == null || 0 >= anchorData.size()) {
                                showNodata();
                            } else {
                                if (mSvStateView != null) {
                                    mSvStateView.showContent();
                                }
                            }
                        } else {
                            pageNum++;
                            if (data.getData() != null) {
                                anchorData.addAll(data.getData());
                                mAdapter.setData(anchorData);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        if (ptrpFrameLayout != null) {
                            ptrpFrameLayout.finishRefresh();
                            ptrpFrameLayout.finishLoadMore(true);
                        }
                        if (anchorData == null || anchorData.size() <= 0) {
                            showNodata();
                        }
                    }

                });
    }

    /**
     * Does nothing until the state view has been found in onCreateView.
     */
    private void showNodata() {
        if (mSvStateView == null) {
            return;
        }
        mSvStateView.showEmpty("暂时没有关注的用户");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached in rootView, so when the view is recreated the old tree is
        // returned as is and no new request is made.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_attention_anchor, container, false);

            // Without intent extras, uid stays null and isSelf stays false; with extras that lack
            // "uid", uid becomes "0".
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                uid = bundle.getString("uid", "0");
                if (AppGlobals.currentUser != null && TextUtils.equals(AppGlobals.currentUser.getUid() + "", uid)) {
                    isSelf = true;
                } else {
                    isSelf = false;
                }
            }
            mSvStateView = rootView.findViewById(R.id.state_view);
            attention_list = rootView.findViewById(R.id.attention_list);
            ptrpFrameLayout = rootView.findViewById(R.id.ptrpFrameLayout);
            ptrpFrameLayout.setEnableLoadMore(true);
            ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    getData(false, pageNum);
                }
            });
            ptrpFrameLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNum = 0;
                    getData(true, pageNum);
                }
            });
            mAdapter = new AttUserAdapter(getActivity(), anchorData);
            mAdapter.setSelf(isSelf);
            mAdapter.setmOnAttentionUserListener(this);
            attention_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            attention_list.setAdapter(mAdapter);
            // The loading state stays until the first getData response replaces it with content or
            // the empty message.
            if (mSvStateView != null) {
                mSvStateView.showLoading();
            }
            getData(true, 0);
        }
        return rootView;
    }

    @Override
    public void onAttenUser(int pos, int status) {
        if (status == 0) {
            return;
        }
        int position = pos;
        // Guards against a stale position after the list was refreshed.
        if (anchorData.size() <= 0 || position < 0 || position >= anchorData.size()) {
            return;
        }
        final AttentionAnchorBean.AnchorInfo anchorInfo = anchorData.get(position);
        CurrencyBottomDialog.create(getActivity())
                .setText("取消关注", "")
                .setFirstTextColor(R.color.color_ff4883)
                .setSecondIsShowView(false).setOnClickCallback(type -> {
                    // Only the first dialog option, the unfollow text, sends the request; the
                    // position captured here is the row doAttention removes.
                    if (type == 1) {
                        doAttention(false, anchorInfo, position);
                    }
                });
    }
}
