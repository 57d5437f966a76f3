/*
 * Drives the login entry screen. It lays out the one-key phone login, last-user quick login,
 * third-party and visitor options, and gates each of them on the privacy checkbox. A successful
 * login either opens MainTabActivity or, when the screen was opened from a live room, sends events
 * and finishes. Operator data arrives asynchronously through handleOperatorInfo, which rewrites
 * both the main button text and the privacy text, and onClick dispatches on that button text.
 * Every server login goes through LoginRequest with the shared loginCallback, and currentTag, set
 * just before each request, decides which success event statisticsLoginAction reports. One
 * progress dialog field, mDialog, is shared by all routes and closed through
 * dismissProgressDialog.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.AuthData;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AuthReqData;
import com.ixvavel.sixninexiu.bean.LastLoginUser;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.ixvavel.sixninexiu.view.VideoLoopPlayer;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppInitializer;
import app.banner.AppPreferences;
import app.login.AuthManager;
import app.data.Analytics;
import app.util.ApiUrls;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.FontUtil;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.ScreenUtil2;
import app.util.TeensModeManager;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.live.callback.AppConfig;
import app.event.EventManager;
import app.login2.BaiduLoginHelper;
import app.login2.LoginErrorCode;
import app.login2.LoginManager;
import app.login2.ThirdPartyLogin;
import app.util.StatusBarUtil;

/**
 * 登录页入口
 */
public class LoginEntryActivity extends BaseActivity implements View.OnClickListener, ThirdPartyLogin.LoginCallback, BaiduLoginHelper.BaiduLoginCallback {
    private static final String TAG = LoginEntryActivity.class.getSimpleName();
    public static final int LOGIN_DEFAULT = 0;
    /**
     * Login-kind tags stored in currentTag and mapped to analytics ids in statisticsLoginAction.
     * They are not the type codes passed to threePartyLogin and threeLogin, where 1 is QQ and 2 is
     * WeChat, the reverse of tagWx and tagQq.
     */
    public static final int tagLocal = 0;
    public static final int tagWx = 1;
    public static final int tagQq = 2;
    public static final int tagWb = 3;
    public static final int tagBaidu = 4;//百度
    public static final int tagAuth = 5;//官方
    /**
     * Request code for every LoginActivity launch from this screen; onActivityResult treats this
     * code together with result code 20 as a finished login.
     */
    public static final int LOGIN_REQUEST = 1001;
    /**
     * Value of the from extra that makes a successful login broadcast live-room events and finish
     * this screen, instead of opening MainTabActivity.
     */
    public static final int FROM_LIVEROOM = 12;//直播间

    private LinearLayout linearPrivacy;
    private TextView goMain;
    private Button mOnekeyBtn;
    private TextView mTv_other;
    private ImageView iv_wechat, iv_user, iv_qq, iv_auth_official, iv_visitor;
    private Group gp_login_bubble, gp_yk, gp_user;
    private UMShareAPI umShareAPI;
    //标记当前的登录方式
    private int currentTag = 0;
    private VideoLoopPlayer videoLoopPlayer;
    /**
     * True while a third-party SDK login is in progress. onActivityResult then keeps the progress
     * dialog open, because the SDK result still has to reach the server. Every click resets it.
     */
    private boolean isThreeLoading = false;
    /**
     * Filled from the launching intent in onCreate; stays -1 when no from extra was passed.
     */
    private int from = -1;
    private ConstraintLayout linearThirdLogin;
    private CheckBox cb_proctocol;
    //隐私协议
    private TextView privacyTv,operatorServicesTv;
    /**
     * Snapshot of the stored agreement flag taken in findAllViews. It is not refreshed when the
     * user agrees later on this screen, so the visitor branch of threeLogin and the slogan
     * visibility still see the old value.
     */
    private boolean privacyProtocolState;
    private TextView tv_login_user;
    /**
     * Operator name from a successful handleOperatorInfo; null until then and again after
     * onDestroy. Passed to setPrivacyText and to each PrivacyTipsDialog.
     */
    private String mOperator;
    /**
     * Queried only when the agreement is already stored, so without consent it stays null and the
     * main button falls back to plain phone login.
     */
    private String operatorType;
    /**
     * Single loading dialog reused by showProgressDialog and showThirdProgressDialog. Whichever
     * creates it first fixes its text until dismissProgressDialog clears the field.
     */
    private Dialog mDialog;
    private Animation animation;

    /**
     * Latest privacy prompt, kept so that onConfigurationChanged can close it.
     */
    public PrivacyTipsDialog tipsDialog;

    /**
     * Sends the ID-card auth data from the official auth SDK, together with the bizSeq from
     * fetchNetSafeData, to the server. The tag is set first so a success is counted under tagAuth.
     */
    private void authOfficialLogin(String mAuthData, String bizSeq) {
        currentTag = tagAuth;
        LoginRequest.verifyIdCard(this, mAuthData, bizSeq,loginCallback);
    }

    /**
     * Caches the views and decides the initial screen state: privacy row visibility, the checkbox
     * default, the operator lookup, the visitor and quick-login groups, and the new-user bubble.
     */
    private void findAllViews() {
        linearPrivacy = findViewById(R.id.linearPrivacy);
        goMain = findViewById(R.id.tv_go_main);
        mOnekeyBtn = findViewById(R.id.btn_onekey_login);
        mTv_other = findViewById(R.id.tv_other_login);
        iv_wechat = findViewById(R.id.iv_wechat);
        iv_user = findViewById(R.id.iv_head);
        tv_login_user = findViewById(R.id.tv_login_user);
        gp_user = findViewById(R.id.gp_user);
        iv_qq = findViewById(R.id.iv_qq);
        iv_auth_official = findViewById(R.id.iv_auth_official);
        iv_visitor = findViewById(R.id.iv_visitor);
        gp_yk = findViewById(R.id.gp_yk);
        gp_login_bubble = findViewById(R.id.gp_login_bubble);
        cb_proctocol = findViewById(R.id.cb_proctocol);
        privacyTv = findViewById(R.id.privacyTv);
        operatorServicesTv = findViewById(R.id.operatorServicesTv);
        linearThirdLogin = findViewById(R.id.linear_third_login);

        LinearLayout phoneNumberLayout = findViewById(R.id.phoneNumberLayout);
        TextView phoneNumTv = findViewById(R.id.phoneNumTv);

        AppPreferences instance = AppPreferences.getInstance();
        // Read once here and reused through privacyProtocolState; later consent on this screen
        // does not update it.
        privacyProtocolState = instance.isPrivacyProtocolAgree();

        //是否显示协议
        if(AppConfig.INSTANCE.isPrivacyVisible()){
            linearPrivacy.setVisibility(View.VISIBLE);
        }else{
            linearPrivacy.setVisibility(View.INVISIBLE);
        }

        //协议不显示时默认勾选
        cb_proctocol.setChecked(linearPrivacy.getVisibility() != View.VISIBLE);

        if(privacyProtocolState){
                try {
                    // Any exception from the provider is swallowed and leaves operatorType null,
                    // which the check below treats as an unknown operator.
                    if(AuthManager.INSTANCE.getProvider()!=null){
                        operatorType = AuthManager.INSTANCE.getProvider().getOperatorType(this);
                    }
                } catch (Exception ignored) {}
            Analytics.onEventGlobal("94204");
        }

        // 设置运营商协议内容
        setPrivacyText(mOperator, ExtKt.getOperatorProtocolName(AppGlobals.appContext, mOperator),
                ExtKt.getOperatorProtocolUrl(AppGlobals.appContext, mOperator),
                ExtKt.getOperatorServiceName(AppGlobals.appContext, mOperator));

        // On a fresh screen mOperator is still null, so the setPrivacyText call above builds the
        // generic template; handleOperatorInfo rebuilds the text once operator data arrives. A
        // null operatorType, the literal Unknown_Operator, or the simplified build all switch the
        // button to plain phone login, and that also changes which branch onClick takes.
        if (operatorType == null || operatorType.equals("Unknown_Operator") || AppConfig.INSTANCE.isSimplified()) { //运营商类型没有获取到（或者简易版）
            Analytics.onEventGlobal("999305");
            phoneNumberLayout.setVisibility(View.GONE);
            mOnekeyBtn.setText("手机号登录");
        } else {
            // 获取本机号码及运营商信息
            if(AuthManager.INSTANCE.getProvider()!=null){
                // The result arrives through the provider callback; handleOperatorInfo may switch
                // the button to one-key login and add the operator agreement.
                AuthManager.INSTANCE.getProvider().getOperatorInfo((status, resultMap) -> handleOperatorInfo(phoneNumberLayout, phoneNumTv, status, resultMap));
            }
        }
        videoLoopPlayer = findViewById(R.id.videoLoopPlayer);
        // The background clip is set here and again in onRestart.
        videoLoopPlayer.setRawResource(R.raw.bg_login);
        setupVideoPlay();

        // The visitor group needs a feature switch (the global flag, or the always-show preference
        // equal to 1) and also tourist mode status 1; otherwise it keeps its layout visibility.
        if (AppConfig.INSTANCE.isYoukeEnabled() || instance.getAlwaysShowYouke() == 1) {
            if (instance.getTouristModeStatus() == 1) {
                gp_yk.setVisibility(View.VISIBLE);//显示游客登录
            }
        }
        if (AppConfig.INSTANCE.isSimplified()) {
            ViewUtils2.setGone(iv_wechat);//简单版隐藏微信登录
            ViewUtils2.setGone(iv_auth_official);//简单版隐藏官方登录
            ViewUtils2.setGone(iv_qq);//简单版隐藏qq登录
        }
        // Flat displays hide the background video; onConfigurationChanged repeats this check after
        // each change.
        if (AppUtils.isFlatDisplay(this)) {
            videoLoopPlayer.setVisibility(View.GONE);
        } else {
            videoLoopPlayer.setVisibility(View.VISIBLE);
        }
        LastLoginUser lastLoginUser = LoginManager.INSTANCE.getLastLoginUser();
        // Only a stored last user with a non-empty token shows the avatar, and tapping the avatar
        // goes through quickUserLogin.
        if (lastLoginUser != null && !TextUtils.isEmpty(lastLoginUser.getToken())) {
            Analytics.onEventGlobal("999367");//上次登录曝光
            ViewUtils2.setVisible(gp_user);
            GlideImageLoader.loadCircleWithBorder(this, lastLoginUser.getHeadImage(), 2, iv_user);
            LoginManager.INSTANCE.setShortName(tv_login_user, lastLoginUser.getNickName());
        } else {
            ViewUtils2.setGone(gp_user);
        }
        if (AppPreferences.getInstance().isNewUser()) {
            // For new users the bubble is shown after a 10000 ms delay posted on the bubble view;
            // the exposure event is logged at once, not after the delay.
            gp_login_bubble.postDelayed(() -> {
                ViewUtils2.setVisible(gp_login_bubble);
            }, 10000L);
            Analytics.onEventGlobal("999366");//新用户曝光
        }
    }

    /**
     * Builds the clickable agreement text. It picks one of two templates depending on whether an
     * operator name is known, then finds each link label with indexOf and attaches a clickable
     * span over it. For example, a label of length 6 found at index 2 gets a span from 2 to 8. Any
     * exception, such as a label missing from the template and giving index -1, is swallowed and
     * leaves the previous text in place.
     */
    private void setPrivacyText(String strOperator, String privacyName, String privacyUrl, String operatorSlogan) {
        try {
            String register = getString(R.string.login_entry_protocol_1);
            String policy = "《" + getString(R.string.user_privacy_policy) + "》";
            SpannableStringBuilder spannableString;
            if (TextUtils.isEmpty(strOperator)) {
                spannableString = new SpannableStringBuilder(getString(R.string.login_hint_place, register, policy));
            } else {
                spannableString = new SpannableStringBuilder(getString(R.string.login_hint_place_2, register, policy));
            }
            String textPrivacy = spannableString.toString();
            int index1 = textPrivacy.indexOf(register);
            int index2 = textPrivacy.indexOf(policy);

            //设置样式
            spannableString.setSpan(ExtKt.makeProtocolClickableSpan(this, "用户注册协议", "#FF567B", ApiUrls.USER_AGREEMENT), index1, index1 + register.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(ExtKt.makeProtocolClickableSpan(this, getString(R.string.user_privacy_policy), "#FF567B", ApiUrls.PRIVACY_POLICY), index2, index2 + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //添加运营商协议
            if (!TextUtils.isEmpty(privacyName)) {
                spannableString.append("\n");
                spannableString.append("和" + privacyName);
                // The operator label is found by its first occurrence anywhere in the built text,
                // so the span lands correctly only if that name does not appear earlier in the
                // string.
                int index3 = spannableString.toString().indexOf(privacyName);
                spannableString.setSpan(ExtKt.makeProtocolClickableSpan(this, privacyName, "#FF567B", privacyUrl), index3, index3 + privacyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //添加slogan
            if (!TextUtils.isEmpty(operatorSlogan)) {
                // A slogan adds a line below the row, so the row gets a 20dp bottom margin. The
                // cast requires the row's parent to be a LinearLayout; any other parent throws and
                // the whole method is abandoned.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearPrivacy.getLayoutParams();
                layoutParams.bottomMargin = ScreenUtil2.dip2px(this, 20.0F);
                linearPrivacy.setLayoutParams(layoutParams);
                // With the row visible the slogan always shows; with it hidden, only users who had
                // not agreed at startup see it.
                if(AppConfig.INSTANCE.isPrivacyVisible()){
                    operatorServicesTv.setVisibility(View.VISIBLE);
                }else {
                    operatorServicesTv.setVisibility(privacyProtocolState ? View.GONE : View.VISIBLE);
                }
                operatorServicesTv.setText(operatorSlogan);
            }

            privacyTv.setText(spannableString);
            //设置可点击
            privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ignored) {
        }
    }

    /**
     * All entry controls share onClick, which dispatches on the view id.
     */
    private void setListener() {
        mOnekeyBtn.setOnClickListener(this);
        mTv_other.setOnClickListener(this);
        goMain.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_auth_official.setOnClickListener(this);
        iv_visitor.setOnClickListener(this);
        iv_user.setOnClickListener(this);
    }


    //第三方登录回调
    private void onThirdLoginCallBack(String openId, String token, String unionId, String channel, String nickName) {
        // Common path for all SDK callbacks. Each caller sets currentTag before calling, and
        // passes empty strings where its SDK provides no unionId or nickname.
        LoginRequest.loginThirdParty(this, openId, token, unionId, channel, nickName,loginCallback);
    }

    /**
     * 三方登录成功统计
     *
     * @param loginType 登录类型
     */
    private void statisticsLoginAction(final int loginType) {
        // 判断是否是首次登录
        if (AppUtils.isFirstTime()) {
            return;
        }
        // No event is sent while AppUtils.isFirstTime reports true. Each tag maps to one event id;
        // tagBaidu maps to an empty id and any unlisted value keeps the empty default, so neither
        // sends anything.
        String idName = "";
        switch (loginType) {
            case tagLocal:
                idName = "999369";//本机号码一键登录成功
                break;
            case tagAuth:
                idName = "999415";//官方
                break;
            case tagQq:
                idName = "999033";//QQ  登录成功
                break;
            case tagWb:
                idName = "999034";//微博登录成功
                break;
            case tagWx:
                idName = "999032";//微信登录成功
                break;
            case tagBaidu:
                idName = "";//百度登录成功
                break;
        }
        if (!TextUtils.isEmpty(idName)) {
            Logger.logVerbose("statis  id  = " + idName);
            Analytics.onEvent(getApplicationContext(), idName);
        }
    }

    /**
     * 取消结果回调
     *
     * @param hint 提示文字
     */
    @Override
    public void onCancel(String hint) {
        // Closes the shared dialog and shows the hint only when it is non-empty.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(hint)) {
            ToastUtils3.showToast(this, hint);
        }
    }

    /**
     * 百度登录回调
     *
     * @param openId      openId
     * @param accessToken accessToken
     * @param third       登录来源
     * @param name        昵称
     */
    @Override
    public void baiduLoginCallBack(String openId, String accessToken, String third, String name) {
        // Sets tagBaidu, for which statisticsLoginAction sends no success event.
        currentTag = tagBaidu;
        onThirdLoginCallBack(openId, accessToken, "", third, name);
    }

    private void oneClickLogin() {
        // The token comes back in handleOneKeyToken, which either continues to the server or
        // closes the dialog shown here.
        Analytics.onEventGlobal("94201");//一键登录点击(唤起一键登录弹窗)
        showProgressDialog();
        if(AuthManager.INSTANCE.getProvider()!=null){
            AuthManager.INSTANCE.getProvider().getLoginToken((status, tokenMap) -> handleOneKeyToken(status, tokenMap));
        }

    }

    /**
     * 一键登录
     */
    private void oneKeyLogin(final String type, String token, String optoken, final String operator) {
        // Set before the request so a one-key success is reported under tagLocal.
        currentTag = tagLocal;
        LoginRequest.loginWithOperator(this, type, token, optoken, operator, loginCallback);
    }

    /**
     * Kotlin callback, so it returns Unit and null stands for it. Only status 1000 continues:
     * type, token, optoken and operator go to oneKeyLogin, and operatorType is used when the
     * operator entry is empty. Any other status closes the dialog, shows a network toast and logs
     * an event. A map value that is not a String throws at its cast and is swallowed.
     */
    public Unit handleOneKeyToken(Integer status, Map tokenMap){
        try {
            if (status == 1000) {
                String type = (String) tokenMap.get("type");
                String token = (String) tokenMap.get("token");
                String optoken = (String) tokenMap.get("optoken");
                String operator = (String) tokenMap.get("operator");
                oneKeyLogin(type, token, optoken, TextUtils.isEmpty(operator) ? operatorType : operator);
            } else {
                dismissProgressDialog();
                ToastUtils3.showText("网络状态不佳，请检查网络连接后重试");
                Analytics.onEventGlobal("94206");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * On status 1022 the number is shown, the button switches to one-key login, and the privacy
     * text is rebuilt with the operator's agreement name, URL and slogan (read under the key
     * slogn). Any other status hides the number row and falls back to phone login, logging a
     * separate event when innerCode equals 80003. Returns null as the Kotlin Unit.
     */
    public Unit handleOperatorInfo(LinearLayout phoneNumberLayout, TextView phoneNumTv, Integer status, Map resultMap){

        try {
            if (status == 1022) {
                Analytics.onEventGlobal("999302");//运营商信息获取成功
                String phone = (String) resultMap.get("number");
                mOperator = (String) resultMap.get("operator");
                phoneNumberLayout.setVisibility(View.VISIBLE);
                phoneNumTv.setText(phone);
                mOnekeyBtn.setText("本机号码一键登录");
                String url = (String) resultMap.get("privacyUrl");
                String privacyName = (String) resultMap.get("privacyName");
                String slogan = (String) resultMap.get("slogn");
                setPrivacyText(mOperator, privacyName, url,slogan);
            } else {
                if (TextUtils.equals((String) resultMap.get("innerCode"), "80003")) {
                    Analytics.onEventGlobal("999304");
                } else {
                    Analytics.onEventGlobal("999303");//运营商信息获取失败
                }
                phoneNumberLayout.setVisibility(View.GONE);
                mOnekeyBtn.setText("手机号登录");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private void setupVideoPlay(){
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public String getActStatisticsTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Keeps the base filter's actions and adds the teens-mode action that onReceive handles.
        super.setBroadcastFilter(filter);
        filter.addAction("action_teenagers_is_login");
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTransparentForView(this, 0, goMain);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoLoopPlayer != null) {
            // adjustVideoSize is called only on API 23 (M) and above. Visibility is checked again
            // because a configuration change can change the result of isFlatDisplay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                videoLoopPlayer.adjustVideoSize();
            }
            if (AppUtils.isFlatDisplay(this)) {
                videoLoopPlayer.setVisibility(View.GONE);
            } else {
                videoLoopPlayer.setVisibility(View.VISIBLE);
            }
        }
        //配置变化时关闭协议提示弹窗
        if (tipsDialog != null && tipsDialog.isShowing() && !this.isFinishing()) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public void onReceive(String action, int msgwhat, Bundle bundle) {
        super.onReceive(action, msgwhat, bundle);
        // toLogin starts TeenagersVerActivity with show type 7 when teens mode is on; a broadcast
        // carrying showType 7 resumes that held-back one-click login, and other show types are
        // ignored here.
        if (TextUtils.equals(action, "action_teenagers_is_login")) {
            if (bundle.getInt("showType") == 7) {//本机号码一键登录
                oneClickLogin();
            }
        }
    }

    @Override
    public void setContentView() {
        // Views must be found before setListener, which dereferences them. The share API is
        // fetched here only with stored consent; otherwise threeLogin fetches it on demand. The
        // shake animation is loaded here for privacyCheckAndShowDialog, which skips the animation
        // while it is null.
        setContentView(R.layout.layout_new_entry_login);
        findAllViews();
        setListener();
        if (AppPreferences.getInstance().isPrivacyProtocolAgree()) {
            umShareAPI = UMShareAPI.get(getApplicationContext());
        }
        Analytics.onEventGlobal("999360");//登录页面曝光
        animation = AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake);//动画
    }

    @Override
    public void onClick(View v) {
        // Reset on every click so that an earlier third-party attempt no longer keeps the dialog
        // open in onActivityResult.
        isThreeLoading = false;
        switch (v.getId()) {
            case R.id.tv_other_login:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Analytics.onEventGlobal("999363");//其他方式登录
                Intent loginActivity = new Intent(this, LoginActivity.class);
                loginActivity.putExtra("from", 1);//1表示从一键登录过来的
                startActivityForResult(loginActivity, LOGIN_REQUEST);
                break;
            case R.id.tv_go_main:
                Analytics.onEvent(getApplicationContext(), "94200");
                Intent intent = new Intent(LoginEntryActivity.this, MainTabActivity.class);
                startActivity(intent);
                // Leaves without logging in: opens MainTabActivity and closes this screen.
                AppUtils.finishActivityWithAnim(this, true);
                break;
            case R.id.tv_login_protocol_1:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (AppPreferences.getInstance().isPrivacyProtocolAgree()) {
                    Analytics.onEventGlobal("999028");
                }
                PrivacyWebActivity.Companion.start(this, "用户注册协议", DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.USER_AGREEMENT));
                break;
            case R.id.tv_login_protocol_2:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (AppPreferences.getInstance().isPrivacyProtocolAgree()) {
                    Analytics.onEventGlobal("999028");
                }
                PrivacyWebActivity.Companion.start(this, getString(R.string.user_privacy_policy), DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.PRIVACY_POLICY));
                break;
            case R.id.iv_wechat:
                Analytics.onEventGlobal("999029");
                threePartyLogin(2);//微信
                break;
            case R.id.iv_qq:
                Analytics.onEventGlobal("999030");
                threePartyLogin(1);//QQ
                break;
            case R.id.iv_auth_official:
                // Official login logs no click event here; its tag is set only when
                // authOfficialLogin runs.
                threePartyLogin(7);//官方
                break;
            case R.id.iv_visitor:
                if (AppPreferences.getInstance().isPrivacyProtocolAgree()) {
                    Analytics.onEventGlobal("94200");
                }
                // Visitor entry never prompts for consent, because threePartyLogin skips the check
                // for type 6; threeLogin then decides using the startup consent snapshot.
                threePartyLogin(6);//游客
                break;
            case R.id.btn_onekey_login:
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                // The button text acts as state. findAllViews and handleOperatorInfo set one of
                // these two literals, so changing either literal there needs the same change here
                // and in privacyCheckAndShowDialog.
                String action = mOnekeyBtn.getText().toString();
                if (TextUtils.equals(action, "本机号码一键登录")) {
                    if (privacyCheckAndShowDialog(-1)) {
                        return;
                    }
                    Analytics.onEventGlobal("999361");//本机号码一键登录点击
                    toLogin();
                } else if (TextUtils.equals(action, "手机号登录")) {
                    Analytics.onEventGlobal("999362");//手机号登录点击
                    Intent accountLogin = new Intent(this, LoginActivity.class);
                    accountLogin.putExtra("from", 1);
                    startActivityForResult(accountLogin, LOGIN_REQUEST);
                }
                break;

            case R.id.iv_head:
                // -3 tells the agree listener to resume quickUserLogin after consent.
                if (privacyCheckAndShowDialog(-3)) {
                    return;
                }
                quickUserLogin();
                Analytics.onEventGlobal("999368");//快速登录
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the provider used for operator info and one-key tokens.
        if(AuthManager.INSTANCE.getProvider()!=null){
            AuthManager.INSTANCE.getProvider().release(this);
        }
        mOperator = null;
        Analytics.onEventGlobal("999372");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only FROM_LIVEROOM changes the success path; the default -1 never matches it.
        from = intent.getIntExtra("from", -1);
        Analytics.onEventGlobal("999372");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (videoLoopPlayer != null) {
            // Reloads the background clip when the activity comes back from stopped.
            videoLoopPlayer.setRawResource(R.raw.bg_login);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // While a third-party login is running the dialog stays open, because the SDK result
        // forwarded below still has to go through the server login.
        if (!isThreeLoading) {
            dismissProgressDialog();
        }
        // Result 20 is the same code loginCallback sets on success, so a child started with
        // LOGIN_REQUEST that returns 20 is handled like a login done here. A live-room caller gets
        // events and a finish; any other caller gets MainTabActivity.
        if (requestCode == LOGIN_REQUEST && resultCode == 20) {
            EventManager.getInstance().sendActionWithBundle("action_web_login_success", null);
            if (from == FROM_LIVEROOM) {
                EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null);
                EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581, null);
                dismissProgressDialog();
                finish();
            } else {
                Intent intent = new Intent(this, MainTabActivity.class);
                startActivity(intent);
                AppUtils.finishActivityWithAnim(this, true);
            }
        }
        // 交给友盟处理三方登录回调
        if (umShareAPI != null) {
            // Forwarded for every request code, including LOGIN_REQUEST, and skipped when the
            // share API was never fetched.
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void wxLoginCallBack(String openId, String accessToken, String source) {
        // Only WeChat logs an event at callback time; the three SDK callbacks all set currentTag
        // before the shared server call.
        Analytics.onEventGlobal("999031");
        currentTag = tagWx;
        onThirdLoginCallBack(openId, accessToken, "", source, "");
    }

    @Override
    public void qqCallBack(String openId, String accessToken, String unionid, String source) {
        currentTag = tagQq;
        onThirdLoginCallBack(openId, accessToken, unionid, source, "");
    }

    @Override
    public void sinaCallBack(String openId, String accessToken, String source) {
        currentTag = tagWb;
        onThirdLoginCallBack(openId, accessToken, "", source, "");
    }

    @Override
    public void dialogDismiss() {
        // Routed through the guarded dismiss below.
        dismissProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        // Only a showing dialog on a live activity is dismissed and released. A hidden dialog
        // stays in mDialog and is reused by the next show call. An IllegalArgumentException from
        // dismiss, which Dialog throws when its window is already detached, is ignored and leaves
        // mDialog set.
        if (mDialog != null && mDialog.isShowing() && !this.isFinishing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Returns true when the caller must stop because consent is still needed. The agree listener
     * later resumes the action chosen by loginType: -3 for quick login, -2 for other login, -1 for
     * the main button, and any other value as a threeLogin type, checked against teens mode first.
     * When the box is already checked, it runs the once-only consent setup and returns false so
     * the caller continues.
     */
    private boolean privacyCheckAndShowDialog(int loginType) {
        //在未勾选时，摇动checkbox
        if (!cb_proctocol.isChecked()) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // A 50 ms vibration plus the shake animation on the privacy text point the user to the
            // unchecked box.
            vibrator.vibrate(50);
            if (privacyTv != null && animation != null) {
                privacyTv.startAnimation(animation);
            }
            // A new dialog is built on each prompt; the field keeps only the latest one.
            tipsDialog = new PrivacyTipsDialog(this);
            tipsDialog.setOperator(mOperator);
            tipsDialog.setOnAgreeListener(() -> {
                // Runs only while ZalvoTiaApplication.isDebug is false and then sets it to true.
                // So the grant submission and the init calls happen at most once while the flag
                // stays true, whichever path reaches them first.
                if (!ZalvoTiaApplication.isDebug) {
                    // 用户同意隐私协议后提交合规结果
                    UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                    Analytics.onEventGlobal("94204");//协议事件上报
                    AppInitializer.initTaskChain();
                    AppInitializer.initAppComponents();
                    FontUtil.INSTANCE.init(null, null);
                    ZalvoTiaApplication.isDebug = true;
                }
                if (cb_proctocol != null)
                    cb_proctocol.setChecked(true);//进行选中
                // Every branch repeats what the original tap would have done, so the user does not
                // need to tap again after agreeing.
                switch (loginType) {
                    case -3:
                        quickUserLogin();
                        break;
                    case -2:
                        Analytics.onEventGlobal("999027");
                        Intent otherLogin = new Intent(this, LoginActivity.class);
                        otherLogin.putExtra("from", 1);
                        startActivityForResult(otherLogin, LOGIN_REQUEST);
                        Analytics.onEventGlobal("94202");
                        break;
                    case -1:
                        String action = mOnekeyBtn.getText().toString();
                        if (TextUtils.equals(action, "本机号码一键登录")) {
                            Analytics.onEventGlobal("999361");//同意协议后，一键登录点击
                            toLogin();
                        } else if (TextUtils.equals(action, "手机号登录")) {
                            Analytics.onEventGlobal("999362");//同意协议后，手机号登录点击
                            Intent accountLogin = new Intent(this, LoginActivity.class);
                            accountLogin.putExtra("from", 1);
                            startActivityForResult(accountLogin, LOGIN_REQUEST);
                        }
                        break;
                    default:
                        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                            TeenagersVerActivity.start(this, false, 6, loginType, 1);//青少年模式下先弹出提示
                        } else {
                            threeLogin(loginType);
                        }
                        break;
                }
            });
            tipsDialog.show();
            return true;
        }
        // The same once-only setup as in the agree listener, for the case where the box was
        // already checked.
        if (!ZalvoTiaApplication.isDebug) {
            UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
            Analytics.onEventGlobal("94204");//协议事件上报
            AppInitializer.initTaskChain();
            AppInitializer.initAppComponents();
            FontUtil.INSTANCE.init(null, null);
            ZalvoTiaApplication.isDebug = true;
        }
        return false;
    }

    //三方登录
    private void threeLogin(int type) {
        // Type codes here: 1 QQ, 2 WeChat, 5 Sina, 3 Baidu, 6 visitor, 7 official auth. Every type
        // except the visitor creates the share API if needed, shows the third-party dialog and
        // sets isThreeLoading first.
        if (umShareAPI == null && type != 6)
            umShareAPI = UMShareAPI.get(getApplicationContext());
        if (type != 6) {
            showThirdProgressDialog();
            isThreeLoading = true;
        }

        if (type == 1) {
            ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.QQ, this);
            Analytics.onEventGlobal("999365");//qq登录
        } else if (type == 2) {
            ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
            Analytics.onEventGlobal("999364");//微信登录
        } else if (type == 5) {
            ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.SINA, this);
        } else if (type == 3) {
            BaiduLoginHelper.create(this).login(this);
        } else if (type == 6) {//游客
            // Uses the startup consent snapshot. With stored consent, the visitor goes to
            // MainTabActivity, LoginEntryActivity instances are closed through finishActivitiesOf,
            // and a visit is reported. Without it, a web page opens in PrivacyWebActivity instead.
            if (privacyProtocolState) {
                Intent intent = new Intent(this, MainTabActivity.class);
                startActivity(intent);

                ZalvoTiaApplication.isRefreshing = true;
                ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
                AppUtils.finishActivityWithAnim(this, true);
                TouristsManager.instance.reportVisitor(1);
            } else {
                PrivacyWebActivity.Companion.start(this, getString(R.string.app_name), DomainConfigManager.Companion.getInstance().resolveH5Url("https://h5.live.example/h5live/v4/index.html#/index?isHead=false"));
                dismissProgressDialog();
            }
        } else if (type == 7) {//官方
            // Official auth has two steps: fetch the request parameters from the server, then run
            // WAuthService with them and pass its result to handleAuthResult, which on success
            // sends the auth data to authOfficialLogin.
            LoginRequest.fetchNetSafeData(new LoginRequest.NetSafeCallback() {
                @Override
                public void onNetSafeData(AuthReqData data) {
                    if (data != null) {
                        String bizSeq = data.getBizSeq();
                        WParams params = new WParams(data.getOrgID(), data.getAppID(), bizSeq, data.getType());
                        WAuthService wAuthService = new WAuthService(LoginEntryActivity.this, params);
                        wAuthService.getAuthResult(result -> handleAuthResult(bizSeq, result));
                    } else {
                        // No parameters came back, so the flag is reset and the dialog closed,
                        // leaving the screen usable.
                        isThreeLoading = false;
                        dismissProgressDialog();
                    }
                }
                private void showDownloadGuide(int type){
                    // Only a dialog callback value of 1 opens the guide page; any other value does
                    // nothing.
                    if (1 == type) {
                        AdvertiseActivity.start(LoginEntryActivity.this, false, true, "https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html", "下载");
                    }
                }

                private void handleAuthResult(String bizSeq, Result result) {
                    String resultCode = result.getResultCode();
                    Logger.logPrint(TAG, "getAuthOfficialSafeReqData result-->" + resultCode);
                    String resultDesc = result.getResultDesc();
                    AuthData resultData = result.getResultData();
                    // The C0000000 branch continues only with non-empty ID-card data. The break
                    // inside the inner if leaves the switch, so the reset below runs only when
                    // that data is missing.
                    switch (resultCode) {
                        case "C0000000": // 认证成功
                            if (resultData != null) {
                                String idCardAuthData = resultData.getIdCardAuthData(); // 认证结果密文
                                if (!TextUtils.isEmpty(idCardAuthData)) {
                                    authOfficialLogin(idCardAuthData, bizSeq);
                                    break;
                                }
                            }
                            isThreeLoading = false;
                            dismissProgressDialog();
                            break;
                        // This code closes the dialog and offers a prompt whose callback goes to
                        // showDownloadGuide.
                        case "C0412002":
                            dismissProgressDialog();
                            AppUtils.showCurrencyDialog(LoginEntryActivity.this, getString(R.string.auth_official_app_download_tips),
                                    getString(R.string.Cancel),
                                    getString(R.string.auth_official_app_download_confirm),
                                    R.color.color_333333,
                                    R.color.color_ff3030,
                                    type -> showDownloadGuide(type));
                            break;
                        case "C0412007":
                            dismissProgressDialog();
                            // This code shows the SDK's own description text.
                            ToastUtils3.showMessage(resultDesc);
                            break;
                        default:
                            dismissProgressDialog();
                            break;
                    }
                }

                @Override
                public void onNetSafeError(int errorCode, String errorMsg) {
                    Logger.logPrint(TAG, "getAuthOfficialSafeReqData errorCode-->" + errorCode + "   errorMsg-->" + errorMsg);
                    // Closes the dialog and shows the server's message as it is.
                    dismissProgressDialog();
                    ToastUtils3.showMessage(errorMsg);
                }
            });
        }
    }

    /**
     * Checks the stored last login; the two method references act as Kotlin callbacks that return
     * Unit.
     */
    private void quickUserLogin() {
        showProgressDialog();
        LoginManager.INSTANCE.validateLastLogin(LoginEntryActivity.this, this::lastLoginSuccess, this::lastLoginError);
    }

    private Unit lastLoginError() {
        // The check may finish after the screen is gone, so UI work is skipped then. The avatar
        // group is hidden so an expired user is not offered again.
        if (!isFinishing() && !isDestroyed()) {
            ViewUtils2.setGone(gp_user);
            LoginManager.INSTANCE.showExpiredDialog(LoginEntryActivity.this);
            Analytics.onEventGlobal("999371");
            dismissProgressDialog();
        }
        return null;
    }

    private Unit lastLoginSuccess() {
        // Only closes the dialog; any further navigation is left to validateLastLogin.
        dismissProgressDialog();
        return null;
    }

    /**
     * Shared by every LoginRequest call on this screen, so every route ends in the same success
     * and error handling.
     */
    private LoginRequest.ResultCallback loginCallback = new LoginRequest.ResultCallback() {

        @Override
        public void success(Object jsonString) {
            // The cast requires the request to deliver a UserBase. An empty applytime means a
            // normal login; a non-empty value shows NotLoginDialog with that time and the screen
            // stays open.
            UserBase user = (UserBase) jsonString;
            String applyTime = user.getApplytime();
            dismissProgressDialog();
            if (TextUtils.isEmpty(applyTime)) {
                statisticsLoginAction(currentTag);
                setThridBtnClickable();
                ZalvoTiaApplication.sessionManager.isPendingLogin = true;
                ZalvoTiaApplication.setOnkeyRegistChangePwd(true);
                TPNSManager.INSTANCE.bindAccount(user, LoginEntryActivity.this);
                EventManager.getInstance().sendActionWithBundle("action_web_login_success", null);
                // Live-room callers are notified through events, and any other caller gets
                // MainTabActivity. Both paths then set result 20 and close this screen.
                if (from != FROM_LIVEROOM) {
                    Intent mainTabActivity = new Intent(LoginEntryActivity.this, MainTabActivity.class);
                    startActivity(mainTabActivity);
                } else {
                    EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null);
                    EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581, null);
                    dismissProgressDialog();
                }
                EventManager.getInstance().sendActionWithType("action_home_page_user_game", 0, null);
                Intent intent = new Intent();
                setResult(20, intent);
                setThridBtnClickable();
                AppUtils.closeActivityWithAnimation(LoginEntryActivity.this);
            } else {
                //查询用户封号后到时间
                new NotLoginDialog(LoginEntryActivity.this, applyTime).show();
            }
        }

        @Override
        public void neterror(int code, String message) {
            setThridBtnClickable();
            dismissProgressDialog();
            LoginErrorCode.showErrorToastWithMessage(LoginEntryActivity.this, code, message);
        }

        @Override
        public void error(int code) {
            dismissProgressDialog();
            setThridBtnClickable();
            // Codes 5201 and 4126 close the dialog without showing a toast; every other code shows
            // the mapped error toast.
            if (code != 5201 && code != 4126) {
                LoginErrorCode.showErrorToast(LoginEntryActivity.this, code);
            }
        }


    };

    /**
     * With teens mode on, TeenagersVerActivity is started with type 7 and the login resumes
     * through onReceive; otherwise the one-click login starts at once.
     */
    private void toLogin() {
        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            TeenagersVerActivity.start(this, false, 7);
        } else {
            oneClickLogin();
        }
    }

    /**
     * Debounced. The visitor (6) skips the consent check; every other type may stop at
     * privacyCheckAndShowDialog, whose listener later resumes the same type.
     */
    private void threePartyLogin(int type) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (type != 6) {
            if (privacyCheckAndShowDialog(type)) {
                return;
            }
        }
        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            TeenagersVerActivity.start(this, false, 6, type, 1);//青少年模式下先弹出提示
        } else {
            threeLogin(type);
        }
    }

    //恢复三方登录按钮可点击
    public void setThridBtnClickable() {
        // Called from every loginCallback outcome to restore the third-party icons.
        iv_wechat.setClickable(true);
        iv_qq.setClickable(true);
        iv_auth_official.setClickable(true);
    }

    public void showProgressDialog() {
        // Creates the loading dialog the first time and otherwise shows the cached one again;
        // nothing happens while the activity is finishing.
        if (mDialog == null && !this.isFinishing()) {
            mDialog = AppUtils.createDefaultLoadingDialog(this, "登录中..", false);
            mDialog.show();
        } else {
            if (mDialog != null && !mDialog.isShowing() && !this.isFinishing()) {
                mDialog.show();
            }
        }
    }

    public void showThirdProgressDialog() {
        // Creates a message dialog only when none is cached, so an existing loading dialog is
        // reused with its own text. Unlike showProgressDialog, it calls show on a cached dialog
        // without checking isShowing or isFinishing.
        if (mDialog == null && !this.isFinishing()) {
            mDialog = AppUtils.createMessageDialog(this, getResources().getString(R.string.login_logining), true);
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

}
