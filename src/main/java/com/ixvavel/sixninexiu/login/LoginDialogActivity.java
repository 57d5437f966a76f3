/*
 * Shows a bottom-anchored login sheet that offers WeChat, QQ and Baidu sign-in, plus a button that
 * opens the full LoginActivity. Each third-party button shows the shared progress dialog and then
 * starts a provider flow, and every provider's credentials end in register, which calls
 * LoginRequest.loginThirdParty. On success, register logs an analytics event for returning users,
 * requests a new user signature and the last system push message, broadcasts the login and closes
 * the sheet. On failure it only hides the dialog and shows an error toast. The dialog, mDialog, is
 * created on first use and shared by every flow.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.data.Analytics;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import app.core.AppGlobals;
import app.util.SessionManager;
import app.event.EventManager;
import app.login2.BaiduLoginHelper;
import app.login2.LoginErrorCode;
import app.login2.ThirdPartyLogin;
import app.util.AppUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 弹窗登录
 */
public class LoginDialogActivity extends BaseActivity implements ThirdPartyLogin.LoginCallback {
    private String tipsStr;
    private TextView tips;
    private UMShareAPI umShareAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The launching intent must carry an extras bundle, because getExtras() returns null when
        // there are none and this line dereferences it; without a "tips" entry the default string
        // is shown.
        tipsStr = getIntent().getExtras().getString("tips", getString(R.string.live_login_more));
        tips = (TextView)findViewById(R.id.tv_login_tips);
        tips.setText(tipsStr);
        // Kept in a field so onActivityResult can forward every result to the same instance.
        umShareAPI = UMShareAPI.get(this);
        findViewById(R.id.login_wx_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showThirdProgressDialog();
                // Passes this activity as the LoginCallback, so the provider result comes back
                // through the callback methods below, which either call register or, in onCancel,
                // hide the dialog.
                ThirdPartyLogin.getInstance().login(umShareAPI, LoginDialogActivity.this ,SHARE_MEDIA.WEIXIN,LoginDialogActivity.this);
            }
        });
        findViewById(R.id.login_tencent_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showThirdProgressDialog();
                ThirdPartyLogin.getInstance().login(umShareAPI,LoginDialogActivity.this,SHARE_MEDIA.QQ,LoginDialogActivity.this);
            }
        });

        // 百度登录
        findViewById(R.id.login_baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThirdProgressDialog();
                // Baidu reports through its own callback rather than the ThirdPartyLogin.LoginCallback methods.
                // dialogDismiss covers the paths that end without a login.
                BaiduLoginHelper.create(LoginDialogActivity.this).login( new BaiduLoginHelper.BaiduLoginCallback() {
                    @Override
                    public void dialogDismiss() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void baiduLoginCallBack(String uid, String accesstoken,
                                                   String source, String picpath) {
                        // This is the only flow here that passes a non-empty picpath; the other
                        // callbacks pass "".
                        register(LoginDialogActivity.this, uid, accesstoken, source, picpath);
                    }
                });
            }
        });
        findViewById(R.id.login_zalvotia_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the full login screen with from=3 and request code 20; onActivityResult
                // closes this sheet when that screen returns result code 20.
                Intent intent = new Intent(LoginDialogActivity.this, LoginActivity.class);
                intent.putExtra("from", 3);
                startActivityForResult(intent, 20);
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login_dialog);
        setFinishOnTouchOutside(true);//点击空白处关闭activity
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //get the Window Object
        Window window = this.getWindow();
        View view = window.getDecorView();
        // The decor view's params are rewritten once the window is attached so the dialog-styled
        // activity spans the full width and sits on the bottom edge, and clearing the padding lets
        // its content reach the screen edges.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        view.setPadding(0, 0, 0, 0);
        getWindowManager().updateViewLayout(view, lp);
    }

    @Override
    public void sinaCallBack(final String openid, final String authToken, final String from) {
        // Only sinaCallBack moves to the UI thread before register; qqCallBack and wxLoginCallBack
        // call register on whatever thread invokes them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                register(LoginDialogActivity.this, openid, authToken, from, "");
            }
        });

    }

    @Override
    public void qqCallBack(final String openid, final String accesstoken, final String unionid, final String from) {
        register(LoginDialogActivity.this, openid, accesstoken, from, "");
    }

    @Override
    public void wxLoginCallBack(String openId, String token, String from) {
        register(LoginDialogActivity.this, openId, token, from, "");
    }

    @Override
    public void onCancel(String msg) {
        dismissProgressDialog();
        // A null or empty message only hides the dialog and shows no toast.
        if (!TextUtils.isEmpty(msg))
            ToastUtil.show(this, msg);
    }


    /**
     * On success the progress dialog is hidden, IM state is refreshed, the login broadcast goes
     * out and the activity finishes. Both failure paths only hide the dialog and hand the code to
     * LoginErrorCode.
     */
    public void register(final Context context, String openid, String accesstoken, final String from, String picpath) {
        LoginRequest.loginThirdParty(context, openid, accesstoken, "", from, picpath, new LoginRequest.ResultCallback() {
            @Override
            public void success(Object obj) {
                // Per-source analytics events are logged only when AppUtils.isFirstTime() is
                // false, and any from value other than qq, weixin or baidu logs nothing.
                if (!AppUtils.isFirstTime()) {
                    if (!TextUtils.isEmpty(from)) {
                        if (from.equals("qq"))
                            Analytics.onEvent(getApplicationContext(), "94005");
                        else if (from.equals("weixin"))
                            Analytics.onEvent(getApplicationContext(), "94006");
                        else if (from.equals("baidu"))
                            Analytics.onEvent(getApplicationContext(), "94007");
                    }
                }
                dismissProgressDialog();

                if (context != null) {
                    Toast.makeText(context, "登录成功", Toast.LENGTH_LONG).show();
                }
                //登录成功以后，重新请求Token
                SessionManager.requestUserSig(context, String.valueOf(AppGlobals.currentUser.getUid()), false);
                UnreadMsgCountManager.Companion.getLazyInstance().fetchLastSystemPushMessage();
                // happyEnding calls dismissProgressDialog again, which does nothing when the
                // dialog is no longer showing.
                happyEnding();
            }

            @Override
            public void error(int errorcode) {
                dismissProgressDialog();
                LoginErrorCode.showErrorToast(context, errorcode);
            }

            @Override
            public void neterror(int errorcode, String msg) {
                dismissProgressDialog();
                LoginErrorCode.showErrorToastWithMessage(context, errorcode, msg);
            }
        });
    }

    private void happyEnding() {
        // Broadcasts the login success action through EventManager before the dialog is hidden and
        // the activity closes.
        EventManager.getInstance().sendActionWithType("action_login_success", 1048581, null);
        dismissProgressDialog();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs every activity result forwarded, or the WeChat and QQ flows started
        // through ThirdPartyLogin never deliver their callbacks.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 counts as a completed login; any other result leaves the sheet open
        // so the user can pick another option.
        if (resultCode == 20) {
            happyEnding();
            finish();
        }
    }

    private Dialog mDialog;

    public void showThirdProgressDialog() {
        // The dialog is built once on first use and then reused by every login flow.
        if (mDialog == null) {
            mDialog = AppUtils.createLoadingDialog(LoginDialogActivity.this, getResources().getString(R.string.login_logining), true);
        }
        mDialog.show();
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭Activity时不显示默认的动画
        overridePendingTransition(0, 0);
    }
}
