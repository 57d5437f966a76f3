/*
 * Builds the settings screen, wires each row to a shared click listener that opens the matching
 * screen or action, and drives logout, cache clearing and update checks from here. onCreate only
 * finds views and attaches listeners. onResume calls initview, which reads the current user and
 * session to set the password-row label, the phone-binding text and the red dots. Logout can start
 * from a tap, from a confirm dialog, or from the teen-mode broadcast, and all of these end in
 * isLoginOut. Its network call is registered under this class so onDestroy can cancel it.
 * Broadcasts arrive through the base class hooks registerReceiver, setBroadcastFilter and
 * onReceive.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppResManager;
import com.ixvavel.sixninexiu.fragment.EffectSettingFragment;
import com.ixvavel.sixninexiu.fragment.NotifyPermissionFragment;
import com.ixvavel.sixninexiu.fragment.RelatedLicenseFragment;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;
import com.ixvavel.sixninexiu.fragment.WindowPlayFragment;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import com.umeng.socialize.UMShareAPI;

import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.net2.SslHelper;
import app.data.Analytics;
import app.util.GlideImageLoader;
import app.util.DeviceInfoHelper;
import app.util.BindPhoneDialog;
import app.util.DomainConfigManager;
import app.util.LiveRoomRouter;
import app.cache2.CacheManager;
import app.util.SvgSafeExecutor;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import app.util.TeensModeManager;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import app.file.FileUtil2;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.ApiUrls;
import app.util.ToastHelper;
import app.util.Logger;
import app.login2.LoginManager;
import app.update.UpdateManager;
import n.f0.a.im.NewsRemindManager;

import okhttp3.Call;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity {
    //版本号
    private TextView btVersion;
    private TextView title;
    public View channel;
    /**
     * Counts consecutive taps on the title-bar view that CommonUtils.isFastDoubleClick judged
     * fast. It is reset to 0 by any slower tap and after the third fast one.
     */
    private int CONST_CLICK_TIME = 0;
    private boolean backLivePlayStatus = AppPreferences.getInstance().isBackLivePlayStatus();
    private Dialog outDialog;
    private Dialog mProgressDialog;
    private ImageView ivBindTag;
    private TextView mMobileOption;
    /**
     * Cached phone-bound flag from the session. initview refreshes it only when a user is logged
     * in, and refershBindMobileView reads it to decide the bind tag.
     */
    private boolean isBinding;
    /**
     * These two flags are refreshed on every onResume by initview. Both the password row and
     * isLoginOut branch on the pair "one-key registered and password not yet changed", so they
     * always reflect the values read at the last resume.
     */
    public boolean isUseOnekeyRegister;
    public boolean isChangePwd;
    public View loginOutView;
    public View modify_linear;
    public View ll_live;
    public ImageView modify_pwd_tag;
    public TextView tv_modify_pwd;
    private View dotAccountSecurity;
    public View tvSettingCheckAccount;
    private TextView cacheSize;
    private TextView tv_childrenmodle_stautes;
    /**
     * 有更新App时显示
     */
    private TextView updateAppHint;

    /**
     * Created on first need in isLoginOut and reused after that.
     */
    private BindPhoneDialog boundDialogUtils;
    private UMShareAPI umShareAPI;


    /**
     * Passed to LoginManager.showConfirmDialog as a callback. It opens the bind-phone screen in
     * mode 0 and records analytics event 999404.
     */
    private Unit goBindPhone() {
        AccountBindPhoneActivity.Companion.startActivity(this, 0);
        Analytics.onEventGlobal("999404");
        return null;
    }

    /**
     * Same shape as goBindPhone, but it opens AccountBindPhoneActivity in mode 3, the mode the
     * password row also uses for setting a first password.
     */
    private Unit goSetPsw() {
        // 设置登录密码
        AccountBindPhoneActivity.Companion.startActivity(this, 3);
        Analytics.onEventGlobal("999407");
        return null;
    }

    /**
     * Runs on every resume, so changes made in the bind-phone, password or account screens show up
     * when the user returns. It relies on the views found in onCreate, which Android always runs
     * before onResume.
     */
    private void initview() {
        isUseOnekeyRegister = ZalvoTiaApplication.isUseOnkeyRegist();
        isChangePwd = ZalvoTiaApplication.isOnkeyRegistChangePwd();
        if (AppGlobals.currentUser != null) {

            // Chooses one of three labels. No edited password gives "设置密码". An edited password on
            // a one-key account whose password has not been changed gives "设置账号", with the tag
            // shown. Any other case gives "修改密码". The click handler for layout_modify_pwd branches
            // the same way.
            if (!AppGlobals.currentUser.isEditedPwd()) {
                tv_modify_pwd.setText("设置密码");
                modify_pwd_tag.setVisibility(View.GONE);
            } else {
                if (isUseOnekeyRegister && !isChangePwd) {
                    tv_modify_pwd.setText("设置账号");
                    modify_pwd_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_modify_pwd.setText("修改密码");
                    modify_pwd_tag.setVisibility(View.GONE);
                }
            }
            isBinding = ZalvoTiaApplication.sessionManager.isPhoneBound();
            if (isBinding) {
                mMobileOption.setText(R.string.cancle_binding_mobile);
            } else
                mMobileOption.setText(R.string.binding_mobile);
        } else {
            modify_linear.setVisibility(View.GONE);
            ll_live.setVisibility(View.GONE);
            loginOutView.setVisibility(View.GONE);

        }
        // The account-security dot shows when the user's certify_status is 3 or no phone is bound.
        // Otherwise it is set INVISIBLE rather than GONE, which keeps its space in the layout.
        if (AppGlobals.currentUser != null && (AppGlobals.currentUser.certify_status == 3 || !ZalvoTiaApplication.sessionManager.isPhoneBound())) {
            if (dotAccountSecurity != null) dotAccountSecurity.setVisibility(View.VISIBLE);
        } else {
            if (dotAccountSecurity != null) dotAccountSecurity.setVisibility(View.INVISIBLE);
        }
        refershBindMobileView();
    }

    /**
     * Callback form of isLoginOut for the confirm dialogs in loginOut.
     */
    private Unit logOut() {
        isLoginOut();
        return null;
    }

    /**
     * Performs the actual logout. A one-key account that has not changed its password gets a
     * BindPhoneDialog instead of a request. Otherwise, when a user is present, it shows the
     * loading dialog and posts to the logout endpoint.
     */
    private void isLoginOut() {
        if (isUseOnekeyRegister && !isChangePwd) {
            if (boundDialogUtils == null)
                boundDialogUtils = new BindPhoneDialog();
            boundDialogUtils.show7(this);
        } else {
            if (AppGlobals.currentUser == null)
                return;
            showProgressDialog();
            NSRequestParams params = new NSRequestParams();
            Call call = HttpClient.getInstance().request("https://api.service.example/auth/loginout", params, new JsonResponseHandler<BaseResultInfo>() {
                @Override
                public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
                    dismissProgressDialog();
                    // Both 200 and 5201 are treated as a completed logout: the local login info is
                    // cleared and the screen closes. Any other code keeps the user logged in and
                    // shows the server message.
                    if (statusCode == 200) {
                        AppUtils.clearLoginInfo();
                        finish();
                    } else if (statusCode == 5201) {
                        AppUtils.clearLoginInfo();
                        finish();
                    } else { //退出失败
                        AppUtils.showToast(message);
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    // A transport failure only hides the loading dialog. The login state is left
                    // unchanged.
                    dismissProgressDialog();
                }
            });
            // Registering the call under SettingActivity.class lets onDestroy cancel it, so the
            // callbacks do not run after the screen is destroyed.
            LiveRoomRouter.Companion.getInstance().addCall(SettingActivity.class, call);
        }
    }

    /**
     * Checks run in a fixed order, and the first match returns. A user with no phone is asked to
     * bind one. A user with no edited password is asked to set one. Anyone else sees a plain exit
     * confirmation. For example, a user with neither a phone nor a password sees only the phone
     * prompt. Each prompt records its own analytics event.
     */
    private void loginOut() {
        if ((AppGlobals.currentUser != null && TextUtils.isEmpty(AppGlobals.currentUser.getPhone()))) {
            LoginManager.INSTANCE.showConfirmDialog(this,
                    "请绑定手机号，避免账号丢失或无法找回的风险",
                    "直接退出", "前往设置",
                    this::goBindPhone,
                    this::logOut);
            Analytics.onEventGlobal("999402");
            return;
        }

        if (AppGlobals.currentUser != null && !AppGlobals.currentUser.isEditedPwd()) {
            // 设置登录密码
            LoginManager.INSTANCE.showConfirmDialog(this,
                    "为便于下次登录，请设置登录密码",
                    "直接退出", "前往设置",
                    this::goSetPsw,
                    this::logOut);
            Analytics.onEventGlobal("999405");
            return;
        }

        // Only button value 2 from the currency dialog proceeds to isLoginOut. Every other value
        // just closes the dialog.
        AppUtils.showCurrencyDialog(this, getString(R.string.Exit), getString(R.string.ensure), getString(R.string.hall_cacle), R.color.color_333333, R.color.color_ff3030, whitchButton -> {
            switch (whitchButton) {
                case 2:
                    isLoginOut();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btVersion = (TextView) findViewById(R.id.bt_version);
        updateAppHint = (TextView) findViewById(R.id.tv_app_update_hint);
        umShareAPI = UMShareAPI.get(this);
        btVersion.setText("5.9.5");
        title = (TextView) findViewById(R.id.title);
        title.setText("设置");
        channel = findViewById(R.id.right_tv);
        channel.setVisibility(View.VISIBLE);
        channel.setClickable(true);
        channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps that isFastDoubleClick reports as fast count. For example, three fast
                // taps in a row bring the counter to 3, which shows the channel toast, sets Logger
                // level 0 and resets the counter. A single slower tap in between starts the count
                // again from 0.
                if (CommonUtils.isFastDoubleClick()) {
                    CONST_CLICK_TIME++;
                    if (CONST_CLICK_TIME >= 3) {
                        ToastUtils.show("umeng_channel: " + AppGlobals.channel +
                                "Env isDebug:false");
                        CONST_CLICK_TIME = 0;
                        Logger.setLevel(0);
                    }
                } else {
                    CONST_CLICK_TIME = 0;
                }
            }
        });
        channel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ZalvoTiaApplication.isAutoLogin = true;
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                HttpClient.getInstance().newBuilder()
                        .addInterceptor(httpLoggingInterceptor)
                        .hostnameVerifier(SslHelper.getHostnameVerifier())
                        .sslSocketFactory(SslHelper.getSslSocketFactory())
                        .build();
                ToastHelper.show(AppGlobals.appContext, "调试模式打开!");
                return false;
            }
        });
        // Enlarges the title-bar view's touch area to 100×48 dp and makes it transparent, so the
        // hidden tap target is easy to hit without showing anything.
        ViewGroup.LayoutParams layoutParams = channel.getLayoutParams();
        layoutParams.width = CommonUtils.dpToPx(this, 100.0f);
        layoutParams.height = CommonUtils.dpToPx(this, 48.0f);
        channel.setLayoutParams(layoutParams);
        channel.setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);

        tv_modify_pwd = (TextView) findViewById(R.id.tv_modify_pwd);
        modify_pwd_tag = (ImageView) findViewById(R.id.modify_pwd_tag);
        //修改密码
        View modifyPwd = findViewById(R.id.layout_modify_pwd);
        AppUtils.hideView(modifyPwd);
        // Every row below shares mOnClickListener, which dispatches on the view id. A new row
        // therefore needs both a listener here and a matching case in its switch.
        modifyPwd.setOnClickListener(mOnClickListener);

        findViewById(R.id.layoutAccountSecurity).setOnClickListener(mOnClickListener);
        dotAccountSecurity = findViewById(R.id.viewAccountSecDot);

        //账户隐身
        View hide = findViewById(R.id.layout_hide);
        hide.setOnClickListener(mOnClickListener);
        //帮助与反馈
        View feedback = findViewById(R.id.layout_feedback);
        AppUtils.hideView(feedback);
        feedback.setOnClickListener(mOnClickListener);
        View number = findViewById(R.id.layout_number);
        AppUtils.hideView(number);
        number.setOnClickListener(mOnClickListener);
        //检查更新
        View checkUpdate = findViewById(R.id.layout_check_update);
        AppUtils.hideView(checkUpdate);
        checkUpdate.setOnClickListener(mOnClickListener);
        // 退出登录
        View rl_logout = findViewById(R.id.rl_logout);
        AppUtils.hideView(rl_logout);
        rl_logout.setOnClickListener(mOnClickListener);
        //清除缓存
        View layout_clean_video = findViewById(R.id.layout_clean_video);
        AppUtils.hideView(layout_clean_video);
        layout_clean_video.setOnClickListener(mOnClickListener);
        //关于
        View about = findViewById(R.id.layout_about);
        AppUtils.hideView(about);
        about.setOnClickListener(mOnClickListener);

        loginOutView = findViewById(R.id.bt_login_out);
        tvSettingCheckAccount = findViewById(R.id.tv_setting_check_account);
        AppUtils.hideView(loginOutView);
        loginOutView.setOnClickListener(mOnClickListener);
        tvSettingCheckAccount.setOnClickListener(mOnClickListener);
        // Switching account needs a current user, so the entry is removed when nobody is logged
        // in.
        if (AppGlobals.currentUser == null) {
            ViewVisibilityUtil.setGone(tvSettingCheckAccount);
        }
        View notify = findViewById(R.id.layout_notify);
        AppUtils.hideView(notify);
        notify.setOnClickListener(mOnClickListener);
        //美颜设置
        View effect = findViewById(R.id.layout_effect);
        AppUtils.hideView(effect);
        effect.setOnClickListener(mOnClickListener);

        View video = findViewById(R.id.layout_video);
        AppUtils.hideView(video);
        video.setOnClickListener(mOnClickListener);

        //给个好评
        View rating = findViewById(R.id.layout_rating);
        AppUtils.hideView(rating);
        rating.setOnClickListener(mOnClickListener);

        View mobileRegister = findViewById(R.id.layout_mobile_register);
        AppUtils.hideView(mobileRegister);
        mobileRegister.setOnClickListener(mOnClickListener);
        View blackList = findViewById(R.id.layout_blacklist);
        AppUtils.hideView(blackList);
        blackList.setOnClickListener(mOnClickListener);

        View userPolicy = findViewById(R.id.layout_userpolicy);
        AppUtils.hideView(userPolicy);
        userPolicy.setOnClickListener(mOnClickListener);

        View problemFeedback = findViewById(R.id.layout_problem_feedback);
        AppUtils.hideView(problemFeedback);
        problemFeedback.setOnClickListener(mOnClickListener);

        View privacy = findViewById(R.id.layout_privacypolicy);
        AppUtils.hideView(privacy);
        privacy.setOnClickListener(mOnClickListener);

        findViewById(R.id.layout_related_license).setOnClickListener(mOnClickListener);

        ivBindTag = (ImageView) findViewById(R.id.iv_bing_tag);
        mMobileOption = (TextView) findViewById(R.id.tv_mobile_option);
        modify_linear = findViewById(R.id.modify_linear);
        ll_live = findViewById(R.id.ll_live);

        //青少年模式
        RelativeLayout rl_childrenmodle_out = (RelativeLayout) findViewById(R.id.rl_childrenmodle_out);
        AppUtils.hideView(rl_childrenmodle_out);
        rl_childrenmodle_out.setOnClickListener(mOnClickListener);
        tv_childrenmodle_stautes = (TextView) findViewById(R.id.tv_childrenmodle_stautes);
        // Sets the initial teen-mode label. onReceive updates the same label later when an
        // action_teenagers_state broadcast arrives.
        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            tv_childrenmodle_stautes.setText("已开启");
        } else {
            tv_childrenmodle_stautes.setText("未开启");
        }
        // Created once here and reused by every update check, which shows it and cancels it.
        mProgressDialog = AppUtils.createProgressDialog(this, "正在获取版本信息…", false);

        cacheSize = (TextView) findViewById(R.id.cacheSize);
        // Shows the cache size as computed at creation. The clear-cache flow recomputes it and
        // writes it back after clearing.
        String size = CacheManager.getCacheSize();
        cacheSize.setText(size);
        View layoutBackPlay = findViewById(R.id.back_play_rl);
        // Users whose getIs_anchor() is 1 do not get the back-play row. Everyone else, including
        // logged-out users, does.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
            layoutBackPlay.setVisibility(View.GONE);
        } else {
            layoutBackPlay.setVisibility(View.VISIBLE);
        }
        layoutBackPlay.setOnClickListener(view -> {
            LivingSettingActivity.Companion.startActivity(SettingActivity.this);
        });
    }

    /**
     * Assigned as a field initializer, so it already exists when onCreate attaches it, even though
     * it is declared below onCreate. Fast repeat taps are dropped before any dispatch.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            Intent intent;
            switch (v.getId()) {
                case R.id.layout_problem_feedback:
                    //反馈问题
                    startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                    break;
                case R.id.layout_modify_pwd:
                    // Without a current user this row calls AppUtils.initPhotoPicker with 0
                    // instead of opening a password screen.
                    if (AppGlobals.currentUser == null) {
                        AppUtils.initPhotoPicker(SettingActivity.this, 0);
                        return;
                    }
                    if (!AppGlobals.currentUser.isEditedPwd()) {
                        // 设置登录密码
                        AccountBindPhoneActivity.Companion.startActivity(SettingActivity.this, 3);
                    } else if (isUseOnekeyRegister && !isChangePwd) {
                        // 修改账号（一键登陆注册后第一次设置页面）
                        intent = new Intent(SettingActivity.this, ChangeAccountActivity.class);
                        startActivity(intent);
                    } else {
                        // 修改登录密码
                        AccountModifyPwdActivity.Companion.startActivity(SettingActivity.this);
                    }
                    break;
                case R.id.rl_logout:
                    //退出登录
                    intent = new Intent(SettingActivity.this, LogoutProcessActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_hide:
                    AccountHideActivity.Companion.startActivity(SettingActivity.this);

                    break;
                case R.id.layout_feedback:
                    Analytics.onEventGlobal("999017");
                    intent = new Intent(SettingActivity.this, SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
                    startActivity(intent);
                    break;
                case R.id.layout_check_update:
                    // The progress dialog is shown only while the activity is not finishing.
                    // onReqFinish cancels it once the request ends, whatever the result.
                    if (mProgressDialog != null && !isFinishing()) {
                        mProgressDialog.show();
                    }
                    // The value stored here is compared as a string in refershBindMobileView,
                    // which shows the update hint only when the stored status equals the version
                    // code followed by "1".
                    AppPreferences.getInstance().setMineUpdateStatus(2);
                    UpdateManager.getInstance().checkUpdate(SettingActivity.this, true, new UpdateManager.UpdateCallback() {
                        @Override
                        public void onReqFinish() {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.cancel();
                            }
                        }
                    });
                    break;
                case R.id.layout_about:

                    AdvertiseActivity.start(SettingActivity.this, false, true, ZalvoTiaApplication.defaultAvatarUrl, "关于本软件");
                    break;
                case R.id.layout_notify:  //消息通知设置
                    intent = new Intent(SettingActivity.this, SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", NotifyPermissionFragment.class);
                    startActivity(intent);
                    break;
                // With teen mode on, logout first goes through TeenagersVerActivity with type 4.
                // onReceive then calls isLoginOut when an action_teenagers_is_login broadcast
                // carries showType 4. With teen mode off, loginOut runs its prompts directly.
                case R.id.bt_login_out:     //退出登录
                    if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                        TeenagersVerActivity.start(SettingActivity.this, false, 4);
                    } else {
                        loginOut();
                    }
                    break;
                case R.id.tv_setting_check_account:     //切換賬戶
                    intent = new Intent(SettingActivity.this, SwitchAccountActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_clean_video:
                    // Only callback value 2 clears anything. Glide's cache is cleared on the
                    // calling thread. The file, app-cache and WebView clearing plus the new size
                    // calculation are handed to SvgSafeExecutor.executeSafely, and the results are
                    // posted back with postToMain before any view is touched.
                    LiveCommonDialog dialogClear = new LiveCommonDialog(SettingActivity.this, true);
                    dialogClear.setOnClickCallback((which) -> {
                        switch (which) {
                            case 2:
                                GlideImageLoader.getInstance().clearCache(SettingActivity.this);
                                SvgSafeExecutor.executeSafely(new Runnable() {
                                    @Override
                                    public void run() {
                                        boolean isClear = FileUtil2.clearVcCache();
                                        CacheManager.clearAppCache();
                                        CacheManager.clearWebViewData(SettingActivity.this);
                                        String size = CacheManager.getCacheSize();
                                        SvgSafeExecutor.postToMain(new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                           if (cacheSize != null) {
                                                                            cacheSize.setText(size);
                                                                        }

                                                                        // The success or failure toast depends only on
                                                                        // FileUtil2.clearVcCache's result. The app-cache and
                                                                        // WebView clearing do not affect it.
                                                                        if (isClear) {
                                                                            ToastHelper.show(AppGlobals.appContext, "清除成功!");
                                                                        } else {
                                                                            ToastHelper.show(AppGlobals.appContext, "清除失败!");
                                                                        }
                                                                    }
                                                               }
                                        );
                                    }
                                });
                                break;
                        }
                    });
                    dialogClear.show();
                    dialogClear.setCommonStyle1("提醒", "是否清除缓存?", "确定", "取消", R.color.color_ff3030, R.color.color_333333);
                    break;
                case R.id.layout_effect: //美颜设置
                    intent = new Intent(SettingActivity.this, SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", EffectSettingFragment.class);
                    startActivity(intent);
                    break;
                case R.id.layout_video:
                    intent = new Intent(SettingActivity.this, SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", WindowPlayFragment.class);
                    startActivity(intent);
                    break;
                case R.id.layout_rating:
                    AppUtils.openAppMarket(SettingActivity.this);
                    break;

                case R.id.layout_mobile_register:
                    // Marks the bind reminder as unread before opening the bind screen.
                    // refershBindMobileView reads this flag on the next resume to decide the bind
                    // tag.
                    NewsRemindManager.getInstance().setBindRead(false);
                    AccountBindPhoneActivity.Companion.startActivity(SettingActivity.this, 0);
                    break;
                case R.id.layout_blacklist:
                    intent = new Intent(SettingActivity.this, BlackListActivity.class);
                    startActivity(intent);
                    // Unlike the other entries, this one also closes the settings screen after
                    // starting the blacklist screen.
                    AppUtils.finishActivityWithAnim(SettingActivity.this, false);
                    break;
                case R.id.layout_userpolicy:
                    PrivacyWebActivity.Companion.start(SettingActivity.this, "用户注册协议", DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.USER_AGREEMENT));

                    break;
                case R.id.layout_privacypolicy:
                    //隐私政策
                    PrivacyWebActivity.Companion.start(SettingActivity.this, getString(R.string.user_privacy_policy), DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.PRIVACY_POLICY));
                    break;
                case R.id.layout_related_license:
                    intent = new Intent(SettingActivity.this, SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", RelatedLicenseFragment.class);
                    startActivity(intent);
                    break;
                case R.id.layoutAccountSecurity:
                    Analytics.onEventGlobal("999093");
                    AccountSecurityActivity.Companion.startActivity(SettingActivity.this);
                    break;
                case R.id.rl_childrenmodle_out:
                    TeenagersAcitvity.start(SettingActivity.this, false);
                    break;
            }
        }

    };


    /**
     * Creates the logout loading dialog on first use and reuses the same instance after that.
     */
    public void showProgressDialog() {
        if (outDialog == null)
            outDialog = AppUtils.createSimpleLoadingDialog(this, "正在退出中...请稍候", false);
        outDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Once the activity is finishing, the dialog is left alone.
        if (isFinishing()) {
            return;
        }
        if (outDialog != null)
            if (outDialog.isShowing())
                outDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to UMShareAPI before the base class, so the share SDK receives them whatever
        // the base class does with them.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("com.zalvotia.logout");
        intentFilter.addAction("action_teenagers_state");
        intentFilter.addAction("action_teenagers_is_login");
    }

    /**
     * A logout broadcast closes the screen. A teen-login broadcast with showType 4 continues the
     * logout that started from bt_login_out. A teen-state broadcast re-reads TeensModeManager to
     * refresh the label.
     */
    @Override
    public void onReceive(String action, int statusCode, Bundle b) {
        super.onReceive(action, statusCode, b);
        if (TextUtils.equals("com.zalvotia.logout", action)) {
            finish();
        } else if (TextUtils.equals(action, "action_teenagers_is_login") && b.getInt("showType") == 4) {
            isLoginOut();
        } else if (TextUtils.equals(action, "action_teenagers_state")) {
            if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                tv_childrenmodle_stautes.setText("已开启");
            } else {
                tv_childrenmodle_stautes.setText("未开启");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the app resource manager and cancels any pending logout request registered
        // under this class.
        AppResManager.Companion.getInstanceLazy().release();
        LiveRoomRouter.Companion.getInstance().cancelCalls(SettingActivity.class);
    }

    @Override
    public String getActStatisticsTag() {
        // The statistics tag is the simple class name, so it is "SettingActivity" here.
        return getClass().getSimpleName();
    }

    /**
     * The bind tag shows only when NewsRemindManager reports the reminder as read and isBinding is
     * false.
     */
    private void refershBindMobileView() {
        if (ivBindTag != null) {
            if (NewsRemindManager.getInstance().isBindRead()
                    && !isBinding)
                ivBindTag.setVisibility(View.VISIBLE);
            else
                ivBindTag.setVisibility(View.GONE);
        }
        if (updateAppHint != null) {
            // The expected status is built by string concatenation, not arithmetic. For example, a
            // version code of 595 gives "5951", and the update hint appears only when the stored
            // preference is exactly that string.
            String status = DeviceInfoHelper.getInstance().deviceInfo.getVersionCode() + "1";
            String value = AppPreferences.getInstance().getMineUpdateStatus();
            if (TextUtils.equals(value, status)) {
                updateAppHint.setVisibility(View.VISIBLE);
            } else {
                updateAppHint.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setContentView() {
        // Supplies the layout to the base class, which applies it before onCreate looks up any of
        // the views used here.
        setContentView(R.layout.setting_layout);
    }
}
