/*
 * Wraps a Shumei captcha web view in a centered dialog and forwards its result to the caller.
 * initView creates the captcha view in code, configures it and adds it to ll_parent. The check's
 * outcome, or an initialisation failure, reaches LoginVerListener. The listener must be set before
 * the dialog is shown, because a failure during setup is reported right away from initView.
 * Dismissing the dialog destroys the web view.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ishumei.smcaptcha.SmCaptchaWebView;
import com.ixvavel.sixninexiu.R;

import app.push.PushConfig;

/**
 * The slider-puzzle check (Shumei captcha) asked for before logging in or grabbing a red packet:
 * the captcha view fills the dialog, and its outcome goes to the LoginVerListener: onSuccess with
 * the check's token and whether the puzzle was solved, or onError with the captcha's error code.
 */
public class LoginVerDialog extends BaseDialog {

    public interface LoginVerListener {
        void onError(int code);

        void onSuccess(CharSequence token, boolean isCheckSuccess);
    }

    private final Context mContext;
    private LoginVerListener mOnLoginVerListener;
    private SmCaptchaWebView captchaView;

    /**
     * Only constructs the dialog; the caller sets the listener and then calls show.
     */
    public static LoginVerDialog create(Context context) {
        return new LoginVerDialog(context);
    }

    public LoginVerDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public void setmOnLoginVerListener(LoginVerListener listener) {
        this.mOnLoginVerListener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_login_ver;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    public float setDialogWith() {
        return 0.85f;
    }

    @Override
    public void initView() {
        LinearLayout parent = findViewById(R.id.ll_parent);
        captchaView = new SmCaptchaWebView(mContext);
        parent.addView(captchaView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SmCaptchaWebView.SmOption option = new SmCaptchaWebView.SmOption();
        option.setOrganization(PushConfig.APP_SECRET);
        // The init call returns a status code right away; the check's later outcome arrives
        // through the ResultListener.
        int code = captchaView.initWithOption(option, new SmCaptchaWebView.ResultListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onSuccess(CharSequence rid, boolean pass) {
                if (mOnLoginVerListener != null) {
                    mOnLoginVerListener.onSuccess(rid, pass);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (mOnLoginVerListener != null) {
                    mOnLoginVerListener.onError(errorCode);
                }
            }
        });
        // Initialisation failed: the listener gets that code through onError, and no captcha
        // result will follow.
        if (code != SmCaptchaWebView.SMCAPTCHA_SUCCESS && mOnLoginVerListener != null) {
            mOnLoginVerListener.onError(code);
        }
    }

    @Override
    public void show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        super.show();
    }

    /**
     * Destroys the web view and clears the field so it is destroyed only once.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (captchaView != null) {
            captchaView.destroy();
            captchaView = null;
        }
    }
}
