/*
 * Runs a third-party sign-in (QQ, WeChat, Weibo or Baidu) chosen by the "third_type" extra and
 * then exchanges the returned credentials for a server login. initViews reads the extras and calls
 * threePartyLogin, which either sends the user to teenager-mode verification or calls threeLogin;
 * threeLogin shows the shared progress dialog and starts the SDK flow. The SDK reports back
 * through the LoginCallback or BaiduLoginCallback methods, which all go through
 * onThirdLoginCallBack to LoginRequest. The mDialog field is shared by every path, and each
 * outcome (success, error or cancel) dismisses it.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.event.EventManager;
import app.data.Analytics;
import app.util.TeensModeManager;
import app.util.DensityUtil3;
import app.util.AppNavigator;
import app.util.ToastUtil2;
import app.util.LogUtil;
import app.login2.BaiduLoginHelper;
import app.login2.LoginErrorCode;
import app.login2.ThirdPartyLogin;

/**
 * 第三方登录回调Activity
 */
public class ThirdLoginHandlerActivity extends BaseActivity implements ThirdPartyLogin.LoginCallback, BaiduLoginHelper.BaiduLoginCallback {

    private static final String TAG = "ThirdLoginHandler";

    private UMShareAPI umShareAPI, shareApi;
    private View view_m;
    private String callId;
    private String gender, imgUrl, mToken;
    private int type;


    @Override
    public void setContentView() {
        setContentView(R.layout.ns_third_login_handler);
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        // Kept in a field so onActivityResult can hand the platform result back to the same
        // UMShareAPI instance that started the authorization.
        umShareAPI = UMShareAPI.get(getApplicationContext());

        int type = getIntent().getIntExtra("third_type", 0);
        boolean isHaveVerify=getIntent().getBooleanExtra("have_verify",false);
        // The two dialog flags must be read before threePartyLogin runs, because
        // showThirdProgressDialog builds the loading dialog from them; reading them later would
        // leave the defaults of true in place.
        cancelableOnTouch=getIntent().getBooleanExtra("cancelableOnTouch",true);
        cancelable=getIntent().getBooleanExtra("cancelable",true);
        // Defaults to 1 and is passed on to TeenagersVerActivity when teenager mode intercepts the
        // login.
        fromType = getIntent().getIntExtra("from_type", 1);
        threePartyLogin(type,isHaveVerify);
        from = getIntent().getIntExtra("from", -1);
        view_m = findViewById(R.id.view_m);
        // Tapping this view closes the screen at any time, including while the SDK authorization
        // is still pending.
        view_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 第三方授权成功后请求服务端登录
     */
    private void onThirdLoginCallBack(String openid, String token, String unionid, String source, String name, final int type) {
        // The five empty strings fill the optional LoginRequest parameters that no third-party
        // platform here supplies. The type argument only chooses the analytics event logged on
        // success.
        LoginRequest.thirdPartyLogin(this, openid, token, unionid, source, name, "", "", "", "", "",
                new LoginRequest.ResultCallback() {
                    @Override
                    public void success(Object obj) {
                        UserBase useb = (UserBase) obj;
                        String applytime=useb.getApplytime();
                        dismissProgressDialog();
                        // An empty applytime is the only case treated as a completed login; any
                        // other value is shown in a NotLoginDialog, and this screen stays open.
                        if(TextUtils.isEmpty(applytime)) {
                            statisticsLoginAction(type);
                            ZalvoTiaApplication.sessionManager.isPendingLogin = true;
                            ZalvoTiaApplication.setOnkeyRegistChangePwd(true);
                            TPNSManager.INSTANCE.bindAccount(useb, ThirdLoginHandlerActivity.this);
                            // When from is 12, the caller is told through events and no new screen
                            // is opened; any other value, including the default of -1, starts
                            // MainTabActivity.
                            if (from == 12) {
                                EventManager.getInstance().sendActionWithType("action_login_success", 1048581,null);
                                EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist", 1048581,null);
                            }else {
                                Intent intent = new Intent(ThirdLoginHandlerActivity.this, MainTabActivity.class);
                                startActivity(intent);
                            }
                            EventManager.getInstance().sendActionWithType("action_home_page_user_game", 0,null);
                            Intent intent = new Intent();
                            // Result code 20 is what the calling activity receives once the login
                            // has finished.
                            setResult(20, intent);
                            AppNavigator.closeActivityWithAnimation(ThirdLoginHandlerActivity.this);
                        }else{
                            new NotLoginDialog(ThirdLoginHandlerActivity.this,applytime).show();
                        }
                    }

                    @Override
                    public void neterror(int error, String message) {
                        dismissProgressDialog();
                        LoginErrorCode.showErrorToastWithMessage(ThirdLoginHandlerActivity.this, error, message);
                    }

                    @Override
                    public void error(int errorcode) {
                        dismissProgressDialog();
                        // Both of these codes close the dialog without showing a toast; every
                        // other code shows the mapped error message.
                        if (errorcode == 5201 || errorcode == 4126) {
                            //这两种错误码不提示
                        } else {
                            LoginErrorCode.showErrorToast(ThirdLoginHandlerActivity.this,
                                    errorcode);
                        }
                    }
                });

    }

    private Dialog mDialog;
    private boolean isThreeLoading = false;

    @Override
    public void dismissProgressDialog() {
        try {
            // The dialog is dismissed and cleared only while it is showing and the activity is not
            // finishing. If it was never shown, mDialog keeps its instance and
            // showThirdProgressDialog reuses it.
            if (mDialog != null && mDialog.isShowing() && !ThirdLoginHandlerActivity.this.isFinishing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (IllegalArgumentException e) {
            //关闭进度框异常
        }
    }

    @Override
    public void dialogDismiss() {
        dismissProgressDialog();
        finish();
    }

    public void showThirdProgressDialog() {
        // Created lazily and reused until dismissProgressDialog sets it back to null, so repeated
        // calls never stack two dialogs.
        if (mDialog == null) {
            mDialog = AppNavigator.createLoadingDialog(this, getResources().getString(R.string.login_logining), cancelableOnTouch, cancelable);

        }
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Lets the Umeng SDK finish the QQ, WeChat or Weibo authorization, which then calls
            // back into this activity; any exception from the SDK is ignored.
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
        }

    }

    /*  Constant*/
    private static final int tagLocal = 0;
    private static final int tagWx = 1;
    private static final int tagQq = 2;
    private static final int tagWb = 3;
    private static final int tagBaidu = 4;

    /**
     * Maps a login tag to an analytics id and sends it only when AppNavigator.isFirstTime is
     * false. tagLocal and tagBaidu have no id, so for example a Baidu login (tag 4) leaves
     * statisticsid empty and nothing is sent.
     */
    private void statisticsLoginAction(int tag) {
        String statisticsid = "";
        switch (tag) {
            case tagLocal:
                break;
            case tagWx:
                statisticsid = "999032";
                break;
            case tagQq:
                statisticsid = "999033";
                break;
            case tagWb:
                statisticsid = "999034";
                break;
        }
        if (!AppNavigator.isFirstTime()) {
            if (!TextUtils.isEmpty(statisticsid)) {
                LogUtil.logVerbose("statis  id  = " + statisticsid);
                Analytics.onEvent(getApplicationContext(), statisticsid);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    private int from, fromType;
    private boolean cancelableOnTouch = true, cancelable = true;//点击空白处是否可以取消对话框,true-可以，false-不可以：用于控制加载对话框

    /**
     * The type codes differ from the tag constants: 1 is QQ, 2 is WeChat, 5 is Weibo, 3 is Baidu
     * and 6 opens MainTabActivity and finishes SplashActivity. Any other value only shows the
     * dialog.
     */
    private void threeLogin(int type) {
        showThirdProgressDialog();
        isThreeLoading = true;
        if (type == 1) {
            ThirdPartyLogin.getInstance().login(umShareAPI, ThirdLoginHandlerActivity.this, SHARE_MEDIA.QQ,
                    this);
        } else if (type == 2) {
            ThirdPartyLogin.getInstance().login(umShareAPI, ThirdLoginHandlerActivity.this, SHARE_MEDIA.WEIXIN,
                    this);
        } else if (type == 5) {
            ThirdPartyLogin.getInstance().login(umShareAPI, ThirdLoginHandlerActivity.this, SHARE_MEDIA.SINA,
                    this);
        } else if (type == 3) {
            BaiduLoginHelper.create(this).login(this);
        } else if (type == 6) {
            Intent intents = new Intent(this, MainTabActivity.class);
            startActivity(intents);
            ZalvoTiaApplication.isRefreshing = true;
            ZalvoTiaApplication.getInstance().finishActivitiesOf(SplashActivity.class);
        }
    }

    private void threePartyLogin(int type,boolean isHaveVerify) {
        // If a login was started moments earlier, the call returns before showing a dialog or
        // starting any flow.
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        // In teenager mode, a login not yet verified goes to TeenagersVerActivity first, which
        // gets the login type and fromType so it can resume the login afterwards.
        if (!isHaveVerify&& TeensModeManager.INSTANCE.isTeensModeEnabled()){
            TeenagersVerActivity.start(this,false, 6,type,fromType);
        }else {
            threeLogin(type);
        }

    }


    /**
     * 微信登录的回调函数
     */
    @Override
    public void wxLoginCallBack(String openId, String accessToken, String source) {
        // The WeChat path logs one global event before the server login; the other platforms go
        // straight to onThirdLoginCallBack.
        Analytics.onEventGlobal("999031");
        onThirdLoginCallBack(openId, accessToken, "", source, "", tagWx);
    }

    /**
     * qq登录的回调函数
     */
    @Override
    public void qqCallBack(String openId, String accessToken,
                           String unionid, String source) {
        onThirdLoginCallBack(openId, accessToken, unionid, source, "", tagQq);

    }

    /**
     * weibo登录的回调函数
     */

    @Override
    public void sinaCallBack(String openId, String accessToken, String source) {
        onThirdLoginCallBack(openId, accessToken, "", source, "", tagWb);

    }


    /*****
     * 授权取消的回调方法
     ****/
    @Override
    public void onCancel(String message) {
        dismissProgressDialog();
        // The toast appears only for a non-empty message; the screen closes either way.
        if (!TextUtils.isEmpty(message))
            ToastUtil2.show(this, message);
        finish();
    }

    @Override
    public void baiduLoginCallBack(String openId, String accessToken, String third, String name) {
        // Baidu passes its display name and its own source string, which the other platforms leave
        // empty.
        onThirdLoginCallBack(openId, accessToken, "", third, name, tagBaidu);
    }
}
