/*
 * Presents a bottom-sheet quick-login dialog over an Android Activity and carries the user's
 * chosen login path through to a server login request. The constructor does one of two things. It
 * may send the user straight to the account login screen. Otherwise it shows a waiting dialog,
 * then either opens the dialog for a remembered user or asks the auth provider to pre-fetch the
 * device number; that result is posted to the UI thread before the dialog is built. Clicks on the
 * dialog pass a privacy-consent gate, then start a one-key token request, a revalidation of the
 * last login, a third-party login or an identity-certificate check. Server outcomes end in
 * LoginResultCallback, which records analytics, closes dialogs and broadcasts success. The
 * Activity is held only through a SoftReference, so most steps check it again before use.
 */
package app.login2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.AuthData;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.bean.AuthReqData;
import com.ixvavel.sixninexiu.bean.LastLoginUser;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.PrivacyTipsDialog;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.AppPreferences;
import app.login.AuthManager;
import app.data.Analytics;
import app.util.GlideImageLoader;
import app.util.FontUtil;
import app.util.TeensModeManager;
import app.util.ViewUtils2;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.ApiUrls;
import app.util.ToastUtils3;
import app.util.Logger;
import app.live.callback.AppConfig;

/**
 * Receives the third-party login callbacks (qqCallBack, wxLoginCallBack, sinaCallBack, onCancel)
 * and owns the dialogs and view references for one login attempt.
 */
public class LoginPanel implements ThirdPartyLogin.LoginCallback{
    private TextView phoneNumberTextView,privacyTextView,operatorServicesTextView,oneKeyButton;
    private  CheckBox protocolCheckBox;
    private UMShareAPI  shareApi;
    private LastLoginUser lastLoginUser;
    /**
     * A soft reference, so the panel does not keep the Activity alive on its own. login() replaces
     * it with whichever Activity starts a third-party flow.
     */
    private SoftReference<Activity> activityRef;
    /**
     * Boxed Boolean read by bindViews. It must be assigned before showLoginDialog runs, otherwise
     * unboxing would throw.
     */
    private Boolean  protocolCheckedByDefault;
    private Animation shakeAnimation;
    private final String tag =  LoginPanel.class.getSimpleName();
    /**
     * A value above 0 makes the account login screen receive isopenpage. A value of 2 also reports
     * a visitor event after login succeeds.
     */
    private int autoOpenPage = 0;
    private Dialog loadingDialog;
    private Dialog waitingDialog;
    private ShareAlerDialog loginDialog;
    private ConstraintLayout oneKeyLayout;
    /**
     * Filled only from a successful pre-login result. Both stay null when the remembered-user path
     * skips pre-login.
     */
    private String phoneNumber,operatorName;
    /**
     * A value of 12 sets the isfromliveroom extra. -1 is the default when the caller gives no
     * source.
     */
    private int loginFrom = -1;


    public LoginPanel(Activity activity){
        this(activity,-1);
    }
    public LoginPanel(Activity activity, int from){
        this(activity,from,false,0);
    }
    /**
     * The delegated constructor can return before it stores successAutoOpenPage (fast double
     * click, or a redirect). Assigning it again here keeps the value in those cases.
     */
    public LoginPanel(Activity activity, int from,int successAutoOpenPage){
        this(activity,from,false,successAutoOpenPage);
        this.autoOpenPage = successAutoOpenPage;
    }
    /**
     * flag picks the paint applied to hardware layers of every dialog this panel creates: true
     * gives createGrayPaint, false gives createGrayscalePaint. A finishing Activity or a fast
     * double click leaves the object without an Activity reference, so later calls on it do
     * nothing useful.
     */
    public LoginPanel(Activity activity, int from, boolean flag, int successAutoOpenPage){
        if(activity != null && !activity.isFinishing()){
            if (CommonUtils.isFastDoubleClick())
                return;
            // When one-key login is disabled or quick login is active, no dialog is built.
            // LoginActivity opens with from=3, and isfromliveroom is true only when from is 12.
            if(AppConfig.INSTANCE.isOneKeyLoginDisabled() || LoginManager.INSTANCE.isQuickLogin()){
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("from", 3);
                if(from == 12)
                    intent.putExtra("isfromliveroom",true);
                else
                    intent.putExtra("isfromliveroom",false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                return;
            }
            // activityRef must be set before showWaitingDialog, which returns early when the
            // reference is null.
            this.autoOpenPage = successAutoOpenPage;
            activityRef = new SoftReference<>(activity);
            loginFrom = from;
            String operator = null;
            showWaitingDialog(flag);
            // Previous consent is read here because bindViews uses it to decide whether the
            // checkbox row is shown.
            protocolCheckedByDefault = AppPreferences.getInstance().isPrivacyProtocolAgree();
            AuthManager manager = AuthManager.INSTANCE;
            if(manager.getProvider() != null)
                operator = manager.getProvider().getOperatorType(AppGlobals.appContext);
            TouristsManager.INSTANCE.setTipEnabled(false);
            lastLoginUser = LoginManager.INSTANCE.getLastLoginUser();
            // A remembered user skips the operator pre-login entirely, so phoneNumber and
            // operatorName remain null for this dialog.
            if(lastLoginUser != null){
                dismissWaitingDialog();
                if(activityRef != null && activityRef.get() != null){
                    showLoginDialog(activityRef.get(),flag);
                }
            }else{
                // Pre-login runs only for a recognised operator. Its callback adapter wraps this
                // panel together with flag.
                if(operator != null && !operator.equals("Unknown_Operator")) {
                    if(manager.getProvider() != null)
                        manager.getProvider().preLogin(new FlaggedCallbackAdapter(this,flag));
                }else {
                    Analytics.onEventGlobal("999305");;
                    dismissWaitingDialog();
                    goToAccountLogin();
                }
            }
        }
    }

    /**
     * The dialog is shown before its window is configured. Its width is set to the screen's short
     * side, so in landscape it does not stretch across the long side. bindViews must run after
     * setContentView, because it looks up views in the inflated layout.
     */
    private void showLoginDialog(Activity mActivity, boolean flag){
        if(mActivity == null || mActivity.isFinishing())
            return;
        shareApi = UMShareAPI.get(mActivity);
        shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.translate_checkbox_shake);
        loginDialog = new ShareAlerDialog(mActivity, R.style.share_dialog_new);
        loginDialog.show();
        loginDialog.getWindow().setLayout(AppGlobals.getScreenShortSide(mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
        loginDialog.setCanceledOnTouchOutside(true);
        // Closing the login dialog also closes the waiting dialog if one is still showing.
        loginDialog.setOnDismissListener(di -> onLoginDialogDismiss(di));
        Window window = loginDialog.getWindow();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_login_dialog, null);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        window.setWindowAnimations(com.zalvotia.oaid.R.style.bottomAnimation);
        bindViews(view,flag);
    }

    /**
     * Any exception thrown while dismissing is ignored, so a dismiss that fails does not propagate
     * out of the listener.
     */
    private void onLoginDialogDismiss(DialogInterface di) {
        try{
            if(waitingDialog != null){
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        }catch (Exception e){
        }
    }

    /**
     * The return type Unit lets these methods serve as Kotlin function results. They always return
     * null, and the real work is posted to the UI thread.
     */
    public Unit onPreLoginResult(boolean flag, Integer code, Map<String,Object> map){
        postPreLoginResult(flag,code,map);
        return null;
    }

    public Unit onOneKeyResult(Integer code, Map<String,Object> map){
       postOneKeyResult(code,map);
       return null;
    }
    public Unit onLocalNumberPrepared(Activity mActivity){
        showLocalNumberLogin(mActivity);
        return null;
    }

    /**
     * Shows the relogin dialog. Its confirm action opens LoginActivity prefilled with the
     * remembered account name, and does nothing when there is no name. The panel then switches to
     * phone-number mode. This depends on bindViews having run, because phoneNumberTextView and
     * oneKeyButton are assigned only there.
     */
    private Unit showLocalNumberLogin(Activity mActivity){
         Analytics.onEventGlobal("999397");
        LoginManager.INSTANCE.showReloginDialog(mActivity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if(lastLoginUser == null || TextUtils.isEmpty(lastLoginUser.getAccountName()))
                    return null;
                LoginPanel.this.openLoginActivity(lastLoginUser.getAccountName());
                return null;
            }
        });
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ViewUtils2.setVisible(phoneNumberTextView);
        ViewUtils2.setGone(oneKeyLayout);
        if(!TextUtils.isEmpty(phoneNumber))
            phoneNumberTextView.setText(phoneNumber);
        oneKeyButton.setText("本机号码一键登录");
        return null;
    }

    /**
     * Drops the result if the Activity has been collected. Otherwise it hops to the UI thread,
     * since handlePreLoginResult touches views.
     */
    private Unit postPreLoginResult(boolean flag, Integer code, Map<String,Object> map){
        if(activityRef == null || activityRef.get() == null) return null;
        Activity activity = activityRef.get();
        activity.runOnUiThread(() -> handlePreLoginResult(code,map,activity,flag));
        return null;
    }

    private Unit postOneKeyResult(Integer code, Map<String,Object> map){
        if(activityRef == null || activityRef.get() == null) return null;
        Activity activity = activityRef.get();
        activity.runOnUiThread(() -> handleOneKeyResult(code,map,activity));
        return null;
    }

    /**
     * Code 1022 means the number was fetched. The map supplies number, telecom, privacyUrl,
     * privacyName and slogn. showLoginDialog must come before setPrivacyText, because the text
     * views exist only after bindViews. This second setPrivacyText call replaces the operator text
     * bindViews derived, using the provider's own values. Any exception is swallowed, for example
     * a null map or a null code.
     */
    private void handlePreLoginResult(Integer code, Map<String,Object> map, Activity mActivity,boolean flag){
        try {
            dismissWaitingDialog();
            if (code == 1022) {
                Analytics.onEventGlobal("999302");
                phoneNumber =  (String) map.get("number");
                operatorName =  (String) map.get("telecom");
                showLoginDialog(mActivity,flag);
                String protocol = (String) map.get("privacyUrl");
                String protocolName = (String) map.get("privacyName");
                String slogn = (String) map.get("slogn");
                setPrivacyText(operatorName,protocolName,protocol,slogn);
            }else {
                // innerCode 80003 only changes which analytics event is sent. Both branches show
                // the network toast and fall back to account login.
                if(TextUtils.equals((String) map.get("innerCode"),"80003")){
                    Analytics.onEventGlobal("999304");
                }else{
                    Analytics.onEventGlobal("999303");
                }
                ToastUtils3.show("网络状态不佳，请检查网络连接后重试");
                goToAccountLogin();
            }
        }catch (Exception e){}
    }

    /**
     * Code 1000 carries the token fields. When the map has no operator, the operatorName stored
     * during pre-login is used instead. The loading dialog stays open until LoginResultCallback
     * closes it.
     */
    private void handleOneKeyResult(Integer code, Map<String,Object> map, Activity mActivity){
        try {
            if (code == 1000) {
                String resumeId = (String) map.get("type");
                String token = (String) map.get("token");
                String optoken = (String) map.get("optoken");
                String operator = (String) map.get("operator");
                loginWithOneKeyToken(mActivity,resumeId,token,optoken,TextUtils.isEmpty(operator)?operatorName:operator);
            }else {
                dismissAllDialogs();
                Analytics.onEventGlobal("94206");;
                goToAccountLogin();
            }
        }catch (Exception e){

        }
    }

    /**
     * Shows the loading dialog first, then asks the provider for a one-key token. The result comes
     * back through a ResultCallbackAdapter wrapping this panel.
     */
    private void requestOneKeyToken(){
        Analytics.onEventGlobal("999388");
        showLoadingDialog();
        AuthManager manager = AuthManager.INSTANCE;
        if(manager.getProvider() != null)
            manager.getProvider().loginAuth(new ResultCallbackAdapter(this));
    }

    /**
     * Revalidates the remembered login. Cancelling runs onLoginCancel, which closes every dialog.
     */
    private void loginWithLastToken(){
        Activity mActivity = activityRef.get();
        showLoadingDialog();
        Analytics.onEventGlobal("999394");
        if(mActivity != null)
            LoginManager.INSTANCE.validateLastLogin(mActivity,() -> onLoginCancel(),new ActivityCallback(this,mActivity));
    }
    private Unit onLoginCancel(){
        Analytics.onEventGlobal("999396");
        dismissAllDialogs();
        return null;
    }

    /**
     * callbackType 0 marks the success as a one-key login for analytics.
     */
    private void loginWithOneKeyToken(Context mContext, String type, String token, String coreToken, String operator){
        LoginRequest.loginWithOperator(mContext,type,token,coreToken,operator,new LoginResultCallback(mContext,0));
    }

    /**
     * Builds the consent text with clickable spans. A non-empty operator selects the second hint
     * template. Each span starts where indexOf finds its text in the hint. For example, if the
     * agreement text is 6 chars long and starts at index 3, its span covers 3 up to but not
     * including 9.
     */
    private void setPrivacyText(String operator, String privacyName, String privacyUrl, String slogn){
        if(activityRef == null || activityRef.get() == null)
            return;
        Activity mActivity = activityRef.get();
        String agreement = mActivity.getString(R.string.login_entry_protocol_1);
        String privacyPolicy = "《" + mActivity.getString(R.string.user_privacy_policy) + "》";
        String hint;
        if(TextUtils.isEmpty(operator))
            hint = mActivity.getString(R.string.login_hint_place, agreement, privacyPolicy);
        else
            hint = mActivity.getString(R.string.login_hint_place_2, agreement, privacyPolicy);
        SpannableStringBuilder builder = new SpannableStringBuilder(hint);
        int agreementStart = hint.indexOf(agreement);
        int privacyStart = hint.indexOf(privacyPolicy);
        builder.setSpan(ExtKt.makeProtocolClickableSpan(mActivity, "用户注册协议", "#FF567B", ApiUrls.USER_AGREEMENT_URL),
                agreementStart, agreement.length() + agreementStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(ExtKt.makeProtocolClickableSpan(mActivity, mActivity.getString(R.string.user_privacy_policy), "#FF567B", ApiUrls.PRIVACY_POLICY_URL),
                privacyStart, privacyPolicy.length() + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 运营商协议追加在末尾
        if(!TextUtils.isEmpty(privacyName)){
            builder.append("\n").append("和").append(privacyName);
            int operatorStart = builder.toString().indexOf(privacyName);
            builder.setSpan(ExtKt.makeProtocolClickableSpan(mActivity, privacyName, "#FF567B", privacyUrl),
                    operatorStart, privacyName.length() + operatorStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(!TextUtils.isEmpty(slogn)){
            operatorServicesTextView.setVisibility(View.VISIBLE);
            operatorServicesTextView.setText(slogn);
        }
        privacyTextView.setText(builder);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * flag sets the same gray paint on the dialog's root layer. Every view field used by the other
     * methods is assigned here.
     */
    private void bindViews(View view,final boolean flag){
        if(view == null) return;
        view.setLayerType(View.LAYER_TYPE_HARDWARE,flag?AppUtils.createGrayPaint():AppUtils.createGrayscalePaint());
        LinearLayout linearPrivacy = view.findViewById(R.id.linearPrivacy);
        protocolCheckBox = view.findViewById(R.id.cb_proctocol);
        privacyTextView = view.findViewById(R.id.privacyTv);
        operatorServicesTextView = view.findViewById(R.id.operatorServicesTv);
        phoneNumberTextView = view.findViewById(R.id.phoneNumTv);
        TextView userName = view.findViewById(R.id.tv_login_name);
        ImageView userImage = view.findViewById(R.id.iv_login_head);
        oneKeyLayout = view.findViewById(R.id.cons_user_login);
        oneKeyButton = view.findViewById(R.id.btn_onekey_login);
        // Forced consent always shows the checkbox row. Otherwise the row is hidden (INVISIBLE)
        // once the user has agreed before, and it is removed (GONE) entirely when one-key login is
        // disabled.
        if(AppConfig.INSTANCE.isPrivacyCheckForced())
            linearPrivacy.setVisibility(View.VISIBLE);
        else {
            linearPrivacy.setVisibility(protocolCheckedByDefault ? View.INVISIBLE : View.VISIBLE);
        }
        if(AppConfig.INSTANCE.isOneKeyLoginDisabled())
            ViewUtils2.setGone(linearPrivacy);
        // The box starts checked exactly when its row is not visible, so a hidden row never blocks
        // login. For example, if consent is not forced and was given before, the row is INVISIBLE
        // and the box starts checked. If consent is forced, the row is VISIBLE and the box starts
        // unchecked even after earlier consent.
        protocolCheckBox.setChecked(linearPrivacy.getVisibility() == View.VISIBLE ? false : true);
        // With no remembered nickname the dialog shows the device number. Otherwise it shows the
        // remembered avatar and name.
        if(lastLoginUser == null || TextUtils.isEmpty(lastLoginUser.getNickName())){
            ViewUtils2.setVisible(phoneNumberTextView);
            ViewUtils2.setGone(oneKeyLayout);
            Analytics.onEventGlobal("999387");;
            if(!TextUtils.isEmpty(phoneNumber))
                phoneNumberTextView.setText(phoneNumber);
            oneKeyButton.setText("本机号码一键登录");
        }else {
            Activity mActivity = activityRef.get();
            if(mActivity != null && !mActivity.isFinishing()) {
                Analytics.onEventGlobal("999393");;
                ViewUtils2.setVisible(oneKeyLayout);
                ViewUtils2.setGone(phoneNumberTextView);
                LoginManager.INSTANCE.setShortName(userName,lastLoginUser.getNickName());
                userName.setText(lastLoginUser.getNickName());
                GlideImageLoader.loadCircleImg(mActivity,lastLoginUser.getHeadImage(),userImage);
                oneKeyButton.setText("一键登录");
            }
        }
        Analytics.onEventGlobal("999392");;
        // Operator text here is derived from the stored operatorName. On the remembered-user path
        // that name is null, so the generic template is used.
        setPrivacyText(operatorName,ExtKt.getOperatorProtocolName(AppGlobals.appContext,operatorName),ExtKt.getOperatorProtocolUrl(AppGlobals.appContext,operatorName),ExtKt.getOperatorServiceName(AppGlobals.appContext,operatorName));
        oneKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()){
                    return;
                }
                // Type -1 tells the consent dialog, once accepted, to resume the one-key path and
                // not a third-party one.
                if(privacyBlocked(LoginPanel.this,-1,flag)){
                    return;
                }
                // A remembered token is revalidated directly. Without one, a fresh one-key token
                // is requested.
                if(lastLoginUser == null || TextUtils.isEmpty(lastLoginUser.getToken())){
                    requestOneKeyToken();}
                else
                    startOneKeyAuthFor(LoginPanel.this);
            }
        });
        // The type values passed to loginByTypeFor pick the branch in login(): 1 for QQ, 2 for
        // WeChat, 3 for the Baidu helper, 7 for the official certificate check, and 4 for the
        // account login screen.
        view.findViewById(R.id.login_tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()){
                    return;
                }
                Activity mActivity;
                if (getActivityRef(LoginPanel.this) != null && getActivityRef(LoginPanel.this).get() != null) {
                    mActivity = (Activity) getActivityRef(LoginPanel.this).get();
                    loginByTypeFor(LoginPanel.this,mActivity,1,flag);
                }
            }
        });
        view.findViewById(R.id.login_wx_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()){
                    return;
                }
                Activity mActivity;
                if (getActivityRef(LoginPanel.this) != null && getActivityRef(LoginPanel.this).get() != null) {
                    mActivity = (Activity) getActivityRef(LoginPanel.this).get();
                    loginByTypeFor(LoginPanel.this,mActivity,2,flag);
                }
            }
        });

        view.findViewById(R.id.login_official_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()){
                    return;
                }
                Activity mActivity;
                if (getActivityRef(LoginPanel.this) != null && getActivityRef(LoginPanel.this).get() != null) {
                    mActivity = (Activity) getActivityRef(LoginPanel.this).get();
                    loginByTypeFor(LoginPanel.this,mActivity,7,flag);

                }
            }
        });
        view.findViewById(R.id.login_baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()){
                    return;
                }
                Activity mActivity;
                if (getActivityRef(LoginPanel.this) != null && getActivityRef(LoginPanel.this).get() != null) {
                    mActivity = (Activity) getActivityRef(LoginPanel.this).get();
                    loginByTypeFor(LoginPanel.this,mActivity,3,flag);
                }
            }
        });
        view.findViewById(R.id.tv_other_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the analytics event differs depending on whether a remembered user exists.
                if(lastLoginUser == null)
                    Analytics.onEventGlobal("999395");
                else
                    Analytics.onEventGlobal("999389");
                Activity mActivity;
                if (getActivityRef(LoginPanel.this) != null && getActivityRef(LoginPanel.this).get() != null) {
                    mActivity = (Activity) getActivityRef(LoginPanel.this).get();
                    loginByTypeFor(LoginPanel.this,mActivity,4,flag);
                }
            }
        });
    }

    public static void loginByTypeFor(LoginPanel loginPanel, Activity mActivity, int type, boolean flag){
        loginPanel.loginByType(mActivity,type,flag);
    }

    /**
     * Type 4 only opens the account screen, so it bypasses the consent check. In teens mode every
     * type goes through TeenagersVerActivity instead of logging in directly.
     */
    private void loginByType(Activity mActivity, int type, boolean flag){
        if (CommonUtils.isFastDoubleClick())
            return;
        if(type != 4 && privacyBlocked(this,type,flag))
            return;
        if(TeensModeManager.INSTANCE.isTeensModeEnabled())
            TeenagersVerActivity.start(mActivity, false, 6,type,3);
        else
            login(mActivity,type);
    }
    public static boolean privacyBlocked(LoginPanel loginPanel, int type, boolean flag){
        return loginPanel.checkPrivacyAgreed(type,flag);
    }

    /**
     * Returns true when login must stop. If the Activity is gone it returns false, meaning not
     * blocked. An unchecked box vibrates for 50 ms, shakes the consent text, and opens
     * PrivacyTipsDialog, whose agree action resumes the same type through onPrivacyAgreed.
     * protocolCheckBox must already be bound by bindViews.
     */
    private boolean checkPrivacyAgreed(int type, boolean flag){
        if(activityRef == null ||  activityRef.get() == null)
            return false;
        Activity mActivity = activityRef.get();
        if(!protocolCheckBox.isChecked()){
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
            if(privacyTextView != null && shakeAnimation != null){
                privacyTextView.startAnimation(shakeAnimation);
            }
            PrivacyTipsDialog privacyTipsDialog = new PrivacyTipsDialog(mActivity);
            if(privacyTipsDialog.getWindow() != null && privacyTipsDialog.getWindow().getDecorView() != null )
                privacyTipsDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE,flag?AppUtils.createGrayPaint():AppUtils.createGrayscalePaint());
            privacyTipsDialog.setOperator(operatorName);
            privacyTipsDialog.setOnAgreeListener(() -> {
                onPrivacyAgreed(type,mActivity);
            });
            privacyTipsDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Checks the box so the next click passes the gate. Type -1 reads the remembered user from
     * LoginManager again to choose between token revalidation and a new one-key token.
     */
    private void onPrivacyAgreed(int type,Activity mActivity){
        if(protocolCheckBox != null) protocolCheckBox.setChecked(true);
        if(type == -1){
            LoginManager manager = LoginManager.INSTANCE;
            if(manager.getLastLoginUser() != null && !TextUtils.isEmpty(manager.getLastLoginUser().getToken()))
                loginWithLastToken();
            else
                requestOneKeyToken();
        }else{
            if(TeensModeManager.INSTANCE.isTeensModeEnabled())
                TeenagersVerActivity.start(mActivity, false, 6,type,3);
            else
                login(mActivity,type);
        }
    }


    /**
     * thirdTag becomes the LoginResultCallback type that selects the success analytics event.
     */
    public void loginWithThirdParty(final Context context, final String userid, String accessinfo, String uid, final String type, String nickname, int thirdTag){
        LoginRequest.loginThirdParty(context,userid,accessinfo,uid,type,nickname,new LoginResultCallback(context,thirdTag));
    }
    /**
     * The type is 0 for one-key, 1 to 4 for third-party logins (set by the callbacks below), and 5
     * for the identity-card check. Every outcome closes all dialogs, which also releases the auth
     * provider.
     */
    public class LoginResultCallback implements LoginRequest.ResultCallback {
        private Context context;
        private int callbackType;
        public LoginResultCallback(Context context1,int type){
            context = context1;
            callbackType = type;
        }
        @Override
        public void success(Object obj) {
            // Analytics are skipped on first launch or when the Activity is gone. The login itself
            // still completes.
            if (!AppUtils.isFirstTime() && getActivityRef(LoginPanel.this) != null && getActivityRef(LoginPanel.this).get() != null) {
                Activity mActivity = (Activity) getActivityRef(LoginPanel.this).get();
                switch(callbackType){
                    case 0:
                        Analytics.onEventGlobal("999391");;
                        break;
                    case 1:
                        Analytics.onEvent(mActivity,"94006");;//微信登录成功
                        break;
                    case 2:
                        Analytics.onEvent(mActivity,"94005");;  //QQ登录成功
                        break;
                    case 3:
                        Analytics.onEvent(mActivity,"94009");;  // 微博登录成功
                        break;
                    case 4:
                        Analytics.onEvent(mActivity,"94007");;  // 百度登录成功
                        break;
                    case 5:
                        Analytics.onEventGlobal("999415");
                }
            }
            dismissAllDialogs();
            UserBase userBase = ((UserBase) obj);
            String applytime = userBase.getApplytime();
            // An empty applytime binds the push account. Otherwise NotLoginDialog is shown with
            // that applytime. onLoginSuccess runs in both cases.
            if ((context != null) && (TextUtils.isEmpty(applytime))) {
                TPNSManager.INSTANCE.bindAccount(userBase, context);
            } else {
                if (getActivityRef(LoginPanel.this) != null && getActivityRef(LoginPanel.this).get() != null) {
                    Activity mActivity = (Activity) getActivityRef(LoginPanel.this).get();
                    new NotLoginDialog(mActivity, applytime).show();
                }
            }
            onLoginSuccessFor(LoginPanel.this);
        }

        @Override
        public void error(int errorCode) {
            dismissAllDialogs();
            // Error code 5201 closes the dialogs without showing a toast.
            if(errorCode != 5201 && context != null)
                LoginErrorCode.showErrorToast(context, errorCode);
        }

        @Override
        public void neterror(int errorCode,String msg) {
            dismissAllDialogs();
            if(context != null)
                LoginErrorCode.showErrorToastWithMessage(context, errorCode,msg);
        }
    }

    public static LastLoginUser getLastLoginUser(LoginPanel loginPanel){
        return  loginPanel.lastLoginUser;
    }
    public static void startOneKeyAuthFor(LoginPanel loginPanel){
        loginPanel.loginWithLastToken();
    }
    public static void requestOneKeyTokenFor(LoginPanel loginPanel){
        loginPanel.requestOneKeyToken();
    }
    /**
     * Opens LoginActivity for a result with request code 0x14, which is 20. The isopenpage extra
     * is added only when autoOpenPage is above 0. Dialogs are closed even when the Activity is
     * already gone.
     */
    public void openLoginActivity(String accountName){
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() ) {
            Activity activity = activityRef.get();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("from", 3);

            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isfromliveroom",( loginFrom == 12));
            if(autoOpenPage > 0)
                intent.putExtra("isopenpage",true);
            if(!TextUtils.isEmpty(accountName))
                intent.putExtra("accountName",accountName);
            intent.putExtra("successAutoOpenPage",autoOpenPage);
            activity.startActivityForResult(intent, 0x14);
        }
        dismissAllDialogs();
        dismissWaitingDialog();
    }
    public void goToAccountLogin() {
        openLoginActivity(null);
    }

    public void setAutoOpenPage(int autoOpenPage) {
        this.autoOpenPage = autoOpenPage;
    }

    public void setLoginFrom(int loginFrom) {
        this.loginFrom = loginFrom;
    }

    /**
     * The dialog is created once and reused. Dismissal paths set it to null, so the next show
     * builds a new one.
     */
    public void showLoadingDialog(){
        if(activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) return;
        if(loadingDialog == null){
            loadingDialog = AppUtils.createMessageDialog(activityRef.get(), activityRef.get().getResources().getString(R.string.login_logining), true);
        }
        loadingDialog.show();
    }
    /**
     * Uses an empty message. The gray paint is applied again on every show, because a reused
     * dialog may have been created under another flag.
     */
    public void showWaitingDialog(boolean flag){
        if(activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) return;
        if(waitingDialog == null){
            waitingDialog = AppUtils.createMessageDialog(activityRef.get(), "", true);
        }
        if(waitingDialog.getWindow() != null && waitingDialog.getWindow().getDecorView() != null )
            waitingDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE,flag?AppUtils.createGrayPaint():AppUtils.createGrayscalePaint());
        waitingDialog.show();
    }
    /**
     * When the Activity is already destroyed this returns without dismissing, and the reference is
     * kept.
     */
    private void dismissWaitingDialog(){
        if (waitingDialog != null && waitingDialog.isShowing()) {
            if(activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) return;
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }

    /**
     * Replaces activityRef with the given Activity before choosing a branch by i. Loading dialogs
     * opened here stay up until a login callback or dismissAllDialogs closes them.
     */
    public void login(Activity mActivity,int i){
        if(mActivity == null || mActivity.isFinishing())
            return;
        activityRef = new SoftReference<>(mActivity);
        if (CommonUtils.isFastDoubleClick())
            return;
        if (i == 1) {
            if (activityRef != null && activityRef.get() != null) {
                mActivity = activityRef.get();
                showLoadingDialog();
                ThirdPartyLogin.getInstance().login(shareApi, mActivity, SHARE_MEDIA.QQ, this);
            }
        } else if (i == 2) {
            if (activityRef != null && activityRef.get() != null) {
                mActivity = activityRef.get();
                showLoadingDialog();
                ThirdPartyLogin.getInstance().login(shareApi, mActivity, SHARE_MEDIA.WEIXIN, this);
            }
        } else if (i == 3) {
            if (activityRef != null && activityRef.get() != null) {
                Activity currentActivity = activityRef.get();
                showLoadingDialog();
                // The Baidu result is sent to the server with thirdTag 4. Closing the helper's
                // dialog closes this panel's dialogs as well.
                BaiduLoginHelper.create(currentActivity).login(new BaiduLoginHelper.BaiduLoginCallback() {
                    @Override
                    public void baiduLoginCallBack(String openId, String accessToken, String third, String nickname) {
                        if (currentActivity != null) {
                            loginWithThirdParty(currentActivity, openId, accessToken, "", third, nickname, 4);
                        }
                    }

                    @Override
                    public void dialogDismiss() {
                        dismissAllDialogs();
                    }
                });
            }
        } else if (i == 4) { // 打开登录页
            Analytics.onEventGlobal("94213");
            goToAccountLogin();
        } else if (i == 7) { //官方认证
            if (activityRef != null && activityRef.get() != null) {
                Activity currentActivity = activityRef.get();
                showLoadingDialog();
                // First fetches the request parameters from the server. It then builds WParams
                // from the org ID, app ID, business sequence and type, and asks WAuthService for
                // the authentication result.
                LoginRequest.fetchNetSafeData(new LoginRequest.NetSafeCallback() {
                    @Override
                    public void onNetSafeData(AuthReqData data) {
                        if (data != null)  {
                            String bizSeq = data.getBizSeq();
                            WParams wParams = new WParams(data.getOrgID(), data.getAppID(), bizSeq, data.getType());
                            WAuthService wAuthService = new WAuthService(currentActivity, wParams);
                            wAuthService.getAuthResult(result -> handleAuthResult(currentActivity, bizSeq, result));
                        } else {
                            dismissAllDialogs();
                        }
                    }
                    @Override
                    public void onNetSafeError(int errorCode, String errorMsg) {
                        Logger.logPrint(tag, "getAuthOfficialSafeReqData errorCode-->" + errorCode + "   errorMsg-->" + errorMsg);
                        dismissAllDialogs();
                        ToastUtils3.showTip(errorMsg);
                    }

                    // Code C0000000 with non-empty idCardAuthData goes on to server verification,
                    // which keeps the loading dialog open. Every other outcome closes all dialogs.
                    private void handleAuthResult(Activity activity, String bizSeq, Result result) {
                        Logger.logPrint(tag, "getAuthOfficialSafeReqData result-->" + result.getResultCode());
                        String resultCode = result.getResultCode();
                        String resultDesc = result.getResultDesc();
                        AuthData resultData = result.getResultData();
                        switch (resultCode) {
                            case "C0000000":
                                if (resultData != null) {
                                    String idCardAuthData = resultData.getIdCardAuthData();
                                    if (!TextUtils.isEmpty(idCardAuthData)) {
                                        verifyIdCardFor(LoginPanel.this, activity, idCardAuthData, bizSeq);
                                        break;
                                    }
                                }
                                dismissAllDialogs();
                                break;
                            case "C0412002": // 提示下载认证APP
                                dismissAllDialogs();
                                AppUtils.showCurrencyDialog(activity, activity.getString(R.string.auth_official_app_download_tips), activity.getString(R.string.Cancel),
                                        activity.getString(R.string.auth_official_app_download_confirm), com.zalvotia.oaid.R.color.color_333333, com.zalvotia.oaid.R.color.color_ff3030, choice -> {
                                            // In the confirm dialog, choice 1 means the confirm
                                            // button. It opens the download guide page, and any
                                            // other choice does nothing.
                                            int mChoice = choice;
                                            if (1 == mChoice)
                                                AdvertiseActivity.start(activity, false, true, "https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html", "下载");
                                        });
                                break;
                            case "C0412007":
                                dismissAllDialogs();
                                ToastUtils3.showTip(resultDesc);
                                break;
                            default:
                                dismissAllDialogs();
                                break;
                        }
                    }
                });
            }
        }
    }

    public boolean isLoginDialogShowing(){
        if(loginDialog == null)
            return false;
        return loginDialog.isShowing();
    }

    /**
     * Each dialog is dismissed and set to null. The auth provider is also released, so a one-key
     * session cannot continue after this call. Exceptions are swallowed.
     */
    public void dismissAllDialogs(){
        try{
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
                loginDialog = null;
            }
            if(waitingDialog != null){
                waitingDialog.dismiss();
                waitingDialog = null;
            }
            if(AuthManager.INSTANCE.getProvider() != null)
                AuthManager.INSTANCE.getProvider().release(AppGlobals.appContext);
        }catch (Exception e){}
    }

    @Override
    public void onCancel(String msg) {
        dismissAllDialogs();
        if(!TextUtils.isEmpty(msg))
        ToastUtils3.show(msg);
    }
    /**
     * Returns the raw SoftReference, so callers cast get() to Activity.
     */
    public static SoftReference getActivityRef(LoginPanel loginPanel) {
        return loginPanel.activityRef;
    }

    /**
     * Third-party results are moved to the UI thread and sent to the server with thirdTag 2.
     * Nothing happens if the Activity is finishing or already collected.
     */
    @Override
    public void qqCallBack(final String openid, final String access_token, final String unionid, final String third) {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            final Activity a = activityRef.get();
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginWithThirdParty(a, openid, access_token, unionid, third, "", 2);
                }
            });
        }
    }

    /**
     * Sent with thirdTag 1. The nickname argument is passed in the type position of
     * loginWithThirdParty.
     */
    @Override
    public void wxLoginCallBack(final String openid, final String access_token, final String nickname) {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            final Activity a = activityRef.get();
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginWithThirdParty(a, openid, access_token, "", nickname, "", 1);
                }
            });
        }
    }

    public static String getTag(LoginPanel loginPanel) {
        return loginPanel.tag;
    }

    /**
     * Sent with thirdTag 3, with uid passed as the type argument.
     */
    @Override
    public void sinaCallBack(final String userid, final String access_token, final String uid) {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            final Activity a = activityRef.get();
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginWithThirdParty(a, userid, access_token, "", uid, "", 3);
                }
            });
        }
    }


    public static void verifyIdCardFor(LoginPanel loginPanel,Context context, String idCardAuthData, String bizSeq){
        loginPanel.verifyIdCard(context,idCardAuthData,bizSeq);
    }
    /**
     * callbackType 5 selects the analytics event for the certificate login.
     */
    private void verifyIdCard(Context context, String idCardAuthData, String bizSeq){
        LoginRequest.verifyIdCard(context,idCardAuthData,bizSeq,new LoginResultCallback(context,5));
    }

    public static void onLoginSuccessFor(LoginPanel loginPanel){
        loginPanel.onLoginSuccess();
    }
    /**
     * autoOpenPage travels in the login-success event's bundle so listeners can open the requested
     * page. The web-login event is sent without a bundle. Dialogs are closed last, after fonts are
     * reset and the game list refresh is requested.
     */
    private void onLoginSuccess(){
        if (autoOpenPage == 2) {
            TouristsManager.INSTANCE.reportVisitor(9);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("auto_open_page", autoOpenPage);
        EventManager.getInstance().sendActionWithBundle("action_web_login_success", null);
        //登录成功事件
        EventManager.getInstance().sendActionWithType("action_login_success", 1048581, bundle);
        FontUtil.INSTANCE.reset();
        EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581, null);
        dismissAllDialogs();
    }
}
