/*
 * Shows the user's followed anchors and recommended anchors in one two-column grid, and hosts
 * login, follow toggling and a notification-settings prompt. Loading is a two-step chain:
 * getLiveCount fetches the follow count into a full-width header item (liveAnchorInfo), then
 * always calls getOnlineAttentionData, which fetches the follow and recommendation lists. It tags
 * each item's itemType, then refills allList, the list the adapter was built on. Password and
 * third-party logins both end by calling getLiveCount again, so the grid is reloaded for whichever
 * user is now current. The mIsLoadFinish flag decides whether a failed load replaces the screen
 * with an empty or error state, or leaves earlier content in place.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.adapter.MoreAttentionAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AttentionRecommendedResultInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppCacheData;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.config.LabelConstants;
import app.event.EventManager;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.data.Analytics;
import app.util.NetworkUtils;
import app.util.ToastUtils2;
import app.util.ViewUtils2;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.RoomHistory;
import app.util.ToastUtils3;
import app.util.AppLogger;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import app.login2.BaiduLoginHelper;
import app.login2.LoginInputValidator;
import app.login2.LoginErrorCode;
import app.login2.ThirdPartyLogin;

/**
 * 首页关注
 */
public class AttentionFragment extends BasePagerFragment implements View.OnClickListener, ThirdPartyLogin.LoginCallback, StateView.OnRefreshListener  {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Two columns; the span lookup set in initView decides whether an item takes one column or the
     * whole row.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    private ExpandableListAdapter nodataAdapter = null;
    private   Dialog mDialog;
    private View rootView;
    private RecyclerView rv_expand_view;
    private MoreAttentionAdapter moreVoiceAnchorAdapter;
    /**
     * Set to 1 on each refresh response.
     */
    private int pageNum = 0;
    /**
     * Holds only the recommended anchors, in server order; onSubscribeClick indexes into this
     * list, not into the adapter's combined list.
     */
    private List<AnchorInfo> recommandList = new ArrayList<>();
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<AnchorInfo> allList = new ArrayList<>();
    /**
     * Becomes true after the first response with data and is never reset, so later failures keep
     * the existing content.
     */
    private boolean mIsLoadFinish;
    private StateView mSvStateView;
    private UMShareAPI umShareAPI;
    /**
     * Static so other screens can flag a login change; onResume clears it and reloads once.
     */
    public static boolean IsChangeLoginStatus;
    private LinearLayout login_weixin;
    private LinearLayout login_qq;
    private LinearLayout login_sina;
    private LinearLayout login_baidu;
    private View popView;
    private EditText et_account;
    private EditText et_pwd;
    private TextView tv_regist;
    private TextView tv_login_bt;
    private PopupWindow popupWindow;
    private LinearLayout ll_pop;
    private RelativeLayout rl_login;
    /**
     * Full-width header row (itemType 1) built by getLiveCount and inserted by
     * getOnlineAttentionData after the followed anchors.
     */
    private AnchorInfo liveAnchorInfo;
    private RelativeLayout rl_nodata_attention;
    private RelativeLayout pushFeaturesRl;
    private NotificationManagerCompat notification;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreations, so initView, its listeners and the
        // first load run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_livehall_mainpage_list, container, false);
            initView(inflater);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can complete the third-party login flows started from
        // onClick.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    // 获取关注主播数量，然后加载在线关注主播
    private void getLiveCount(final boolean isRefresh) {
        // The loading state is shown only before the first successful load; pull-to-refresh keeps
        // the current grid visible.
        if (!mIsLoadFinish) {
            mSvStateView.showLoading();
        }
        HttpClient httpClient=HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        UserBase base = AppGlobals.currentUser;
        if (base == null) {
            // A blank user lets the request be built without a signed-in user.
            base = new UserBase();
        }
        params.put("token", base.getToken());
        params.put("page", 0);
        params.put("type", 2);
        params.put("pagesize", 10);
        httpClient.get4("https://api.liveapp.example/index.php/user/getUserFollowList", params, new JsonResponseHandler<SubscribeResultInfo>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Even when the count request fails, a header item without count data is built so
                // the list request still runs.
                liveAnchorInfo = new AnchorInfo();
                liveAnchorInfo.itemType = 1;
                getOnlineAttentionData(isRefresh);
            }

            @Override
            public void onSuccess(int statusCode, String content, String versionCode, SubscribeResultInfo response) {
                liveAnchorInfo = new AnchorInfo();
                liveAnchorInfo.itemType = 1;
                if (response != null) {
                    liveAnchorInfo.count = response.count;
                    liveAnchorInfo.subscribeAnchorInfoList = response.getData();
                }
                getOnlineAttentionData(isRefresh);
            }
        });
    }

    private void getOnlineAttentionData(final boolean isRefresh) {
        // The response can arrive after the fragment has left its activity; the second request is
        // then skipped.
        if (getActivity() == null) {
            return;
        }
        HttpClient httpClient=HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        UserBase base = AppGlobals.currentUser;
        if (base != null) {
            if (base == null) {
                base = new UserBase();
            }
            params.put("token", base.getToken());
        }
        httpClient.get4("https://api.liveapp.example/channel/main/openFollow", params, new JsonResponseHandler<AttentionRecommendedResultInfo>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                // After content has been shown once, a failure only stops the refresh spinner and
                // leaves the old grid.
                if (!mIsLoadFinish) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        mSvStateView.showEmpty(AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                    } else {
                        mSvStateView.showNetworkError();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, String content, String versionCode, AttentionRecommendedResultInfo infos) {
                // Only pull-to-refresh loads stop the spinner here; the initial load from initView
                // passes false.
                if (isRefresh) {
                    pageNum = 1;
                    if (ptrClassicFrameLayout != null) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }
                // Any response other than code 200 is treated like a failure.
                if (null == infos || infos.getCode() != 200) {
                    if (!mIsLoadFinish) {
                        mSvStateView.showEmpty(AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                    }
                    return;
                }

                if (null != infos.getData()) {
                    mIsLoadFinish = true;
                    mSvStateView.showContent();
                    // recommandList is replaced before the type tags below are set, but it holds
                    // the same objects, so it sees those tags too.
                    recommandList.clear();
                    recommandList.addAll(infos.getData().getRecommend());

                } else {
                    if (!mIsLoadFinish) {
                        mSvStateView.showEmpty(AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                    }
                    return;
                }
                // The adapter list is cleared before it is rebuilt. Its order is followed anchors,
                // the count header, the type-3 item, then recommendations.
                allList.clear();

                // Type 2 marks a recommended anchor: it takes one column and is labelled "关注-推荐"
                // when opened.
                for (int i = 0;i<infos.getData().getRecommend().size();i++){
                    infos.getData().getRecommend().get(i).itemType = 2;
                }

                // Type 0 marks a followed anchor: it takes one column and is labelled "关注" when
                // opened.
                for (int i = 0;i<infos.getData().getFollow().size();i++){
                    infos.getData().getFollow().get(i).itemType = 0;

                }

                // Type 3 is neither 0 nor 2, so the span lookup gives it a whole row.
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.itemType = 3;
                // Example: 3 followed and 4 recommended anchors give allList positions 0-2
                // (followed), 3 (header), 4 (type 3) and 5-8 (recommended), 9 items in all.
                infos.getData().getFollow().add(liveAnchorInfo);

                infos.getData().getFollow().add(anchorInfo);
                AppLogger.logValues("-----F" + infos.getData().getFollow().size());
                AppLogger.logValues("-----R" + infos.getData().getRecommend().size());
                if(infos.getData().getFollow().size()==0){
                    AnchorInfo anchorInfo1 = new AnchorInfo();
                    anchorInfo1.itemType = 0;
                   infos.getData().getFollow().add(anchorInfo1);
                } else {
                    allList.addAll(infos.getData().getFollow());
                }
                 if(infos.getData().getRecommend().size()==0){
                    AnchorInfo anchorInfo1 = new AnchorInfo();
                    anchorInfo1.itemType = 2;
                    infos.getData().getRecommend().add(anchorInfo1);
                } else {
                    // An empty recommendation list adds nothing to allList; the placeholder above
                    // goes only into the response's own list.
                    allList.addAll(infos.getData().getRecommend());
                }

                try {
                    moreVoiceAnchorAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppLogger.logValues("----notifyDataSetChanged");

            }
        });
    }

    private void initView(LayoutInflater inflater) {
        ptrClassicFrameLayout = rootView.findViewById(R.id.ptrpFrameLayout);
        rv_expand_view = rootView.findViewById(R.id.rv_expand_view);
        moreVoiceAnchorAdapter = new MoreAttentionAdapter(allList);
        rv_expand_view.setAdapter(moreVoiceAnchorAdapter);
        rv_expand_view.setLayoutManager(gridLayoutManager);
        // With two columns, types 0 and 2 sit two per row and every other type fills a row. In the
        // earlier example, positions 3 and 4 each take a full row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = moreVoiceAnchorAdapter.getItemViewType(position);
                if (type == 0 || type == 2) {
                    return 1;
                } else {
                    return 2;//占满一行，要跟grid的列数一致
                }
            }
        });
        // Only clicks on the child view with id parent open a room; other child clicks are
        // ignored.
        moreVoiceAnchorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AnchorInfo anchor = (AnchorInfo) moreVoiceAnchorAdapter.getItem(position);
                if(view.getId() == R.id.parent) {
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Opening a room is abandoned when this helper returns false.
                    if(!RoomHistory.initAppHelper(getActivity())){
                        return;
                    }
                    //跳转直播间（直接进）
                    int type = anchor.getItemType();
                    // The source label depends on the item type set during loading; any other type
                    // is opened with no label.
                    if (type == 0) {
                        anchor.setFromSoucre("关注");
                    } else if (type == 2) {
                        anchor.setFromSoucre("关注-推荐");
                    }
                    anchor.setEnterFrom(LabelConstants.ENTER_FROM_ATTENTION);
                    AppUtils.openRoom(getContext(), anchor);
                    Analytics.onEventGlobal("91136");
                }
            }
        });
        mSvStateView = (StateView) rootView.findViewById(R.id.sv_show_view);
        mSvStateView.setOnRefreshListener(this);
        umShareAPI = UMShareAPI.get(getActivity());
        if (rl_login != null) {
            rl_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showLoginDialog(getActivity(), getString(R.string.login_dynam));
                }
            });
        }
        // Pull-to-refresh runs the same two-request chain as the initial load, in refresh mode.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getLiveCount(true);
            }
        });
        // Initial load; passing false means the chain does not set pageNum or call refreshComplete
        // on success.
        getLiveCount(false);

        pushFeaturesRl = rootView.findViewById(R.id.rl_push_features);
        RoundTextView pushSettingsIv = rootView.findViewById(R.id.tv_push_setting);
        ImageView pushCloseView = rootView.findViewById(R.id.iv_push_close);
        pushSettingsIv.setOnClickListener(this);
        pushCloseView.setOnClickListener(this);
        // Decides once here whether the notification banner is shown; onResume checks again after
        // the user may have changed settings.
        refershPushView();
    }


    /**
     * 登录
     */
    private void login(String number, String pwd) {
        // 200 means both inputs passed validation; any other value is an error code turned into a
        // toast.
        int validateResult = LoginInputValidator.validateLoginInput(number, pwd);
        if (validateResult != 200) {
            LoginErrorCode.showErrorToast(getActivity(), LoginInputValidator.validateLoginInput(number, pwd));
        } else {
            showProgressDialog();
            LoginRequest.loginWithCredentials(getActivity(), number, pwd, new LoginRequest.ResultCallback() {

                @Override
                public void success(Object object) {

                    // On success the popup is closed before the dialog, then the grid is reloaded
                    // for the now-current user.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    dismissProgressDialog();
                    ToastUtils3.show(getActivity(), "登录成功");

                    getLiveCount(false);//刷新数据
                }

                @Override
                public void neterror(int code, String error_msg) {
                    dismissProgressDialog();
                    LoginErrorCode.showErrorToastWithMessage(getActivity(), code, error_msg);
                }

                @Override
                public void error(int code) {
                    dismissProgressDialog();
                    // Every error code except 5201 shows a toast; 5201 only closes the progress
                    // dialog.
                    if (code != 5201) {
                        LoginErrorCode.showErrorToast(getActivity(), code);
                    }
                }
            });
        }
    }

    private void refershPushView(){
        if(getActivity() != null && pushFeaturesRl != null) {
            // Created lazily on the first check and reused on each later check.
            if(notification == null){
                notification = NotificationManagerCompat.from(getActivity());
            }
            // The banner shows only when notifications are off and the user has not closed it.
            // Closing it stores 1, so a user who closed it never sees it again, even with
            // notifications still off.
            if(!notification.areNotificationsEnabled() && AppCacheData.Companion.getInstance().getCacheLimit() != 1){
                pushFeaturesRl.setVisibility(View.VISIBLE);
            } else {
                pushFeaturesRl.setVisibility(View.GONE);
            }
        }
    }

    private void showLoginPopupWindow(View view) {
        // The popup view and its listeners are built on first use only; later calls just show the
        // same window again.
        if (popView == null) {
            popView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_attention_login, null);
        }
        if (popupWindow == null) {
            // Full-screen and focusable so the account and password fields can take input while it
            // is open.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
            ll_pop = (LinearLayout) popView.findViewById(R.id.ll_pop);
            et_account = (EditText) popView.findViewById(R.id.et_account);
            et_pwd = (EditText) popView.findViewById(R.id.et_pwd);
            tv_regist = (TextView) popView.findViewById(R.id.tv_regist);
            tv_login_bt = (TextView) popView.findViewById(R.id.tv_login_bt);
            login_weixin = (LinearLayout) popView.findViewById(R.id.login_weixin);
            login_qq = (LinearLayout) popView.findViewById(R.id.login_qq);
            login_sina = (LinearLayout) popView.findViewById(R.id.login_sina);
            login_baidu = (LinearLayout) popView.findViewById(R.id.login_baidu);

            ll_pop.setOnClickListener(this);
            tv_regist.setOnClickListener(this);
            tv_login_bt.setOnClickListener(this);
            login_weixin.setOnClickListener(this);
            login_qq.setOnClickListener(this);
            login_sina.setOnClickListener(this);
            login_baidu.setOnClickListener(this);
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showProgressDialog() {
        // Both show methods share mDialog, so the boolean passed by whichever is called first
        // stays for all later shows.
        if (mDialog == null) {
            mDialog = AppUtils.createMessageDialog(getActivity(), AppGlobals.appContext.getResources().getString(R.string.login_logining), false);
        }
        mDialog.show();
    }

    public void showThirdProgressDialog() {
        if (mDialog == null) {
            mDialog = AppUtils.createMessageDialog(getActivity(), AppGlobals.appContext.getResources().getString(R.string.login_logining), true);
        }
        mDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onCancel(String msg) {
        dismissProgressDialog();
        // An empty message closes the dialog silently.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils3.showMessage(getActivity(), msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_baidu:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The Baidu result is passed to register with the access token in the openId slot
                // and the access key in the token slot; uServerId and code are empty.
                BaiduLoginHelper.create(getActivity()).login(new BaiduLoginHelper.BaiduLoginCallback() {
                    @Override
                    public void baiduLoginCallBack(String accessToken, String accessKey, String expiresIn, String refreshToken) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        register(getActivity(), accessToken, accessKey, "", expiresIn, "");
                    }

                    @Override
                    public void dialogDismiss() {
                    }
                });
                break;
            case R.id.login_weixin:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Passing this as the callback routes the result to wxLoginCallBack, qqCallBack or
                // sinaCallBack, which all end in register.
                ThirdPartyLogin.getInstance().login(umShareAPI, getActivity(), SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.login_qq:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                ThirdPartyLogin.getInstance().login(umShareAPI, getActivity(), SHARE_MEDIA.QQ, this);
                break;
            case R.id.login_sina:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                ThirdPartyLogin.getInstance().login(umShareAPI, getActivity(), SHARE_MEDIA.SINA, this);
                break;
            case R.id.ll_pop:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_regist:
                // The popup closes before the double-click check, so even a filtered second tap
                // still dismisses it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent_regist = new Intent(getActivity(), RegisterActivity.class);
                // Started from the host activity with request code 20, so the result goes to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent_regist, 20);
                break;
            case R.id.tv_login_bt:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                login(et_account.getText().toString().trim(), et_pwd.getText().toString().trim());
                break;
            case R.id.tv_push_setting:
                Intent intent = new Intent();
                // Each SDK range opens a different settings screen. SDK 26+ uses the official
                // package extra, SDK 21-25 the app_package and app_uid extras, SDK 19 the app
                // details page. SDK 20 and SDK 15-18 fall to the last branch, which also opens app
                // details.
                if (Build.VERSION.SDK_INT >= 26) {
                    // android 8.0引导
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                } else if (Build.VERSION.SDK_INT >= 21) {
                    // android 5.0-7.0
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getActivity().getPackageName());
                    intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == 19) {
                    //4.4
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                } else if (Build.VERSION.SDK_INT >= 15) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                }
                startActivity(intent);
                break;
            case R.id.iv_push_close:
            // Storing 1 makes refershPushView keep the banner hidden from now on.
            AppCacheData.Companion.getInstance().setCacheLimit(1);
                ViewUtils2.setGone(pushFeaturesRl);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root view must be detached from its old container. Otherwise the next
        // onCreateView would return a view that still has a parent, and adding it would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefreshView() {
        // The state view's retry reloads in refresh mode.
        getLiveCount(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before reloading so that one login change causes only one reload.
        if (IsChangeLoginStatus) {
            IsChangeLoginStatus = false;
            getLiveCount(false);//刷新数据
        }
        // Runs on every resume so the banner hides once the user turns notifications on in
        // settings.
        refershPushView();
    }

    public void onSubscribeClick(final int position) {
        // Without a signed-in user no request is sent; an event asks the tab screen to handle
        // login.
        if (AppGlobals.currentUser == null) {
            EventManager.getInstance().sendAction("action_tabactivity_login");
            return;
        }
        // position must index recommandList; a position from a stale or larger list is ignored.
        if (null == recommandList || position >= recommandList.size()) {
            return;
        }
        final AnchorInfo anchor = recommandList.get(position);
        // identify 2 unfollows a currently followed anchor and 1 follows one. For example,
        // isfollow 1 gives identify 2, the "取消关注成功！" toast, and isfollow flipped to 0.
        int identify = anchor.getIsfollow() == 1 ? 2 : 1;
        HttpClient httpClient=HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", anchor.getUid());
        params.put("identify", identify);
        params.put("token", AppGlobals.currentUser.getToken());
        httpClient.get4("https://api.liveapp.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, String content, String message, BaseResultInfo info) {
                // The response can arrive after the activity is gone; nothing is updated then.
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                // Only status 200 flips the local follow flag; 4403, 4404 and 4405 have fixed
                // messages, and any other status shows the server message.
                if (statusCode == 200) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is changed on the list item so the adapter, redrawn on the
                            // UI thread, shows the new follow state.
                            if (anchor.getIsfollow() == 0) {
                                recommandList.get(position).setIsfollow(1);
                            } else if (anchor.getIsfollow() == 1) {
                                recommandList.get(position).setIsfollow(0);
                            }
                            moreVoiceAnchorAdapter.notifyDataSetChanged();
                        }
                    });
                    ToastUtils3.show(getActivity(), identify == 2 ? "取消关注成功！" : "关注成功！");
                } else if (4403 == statusCode) {
                    ToastUtils3.show(getActivity(), "不是主播，无法关注！");
                } else if (4404 == statusCode) {
                    ToastUtils3.show(getActivity(), "用户在您的黑名单列表，无法关注！");
                } else if (4405 == statusCode) {
                    ToastUtils3.show(getActivity(), "您被对方拉黑了，无法关注！");
                } else {
                    ToastUtils3.show(getActivity(), message);
                }
            }
        });
    }

    @Override
    public void qqCallBack(String openId, String accessToken, String uServerId, String expiresIn) {
        // QQ is the only third-party path that passes a server id; Sina and WeChat pass an empty
        // one.
        if (getActivity() != null) {
            register(getActivity(), openId, accessToken, uServerId, expiresIn, "");
        }
    }

    /**
     * 回到顶部并刷新数据
     */
    public void refreshData() {
        // Does nothing until initView has run. autoRefresh starts the pull-to-refresh handler, so
        // the same two-request reload follows.
        if (ptrClassicFrameLayout != null && rv_expand_view != null && rv_expand_view.getLayoutManager() != null) {
            rv_expand_view.scrollToPosition(0);   //回到顶部
            ptrClassicFrameLayout.autoRefresh(); //刷新
        }
    }

    /**
     * 这个是三方登录接口
     */
    public void register(final Context context, final String openId, String accessToken, final String uServerId, final String expiresIn, String yzm) {
        // Closes the login popup whichever third-party path called this.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        LoginRequest.loginThirdParty(getActivity(), openId, accessToken, uServerId, expiresIn, yzm, new LoginRequest.ResultCallback() {
            @Override
            public void success(final Object object) {

                // The result is cast to UserBase. An empty applytime gives a plain success toast;
                // otherwise a dialog is shown with that value, and the grid is reloaded in both
                // cases.
                String applytime = ((UserBase) object).getApplytime();
                if (context != null && TextUtils.isEmpty(applytime)) {
                    ToastUtils2.showShort("登录成功");
                } else {
                    final NotLoginDialog dialog = new NotLoginDialog(getActivity(), applytime);
                    dialog.show();
                }
                getLiveCount(false);//刷新数据
            }

            @Override
            public void neterror(int code, String error_msg) {
                LoginErrorCode.showErrorToastWithMessage(context, code, error_msg);
            }

            @Override
            public void error(int code) {
                // As in password login, code 5201 is the only error that shows no toast.
                if (code != 5201) {
                    LoginErrorCode.showErrorToast(context, code);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void sinaCallBack(String openId, String accessToken, String expiresIn) {
        if (getActivity() != null) {
            register(getActivity(), openId, accessToken, "", expiresIn, "");
        }
    }

    @Override
    public void wxLoginCallBack(String openId, String accessToken, String expiresIn) {
        if (getActivity() != null) {
            register(getActivity(), openId, accessToken, "", expiresIn, "");
        }
    }

    @Override
    public String getFragmentTag() {
        // Fixed label identifying this page.
        return "首页关注";
    }
}
