/*
 * Runs the login screen, which has an SMS-code tab (phone plus a 6-digit code), an
 * account/password tab, a guest entry and third-party sign-ins (QQ, WeChat, Baidu, Weibo and an
 * ID-based official auth). Intent extras read in setContentView decide the first tab, whether the
 * back button shows and where the user goes after success. Code, password and third-party logins
 * first pass privacyCheckAndShowDialog, which can hold the action until the user agrees in a
 * dialog. When teen mode is on, they may also detour through TeenagersVerActivity, whose result
 * broadcast resumes them in onReceive. Results arrive through loginCallback (third-party and ID
 * auth) or an inline LoginRequest.LoginCallback (password); on success both set result 20, post
 * app events and close the screen.
 */
package com.ixvavel.sixninexiu.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.AuthData;
import cn.wh.auth.bean.WParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.DifferentValidationActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AuthReqData;
import com.ixvavel.sixninexiu.bean.LoginAccountData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.VerificationCodeFallbackView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.ixvavel.sixninexiu.view.dialog.PersonHelpBottomDialog;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;
import app.json.JsonUtils;
import app.pass.view.AnchoredPopupWindow;
import app.event.EventManager;
import app.banner.AppInitializer;
import app.banner.VerificationController;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.DomainConfigManager;
import app.util.FontUtil;
import app.util.SessionManager;
import app.util.TeensModeManager;
import app.live.callback.AppConfig;
import app.util.ViewUtils2;
import app.util.CommonUtils;
import app.util.ForegroundActivityTracker;
import app.util.AppUtils;
import app.util.ApiUrls;
import app.util.ToastUtils3;
import app.util.Logger;
import app.login2.BaiduLoginHelper;
import app.login2.LoginResultCallback;
import app.login2.LoginManager;
import app.login2.LoginInputValidator;
import app.login2.LoginErrorCode;
import app.login2.LoginActivityCallback;
import app.login2.ThirdPartyLogin;
import app.diagnosis.CountdownStore;
import app.util.StatusBarUtil;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements BaiduLoginHelper.BaiduLoginCallback, View.OnClickListener, ThirdPartyLogin.LoginCallback, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * Request code for DifferentValidationActivity. When it returns with
     * DIFFERENT_VALIDATION_RESULT_CODE, onActivityResult runs the password login again through
     * mobileNumberLogin.
     */
    public static final int DIFFERENT_VALIDATION_REQUEST_CODE = 1001;
    public static final int DIFFERENT_VALIDATION_RESULT_CODE = 1002;

    /**
     * When true, a successful login posts the login and game-list refresh events and finishes
     * LoginEntryActivity screens, instead of opening MainTabActivity.
     */
    private boolean isFromLiveRoom = false;
    /**
     * Value of the "from" extra. The get*EnventId helpers map 1, 2 and 3 to event ids; any other
     * value gives an empty id, and statisticsLoginAction then skips the final event.
     */
    private int fromWhere = 0;
    private EditText mAccount_et, mPassword_et;
    private TextView mLogin_btn, mFindPassword;
    private View left_backBtn;
    /**
     * Slider verifier, created lazily. It is shared by the code-sending flow and the password
     * retry flow.
     */
    private VerificationController mShuMeiHelperUtil;
    private ImageView mLoginSina_btn;
    private ImageView mLoginTencent_btn;
    private ImageView mLogonBaidu_btn;
    private ImageView mLoginWX_btn;
    private ImageView mLoginOfficial_btn;
    /**
     * Created in setContentView only if privacy was already agreed. Otherwise threeLogin creates
     * it on first use. onActivityResult forwards results to it only when it is non-null.
     */
    private UMShareAPI umShareAPI;
    /**
     * The one progress dialog for every flow. dismissProgressDialog nulls it, so the next show
     * call builds a new one.
     */
    private Dialog mDialog;
    private Bundle bundle;
    /**
     * From the "login" extra. It hides the back button even when isNeedShowBack is true, and it
     * sends the user to MainTabActivity after a successful third-party or password login.
     */
    private boolean isFromLogin = false;
    private boolean justGoMain = false;
    private boolean isFromSwitchAccount = false;
    /**
     * The user who was logged in when the screen last started. When it is non-null, a success is
     * treated as an account switch: the old session is logged out and, in bind mode, its uid and
     * token are used for the bind.
     */
    private UserBase mUserBase;
    private ImageView account_reset, psw_reset, psw_see, login_yk_btn;
    private TextView title;
    private ImageButton iv_login_account;
    private LinearLayout login_layout;
    private EditText mRegAccount_et, mVerifyCode_et;
    private View view_login_bg;
    private TextView tv_captcha_login, tv_password_login;
    /**
     * When true, phone and password logins skip the teen-mode verification detour. The third-party
     * path in threePartyLogin checks only teen mode and ignores this flag.
     */
    private boolean have_verify;
    private CommonCountTextView mGet_code;
    private ImageView mobile_num_del;
    private LinearLayout ll_youke;
    private Group gp_psw_login, gp_code_login;
    /**
     * Forwarded as auto_open_page when isOpenPage is set. In the password flow, the value 2 also
     * reports visitor type 9, and for an anchor account it posts action_login_out.
     */
    private int successAutoOpenPage;

    /**
     * When non-empty, the password tab is shown first with this name filled in.
     */
    private String accountName;

    /**
     * Privacy consent read once in setContentView. It decides whether the share API is created up
     * front and whether the guest button enters the app or opens the policy page.
     */
    private boolean privacyProtocol;
    private boolean showText = false;
    /**
     * Bind mode hides find-password and the help entry and forces the code tab. A successful
     * third-party login then links the new account to mUserBase.
     */
    private boolean isBind = false;
    private boolean isOpenPage;// 登录成功后是否自动打开页面
    /**
     * Set by the password flow's neterror; the rule it drives is described on that flow's error
     * callback.
     */
    private Boolean isShowYiDun = false;
    /**
     * Analytics type for loginCallback. It is set just before each request: 1 WeChat, 2 QQ, 3
     * Weibo, 4 Baidu, 5 official auth, and the default 0 for password. These values differ from
     * the loginType codes used by threePartyLogin.
     */
    private int currentTag = 0;
    private CheckBox cb_proctocol;
    private TextView tvLoginService;
    /**
     * The most recently shown privacy dialog. onConfigurationChanged dismisses it.
     */
    public PrivacyTipsDialog tipsDialog;


    private VerificationCodeFallbackView verificationCodeFallback;

    private boolean isNeedShowBack;// 是否需要显示返回键

    private LinearLayout privacyLayout;//隐私布局
    /**
     * Shake animation for the privacy row. It is loaded after findViewById, so
     * privacyCheckAndShowDialog null-checks it.
     */
    private Animation animation;
    private LinearLayout linearPrivacy;
    /**
     * Shows psw_see and psw_reset together while the password is non-empty, and hides both when it
     * is empty. It is registered in setListener and removed in onDestroy.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(mPassword_et.getText())) {
                psw_see.setVisibility(View.VISIBLE);
                psw_reset.setVisibility(View.VISIBLE);
            } else {
                psw_see.setVisibility(View.GONE);
                psw_reset.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Trimmed phone field value, captured when a code is requested or a code login starts. The
     * verifier callback in login(int) reads this field, not a local copy.
     */
    private String phoneNum; //手机号码

    /**
     * Type of the last code request, written just before the request is sent. onSuccess case 0
     * invokes unitFunction only when this is 1.
     */
    private int isVoiceSms = 0; //是否使用语音验证获取验证码
    /**
     * Callback stored by setUnitCallbackAndLogin. It runs after a type-1 code request succeeds.
     */
    private Function0<Unit> unitFunction;

    /**
     * Binds every view and sets the initial state. It reads isNeedShowBack, isFromLogin,
     * accountName and isBind, so setContentView must read the intent extras before calling it.
     */
    @SuppressLint("WrongViewCast")
    public void findViewById() {
        //隐私协议
        privacyLayout = findViewById(R.id.privacyLayout);
        linearPrivacy = findViewById(R.id.linearPrivacy);

        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.isPrivacyVisible()) {
            linearPrivacy.setVisibility(View.VISIBLE);
        } else {
            linearPrivacy.setVisibility(View.INVISIBLE);
        }
        TextView tvLoginTerm = (TextView) findViewById(R.id.tv_login_protocol_1);
        TextView tvProPrivacy = (TextView) findViewById(R.id.tv_login_protocol_2);
        tvLoginTerm.setOnClickListener(this);
        tvProPrivacy.setOnClickListener(this);

        //返回键
        left_backBtn = findViewById(R.id.backBtnLayout);
        // isNeedShowBack defaults to true. The isFromLogin check below runs afterwards, so it wins
        // and hides the button.
        if (isNeedShowBack) {
            left_backBtn.setVisibility(View.VISIBLE);
            left_backBtn.setOnClickListener(this);
        } else {
            left_backBtn.setVisibility(View.INVISIBLE);
        }
        if (isFromLogin) {
            left_backBtn.setVisibility(View.INVISIBLE);
        }
        mAccount_et = (EditText) findViewById(R.id.login_account);
        mPassword_et = (EditText) findViewById(R.id.login_password);
        mLogin_btn = (TextView) findViewById(R.id.login_login_btn);
        mLogin_btn.setClickable(true);

        mLoginSina_btn = (ImageView) findViewById(R.id.login_sina_btn);
        mLoginSina_btn.setVisibility(View.VISIBLE);
        mLoginTencent_btn = (ImageView) findViewById(R.id.login_tencent_btn);
        mFindPassword = (TextView) findViewById(R.id.find_password);
        mLogonBaidu_btn = (ImageView) findViewById(R.id.login_baidu_btn);
        mLoginWX_btn = (ImageView) findViewById(R.id.login_wx_btn);
        mLoginOfficial_btn = (ImageView) findViewById(R.id.login_official_btn);
        login_layout = (LinearLayout) findViewById(R.id.login_layout);
        tv_captcha_login = findViewById(R.id.tv_captcha_login);
        tv_password_login = findViewById(R.id.tv_password_login);
        view_login_bg = findViewById(R.id.view_login_bg);
        gp_code_login = findViewById(R.id.gp_code_login);
        gp_psw_login = findViewById(R.id.gp_psw_login);
        mGet_code = findViewById(R.id.get_vercation_code);
        mRegAccount_et = findViewById(R.id.regist_account);
        // This watcher is attached before mVerifyCode_et is bound further down. That is why
        // enableWatcher returns early while any of its views are still null.
        mRegAccount_et.addTextChangedListener(enableWatcher);
        mobile_num_del = findViewById(R.id.mobile_num_reset);
        iv_login_account = findViewById(R.id.iv_login_account);
        mVerifyCode_et = findViewById(R.id.regist_verifyCode);
        verificationCodeFallback = findViewById(R.id.verification_code_fallback);
        mVerifyCode_et.addTextChangedListener(enableWatcher);
        ll_youke = findViewById(R.id.ll_youke);
        login_yk_btn = findViewById(R.id.login_yk_btn);
        LinearLayout llBaidu = (LinearLayout) findViewById(R.id.ll_baidu);
        LinearLayout llSina = (LinearLayout) findViewById(R.id.ll_sina);
        LinearLayout llWx = (LinearLayout) findViewById(R.id.ll_wx2);
        LinearLayout llQq = (LinearLayout) findViewById(R.id.ll_qq);
        LinearLayout llAuthOfficial = (LinearLayout) findViewById(R.id.ll_auth_official);

        AppPreferences mSaver = AppPreferences.getInstance();
        // The guest row needs guest mode enabled, either by config or by alwaysShowYouke == 1, and
        // also tourist status 1. If either is missing, the row is gone.
        if (appConfig.isYoukeEnabled() || mSaver.getAlwaysShowYouke() == 1) {//游客模式
            if (mSaver.getTouristModeStatus() == 1) {//显示游客入口
                ll_youke.setVisibility(View.VISIBLE);
            } else {//屏蔽游客入口
                ll_youke.setVisibility(View.GONE);
            }
        } else {
            ll_youke.setVisibility(View.GONE);
        }
        // This flag hides only the Baidu and Weibo rows. The all-third-party flag below runs
        // afterwards and hides all five rows.
        if (appConfig.isBaiduSinaHidden()) {
            ViewUtils2.setGone(llBaidu);
            ViewUtils2.setGone(llSina);
        }
        //隐私协议
        cb_proctocol = findViewById(R.id.cb_proctocol);
        tvLoginService = findViewById(R.id.tv_login_service);
        // When the privacy row is not visible, the checkbox starts checked.
        // privacyCheckAndShowDialog then passes straight through for every login.
        cb_proctocol.setChecked(linearPrivacy.getVisibility() != View.VISIBLE);
        account_reset = (ImageView) findViewById(R.id.account_reset);
        account_reset.setVisibility(View.GONE);
        psw_reset = (ImageView) findViewById(R.id.psw_reset);
        psw_reset.setImageResource(R.drawable.login_input_del);
        psw_reset.setVisibility(View.GONE);
        psw_see = (ImageView) findViewById(R.id.psw_see);
        psw_see.setImageResource(R.drawable.login_psw_hide);
        psw_see.setVisibility(View.GONE);

        // Both fields feed acountWatcher, which enables the login button only when account and
        // password are both non-empty. enableWatcher also drives the same button from the code
        // tab, so the last edited field decides its state.
        mAccount_et.addTextChangedListener(acountWatcher);
        mPassword_et.addTextChangedListener(acountWatcher);

        if (appConfig.isAllThirdPartyHidden()) {
            ViewUtils2.setGone(llBaidu);
            ViewUtils2.setGone(llSina);
            ViewUtils2.setGone(llWx);
            ViewUtils2.setGone(llQq);
            ViewUtils2.setGone(llAuthOfficial);
        }
        // Backing list for the history popup. It is created here, before showLoginAccount can run.
        accountList = new ArrayList<>();
        // The password tab (1) is shown first when quick login is set, when the last login mode
        // was 1, or when an account name was passed. Otherwise the code tab (0) is shown. Example:
        // with accountName "abc", the name is filled in and the password field gets focus.
        if (LoginManager.INSTANCE.isQuickLogin() || LoginManager.INSTANCE.getLastLoginMode() == 1 || !TextUtils.isEmpty(accountName)) { //默认展示密码输入框
            setLoginStatus(1);
            if (!TextUtils.isEmpty(accountName)) {// 账号名存在是则展示账号名
                mAccount_et.setText(accountName);
                LoginManager.INSTANCE.focusEditTextAndAdjustResize(this, mPassword_et);// 聚焦密码输入框
            } else {
                LoginManager.INSTANCE.focusEditTextAndAdjustResize(this, mAccount_et);// 聚焦账号输入框
            }
        } else {//默认展示验证码输入框
            setLoginStatus(0);

            LoginManager.INSTANCE.focusEditTextAndAdjustResize(this, mRegAccount_et);
        }

        // This runs after the choice above, so bind or switch-account mode always ends on the code
        // tab, with find-password and help hidden.
        if (isBind || isFromSwitchAccount) {
            ViewUtils2.setGone(mFindPassword);
            ViewUtils2.setGone(tvLoginService);
            setLoginStatus(0);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login_new_x);
        Intent intent = getIntent();
        isFromLiveRoom = intent.getBooleanExtra("isfromliveroom", false);
        fromWhere = intent.getIntExtra("from", 0);
        isFromLogin = intent.getBooleanExtra("login", false);
        isFromSwitchAccount = intent.getBooleanExtra("switch_account", false);
        justGoMain = intent.getBooleanExtra("just_go_main", false);
        have_verify = intent.getBooleanExtra("have_verify", false);
        successAutoOpenPage = intent.getIntExtra("successAutoOpenPage", 0);
        isOpenPage = intent.getBooleanExtra("isopenpage", false);
        // The back button is shown unless the caller passes false.
        isNeedShowBack = intent.getBooleanExtra("isNeedShowBack", true);
        isBind = intent.getBooleanExtra("isBind", false);
        accountName = intent.getStringExtra("accountName");
        // A snapshot of consent. Agreeing in the privacy dialog later does not update this field.
        privacyProtocol = AppPreferences.getInstance().isPrivacyProtocolAgree();
        findViewById();
        setListener();
        initData();
        if (privacyProtocol) {
            umShareAPI = UMShareAPI.get(this);
        }
        // Loaded after findViewById and setListener. A privacy check that runs before this line
        // finds animation null and skips the shake.
        animation = AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake);
        Analytics.onEventGlobal("999373");
        Analytics.onEventGlobal("999386");
    }

    @Override
    public void setStatusBar() {
        // Pads the back button by the status bar height. It needs left_backBtn, which findViewById
        // binds.
        StatusBarUtil.setStatusBarPadding(this, 0, left_backBtn);
        super.setStatusBar();
    }

    public void setListener() {
        mLoginSina_btn.setOnClickListener(this);
        mLoginTencent_btn.setOnClickListener(this);
        mFindPassword.setOnClickListener(this);
        mLogonBaidu_btn.setOnClickListener(this);
        mLoginWX_btn.setOnClickListener(this);
        mLoginOfficial_btn.setOnClickListener(this);
        account_reset.setOnClickListener(this);
        psw_reset.setOnClickListener(this);
        psw_see.setOnClickListener(this);
        login_yk_btn.setOnClickListener(this);
        mLogin_btn.setOnClickListener(this);
        mPassword_et.addTextChangedListener(textWatcher);
        tv_captcha_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        mGet_code.setOnClickListener(this);
        mobile_num_del.setOnClickListener(this);
        iv_login_account.setOnClickListener(this);
        tvLoginService.setOnClickListener(this);
        verificationCodeFallback.setOnClickListener(this);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // Adds the teen verification result action, so onReceive can resume a login that was held
        // for verification.
        filter.addAction("action_teenagers_is_login");
    }

    @Override
    public void onReceive(String action, int from, Bundle data) {
        super.onReceive(action, from, data);
        // 青少年模式验证后继续登录
        if (TextUtils.equals(action, "action_teenagers_is_login")) {
            // data is read without a null check, so the sender must attach a bundle to this
            // action.
            int showType = data.getInt("showType");
            int loginType = data.getInt("loginType"); //1 qq登录; 2 微信登录; 3 百度登录; 5 微博登录; 7 官方认证登录
            int fromType = data.getInt("fromType");
            // Matches the values sent from here. TeenagersVerActivity.start(this, false, 5) comes
            // back as showType 5 and resumes the login of the visible tab. start(this, false, 6,
            // loginType, 1) comes back as showType 6 with fromType 1 and resumes that third-party
            // type.
            if (showType == 5) { //手机号登录
                if (gp_code_login.getVisibility() == View.VISIBLE) {
                    codeLogin();
                } else {
                    mobileLogin();
                }
            } else {
                if (fromType == 1 && showType == 6) { //第三方登录
                    threeLogin(loginType);
                }
            }
        }
    }

    public void initData() {
        setTitle(getString(R.string.login_welcome));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_login_register);
        drawable.setBounds(0, 0, 15, 30);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 20 is the success code this screen also sets. Any child returning it, such as
        // RegisterActivity started with request 20, passes 20 up and closes this screen.
        if (resultCode == 20) {
            setResult(20, new Intent());
            finish();
        } else if (requestCode == DIFFERENT_VALIDATION_REQUEST_CODE && resultCode == DIFFERENT_VALIDATION_RESULT_CODE) {
            mobileNumberLogin();
        }
        // Third-party SDK screens report back through the share API, so results are forwarded to
        // it after this screen's own handling.
        if (umShareAPI != null)
            umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start. Whether it is null decides the account-switch logic in the
        // success handlers.
        mUserBase = AppGlobals.currentUser;
        SystemClock.sleep(500);
    }


    /**
     * Password login from the fields. If the one-key-registration flag is set and the typed
     * account differs from the current username, that flag is cleared and the change-password flag
     * is set. login is then called with no verifier rid.
     */
    private void mobileLogin() {
        String account = mAccount_et.getText().toString().trim();
        String password = mPassword_et.getText().toString().trim();
        if (mUserBase != null) {
            if (ZalvoTiaApplication.isUseOnkeyRegist() && !account.equals(mUserBase.getUsername())) {
                ZalvoTiaApplication.setUseOnkeyRegist(false);
                ZalvoTiaApplication.setOnkeyRegistChangePwd(true);
            }
        }
        login(account, password, null);
    }

    /**
     * Stores the callback and requests a code with type 1. onSuccess invokes the callback once the
     * request reports code 0. It returns null as the Kotlin Unit value.
     */
    private Unit setUnitCallbackAndLogin(Function0 unit) {
        unitFunction = unit;
        login(1);
        return null;
    }

    /**
     * Requests an SMS code. An empty number gets an "empty" toast. The number must be 11
     * characters and pass isValidPhone before the slider verifier opens; a 10-digit entry gets the
     * format toast. Only a passed slider sends the code, with its rid.
     */
    private void login(int voiceSmsType) {
        String number = mRegAccount_et.getText().toString().trim();
        this.phoneNum = number;
        if (number.isEmpty()) {
            AppUtils.showToast("手机号不能为空！");
            return;
        }
        if (number.length() == 11 && AppUtils.isValidPhone(number)) {
            if (mShuMeiHelperUtil == null)
                mShuMeiHelperUtil = new VerificationController();
            mShuMeiHelperUtil.startVerification(this, new VerificationController.VerifyListener() {
                @Override
                public void onShuMeiError(int code) {
                }

                @Override
                public void onShuMeiValidate(String rid, boolean validate) {
                    if (validate) {
                        // The verifier dialog is closed before the progress dialog opens, so the
                        // two do not stack.
                        mShuMeiHelperUtil.dismissDialog();
                        //滑动成功获取验证码
                        showProgressDialog();

                        // Written just before the request, so onSuccess case 0 sees the type of
                        // this request.
                        LoginActivity.this.isVoiceSms = voiceSmsType;
                        LoginManager.INSTANCE.sendQuickLoginCode(phoneNum, voiceSmsType, rid, code -> onSuccess(code), code -> onFail(code));
                    } else {
                        ToastUtils3.showToastWithContext(AppGlobals.appContext, "校验不通过，请重试");

                    }

                }
            });
        } else {
            AppUtils.showToast("手机号格式不正确！");
        }
    }

    /**
     * SMS-code login. The privacy gate uses -2, so agreeing in the dialog resumes here. The code
     * must be exactly 6 characters and is checked before the phone, so a bad code gets its toast
     * even when the phone is also bad. Results go to onSuccess and onFail.
     */
    private void codeLogin() {
        //隐私政策勾选
        if (privacyCheckAndShowDialog(-2)) {
            return;
        }
        String mSmsVerifyCode = mVerifyCode_et.getText().toString().trim();
        phoneNum = mRegAccount_et.getText().toString().trim();
        if (!TextUtils.isEmpty(mSmsVerifyCode) && mSmsVerifyCode.length() == 6) {
            if (JsonUtils.isUsable(phoneNum)
                    && phoneNum.trim().length() == 11
                    && AppUtils.isValidPhone(phoneNum)) {
                showProgressDialog();
                LoginManager.INSTANCE.quickMobileLogin(this, phoneNum, mSmsVerifyCode, isBind, code -> onSuccess(code), code -> onFail(code));
            } else {
                AppUtils.showToast("手机号格式不正确！");
            }
        } else {
            AppUtils.showToast("验证码错误，请重新输入");
        }
    }

    /**
     * Only closes the progress dialog. The failure code is not used here.
     */
    private Unit onFail(int code) {
        dismissProgressDialog();
        return null;
    }

    /**
     * Handles results from sendQuickLoginCode and quickMobileLogin. Code 0 means a code was sent;
     * code 1 means the quick login finished; any other code only closes the dialog.
     */
    private Unit onSuccess(int code) {
        dismissProgressDialog();
        switch (code) {
            case 0:
                if (isVoiceSms == 1) {//手动调用一次获取验证码
                    if (unitFunction != null) {
                        unitFunction.invoke();
                    }
                }
                // The countdown end is stored under "loginPhone", the same key the fallback view
                // uses. Example: sending at time T gives an end of T + 60000 ms. The button counts
                // down in seconds inside "重新发送(" and ")", then returns to the get_vercation text.
                long expiryTimestamp = System.currentTimeMillis() + 60000;
                CountdownStore.INSTANCE.setCountdownEnd("loginPhone", expiryTimestamp);
                mGet_code.startCountdownWithEndTime(expiryTimestamp, "重新发送(", ")", getString(R.string.get_vercation), time -> String.valueOf(time));
                LoginManager.INSTANCE.showKeyboard(this, mVerifyCode_et);
                CountdownStore.INSTANCE.startCountdown("loginPhone", 60);
                break;
            case 1:
                Analytics.onEventGlobal("999384");// 快捷登录成功
                // Records 0 as the last login status for a code login. The password flow records
                // 1.
                AppPreferences.getInstance().setLastLoginStatus(0);
                if (isFromLiveRoom) {
                    EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null);
                    EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581, null);
                    ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
                } else {
                    Intent intent = new Intent(this, MainTabActivity.class);
                    startActivity(intent);
                }
                AppUtils.closeActivityWithAnimation(this);
                break;
        }
        return null;
    }

    /**
     * Password-tab entry. With teen mode on and not yet verified, the empty-field check and the
     * privacy gate must run here, because TeenagersVerActivity starts before login() would check
     * them. Its showType 5 broadcast resumes through mobileLogin.
     */
    private void mobileNumberLogin() {
        CommonUtils.hideKeyboardFromActivity(this);
        if (!have_verify && TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            if (TextUtils.isEmpty(mAccount_et.getText().toString().trim()) || TextUtils.isEmpty(mPassword_et.getText().toString().trim())) {
                ToastUtils3.showToastWithContext(this, "用户名或者密码不能为空");
                return;
            }
            //隐私政策勾选
            if (privacyCheckAndShowDialog(-1)) return;
            TeenagersVerActivity.start(this, false, 5);
        } else {
            mobileLogin();
        }
    }

    /**
     * Sends the SDK credentials to the server login, with loginCallback as the handler. Each
     * caller sets currentTag first.
     */
    private void onThirdLoginCallBack(String openID, String accessToken, String unionid, String source, String nickname) {
        LoginRequest.loginThirdParty(this, openID, accessToken, unionid, source, nickname, loginCallback);
    }

    /**
     * 未勾选隐私协议时弹出提示，同意后继续对应的操作
     *
     * @param loginType -3:绑定手机页面, -2:验证码登录, -1:账号密码登录, 其他:第三方登录类型
     * @return 是否未勾选隐私协议
     */
    private boolean privacyCheckAndShowDialog(final int loginType) {
        // Returns true when the box is unchecked: it vibrates for 50 ms, shakes the privacy row
        // and shows the dialog, and the caller must stop. The held action then runs only from the
        // agree listener.
        if (!cb_proctocol.isChecked()) {
            Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            vib.vibrate(50);
            if (privacyLayout != null && animation != null) {
                privacyLayout.startAnimation(animation);
            }
            tipsDialog = new PrivacyTipsDialog(this);
            tipsDialog.setOnAgreeListener(() -> {
                // The policy grant, the init chain and the font setup run only while
                // ZalvoTiaApplication.isDebug is false, and then set it true. They run on either
                // branch, so consent through the dialog or an already-checked box both trigger
                // them once.
                if (!ZalvoTiaApplication.isDebug) {
                    UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                    AppInitializer.initTaskChain();
                    AppInitializer.initAppComponents();
                    FontUtil.fontHelper.applyFont(null, null);
                    ZalvoTiaApplication.isDebug = true;
                }

                if (cb_proctocol != null) {
                    // Ticking the box lets later taps pass the gate directly.
                    cb_proctocol.setChecked(true);
                }
                switch (loginType) {
                    case -3:
                        Analytics.onEventGlobal("999035");
                        AccountBindPhoneActivity.Companion.startActivity(this, 4);
                        break;
                    case -2:
                        // Codes -2 and -1 respect have_verify, like their direct paths. The
                        // default branch checks only teen mode, as threePartyLogin does.
                        if (!have_verify && TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                            TeenagersVerActivity.start(this, false, 5);
                        } else {
                            codeLogin();
                        }
                        break;
                    case -1:
                        if (!have_verify && TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                            TeenagersVerActivity.start(this, false, 5);
                        } else {
                            mobileLogin();
                        }
                        break;
                    default:
                        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                            TeenagersVerActivity.start(this, false, 6, loginType, 1);
                        } else {
                            threeLogin(loginType);
                        }
                        break;
                }
            });
            tipsDialog.show();
            return true;
        } else {
            if (!ZalvoTiaApplication.isDebug) {
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                AppInitializer.initTaskChain();
                AppInitializer.initAppComponents();
                FontUtil.fontHelper.applyFont(null, null);
                ZalvoTiaApplication.isDebug = true;
            }
        }
        return false;
    }

    /**
     * Third-party cancel: it closes the dialog and shows the message only when there is one.
     */
    @Override
    public void onCancel(String msg) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils3.showCancelToast(this, msg);
        }
    }

    /**
     * Keeps the code-tab buttons in sync. Get-code is enabled once the phone field has at least 11
     * characters; login also needs a non-empty code. Example: 11 digits with an empty code enables
     * get-code but disables login.
     */
    public TextWatcher enableWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mRegAccount_et == null || mobile_num_del == null || mGet_code == null || mVerifyCode_et == null)
                return;
            mGet_code.setEnabled(!TextUtils.isEmpty(mRegAccount_et.getText()) && mRegAccount_et.getText().length() >= 11);
            mLogin_btn.setEnabled(!TextUtils.isEmpty(mRegAccount_et.getText())
                    && mRegAccount_et.getText().length() >= 11
                    && !TextUtils.isEmpty(mVerifyCode_et.getText()));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The login result handler, which also receives the result code of the account bind that a
     * successful login in bind mode starts (LoginResultCallback hands it to onResult).
     */
    public abstract class LoginCallbackAdapter implements LoginRequest.ResultCallback {
        public abstract kotlin.Unit onErrorCode(Integer code);

        /**
         * Forwards every bind result to onErrorCode, so subclasses handle all codes in one place.
         */
        public kotlin.Unit onResult(Integer code) {
            return onErrorCode(code);
        }
    }

    /**
     * Shared handler for third-party and official-auth logins. success goes ahead only when
     * applytime is empty; a non-empty applytime is shown in NotLoginDialog and the screen stays
     * open.
     */
    private LoginRequest.ResultCallback loginCallback = new LoginCallbackAdapter() {

        @Override
        public void success(Object obj) {
            UserBase userBase = (UserBase) obj;
            String applytime = userBase.getApplytime();
            dismissProgressDialog();
            if (TextUtils.isEmpty(applytime)) {
                statisticsLoginAction(currentTag);
                // The old session is logged out first. The view re-initialisation is posted 500 ms
                // later on the login button.
                if (mUserBase != null) {
                    SwitchAccountsManager.INSTANCE.logout();
                    mLogin_btn.postDelayed(() -> EventManager.getInstance().sendAction("action_re_initialize_view"), 500);
                }
                // The old uid and token come from the mUserBase snapshot, so they are still
                // readable after logout. The bind result comes back through LoginResultCallback to
                // onResult, and then to onErrorCode.
                if (isBind && mUserBase != null) {
                    String userIdOld = String.valueOf(mUserBase.getUid());
                    String userTokenOld = mUserBase.getToken();
                    String userIdNew = String.valueOf(userBase.getUid());
                    String userTokenNew = userBase.getToken();
                    //更新token
                    SessionManager.getInstance().updateToken(userBase.getToken());
                    EventManager.getInstance().sendAction("action_user_refresh_view");
                    SwitchAccountsManager.INSTANCE.addUserBind(userIdOld, userTokenOld, userIdNew, userTokenNew, new LoginResultCallback(this));
                }

                FontUtil.fontHelper.applyDefaultFont();
                setThridBtnClickable();
                ZalvoTiaApplication.sessionManager.isPendingLogin = true;
                ZalvoTiaApplication.setOnkeyRegistChangePwd(true);
                TPNSManager.INSTANCE.bindAccount(userBase, LoginActivity.this);
                // The push platform is set only when the push SDK already has a token.
                if (!TextUtils.isEmpty(XGPushConfig.getToken(LoginActivity.this))) { // 云推token不为空
                    TPNSManager.INSTANCE.setUserPlatform(XGPushConfig.getToken(LoginActivity.this));
                }
                EventManager.getInstance().sendActionWithBundle("action_web_login_success", null);
                // Navigation after success: the live room gets events and the entry screens close;
                // isFromLogin or justGoMain opens the main tab; otherwise the screen only closes
                // with result 20.
                if (isFromLiveRoom) {
                    EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null);
                    EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581, null);
                    ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
                } else if (isFromLogin || justGoMain) {
                    Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                    startActivity(intent);
                }
                if (isOpenPage) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("auto_open_page", successAutoOpenPage);
                    EventManager.getInstance().sendActionWithType("action_login_success_open_page", 1048581, bundle);
                }
                EventManager.getInstance().sendActionWithType("action_home_page_user_game", 0, null);
                Intent in = new Intent();
                setResult(20, in);
                setThridBtnClickable();
                AppUtils.closeActivityWithAnimation(LoginActivity.this);
            } else {
                NotLoginDialog notLoginDialog = new NotLoginDialog(LoginActivity.this, applytime);
                notLoginDialog.show();
            }
        }

        @Override
        public void error(int stateCode) {
            setThridBtnClickable();
            dismissProgressDialog();
            // Codes 5201 and 4126 close the dialog and re-enable the buttons without a toast.
            if (stateCode != 5201 && stateCode != 4126) {
                LoginErrorCode.showErrorToast(LoginActivity.this, stateCode);
            }

        }

        @Override
        public void neterror(int stateCode, String msg) {
            setThridBtnClickable();
            dismissProgressDialog();
            LoginErrorCode.showErrorToastWithMessage(LoginActivity.this, stateCode, msg);
        }

        public kotlin.Unit onErrorCode(Integer code) {
            // Bind failure 4221. This screen closes right after the bind request, so the dialog is
            // shown one second later on whichever activity is then in front, and only if it is not
            // finishing.
            if (code == 4221) {
                ll_youke.postDelayed(() -> {
                    Activity activity = ForegroundActivityTracker.getSharedInstance().getForegroundActivity();
                    if (activity == null || activity.isFinishing()) return;
                    SwitchAccountsManager.INSTANCE.showBindFailedDialog(activity);
                }, 1000);
            }
            return null;
        }
    };


    /**
     * qq 登录
     */
    @Override
    public void qqCallBack(String openId, String accessToken, String unionid, String source) {
        // Tag 2 selects the QQ branch of statisticsLoginAction. Only QQ passes a unionid.
        currentTag = 2;
        onThirdLoginCallBack(openId, accessToken, unionid, source, "");
    }

    @Override
    public void wxLoginCallBack(String openId, String accessToken, String source) {
        // Tag 1, the WeChat analytics branch. No unionid or nickname is sent.
        currentTag = 1;
        onThirdLoginCallBack(openId, accessToken, "", source, "");
    }

    @Override
    public void baiduLoginCallBack(String openId, String accessToken, String source, String username) {
        // Tag 4, the Baidu analytics branch. The Baidu username is sent as the nickname.
        currentTag = 4;
        onThirdLoginCallBack(openId, accessToken, "", source, username);
    }

    @Override
    public void sinaCallBack(String openID, String accessToken, String source) {
        // Tag 3, the Weibo analytics branch.
        currentTag = 3;
        onThirdLoginCallBack(openID, accessToken, "", source, "");
    }

    @Override
    public void dialogDismiss() {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnLayout: //返回
                AppUtils.closeActivityWithAnimation(LoginActivity.this);
                break;
            case R.id.login_login_btn: //登录
                // The login button follows whichever group is visible: code login, or password
                // login through the teen check.
                if (gp_code_login.getVisibility() == View.VISIBLE) {
                    Analytics.onEventGlobal("999375");// 验证码页面 点击登录
                    codeLogin();
                } else {
                    Analytics.onEventGlobal("999376");// 账号密码登录页面 点击登录
                    mobileNumberLogin();
                }
                break;
            case R.id.login_sina_btn: //微博登录
                // threePartyLogin codes: 5 Weibo, 1 QQ, 3 Baidu, 2 WeChat, 7 official auth. The
                // privacy gate, the teen broadcast and threeLogin all use the same codes.
                threePartyLogin(5);
                break;
            case R.id.login_tencent_btn: //qq登录
                threePartyLogin(1);
                break;
            case R.id.find_password: //忘记密码
                Analytics.onEventGlobal("999377");
                AccountBindPhoneActivity.Companion.startActivity(this, 4);
                break;
            case R.id.login_baidu_btn: //百度登录
                threePartyLogin(3);
                break;
            case R.id.login_wx_btn: //微信登录
                threePartyLogin(2);
                break;
            case R.id.tv_login_service:// 帮助弹窗
                Analytics.onEventGlobal("999374");
                new PersonHelpBottomDialog(this, null).show();
                break;
            case R.id.login_official_btn: //官方认证登录
                threePartyLogin(7);
                break;
            case R.id.account_reset:
                mAccount_et.setText("");
                break;
            case R.id.psw_reset:
                mPassword_et.setText("");
                break;
            // Switches between input types 145 and 129 and swaps the icon. Setting the input type
            // resets the cursor, so it is moved back to the end each time.
            case R.id.psw_see:
                if (!showText) {
                    mPassword_et.setInputType(145);
                    mPassword_et.setSelection(mPassword_et.length());
                    psw_see.setImageResource(R.drawable.login_psw_show);
                    showText = true;
                } else {
                    showText = false;
                    mPassword_et.setInputType(129);
                    mPassword_et.setSelection(mPassword_et.length());
                    psw_see.setImageResource(R.drawable.login_psw_hide);
                }
                break;
            case R.id.login_yk_btn:
                // With stored consent, the guest button opens the main tab, finishes the entry
                // screens and this one, and reports visitor type 1. Without consent it opens the
                // privacy page instead.
                if (privacyProtocol) {
                    Analytics.onEvent(getApplicationContext(), "999383"); //游客登录
                    Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    ZalvoTiaApplication.isRefreshing = true;
                    ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
                    AppUtils.finishActivityWithAnim(this, true);
                    TouristsManager.INSTANCE.reportVisitor(1);
                } else {
                    PrivacyWebActivity.Companion.start(this, getString(R.string.app_name),
                            DomainConfigManager.Companion.getInstance().resolveH5Url("https://h5.app.example/h5live/v4/index.html#/index?isHead=false"));
                    dismissProgressDialog();
                }
                break;
            case R.id.tv_login_protocol_1: //用户注册协议
                // Ignores a second tap that comes too soon after the first, so the web page is not
                // opened twice.
                if (CommonUtils.isFastDoubleClick()) return;
                Analytics.onEventGlobal("999028");//用户注册协议
                PrivacyWebActivity.Companion.start(this, "用户注册协议", DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.USER_AGREEMENT));
                break;
            case R.id.tv_login_protocol_2: //隐私政策
                if (CommonUtils.isFastDoubleClick()) return;
                Analytics.onEventGlobal("999028");//隐私政策
                PrivacyWebActivity.Companion.start(this, getString(R.string.user_privacy_policy), DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.PRIVACY_POLICY));
                break;
            case R.id.tv_captcha_login:// 点击切换验证码登录
                setLoginStatus(0);
                break;
            case R.id.tv_password_login:// 点击切换密码登录
                setLoginStatus(1);
                break;
            case R.id.get_vercation_code:// 获取验证码
                login(0);
                break;
            case R.id.mobile_num_reset: // 删除账号
                mRegAccount_et.setText("");
                break;

            case R.id.iv_login_account: // 登录历史
                // clickTime is set when the popup is dismissed. A click within 100 ms of that is
                // ignored, so the tap that closed the popup does not reopen it.
                if (System.currentTimeMillis() - clickTime < 100)
                    return;
                // The selected state tracks the popup. It opens only when the state becomes
                // selected and at least one saved account exists.
                iv_login_account.setSelected(!iv_login_account.isSelected());
                if (iv_login_account.isSelected()) {
                    List<LoginAccountData> list = LoginManager.INSTANCE.getAccountList();
                    if (list != null && !list.isEmpty()) {
                        showLoginAccount(list);
                    }
                }
                break;

            case R.id.verification_code_fallback:

                // Uses the same "loginPhone" countdown key as onSuccess, so the fallback dialog
                // sees the running countdown.
                verificationCodeFallback.showVerificationCodeFallbackDialog(this, "loginPhone", new LoginActivityCallback(this));
                break;
            default:
                break;
        }
    }

    /**
     * Status 0 is the code tab and 1 is the password tab. Every switch clears the history
     * selection. Find-password is visible only on the password tab outside bind mode, and the
     * history button only when saved accounts exist.
     */
    private void setLoginStatus(int status) {
        LoginManager.INSTANCE.switchLoginTab(tv_captcha_login, tv_password_login, view_login_bg, gp_code_login, gp_psw_login, status);
        iv_login_account.setSelected(false);
        if (status == 0) {
            ViewUtils2.setGone(mFindPassword);
            LoginManager.INSTANCE.showKeyboard(this, mRegAccount_et); // 聚焦验证码登录框

        } else {
            LoginManager.INSTANCE.showKeyboard(this, mAccount_et); // 聚焦账号输入框
            if (!isBind) ViewUtils2.setVisible(mFindPassword);
        }
        if (LoginManager.INSTANCE.getAccountList().isEmpty()) {
            ViewUtils2.setGone(iv_login_account);
        } else {
            ViewUtils2.setVisible(iv_login_account);
        }
    }

    private void threePartyLogin(int loginType) {
        // Guards against a double tap starting two SDK logins.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        //隐私政策勾选
        if (privacyCheckAndShowDialog(loginType)) {
            return;
        }
        // The teen detour passes showType 6, this loginType and fromType 1. onReceive uses them to
        // call threeLogin with the same type.
        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            TeenagersVerActivity.start(this, false, 6, loginType, 1);
        } else {
            threeLogin(loginType);
        }
    }

    /**
     * 第三方登录
     */
    private void threeLogin(int loginType) {
        // Shows the progress dialog with flag true, then starts the SDK for the given type. If
        // consent was given after the screen opened, the share API is created here from the
        // application context.
        showThirdProgressDialog();
        if (umShareAPI == null) {
            umShareAPI = UMShareAPI.get(getApplicationContext());
        }
        if (loginType == 1) {
            ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.QQ, this);
            Analytics.onEventGlobal("999379");
        } else if (loginType == 2) {
            ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
            Analytics.onEventGlobal("999378");
        } else if (loginType == 3) {
            BaiduLoginHelper.create(this).login(this);
            Analytics.onEventGlobal("999381");
        } else if (loginType == 5) {
            ThirdPartyLogin.getInstance().login(umShareAPI, this, SHARE_MEDIA.SINA, this);
            Analytics.onEventGlobal("999380");
        } else if (loginType == 7) {
            // Official auth fetches request parameters from the server, then runs the auth
            // service.
            LoginRequest.fetchNetSafeData(new LoginRequest.NetSafeCallback() {
                @Override
                public void onNetSafeData(AuthReqData authReqData) {
                    if (authReqData != null) {
                        String bizSeq = authReqData.getBizSeq();
                        WParams params = new WParams(authReqData.getOrgID(), authReqData.getAppID(), bizSeq, authReqData.getType());
                        WAuthService authService = new WAuthService(LoginActivity.this, params);
                        authService.getAuthResult(result -> {
                            Logger.logPrint(TAG, "getAuthOfficialSafeReqData result-->" + result.toString());
                            String resultCode = result.getResultCode();
                            String resultDesc = result.getResultDesc();
                            AuthData data = result.getResultData();
                            switch (resultCode){
                                case "C0000000":   //成功
                                    if (data != null) {
                                        String idCardAuthData = data.getIdCardAuthData();
                                        if (!TextUtils.isEmpty(idCardAuthData)) {
                                            authOfficialLogin(idCardAuthData, bizSeq);
                                            // This break leaves the switch before the dismiss
                                            // below, so the progress dialog stays open until
                                            // loginCallback answers. Missing data or an empty
                                            // idCardAuthData falls through and closes it.
                                            break;
                                        }
                                    }
                                    dismissProgressDialog();
                                    break;
                                case "C0412007":
                                    dismissProgressDialog();
                                    ToastUtils3.showResultToast(resultDesc);
                                    break;
                                case "C0412002": //未安装
                                    dismissProgressDialog();
                                    AppUtils.showCurrencyDialog(LoginActivity.this,getString(R.string.auth_official_app_download_tips), getString(R.string.Cancel),
                                            getString(R.string.auth_official_app_download_confirm), R.color.color_333333, R.color.color_ff3030, result1 -> {
                                                // The dialog's choice is passed on. openInstallGuide
                                                // acts only on 1.
                                                openInstallGuide(result1);
                                            });
                                    break;
                                default:     //其他
                                    dismissProgressDialog();
                                    break;
                            }
                        });
                    } else {
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onNetSafeError(int code, String msg) {
                    Logger.logPrint(TAG, "getAuthOfficialSafeReqData errorCode-->" + code + "   errorMsg-->" + msg);
                    dismissProgressDialog();
                    ToastUtils3.showResultToast(msg);
                }
            });
        }
    }

    private void openInstallGuide(int type) {
        // Only choice 1 opens the install guide page. Any other value does nothing.
        if (1 == type) {  //跳转指南页
            AdvertiseActivity.start(this, false, true, "https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html", "下载");
        }
    }

    private void authOfficialLogin(String idCardAuthData, String bizSeq) {
        // Tag 5 makes statisticsLoginAction send its fixed event id. The result returns through
        // loginCallback.
        currentTag = 5;
        LoginRequest.verifyIdCard(this, idCardAuthData, bizSeq, loginCallback);
    }

    /**
     * Opens registration with the bind and switch flags, type 1 and request 20, so a result of 20
     * closes this screen in onActivityResult. Only the plain case, not from the live room or the
     * login flow, finishes this screen right away.
     */
    private void startToRegister() {
        Analytics.onEventGlobal("999036");
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("switch_account", isFromSwitchAccount);
        if (isFromLiveRoom) {
            intent.putExtra("isfromliveroom", true);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 20);
        } else if (isFromLogin) {
            intent.putExtra("isfromLogin", true);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 20);
        } else {
            intent.putExtra("type", 1);
            startActivityForResult(intent, 20);
            AppUtils.finishActivityWithAnim(this, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public  void showProgressDialog() {
        // The dialog is reused while non-null, so the cancelable flag passed here (false) or in
        // showThirdProgressDialog (true) stays in effect until dismissProgressDialog clears it.
        if (mDialog == null) {
            mDialog = AppUtils.createMessageDialog(this, getResources().getString(R.string.login_logining), false);
        }
        mDialog.show();
    }

    @Override
    public  void dismissProgressDialog() {
        // Dismisses and clears the dialog only if it is showing and the screen is not finishing;
        // otherwise the dialog is kept. IllegalArgumentException, which dismiss can throw when the
        // window is no longer attached, is swallowed.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public  void showThirdProgressDialog() {
        if (mDialog == null) {
            mDialog = AppUtils.createMessageDialog(this, getResources().getString(R.string.login_logining), true);
        }
        mDialog.show();
    }

    public  void setThridBtnClickable() {
        // Makes all five third-party buttons clickable again after any login result.
        mLoginSina_btn.setClickable(true);
        mLoginWX_btn.setClickable(true);
        mLoginOfficial_btn.setClickable(true);
        mLoginTencent_btn.setClickable(true);
        mLogonBaidu_btn.setClickable(true);
    }

    public  void setThridBtnEnabled() {
        // Makes all five third-party buttons non-clickable.
        mLoginSina_btn.setClickable(false);
        mLoginWX_btn.setClickable(false);
        mLoginOfficial_btn.setClickable(false);
        mLoginTencent_btn.setClickable(false);
        mLogonBaidu_btn.setClickable(false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a press starts outside the focused text field. The event is
        // still dispatched, so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (AppUtils.isTouchOutsideEditText(v, ev)) {
                AppUtils.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any login held by the privacy dialog is dropped, and the user must tap again.
        if (tipsDialog != null && tipsDialog.isShowing() && !isFinishing()) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public String getActStatisticsTag() {
        return getClass().getSimpleName();
    }

    private String getOfficialLoginEnventId() {
        // fromWhere 1, 2 and 3 map to "94003", "94013" and "94008"; any other value gives an empty
        // id.
        String enventId = "";
        switch (fromWhere) {
            case 1:
                enventId = "94003";
                break;
            case 2:
                enventId = "94013";
                break;
            case 3:
                enventId = "94008";
                break;
        }
        return enventId;
    }

    private String getWxLoginEnventId() {
        // Same fromWhere mapping as getOfficialLoginEnventId.
        String enventId = "";
        switch (fromWhere) {
            case 1:
                enventId = "94003";
                break;
            case 2:
                enventId = "94013";
                break;
            case 3:
                enventId = "94008";
                break;
        }
        return enventId;
    }


    private String getQqLoginEnventId() {
        // Same fromWhere mapping as getOfficialLoginEnventId.
        String enventId = "";
        switch (fromWhere) {
            case 1:
                enventId = "94003";
                break;
            case 2:
                enventId = "94013";
                break;
            case 3:
                enventId = "94008";
                break;
        }
        return enventId;
    }

    private String getWbLoginEnventId() {
        // Same fromWhere mapping as getOfficialLoginEnventId.
        String enventId = "";
        switch (fromWhere) {
            case 1:
                enventId = "94003";
                break;
            case 2:
                enventId = "94013";
                break;
            case 3:
                enventId = "94008";
                break;
        }
        return enventId;
    }


    private String getBdLoginEnventId() {
        // Same fromWhere mapping as getOfficialLoginEnventId.
        String enventId = "";
        switch (fromWhere) {
            case 1:
                enventId = "94003";
                break;
            case 2:
                enventId = "94013";
                break;
            case 3:
                enventId = "94008";
                break;
        }
        return enventId;
    }


    private void statisticsLoginAction(int loginType) {
        // Takes a currentTag-style type. Types 1 to 4 always send a per-channel event, then a
        // fromWhere-based id if there is one. Example: WeChat with fromWhere 2 sends "999408" and
        // then "94013"; with fromWhere 0 it sends only "999408".
        if (AppUtils.isFirstTime())
            return;
        String eventId = "";
        switch (loginType) {
            case 0: // 账号密码登录
                eventId = getOfficialLoginEnventId();
                break;
            case 1: // 微信登陆
                eventId = getWxLoginEnventId();
                Analytics.onEventGlobal("999408");
                break;
            case 2: // qq登陆
                eventId = getQqLoginEnventId();
                Analytics.onEventGlobal("999409");
                break;
            case 3: // 微博登陆
                eventId = getWbLoginEnventId();
                Analytics.onEventGlobal("999410");
                break;
            case 4: // 百度登陆
                eventId = getBdLoginEnventId();
                Analytics.onEventGlobal("999411");
                break;
            case 5:// 官方认证登录
                eventId = "999415";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(eventId))
            return;
        Logger.logVerbose("statis  id  = " + eventId);
        Analytics.onEvent(getApplicationContext(), eventId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only textWatcher is detached here.
        if (mPassword_et != null)
            mPassword_et.removeTextChangedListener(textWatcher);
        Analytics.onEventGlobal("999386");

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The adapter's list. It is cleared and refilled from LoginManager each time the popup opens,
     * and it is edited in place when an account is deleted.
     */
    private List<LoginAccountData> accountList;
    private AnchoredPopupWindow loginAccountWindow;
    private AccountDataAdapter accountDataAdapter;
    private int popupWidth;
    /**
     * Time of the last popup dismissal, read by the history button's 100 ms guard.
     */
    private long clickTime;

    // 展示账号
    private void showLoginAccount(List<LoginAccountData> list) {
        // The popup is built once, when the login button exists and the screen is not finishing.
        // Its width is the login button width minus 24 dp.
        if (loginAccountWindow == null && mLogin_btn != null && !isFinishing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_login_account, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_account_data);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            accountDataAdapter = new AccountDataAdapter(this);
            accountDataAdapter.setOnItemChildClickListener(this);
            accountDataAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(accountDataAdapter);
            loginAccountWindow = new AnchoredPopupWindow.Builder(this)
                    .setContentView(view)
                    .setTouchable(true)
                    .setFocusable(false)
                    .setSize(mLogin_btn.getWidth() - ViewFitterUtilKt.dpIntToPx(this, 24), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundLevel(1f)
                    .build();
            loginAccountWindow.setOnDismissListener(() -> {
                clickTime = System.currentTimeMillis();
                iv_login_account.setSelected(false);
            });
        }
        accountList.clear();
        accountList.addAll(list);
        accountDataAdapter.setNewData(accountList);
        // In login mode 0 the popup anchors under the phone row; otherwise it anchors under the
        // account field. Both use a 12 dp horizontal offset.
        if (LoginManager.INSTANCE.getLoginMode() == 0) {
            loginAccountWindow.showAsDropDown(findViewById(R.id.cons_input_phone), ViewFitterUtilKt.dpIntToPx(this, 12), 0, Gravity.BOTTOM);
        } else {
            loginAccountWindow.showAsDropDown(mAccount_et, ViewFitterUtilKt.dpIntToPx(this, 12), 0, Gravity.BOTTOM);
        }
    }

    // 删除账号
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Deletes the tapped account from the popup list and from LoginManager's saved accounts. A
        // stale position shows an out-of-range toast.
        if (!accountList.isEmpty()) {
            try {
                LoginAccountData data = accountList.get(position);
                accountList.remove(data);
                accountDataAdapter.setNewData(accountList);
                LoginManager.INSTANCE.removeAccount(data);
            } catch (IndexOutOfBoundsException e) {
                ToastUtils3.showDataOutOfRangeToast("数据越界异常");
            }
        }
    }

    // 账号选择
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Fills the field for the current login mode, moves the keyboard to the code or password
        // field and closes the popup.
        if (accountList.size() > 0) {
            try {
                if (LoginManager.INSTANCE.getLoginMode() == 0) {
                    mRegAccount_et.setText(accountList.get(position).getAccountName());
                    mRegAccount_et.clearFocus();
                    LoginManager.INSTANCE.showKeyboard(this, mVerifyCode_et);
                } else {
                    mAccount_et.setText(accountList.get(position).getAccountName());
                    mAccount_et.clearFocus();
                    LoginManager.INSTANCE.showKeyboard(this, mPassword_et);
                }
                if (loginAccountWindow != null && loginAccountWindow.isShowing()) {
                    loginAccountWindow.dismiss();
                }
            } catch (IndexOutOfBoundsException e) {
                ToastUtils3.showDataOutOfRangeToast("数据越界异常");
            }
        }
    }

    /**
     * Public entry that stores the callback and requests a type-1 code. It returns null as the
     * Kotlin Unit value.
     */
    public kotlin.Unit handleUnitCallback(kotlin.jvm.functions.Function0 unit) {
        setUnitCallbackAndLogin(unit);
        return null;
    }

    public TextWatcher acountWatcher
            = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Guards against text events that arrive before the fields and button are bound.
            if (mLogin_btn == null || mAccount_et == null ||
                    mPassword_et == null) return;
            mLogin_btn.setEnabled(!TextUtils.isEmpty(mAccount_et.getText())
                    && !TextUtils.isEmpty(mPassword_et.getText()));

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Retry path for the password login. The progress dialog is closed first. A passed slider logs
     * in again with its rid; a failed slider only toasts; a verifier error is only logged.
     */
    private void staratVerfication(String account, String password) {
        dismissProgressDialog();
        if (mShuMeiHelperUtil == null) {
            mShuMeiHelperUtil = new VerificationController();
        }
        mShuMeiHelperUtil.startVerification(this, new VerificationController.VerifyListener() {
            @Override
            public void onShuMeiError(int code) {
                Logger.logVerbose("onError:code= " + code);
            }

            @Override
            public void onShuMeiValidate(String rid, boolean validate) {
                if (validate) {
                    mShuMeiHelperUtil.dismissDialog();
                    login(account,password,rid);
                } else {
                    ToastUtils3.showToastWithContext(LoginActivity.this, "没有对齐喔！");
                }
            }
        });
    }

    // 账号密码登录
    private void login(final String account, final String password, String rid) {
        // The validator returns 200 for acceptable input; any other value is shown through
        // LoginErrorCode. The privacy gate -1 runs only after validation. rid is null on the first
        // attempt and the slider's rid on a retry.
        int errorCode = LoginInputValidator.validateLoginInput(account, password);
        if (errorCode != 200) {
            LoginErrorCode.showErrorToast(LoginActivity.this, LoginInputValidator.validateLoginInput(account, password));
            return;
        }
        //隐私政策勾选
        if (privacyCheckAndShowDialog(-1)) {
            return;
        }
        showProgressDialog();

        LoginRequest.loginWithValidate(this, account, password, new LoginRequest.LoginCallback() {

            @Override
            public void success(Object obj) {
                // The dialog is closed before the applytime check, so a blocked account sees
                // NotLoginDialog without the progress dialog.
                dismissProgressDialog();

                UserBase userBase = (UserBase) obj;
                String applytime = userBase.getApplytime();
                if (TextUtils.isEmpty(applytime)) {
                    if (mUserBase != null) {
                        SwitchAccountsManager.INSTANCE.logout();
                        mLogin_btn.postDelayed(() -> EventManager.getInstance().sendAction("action_re_initialize_view"), 500);
                    }
                    AppPreferences.getInstance().setLastLoginStatus(1);
                    if (isBind) {
                        SwitchAccountsManager.INSTANCE.setBindData(mUserBase, userBase);
                    }
                    Analytics.onEventGlobal("999385");// 密码登录成功
                    FontUtil.fontHelper.applyDefaultFont();
                    ZalvoTiaApplication.sessionManager.isPendingLogin = true;
                    statisticsLoginAction(0);
                    // The recent account is saved only when both the username and the 120 px
                    // avatar exist. The phone, when present, replaces the username as the shown
                    // name.
                    if (!TextUtils.isEmpty(userBase.getUsername())
                            && !TextUtils.isEmpty(userBase.getAvatarUrl120())) {
                        LoginAccountData data = new LoginAccountData(userBase.getUsername(), userBase.getAvatarUrl120());
                        if (!TextUtils.isEmpty(userBase.getPhone())) {
                            data.setAccountName(userBase.getPhone());
                        }
                        LoginManager.INSTANCE.addRecentAccount(data);
                    }
                    TPNSManager.INSTANCE.bindAccount(userBase, LoginActivity.this);
                    if (successAutoOpenPage == 2) {
                        TouristsManager.INSTANCE.reportVisitor(9);
                    }
                    Intent intent = new Intent();
                    setResult(20, intent);
                    if (isFromLiveRoom) {
                        EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null);
                        EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581, null);
                        ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginEntryActivity.class);
                    } else if (isFromLogin || justGoMain) {
                        startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                    }
                    if (isOpenPage) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("auto_open_page", successAutoOpenPage);
                        EventManager.getInstance().sendActionWithType("action_login_success_open_page", 1048581, bundle);
                    }
                    if (successAutoOpenPage == 2 && userBase.getIs_anchor() == 1) {
                        EventManager.getInstance().sendAction("action_login_out");
                    }
                    AppUtils.closeActivityWithAnimation(LoginActivity.this);
                } else {
                    NotLoginDialog notLoginDialog = new NotLoginDialog(LoginActivity.this, applytime);
                    notLoginDialog.show();
                }

                // Sent after both branches, including when NotLoginDialog blocked the login.
                EventManager.getInstance().sendActionWithBundle("action_web_login_success", null);
            }

            @Override
            public void neterror(int stateCode, String msg) {
                // Switches the error callback below into its quieter mode.
                isShowYiDun = true;
                dismissProgressDialog();
                LoginErrorCode.showErrorToastWithMessage(LoginActivity.this, stateCode, msg);
            }

            @Override
            public void error(int stateCode) {
                // Once any neterror has fired on this screen, later error callbacks only close the
                // progress dialog unless the code is 5201. Nothing in this class resets
                // isShowYiDun, so the rule holds until the activity is recreated.
                dismissProgressDialog();
                if (isShowYiDun) {
                    if (stateCode != 5201) {
                        return;
                    }
                }
                if (stateCode != 5201 && stateCode != 4126) {
                    LoginErrorCode.showErrorToast(LoginActivity.this, stateCode);
                }
            }

            @Override
            public void onLoginBefore(long uid, String maskPhone, String phone) {
                // The server asked for extra validation. The phone is checked in
                // DifferentValidationActivity, and its success result reruns mobileNumberLogin
                // from onActivityResult.
                dismissProgressDialog();
                DifferentValidationActivity.Companion.startActivityForResult(LoginActivity.this, uid, maskPhone, phone, DIFFERENT_VALIDATION_REQUEST_CODE);
            }

            @Override
            public void onRetryLogin(LoginRequest.LoginCallback callback) {
                // The passed callback is not used. A new slider verification starts, and on
                // success it calls login again with the same account and password plus the new
                // rid.
                staratVerfication(account, password);
            }
        }, rid);
    }
}
