/*
 * Drives one screen that serves several phone-number flows chosen by the integer "type" intent
 * extra: account registration (1), password reset (2 and 4), and binding or unbinding a phone on
 * the current account (3 and 5). onCreate reads the intent flags, then builds and configures the
 * views for that type, wires the click and text listeners, and fills hints. Getting a code passes
 * through a verification dialog, then an SMS request whose success starts a 60-second resend
 * countdown. Submitting sends the phone, code and password to the matching request, and each
 * success path updates shared user state and closes the screen.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.PrivacyTipsDialog;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.umeng.socialize.UMShareAPI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;
import app.json.JsonUtils;
import app.banner.VerificationController;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.data.DeviceActivator;
import app.data.Analytics;
import app.util.DeviceInfoHelper;
import app.util.DomainConfigManager;
import app.util.SessionManager;
import app.util.CommonUtils;
import app.util.ForegroundActivityTracker;
import app.util.AppUtils;
import app.util.ApiUrls;
import app.util.ToastHelper;
import app.util.Logger;
import app.login2.LoginInputValidator;
import app.login2.LoginErrorCode;
import app.live.callback.AppConfig;
import app.live.callback.ServerApi;
import app.crypto.AesCipher;
import app.event.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity handles every flow; the fields type and isBinding, set once in onCreate, pick the
 * layout, the SMS code kind and the submit request.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton left_backBtn;
    private EditText mRegAccount_et;
    private EditText mRegPassword_et;
    private EditText mVerifyCode_et;
    private ImageView mobile_num_del;
    private TextView mGet_code;
    private TextView mRegSubmit_btn;

    private ConstraintLayout pswLayout;

    private TextView tv_register_protocol_1;
    private TextView tv_register_protocol_2;
    private LinearLayout regist_protocol,privacyLayout;
    private CheckBox cb_proctocol;
    private ImageButton right_backBtn;
    private Dialog mDialog;

    // 第三方登陆需要得到的参数
    private UMShareAPI umSharedAPI;

    private String phoneNum ;

    /**
     * Read from the intent in initData but not consulted by any method in this class.
     */
    private boolean isFromLiveRoom = false;

    /**
     * Set from the "isBind" extra; on register success it links the new account to the currently
     * logged-in one and closes the login screen.
     */
    private boolean isBind = false;
    private boolean isFromSwitchAccount = false;
    private boolean isFromLogin = false;

    /**
     * True selects the unbind variant of the phone flow; onCreate sets it from whether the session
     * already has a phone, and only when neither "isBind" nor "switch_account" is set.
     */
    private boolean isBinding;
    /**
     * Besides the listed values, 4 also goes to the password reset request and 5 behaves like 3
     * but also shows the title_tab_bar_token view; 0 (no extra) only sets a default title and
     * submits nothing.
     */
    private int type; // 1代表注册账户，2代表找回密码，3代表绑定手机 用于处理请求数据

    /**
     * Resend countdown of 60 s with 1 s ticks, started only after the SMS request reports status
     * "200"; onDestroy cancels it so ticks stop updating views after teardown.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns milliseconds into whole seconds, for example 59999 ms shows
            // 59.
            mGet_code.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that getVercation made unclickable and restores its original
            // label.
            mGet_code.setClickable(true);
            mGet_code.setText(R.string.get_vercation);
        }
    };

    private TextView title, service_center;
    private ImageView back,psw_del,psw_see;
    /**
     * Tracks whether the password is currently shown in plain text; toggled by the psw_see click.
     */
    private boolean showText = false;
    private Animation animation;
    /**
     * Created lazily on the first valid get-code click and reused afterwards, so its dialog can be
     * dismissed from the listener.
     */
    private VerificationController mShuMeiHelperUtil;

    @Override
    public void setContentView() {
        setContentView(R.layout.register_new);
    }

    /**
     * Must run after type and isBinding are read in onCreate, because the switch below configures
     * the screen from them.
     */
    public void findViewById() {
        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.line_shadow).setVisibility(View.GONE);
        left_backBtn = findViewById(R.id.left_btn);
        left_backBtn.setVisibility(View.VISIBLE);
        left_backBtn.setImageResource(R.drawable.tab_back_second);

        tv_register_protocol_1 = (TextView) findViewById(R.id.tv_register_protocol_1);
        tv_register_protocol_2 = (TextView) findViewById(R.id.tv_register_protocol_2);
        tv_register_protocol_1.setOnClickListener(this);
        tv_register_protocol_2.setOnClickListener(this);
        regist_protocol = (LinearLayout) findViewById(R.id.regist_protocol);
        privacyLayout = (LinearLayout) findViewById(R.id.privacyLayout);
        cb_proctocol = (CheckBox) findViewById(R.id.cb_proctocol);

        right_backBtn = (ImageButton) findViewById(R.id.right_btn);
        right_backBtn.setVisibility(View.VISIBLE);
        right_backBtn.setImageResource(R.drawable.login_exit);
        // The exit button is given an icon and then hidden and disabled, so the right_btn case in
        // onClick cannot fire from it.
        right_backBtn.setVisibility(View.GONE);
        right_backBtn.setEnabled(false);

        mRegAccount_et = (EditText) findViewById(R.id.regist_account);
        mRegPassword_et = (EditText) findViewById(R.id.regist_password);
        mRegSubmit_btn = (TextView) findViewById(R.id.register_regist_btn);
        pswLayout = (ConstraintLayout) findViewById(R.id.fl_psw);
        pswLayout.setVisibility(View.VISIBLE);


        mVerifyCode_et = (EditText) findViewById(R.id.regist_verifyCode);

        psw_del = (ImageView) findViewById(R.id.psw_reset);
        psw_del.setVisibility(View.GONE);

        psw_see = (ImageView) findViewById(R.id.psw_see);

        mobile_num_del = (ImageView) findViewById(R.id.mobile_num_reset);
        psw_see = (ImageView) findViewById(R.id.psw_see);
        psw_see.setImageResource(R.drawable.login_psw_hide);
        psw_see.setVisibility(View.GONE);
        mobile_num_del.setVisibility(View.GONE);
        mGet_code = (TextView) findViewById(R.id.get_vercation_code);
        // The watchers are attached before the switch below, so the setText calls in the type 3, 4
        // and 5 branches already trigger a first refresh of the icons and button states.
        mRegPassword_et.addTextChangedListener(enableWatcher);
        mVerifyCode_et.addTextChangedListener(enableWatcher);
        mRegAccount_et.addTextChangedListener(enableWatcher);
        switch (type) {
            case 1:
                mRegSubmit_btn.setText("立即注册");
                if (AppConfig.INSTANCE.isRegisterProtocolEnabled()) {
                    regist_protocol.setVisibility(View.VISIBLE);
                } else {
                    regist_protocol.setVisibility(View.GONE);
                }
                // Pre-checking the box when the protocol row is hidden means register goes
                // straight to startToRegister without the privacy dialog.
                cb_proctocol.setChecked(regist_protocol.getVisibility()!=View.VISIBLE);
                break;
            case 2:
                title.setText("找回密码");
                mRegSubmit_btn.setText("提交");
                service_center = (TextView) findViewById(R.id.to_service_tv);
                service_center.setVisibility(View.VISIBLE);
                SpannableString sp = new SpannableString(getResources().getString(R.string.find_tips));
                // Underlines and recolors the characters at offsets 22 to 24 of the find_tips
                // string; a shorter string would make setSpan throw.
                sp.setSpan(new UnderlineSpan(), 22, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_selece_textcolor)), 22, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                service_center.setText(sp);
                // Tapping this text opens the service helper page and finishes this screen.
                service_center.setOnClickListener(this);
                break;
            case 3:
            case 5:
                // The password row appears only when binding (not unbinding) for a third-party
                // user, which also decides whether the watcher requires a password before enabling
                // submit.
                pswLayout.setVisibility(!isBinding && AppUtils.isThirdPartyUser() ? View.VISIBLE : View.GONE);
                tv_register_protocol_1.setVisibility(View.GONE);
                tv_register_protocol_2.setVisibility(View.GONE);

                if (isBinding) {
                    title.setText("解绑手机号");
                    mRegSubmit_btn.setText("确认解绑");
                    // Unbinding shows the masked current phone and locks the field; the real
                    // number is taken from the current user on submit and on get-code.
                    mRegAccount_et.setText(getPrivacyPhoneNum());
                    mRegAccount_et.setEnabled(false);
                } else {
                    title.setText("绑定手机号");
                    mRegSubmit_btn.setText("确认绑定");
                }
                break;
            case 4:
                title.setText("设置密码");
                mRegSubmit_btn.setText("提交");
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getPhone() != null) {
                    mRegAccount_et.setText(AppGlobals.currentUser.getPhone());
                } else {
                    // A placeholder goes in the field when there is no user phone; it stays
                    // editable in that case because the lock below needs a non-empty phone.
                    mRegAccount_et.setText("信息异常");
                }
                if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getPhone())) {
                    mRegAccount_et.setFocusable(false);
                    mRegAccount_et.setFocusableInTouchMode(false);
                }
                break;
            default:
                title.setText("注册账号");
                break;
        }
        if (type == 5){
            findViewById(R.id.title_tab_bar_token).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Recomputes the delete and show icons and both buttons on every keystroke in any of the three
     * fields.
     */
    public TextWatcher enableWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Guards against calls made before findViewById has assigned every view.
            if (mRegPassword_et==null
                    ||psw_see==null
                    ||psw_del==null
                    ||mRegAccount_et==null
                    ||mobile_num_del==null
                    ||mGet_code==null
                    ||mRegSubmit_btn==null
                    ||mVerifyCode_et==null
            ){
                return;

            }
            if (!TextUtils.isEmpty(mRegPassword_et.getText())){
                psw_see.setVisibility(View.VISIBLE);
                psw_del.setVisibility(View.VISIBLE);
            }else {
                psw_see.setVisibility(View.GONE);
                psw_del.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mRegAccount_et.getText())) {
                // Type 4 keeps the phone delete icon hidden because the number is pre-filled from
                // the current user.
                if(type!=4) {
                    mobile_num_del.setVisibility(View.VISIBLE);
                }

            } else {
                mobile_num_del.setVisibility(View.GONE);
            }

            // Only length is checked here, so any text of 11 or more characters enables the
            // get-code button; the phone format is checked on click.
            mGet_code.setEnabled(!TextUtils.isEmpty(mRegAccount_et.getText())&&mRegAccount_et.getText().length()>=11);
            // Submit needs an account of 11 or more characters, a non-empty code, and a password
            // only while the password row is visible; for example "12345678901" plus "123456" with
            // the row hidden enables it.
            mRegSubmit_btn.setEnabled(!TextUtils.isEmpty(mRegAccount_et.getText())&&mRegAccount_et.getText().length()>=11
                    &&!TextUtils.isEmpty(mVerifyCode_et.getText())
                    && (pswLayout.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(mRegPassword_et.getText())));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Masks the middle of the current user's phone, for example "12345678901" becomes
     * "123****8901"; any exception, including a missing user, leaves the value assigned so far,
     * which is "" when there is no user.
     */
    public String getPrivacyPhoneNum() {
        String phone = "";
        try {
            phone = AppGlobals.currentUser.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            }
        } catch (Exception e) {
        }
        return phone;
    }

    public void setListener() {
        mRegSubmit_btn.setOnClickListener(this);
        // Submit starts disabled; only enableWatcher turns it on.
        mRegSubmit_btn.setEnabled(false);
        mGet_code.setOnClickListener(this);
        psw_see.setOnClickListener(this);
        mobile_num_del.setOnClickListener(this);
        psw_del.setOnClickListener(this);
    }

    /**
     * Runs after findViewById, since it sets hints on fields that method assigns.
     */
    public void initData() {
        setTitle(getString(R.string.reg_title));
        isFromLiveRoom = getIntent().getBooleanExtra("isfromliveroom", false);
        mRegAccount_et.setHint(R.string.mobile_num);
        mRegPassword_et.setHint(R.string.login_password_hint);
        umSharedAPI = UMShareAPI.get(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                AppUtils.closeActivityWithAnimation(this);
                break;
            case R.id.to_service_tv:
                Intent intent = new Intent(RegisterActivity.this, SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
                startActivity(intent);
                finish();
                break;
            case R.id.register_regist_btn:

                // The code is trimmed before the six-character length checks in both branches.
                String verifyCode = mVerifyCode_et.getText().toString().trim();
                switch (type) {
                    case 3:
                    case 5:
                        if (isBinding) {
                            // When unbinding, the masked text in the field is ignored and the
                            // stored phone is used instead.
                            phoneNum = AppGlobals.currentUser.getPhone();
                        } else {
                            phoneNum = mRegAccount_et.getText().toString().trim();
                        }
                        sureOrCancleBindingMobile(isBinding, verifyCode);
                        break;
                    default:
                        String password = mRegPassword_et.getText().toString().trim();
                        phoneNum = mRegAccount_et.getText().toString().trim();
                        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() == 6) {
                            switch (type) {
                                case 1:
                                    register(phoneNum, password, verifyCode);
                                    break;
                                case 2:
                                case 4:
                                    // The same text is passed as both password arguments;
                                    // sure2FindPSW only sends the first one.
                                    sure2FindPSW(phoneNum, verifyCode, password, password);
                                    break;
                                case 3:
                                default:
                                    break;
                            }
                        } else {
                            AppUtils.showToast("您输入的验证码长度不正确");
                        }

                        break;
                }
                break;
            case R.id.get_vercation_code:
                // Double-tap guard so one press opens only one verification flow.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (isBinding) {
                    phoneNum = AppGlobals.currentUser.getPhone();
                } else {
                    phoneNum = mRegAccount_et.getText().toString().trim();
                }
                // Requires exactly 11 characters after trimming and the phone format check before
                // any verification dialog is opened.
                if (JsonUtils.isUsable(phoneNum) && phoneNum.trim().length() == 11 && AppUtils.isValidPhone(phoneNum)) {
                    if (mShuMeiHelperUtil == null) {
                        mShuMeiHelperUtil = new VerificationController();
                    }

                    // The SMS request is sent only after the verification listener reports
                    // success, passing on the device id it returns; a failed check shows a retry
                    // tip and an error does nothing.
                    mShuMeiHelperUtil.startVerification(this, new VerificationController.VerifyListener() {
                        @Override
                        public void onShuMeiValidate(String deviceId, boolean shuMeiValidateResult) {
                            if (shuMeiValidateResult) {
                                mShuMeiHelperUtil.dismissDialog();
                                getVercation(deviceId, phoneNum);
                            } else {
                                ToastHelper.showTip(AppGlobals.appContext, "校验不通过，请重试");
                            }
                        }

                        @Override
                        public void onShuMeiError(int code) {
                        }
                    });
                } else {
                    AppUtils.showToast("手机号格式不正确！");
                }
                break;
            default:
                break;
            case R.id.psw_reset:
                mRegPassword_et.setText("");
                break;
            case R.id.psw_see:
                try {
                    if (showText) {
                        showText = false;
                        // Switching the input type back to masked also resets the cursor, so the
                        // selection is moved to the end of the text.
                        mRegPassword_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置密码为隐藏
                        //将EditText的光标移动到text后面
                        if (!TextUtils.isEmpty(mRegPassword_et.getText())) {
                            mRegPassword_et.setSelection(mRegPassword_et.length());
                        }
                        psw_see.setImageResource(R.drawable.login_psw_hide);
                    } else {
                        mRegPassword_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        //将EditText的光标移动到text后面
                        if (!TextUtils.isEmpty(mRegPassword_et.getText())) {
                            mRegPassword_et.setSelection(mRegPassword_et.length());
                        }
                        psw_see.setImageResource(R.drawable.login_psw_show);
                        showText = true;
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.mobile_num_reset:
                mRegAccount_et.setText("");
                break;
            case R.id.tv_register_protocol_1:
                // Each protocol link is guarded against double taps and opens a web page whose
                // address comes from the domain configuration.
                if (CommonUtils.isFastDoubleClick()) return;
                PrivacyWebActivity.Companion.start(RegisterActivity.this, "用户注册协议", DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.REGISTER_PROTOCOL));
                break;
            case R.id.tv_register_protocol_2:
                if (CommonUtils.isFastDoubleClick()) return;
                PrivacyWebActivity.Companion.start(RegisterActivity.this, getString(R.string.user_privacy_policy), DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.PRIVACY_POLICY));
                break;
        }

    }

    /**
     * Shows a progress dialog, then asks for an SMS code whose kind follows type: 1 register, 2 or
     * 4 reset, 3 or 5 unbind or bind by isBinding, otherwise null.
     */
    private void getVercation(String s, String phone) {
        showProgressDialog(R.string.reg_get_captcha);

        LoginRequest.sendSmsCode(s, type == 1 ? LoginRequest.AuthCodeType.REGISTER :
                        (type == 2 || type == 4) ? LoginRequest.AuthCodeType.FIND :
                                (type == 3 || type == 5) ? (isBinding ? LoginRequest.AuthCodeType.UNBINDING : LoginRequest.AuthCodeType.BINDING) : null,
                phone,
                0, new LoginRequest.ResultCallback() {
                    @Override
                    public void error(int code) {
                        dismissProgressDialog();
                        LoginErrorCode.showErrorToast(RegisterActivity.this, code);
                    }

                    @Override
                    public void neterror(int netCode, String message1) {
                        dismissProgressDialog();
                        if (!TextUtils.isEmpty(message1)) {
                            AppUtils.showToast(message1);
                        }
                    }

                    @Override
                    public void success(Object object) {
                        dismissProgressDialog();
                        // The callback delivers the status as a String; only "200" starts the
                        // countdown and locks the button, any other value just closes the dialog.
                        String status = (String) object;
                        if (JsonUtils.isUsable(status)) {
                            if ("200".equals(status)) {
                                countDownTimer.start();
                                mGet_code.setClickable(false);
                            }
                        }
                    }
                });

    }

    /**
     * Validates locally first; a non-200 result is shown as an error toast and nothing is sent.
     */
    private void register(String mobile, String password, String verifyCode) {
        // 验证手机号 密码
        int rst = checkRegister(mobile, password, verifyCode);
        if (rst == 200) {
            if (!cb_proctocol.isChecked()) {
                privacyCheckAndShowDialog(mobile,password,verifyCode);
            } else {
                startToRegister(mobile,password,verifyCode);
            }
        } else {
            LoginErrorCode.showErrorToast(RegisterActivity.this, rst);
        }
    }

    public PrivacyTipsDialog tipsDialog;
    /**
     * Shown when the terms box is unchecked: a 50 ms vibration and a shake of the privacy row,
     * then a dialog whose agree action ticks the box and continues the registration.
     */
    private void privacyCheckAndShowDialog(String mobile, String password, String verifyCode) {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        if (privacyLayout != null && animation != null) {
            privacyLayout.startAnimation(animation);
        }

        tipsDialog = new PrivacyTipsDialog(this);
        tipsDialog.setOnAgreeListener(() -> {
            if (cb_proctocol != null) {
                cb_proctocol.setChecked(true);
            }
            startToRegister(mobile, password, verifyCode);
            return;
        });
        tipsDialog.show();

    }

    /**
     * Registration entry after local checks; it can be re-entered through the device activation
     * callback below.
     */
    private void startToRegister(String mobile, String password, String verifyCode) {
        final String username = mobile;
        Logger.logWarn("username" + username);

        // When the device is not yet activated this returns without sending anything, leaving a
        // callback that calls this method again with the same arguments.
        if (!DeviceActivator.getInstance().checkActivated(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                startToRegister(username, password, verifyCode);
                return null;
            }
        })) {
            return;
        }


        showProgressDialog(R.string.reg_registoring);
        LoginRequest.register(this, username, password, verifyCode, new LoginRequest.ResultCallback() {
            @Override
            public void error(int code) {
                dismissProgressDialog();
                LoginErrorCode.showErrorToast(RegisterActivity.this, code);
            }

            @Override
            public void neterror(int netCode, String message) {
                dismissProgressDialog();
                LoginErrorCode.showErrorToastWithMessage(RegisterActivity.this, netCode, message);
            }

            @Override
            public void success(Object obj) {
                dismissProgressDialog();
                // Marks the app logged in before the session and account state below are updated.
                ZalvoTiaApplication.setLoggedIn(true);
                UserBase currentUser = (UserBase) obj;
                ToastHelper.showTip(RegisterActivity.this, "手机注册成功");

                if (currentUser != null) {
                    TPNSManager.INSTANCE.bindAccount(currentUser, RegisterActivity.this);
                }
                // When a user was already signed in, that user is logged out and views are asked
                // to re-initialize 500 ms later.
                if (AppGlobals.currentUser != null) {
                    SwitchAccountsManager.INSTANCE.logout();
                    regist_protocol.postDelayed(() -> EventManager.getInstance().sendAction("action_re_initialize_view"), 500);
                }

                // Linking uses the previous user's uid and token together with the new account's,
                // then closes the switch account and settings screens and stores the new token.
                if (isBind && currentUser != null && AppGlobals.currentUser != null) { //有账号登录
                    String currentUserId = "" + AppGlobals.currentUser.getUid();
                    String currentUserToken = AppGlobals.currentUser.getToken();
                    String currentUserToBindId = "" + currentUser.getUid();
                    String currentUserToBindToken = currentUser.getToken();
                    SwitchAccountsManager.INSTANCE.addUserBind(currentUserId, currentUserToken, currentUserToBindId, currentUserToBindToken, status -> {
                        // Only status 4221 gets handled, by showing the bind failed dialog one
                        // second later on whichever activity is in front, if it is not finishing.
                        if (status == 4221) {
                            left_backBtn.postDelayed(() -> {
                                Activity activity = ForegroundActivityTracker.getSharedInstance().getForegroundActivity();
                                if (activity != null && !activity.isFinishing()) {
                                    SwitchAccountsManager.INSTANCE.showBindFailedDialog(activity);
                                }
                            }, 1000);
                        }
                        return null;
                    });
                    ZalvoTiaApplication.getInstance().finishActivitiesOf(SwitchAccountActivity.class);
                    ZalvoTiaApplication.getInstance().finishActivitiesOf(SettingActivity.class);
                    SessionManager.getInstance().updateToken(currentUser.getToken());
                    EventManager.getInstance().sendAction("action_user_refresh_view");
                }
                if (!AppUtils.isFirstTime()) {
                    Analytics.onEvent(getApplicationContext(), "94016");
                }
                EventManager.getInstance().sendActionWithBundle("action_web_login_success", null);
                // The next screen depends on entry: from login go to the main tab; for a bind,
                // close the login screen and this one; otherwise broadcast a login success event.
                if (isFromLogin) {
                    Intent intent = new Intent(RegisterActivity.this, MainTabActivity.class);
                    startActivity(intent);
                } else {
                    if (isBind) {
                        ZalvoTiaApplication.getInstance().finishActivitiesOf(LoginActivity.class);
                        AppUtils.closeActivityWithAnimation(RegisterActivity.this);
                    } else {
                        EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null);
                    }
                }
                EventManager.getInstance().sendActionWithType("action_home_page_user_game", 0, null);
                // Half a second later the screen returns result code 20 and closes;
                // onActivityResult passes the same code up the chain.
                regist_protocol.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        setResult(20,intent);
                        AppUtils.closeActivityWithAnimation(RegisterActivity.this);
                    }
                },500);

            }

        });
    }

    /**
     * Resets the password with the SMS code; the password is AES-encrypted and URL-encoded, and
     * the "enpassword" field is left out when encryption yields an empty string.
     */
    private void sure2FindPSW(String name, String verCode, String psw, String psw_again) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("mobile", name);
        params.put("code", verCode);
        String encryptedPassword = AesCipher.encryptAes(psw);
        if (!TextUtils.isEmpty(encryptedPassword)) {
            params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(encryptedPassword));
        }
        httpClient.postParams("https://api.live.example/message/resetPWD", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo pojo) {
                dismissProgressDialog();
                try {
                    // The raw response is parsed again as JSON; a body without "code" does
                    // nothing, and a missing "message" throws a JSONException that is only
                    // printed.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("code")) {
                        int result = jsonObject.optInt("code");
                        String errorShow = jsonObject.getString("message");
                        if (result == 200) {

                            // Type 4 clears the login state and sends the user to the login
                            // screen, while other types show the server message and close.
                            if (type == 4) {
                                AppUtils.clearLoginState();
                                AppUtils.showToast("设置密码成功,请重新登录");
                                startActivity(new Intent(RegisterActivity.this,LoginActivity.class));
                                finish();
                            } else {
                                ToastHelper.showMessage(RegisterActivity.this, errorShow);
                                AppUtils.closeActivityWithAnimation(RegisterActivity.this);
                            }
                        } else {
                            AppUtils.showToast(errorShow);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                dismissProgressDialog();
                AppUtils.showToast(TextUtils.isEmpty(message) ? "网络异常，请重试" : message);
            }
        });
    }

    /**
     * The parameter hides the field of the same name; true posts an unbind request, false a bind
     * request, both carrying mobile, code and uid.
     */
    private void sureOrCancleBindingMobile(boolean isBinding, String codestr) {
        // Without a signed-in user nothing is sent, because uid and password come from that user.
        if (AppGlobals.currentUser == null) {
            return;
        }

        if (!TextUtils.isEmpty(codestr) && codestr.length() == 6) {
            HttpClient httpClient = HttpClient.getInstance();
            NSRequestParams params = new NSRequestParams();
            params.put("mobile", phoneNum);
            params.put("code", codestr);
            params.put("uid", AppGlobals.currentUser.getUid());
            if (isBinding) {
                httpClient.postParams("https://api.live.example/message/unBinding", params, new JsonResponseHandler<BaseResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, String response, String msg, BaseResultInfo pojo) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("code")) {
                                int result = jsonObject.optInt("code");
                                String errorShow = jsonObject.getString("message");
                                if (result == 200) {
                                    AppUtils.showToast(errorShow);
                                    // After a successful unbind the local phone is cleared before
                                    // the screen closes and the user info is refreshed from the
                                    // server.
                                    AppGlobals.currentUser.setPhone("");
                                    AppUtils.closeActivityWithAnimation(RegisterActivity.this);
                                    ServerApi.getInstance().refreshUserInfo();
                                } else {
                                    AppUtils.showToast(errorShow);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {

                    }
                });
            } else {
                // Third-party users enter a password in the row shown by findViewById; it is
                // validated and stored on the current user before being sent as "pwd".
                if (AppUtils.isThirdPartyUser()) {
                    String password = mRegPassword_et.getText().toString().trim();
                    int errorCode = LoginInputValidator.validateLoginInput(phoneNum, password);
                    if (errorCode == 200) {
                        AppGlobals.currentUser.setPassword(password);
                    } else {
                        LoginErrorCode.showErrorToast(this,errorCode);
                        return;
                    }
                }
                params.put("pwd", AppGlobals.currentUser.getPassword());
                // The device oaid is sent when device info is loaded, otherwise an empty string.
                String oaid = "";
                if (DeviceInfoHelper.getInstance().deviceInfo != null) {
                    oaid = DeviceInfoHelper.getInstance().deviceInfo.getOaid();
                }
                params.put("oaid",oaid);
                httpClient.postParams("https://api.live.example/user/bindingMobile", params, new JsonResponseHandler<BaseResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, String response, String msg, BaseResultInfo pojo) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("code")) {
                                int result = jsonObject.optInt("code");
                                String errorShow = jsonObject.getString("message");
                                if (result == 200) {
                                    AppUtils.showToast(errorShow);
                                    AppUtils.closeActivityWithAnimation(RegisterActivity.this);
                                    // On success the local user gets the new phone and
                                    // request_bind is reset to 0.
                                    AppGlobals.currentUser.setPhone(phoneNum);
                                    AppGlobals.currentUser.setRequest_bind(0);
                                } else {
                                    AppUtils.showToast(errorShow);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {

                    }
                });
            }
        } else {
            AppUtils.showToast("短信验证码长度不正确");
        }
    }

    /**
     * 检查注册信息
     */
    public int checkRegister(String mUserName, String mPassword) {
        // Returns 200 when valid, otherwise an error code for LoginErrorCode: empty fields give
        // 4110, a name outside 4 to 16 characters or starting with a digit gives 4126, a password
        // outside 4 to 16 gives 4127.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            return 4110;
        }
        if (mUserName.length() < 4 || mUserName.length() > 16) {
            return 4126;
        }
        if (mPassword.length() < 4 || mPassword.length() > 16) {
            return 4127;
        }
        try {
            // If the first character parses as a number the name is rejected, for example "1abc"
            // gives 4126 and "abcd" passes.
            Integer.parseInt(mUserName.substring(0, 1));
            return 4126;
        } catch (Exception e) {
        }

        return 200;
    }

    /**
     * 检查注册信息
     */
    public int checkRegister(String mUserName, String mPassword, String icode) {
        // Same checks as the two-argument version plus a code that must be exactly six characters,
        // else 4131; an 11-digit phone passes the 4 to 16 length range.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(icode)) {
            return 4110;
        }
        if (mUserName.length() < 4 || mUserName.length() > 16) {
            return 4126;
        }
        if (mPassword.length() < 4 || mPassword.length() > 16) {
            return 4127;
        }
        if (icode.length() != 6) {
            return 4131;
        }

        // The leading-digit test runs only when JsonUtils.isUsable rejects icode; for example
        // "12345678901", "abcd" and "123456" give 200 here, while password "abc" gives 4127.
        try {
            if (!JsonUtils.isUsable(icode)) {
                Integer.parseInt(mUserName.substring(0, 1));
                return 4126;
            }
        } catch (Exception e) {
        }

        return 200;
    }


    /**
     * Does nothing once the activity is finishing; otherwise a new non-cancelable message dialog
     * replaces the reference held in mDialog.
     */
    public void showProgressDialog(int resouceId) {
        if (isFinishing()) {
            return;
        }
        mDialog = AppUtils.createMessageDialog(this, getResources().getString(resouceId), false);
        mDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing, so a dialog that was already
        // hidden keeps its reference.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Result code 20 from a child screen is passed up with the same code and this screen
        // finishes, matching what a successful registration returns.
        if (resultCode==20){
            Intent intent = new Intent();
            setResult(20,intent);
            finish();
        }
        // Results are always forwarded to the share API as well, whatever the result code.
        umSharedAPI.onActivityResult(requestCode,resultCode,data);
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置文件发生变化时执行的方法
        if (tipsDialog != null && tipsDialog.isShowing() && !isFinishing()) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromLogin = getIntent().getBooleanExtra("isfromLogin",false);
        // type must be read before findViewById runs below, since the layout setup switches on it.
        type = getIntent().getIntExtra("type", 0);
        if (ZalvoTiaApplication.sessionManager == null) {
            ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
        }
        isBind = getIntent().getBooleanExtra("isBind",false);
        isFromSwitchAccount = getIntent().getBooleanExtra("switch_account",false);
        // isBinding is left false for bind and switch-account entries, so those always take the
        // bind (not unbind) path.
        if (!isBind && !isFromSwitchAccount) isBinding = ZalvoTiaApplication.sessionManager.hasPhone();
        // Loaded before the views are built; privacyCheckAndShowDialog skips the shake when it is
        // null.
        animation = AnimationUtils.loadAnimation(
                this, R.anim.translate_checkbox_shake);
        findViewById();
        setListener();
        initData();
    }

    @Override
    public String getActStatisticsTag() {
        // Uses the runtime class's simple name as the statistics tag.
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish do not touch views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
