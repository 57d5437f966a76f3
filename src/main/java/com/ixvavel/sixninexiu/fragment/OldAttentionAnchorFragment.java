/*
 * Lists the anchors a user follows, fetched page by page from a follow-list endpoint for the uid
 * taken from the host activity's intent extras. onCreateView builds everything once, caching the
 * root view, wires pull-to-refresh and load-more to getData, and starts the first load. A refresh
 * replaces anchorData while load-more appends to it, and pageNum counts the pages received so it
 * doubles as the next page to ask for. Adapter callbacks drive two actions: unfollowing after two
 * confirmation dialogs, which removes the row on success, and switching an anchor's live reminder,
 * which updates the row in place once the server accepts.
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
import com.ixvavel.sixninexiu.adapter.AttUserAdapter2;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.event.EventManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 关注的主播列表
 */
public class OldAttentionAnchorFragment extends BasePagerFragment implements AttUserAdapter2.OnAttentionUserListener,AttUserAdapter2.OnOpenLiveListener {

    private View rootView;
    private RecyclerView attention_list;
    private AttUserAdapter2 attentionAnchorAdapter;
    private StateView mSvStateView;
    /**
     * Backing list for the adapter; replaced on refresh, appended on load-more, and changed in
     * place by reminder updates.
     */
    private List<AttentionAnchorBean.AnchorInfo> anchorData = new ArrayList<>();
    private String uid;
    private SmartRefreshLayout ptrpFrameLayout;
    /**
     * Number of pages loaded since the last refresh, which is also the page index the next
     * load-more requests: the first load asks for page 0 and leaves this at 1, so the next
     * load-more asks for page 1.
     */
    private int pageNum = 0;
    /**
     * Stays true unless the intent type is MessageList; the value is passed to the adapter through
     * setHint.
     */
    private boolean isFromMessageList = true;
    private boolean isSelf;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is inflated and set up only once; later calls return the cached view, so
        // the list and listeners survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_attention_anchor2, container, false);
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // uid defaults to "0" when absent; isSelf compares it as text with the logged-in
                // user's uid and is false when nobody is logged in.
                uid = bundle.getString("uid", "0");
                if(AppGlobals.currentUser != null && TextUtils.equals(AppGlobals.currentUser.getUid() + "", uid)){
                    isSelf = true;
                }else{
                    isSelf = false;
                }
                if(!TextUtils.isEmpty(bundle.getString("type"))){
                    // Opened with type MessageList, the screen shows its own title bar with a back
                    // button that finishes the host activity.
                    if(TextUtils.equals(bundle.getString("type"),"MessageList")){
                        rootView.findViewById(R.id.title_ll).setVisibility(View.VISIBLE);
                        TextView title = (TextView) rootView.findViewById(com.therouter.R.id.title);
                        title.setText("开播提醒设置");
                        RippleImageButton eq = (RippleImageButton) rootView.findViewById(R.id.eq);
                        eq.setOnClickListener(view -> {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        });
                        isFromMessageList = false;
                    }
                }
            }
            mSvStateView = rootView.findViewById(R.id.sv_state_view);
            attention_list = (RecyclerView) rootView.findViewById(R.id.attention_list);
            ptrpFrameLayout = (SmartRefreshLayout) rootView
                    .findViewById(R.id.ptrpFrameLayout);
            ptrpFrameLayout.setEnableLoadMore(true);
            ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
    
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more passes false, which makes getData append the next page.
                    getData(false,pageNum);
                }
            });

            ptrpFrameLayout.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Refresh restarts paging at 0 and passes true, which makes getData replace
                    // the list.
                    pageNum = 0;
                    getData(true, 0);
                }
            });
            attentionAnchorAdapter = new AttUserAdapter2(getActivity(), anchorData);
            attentionAnchorAdapter.setSelf(isSelf);
            attentionAnchorAdapter.setHint(isFromMessageList);
            attentionAnchorAdapter.setmOnAttentionUserListener(this);
            attentionAnchorAdapter.setmOnOpenLiveListener(this);
            LinearLayoutManager layout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            attention_list.setLayoutManager(layout);
            attention_list.setAdapter(attentionAnchorAdapter);
            // Shows the loading state until the first response swaps it for content or the empty
            // state.
            if (mSvStateView != null) {
                mSvStateView.showLoading();
            }
            getData(true, 0);
        }
        return rootView;
    }


    /**
     * A true flag means replace the list with the returned page and false means append it; both
     * paths increment pageNum on a 200 response with data.
     */
    private void getData(final boolean isLoadMore, int page) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("type", 1);
        params.put("uid", uid);
        // type 1 and the target uid select the list to fetch.
        client.get4("https://api.service.example/dynamic/videoshort/followList", params, new JsonResponseHandler<AttentionAnchorBean>() {
            @Override
            public void onFailure(int statusCode, String headers) {
                if (ptrpFrameLayout != null) {
                    // Both the refresh and load-more indicators are finished on every outcome,
                    // since the handler does not know which one started the request.
                    ptrpFrameLayout.finishRefresh();
                    ptrpFrameLayout.finishLoadMore(true);
                }
                // A failed request shows the empty state only if nothing is listed yet.
                if (anchorData == null || anchorData.size() <= 0) {
                    showNodata();
                }
            }

            @Override
            public void onSuccess(int statusCode, String headers, String baseResultInfo, AttentionAnchorBean listInfo) {
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.finishRefresh();
                    ptrpFrameLayout.finishLoadMore(true);
                }
                // A null body or null data returns without touching the list or the state view.
                if (listInfo == null) {
                    return;
                }
                if (listInfo.getCode() == 200) {
                    if (listInfo.getData() == null) {
                        return;
                    }
                    if (isLoadMore) {
                        pageNum++;
                        // Replacing rather than appending lets a refresh drop anchors that are no
                        // longer followed; an empty page here shows the empty state.
                        anchorData.clear();
                        anchorData.addAll(listInfo.getData());
                        attentionAnchorAdapter.setData(anchorData);

                        if (anchorData != null && anchorData.size() > 0) {
                            if (mSvStateView != null) {
                                mSvStateView.showContent();
                            }
                        } else {
                            showNodata();
                        }
                    } else {
                        if (attentionAnchorAdapter == null) {
                            return;
                        }
                        pageNum++;
                        // Appended pages do not change the state view, so an empty extra page
                        // leaves the existing content shown.
                        anchorData.addAll(listInfo.getData());
                        attentionAnchorAdapter.setData(anchorData);
                    }

                } else {
                    // A non-200 code shows the empty state only when nothing is listed yet, as
                    // onFailure does.
                    if (anchorData == null || anchorData.size() <= 0) {
                        showNodata();
                    }
                }
            }

        });
    }

    private void showNodata() {
        if (mSvStateView == null) {
            return;
        }
        mSvStateView.showEmpty("暂时没有关注的主播");
    }

    private void doAttention(final boolean isFollow,final AttentionAnchorBean.AnchorInfo anchorInfo,final int position) {
        // Sends the follow request with action value 2 for the anchor's uid; the isFollow flag is
        // not sent.
        ServerApi.getInstance().followUser(anchorInfo.getUid()+"", 2, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String msg) {
                if (code == 200) {
                    // The position was captured when the dialog opened, so it is checked against
                    // the adapter's current data size before removal.
                    if (position < attentionAnchorAdapter.getDatas().size()) {
                        attentionAnchorAdapter.getDatas().remove(position);
                        attentionAnchorAdapter.notifyItemRemoved(position);
                    }
                    if (attentionAnchorAdapter.getDatas() == null || attentionAnchorAdapter.getDatas().size() <= 0) {
                        showNodata();
                    }
                    //刷新个人中心的关注个数
                    EventManager.getInstance().sendAction("personal_info_refresh");
                }
                // Any non-empty server message is toasted, whether or not the unfollow succeeded.
                if(!TextUtils.isEmpty(msg)){
                    ToastUtils3.showMessage(msg);
                }
            }
        });

    }

    @Override
    public void onAttenUser(int position, final int followStatus) {
        // Status 0 is ignored, and positions outside anchorData are rejected before the item is
        // read.
        if(followStatus == 0) return;
        if(anchorData.size() <= position || position < 0) return;
        AttentionAnchorBean.AnchorInfo anchorInfo = anchorData.get(position);
        CurrencyBottomDialog.create(getActivity())
                .setText("取消关注","")
                .setFirstTextColor(R.color.color_ff4883)
                .setSecondIsShowView(false)
                .setOnClickCallback(which -> {
                    // The first bottom-sheet option is the unfollow choice; the confirmation
                    // appears only for follow values 1 or 2, and its second button (which1 == 2)
                    // confirms.
                    if(which == 1){
                        if(anchorInfo.getIsfollow() == 1 || anchorInfo.getIsfollow() == 2) {
                            String attentionStatusText = "取消关注";
                            String showText = "确定取消关注吗";
                            if (!TextUtils.isEmpty(anchorInfo.getNickname())) {
                                // With a nickname the prompt names the anchor; otherwise the
                                // generic question is used.
                                showText = "确定对" + anchorInfo.getNickname() + "进行" + attentionStatusText + "吗?";
                            }
                            CurrencyDialog.create(getActivity())
                                    .setTitleText(showText)
                                    .setText("再想想", "确定")
                                    .setOnClickCallback(which1 -> {
                                        if (which1 == 2) {
                                            doAttention(false,anchorInfo,position);
                                        }
                                    });
                            
                        }
                    }
                });
    }
    
    @Override
    public void onOpenLive(boolean isOpen,int position) {
        // Guards against a position past the end after rows were removed by an unfollow.
        if(position < anchorData.size()) {
            doLiveRemind(isOpen, anchorData.get(position),position);
        }
    }
    
    private void doLiveRemind(boolean isOpen,AttentionAnchorBean.AnchorInfo anchorInfo,int position){
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid",anchorInfo.getUid());
        // is_open_live is 0 to open the reminder and 1 to close it.
        params.put("is_open_live",isOpen ? 0 : 1);
        httpClient.postParams("https://api.service.example/api/hotRemindMessage/setLiveRemind", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String headers) {
            
            }
    
            @Override
            public void onSuccess(int statusCode, String headers, String baseResultInfo, BaseResultInfo resultInfo) {
                // Only HTTP 200 updates the row, storing the same 0-or-1 value that was sent;
                // other codes toast the raw response string, and failures show nothing.
                if(statusCode == 200){
                    // Re-checks the position because the list may have shrunk while the request
                    // was in flight.
                    if(anchorData.size() > position && attentionAnchorAdapter != null){
                        anchorData.get(position).setIsLiveRemind(isOpen ? 0 : 1);
                        attentionAnchorAdapter.notifyItemChanged(position);
                    }
                }else{
                    ToastUtils3.showMessageWithContext(AppGlobals.appContext,baseResultInfo);
                }
            }
        });
    }
}
