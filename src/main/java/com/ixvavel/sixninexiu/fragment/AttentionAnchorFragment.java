/*
 * Shows a paged list of the anchors that a user follows. The user id comes from the host
 * activity's intent. The list supports pull-to-refresh and load-more, unfollowing an anchor after
 * two dialogs, a live-reminder switch on each row, and one master reminder switch. onCreateView
 * builds the views once and caches them, then starts the first list fetch and the master-switch
 * fetch. getData keeps pageNum and anchorData in step with the adapter. The master switch goes
 * through HttpHelper callback objects that hold this fragment, and the public Unit-returning
 * methods update mainSwitchStatus and the cbRemind icon.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttUserAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.LiveRemindMainBean;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.chat.custom.draw.MessageCleaner;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.util.ToastUtils3;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.ui.callbacks.AttentionAnchorRefreshCallback;
import app.ui.callbacks.AttentionAnchorLoadCallback;
import app.ui.callbacks.AttentionAnchorCallback;
import app.ui.callbacks.AttentionAnchorBeanCallback;

/**
 * The adapter reports taps on a row's follow button through onAttenUser and changes to a row's
 * reminder switch through onOpenLive.
 */
public class AttentionAnchorFragment extends BasePagerFragment implements AttUserAdapter.OnAttentionUserListener,
        AttUserAdapter.OnOpenLiveListener {

    /**
     * Read from the intent extra "uid", with "0" as the default, and sent as the uid parameter of
     * every list request.
     */
    private String uid;
    /**
     * Computed in initTitle before the adapter exists, so setSelf in onCreateView already sees the
     * final value.
     */
    private boolean isSelf;
    private View rootView;

    private AttUserAdapter attentionAnchorAdapter;
    /**
     * The list that backs the adapter: a refresh clears and refills it, and load-more appends to
     * it.
     */
    private List<AttentionAnchorBean.AnchorInfo> anchorData = new ArrayList<>();
    /**
     * The next page to request on load-more: a refresh asks for page 0 and sets this to 1 once
     * rows arrive, and each non-empty load-more adds one, so refresh gives 1, then loading page 1
     * gives 2.
     */
    private int pageNum = 0;

    private SmartRefreshLayout ptrpFrameLayout;
    private RecyclerView attention_list;
    /**
     * Starts true and is set false by initTitle when the intent's type extra is "MessageList"; it
     * chooses the empty-state text and the adapter hint.
     */
    private boolean isFromMessageList = true;
    private boolean isUserClick = true;

    private StateView mSvStateView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached rootView means a re-created view keeps its list and does not refetch.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_attention_anchor, container, false);
            // Must run first because it sets uid, isSelf, isFromMessageList and cbRemind, which
            // the code below reads.
            initTitle();
            mSvStateView = rootView.findViewById(R.id.sv_state_view);
            attention_list = rootView.findViewById(R.id.attention_list);
            ptrpFrameLayout = rootView.findViewById(R.id.ptrpFrameLayout);
            ptrpFrameLayout.setEnableLoadMore(true);
            ptrpFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // pageNum already holds the next page index, so load-more sends it unchanged.
                    getData(false, pageNum);
                }
            });
            ptrpFrameLayout.setOnRefreshListener(refreshLayout -> {
                // Reset here, and the success handler in getData sets it to 1 when page 0 returns
                // rows.
                pageNum = 0;
                getData(true, 0);
            });
            attentionAnchorAdapter = new AttUserAdapter(getActivity(), anchorData);
            attentionAnchorAdapter.setSelf(isSelf);
            attentionAnchorAdapter.setHint(isFromMessageList);
            attentionAnchorAdapter.setmOnAttentionUserListener(this);
            attentionAnchorAdapter.setmOnOpenLiveListener(this);
            attention_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            attention_list.setAdapter(attentionAnchorAdapter);
            // The loading state stays until getData shows either the content or the empty state.
            if (mSvStateView != null) {
                mSvStateView.showLoading();
            }
            // The local status flips before the request is sent; onLiveRemindBatchFailure flips it
            // back if the request fails.
            cbRemind.setOnClickListener(view -> {
                if (mainSwitchStatus == 0) {
                    mainSwitchStatus = 1;
                } else {
                    mainSwitchStatus = 0;
                }
                // This dialog cannot be cancelled by the user; onLiveRemindBatchSuccess and
                // onLiveRemindBatchFailure both dismiss it.
                showNotCancelProgressDialog("正在加载...");
                HttpHelper.Companion.getInstanceLazy().setLiveRemindBatch(mainSwitchStatus, new AttentionAnchorCallback(this), new AttentionAnchorLoadCallback(this));
            });
            getData(true, 0);
            // Both requests start together and finish in any order.
            getSwitchData();
        }
        return rootView;
    }

    /**
     * 获得数据
     */
    private void getData(boolean isRefresh, int page) {
        // isRefresh picks replace or append, page is sent as given, and type is always 1.
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("type", 1);
        params.put("uid", uid);
        String url = "https://api.service.example/dynamic/videoshort/followList";
        client.get4(url, params, new JsonResponseHandler<AttentionAnchorBean>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Stops both the refresh and the load-more indicator no matter which one started
                // the request.
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.finishRefresh();
                    ptrpFrameLayout.finishLoadMore(true);
                }
                // On failure, rows already shown stay in place, and the empty state appears only
                // when the list holds nothing.
                if (anchorData == null || anchorData.isEmpty()) {
                    showNodata();
                }
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, AttentionAnchorBean response) {
                if (ptrpFrameLayout != null) {
                    ptrpFrameLayout.finishRefresh();
                    ptrpFrameLayout.finishLoadMore(true);
                }
                if (response != null) {
                    if (response.getCode() == 200) {
                        // An empty page on load-more with rows already shown changes nothing, and
                        // pageNum does not advance.
                        if (response.getData() == null || response.getData().isEmpty()) {
                            if (isRefresh || anchorData.isEmpty()) {
                                showNodata();
                            }
                        } else {
                            if (isRefresh) {
                                // Page 0 is now loaded, so the next load-more asks for page 1.
                                pageNum = 1;
                                //刷新
                                anchorData.clear();
                                anchorData.addAll(response.getData());
                                // The adapter is given the same list instance this fragment keeps.
                                attentionAnchorAdapter.setData(anchorData);
                                if (anchorData != null && !anchorData.isEmpty()) {
                                    if (mSvStateView != null) {
                                        mSvStateView.showContent();
                                    }
                                } else {
                                    showNodata();
                                }
                            } else {
                                //加载
                                if (attentionAnchorAdapter == null) return;
                                // pageNum advances only when a page returns rows, so a failed or
                                // empty page is asked for again at the same index.
                                pageNum++;
                                anchorData.addAll(response.getData());
                                attentionAnchorAdapter.setData(anchorData);
                            }
                        }
                    } else {
                        // A code other than 200 shows the empty state only if nothing is displayed
                        // yet.
                        if (anchorData == null || anchorData.size() <= 0) {
                            showNodata();
                        }
                    }
                }
            }
        });
    }

    /**
     * The master reminder icon, bound in initTitle: the selected image means status 0.
     */
    private ImageView cbRemind;

    /**
     * Set from the server by onLiveRemindSwitchSuccess, flipped by a click, and reverted by
     * onLiveRemindBatchFailure.
     */
    private int mainSwitchStatus = 0; //0开 1关

    /**
     * 获得已关注的开播的开关
     */
    private void getSwitchData() {
        // The result comes back through the two callback objects, each of which holds this
        // fragment.
        HttpHelper.Companion.getInstanceLazy().getLiveRemindSwitch(
                new AttentionAnchorBeanCallback(this),
                new AttentionAnchorRefreshCallback(this)
        );
    }

    /**
     * 关注接口
     */
    private void doAttention(final boolean isfollow, final AttentionAnchorBean.AnchorInfo item, int position) {
        // On code 200 the tapped row is removed by its position, with an animated removal rather
        // than a full reload.
        ServerApi.getInstance().followUser(String.valueOf(item.getUid()), 2, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String msg) {
            if (code == 200){
                // The position is checked against the current size because the list may have
                // shrunk since the dialog opened.
                if(position< attentionAnchorAdapter.getDatas().size()){
                    attentionAnchorAdapter.getDatas().remove(position);
                    attentionAnchorAdapter.notifyItemRemoved(position);
                }
                if (attentionAnchorAdapter.getDatas() == null || attentionAnchorAdapter.getDatas().size() <= 0) {
                    showNodata();
                }
                // Sent so that listeners for the "personal_info_refresh" action reload their data
                // after a follow change.
                EventManager.getInstance().sendAction("personal_info_refresh");
            }
            // Any message from the server is shown as a toast, whether the request succeeded or
            // not.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils3.showMessage(msg);
            }
            }
        });
    }

    private void showNodata() {
        if (mSvStateView == null) return;
        // The text depends on isFromMessageList, which is false when the screen was opened with
        // type "MessageList".
        mSvStateView.showEmpty(!isFromMessageList ? "关注主播后才会收到开播提醒哦" : "暂时没有关注的主播");
    }

    @Override
    public void onAttenUser(int position, int status) {
        // Status 0 is ignored; any other status opens the unfollow sheet.
        if (status == 0) {
            return;
        }
        // A position outside the list, such as a stale tap, is ignored.
        if (anchorData.size() <= position || position < 0) {
            return;
        }
        final AttentionAnchorBean.AnchorInfo item = anchorData.get(position);
        CurrencyBottomDialog.create(getActivity())
                .setText("取消关注", "")
                .setFirstTextColor(R.color.color_ff4883)
                .setSecondIsShowView(false)
                .setOnClickCallback(which -> {
                    // which 1 is the first entry, "取消关注", and the confirm dialog opens only for an
                    // anchor whose isfollow is 1 or 2.
                    if (which == 1) {
                        if (item.getIsfollow() == 1 || item.getIsfollow() == 2) {
                            String title = "确定取消关注吗";
                            if (!TextUtils.isEmpty(item.getNickname())) {
                                title = "确定对" + item.getNickname() + "进行取消关注吗?";
                            }
                            //如果是已关注
                            CurrencyDialog.create(getActivity())
                                    .setTitleText(title)
                                    .setText("再想想", "确定")
                                    .setOnClickCallback(option -> {
                                        // 确定
                                        if (option == 2) {
                                            // Option 2 is the second button, "确定".
                                            doAttention(false, item, position);
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * 读取启动参数并初始化标题栏
     */
    private void initTitle() {
        // Extras come from the host activity's intent rather than from fragment arguments, and
        // getActivity is non-null here because this runs inside onCreateView.
        cbRemind = rootView.findViewById(R.id.cbRemind);
        Group gpRemind = rootView.findViewById(R.id.gpRemind);
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getString("uid", "0");
            // The current user's uid is turned into a string with +"" so it can be compared with
            // the string extra.
            if (AppGlobals.currentUser != null && TextUtils.equals(AppGlobals.currentUser.getUid() + "", uid)) {
                isSelf = true;
            } else {
                isSelf = false;
            }
            // Only the type "MessageList" shows the title bar, whose back button finishes the host
            // activity.
            if (!TextUtils.isEmpty(bundle.getString("type"))) {
                if (TextUtils.equals(bundle.getString("type"), "MessageList")) {
                    RelativeLayout titles = rootView.findViewById(R.id.title_bar);
                    titles.setVisibility(View.VISIBLE);
                    TextView titleName = rootView.findViewById(R.id.title);
                    titleName.setText("开播提醒设置");
                    RippleImageButton ibReturn = rootView.findViewById(R.id.ibReturn);
                    ibReturn.setOnClickListener(view -> {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    });
                    isFromMessageList = false;
                }
            }
        }
    }

    @Override
    public void onOpenLive(boolean switchChecked, int position) {
        // Only the upper bound is checked here; the adapter supplies the position.
        if (position < anchorData.size()) {
            AttentionAnchorBean.AnchorInfo item = anchorData.get(position);
            // switchChecked is passed as isfollow and decides whether the reminder is turned on or
            // off.
            doLiveRemind(switchChecked, item, position, true);
        }
    }

    /**
     * 开关开播提醒接口
     */
    private void doLiveRemind(final boolean isfollow, final AttentionAnchorBean.AnchorInfo item, int
            position, boolean isOpen) {
        // The success path of this method does not dismiss the dialog itself;
        // onLiveRemindSwitchSuccess and onLiveRemindSwitchFailure both do.
        showNotCancelProgressDialog("正在加载...");
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", item.getUid());
        // A checked switch sends 0 and an unchecked one sends 1, the same 0-means-on rule as
        // mainSwitchStatus.
        params.put("is_open_live", isfollow ? 0 : 1);
        String url = "https://api.service.example/api/hotRemindMessage/setLiveRemind"; //开关开播提醒
        client.postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
                // This tests the HTTP status code, not a code field in the response body.
                if (statusCode == 200) {
                    if (isfollow) {
                        ToastUtils3.showText("已开启开播提醒");
                    } else {
                        ToastUtils3.showText("已关闭开播提醒");
                        // Turning a reminder off also clears the stored messages for that anchor's
                        // uid.
                        MessageCleaner.instance.cleanAnchorMessages("" + item.getUid());
                    }
                    // Reloads both the master switch state and the list so each row shows what the
                    // server now holds.
                    getSwitchData();
                    getData(true, 0);
                } else {
                    dismissProgressDialog();
                    getData(true, 0);
                    ToastUtils3.showToast(AppGlobals.appContext, message);
                }
            }
        });

    }

    /**
     * Dismisses the progress dialog when the master-switch state request fails.
     */
    public Unit onLiveRemindSwitchFailure() {
        dismissProgressDialog();
        return null;
    }

    /**
     * mainSwitchStatus was already flipped by the click, so 0 here means reminders were just
     * turned on.
     */
    public Unit onLiveRemindBatchSuccess() {
        if (mainSwitchStatus == 0) {
            cbRemind.setImageResource(R.drawable.ic_reminder_selected);
            ToastUtils3.showText("已开启开播提醒");
        } else {
            cbRemind.setImageResource(R.drawable.ic_reminder_normal);
            ToastUtils3.showText("已关闭开播提醒");
            // Passes "-1" instead of an anchor uid when the master switch is turned off.
            MessageCleaner.instance.cleanAnchorMessages("-1");
        }
        getData(true, 0);
        dismissProgressDialog();
        return null;
    }

    /**
     * Undoes the flip made by the click handler, so the local value again matches the server.
     */
    public Unit onLiveRemindBatchFailure() {
        mainSwitchStatus = mainSwitchStatus == 0 ? 1 : 0;
        dismissProgressDialog();
        return null;
    }

    /**
     * The server value replaces the local one and sets the icon; bean is used without a null
     * check.
     */
    public Unit onLiveRemindSwitchSuccess(LiveRemindMainBean bean) {
        dismissProgressDialog();
        mainSwitchStatus = bean.getMainSwitchStatus();
        if (bean.getMainSwitchStatus() == 0) {
            cbRemind.setImageResource(R.drawable.ic_reminder_selected);
        } else {
            cbRemind.setImageResource(R.drawable.ic_reminder_normal);
        }
        return null;
    }
}
