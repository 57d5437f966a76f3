/*
 * Runs a slide-puzzle verification step and reports the result through VerifyListener.
 * startVerification stores the context and listener, then branches on a shared session flag. If
 * the flag is -1 (unknown), a status request stores the server's value and calls startVerification
 * again. A value of 0 reports success with an empty token, and any other value shows
 * LoginVerDialog on the main thread. The dialog's error and success callbacks are passed on to the
 * listener.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ShuMeiVerification;
import com.ixvavel.sixninexiu.view.dialog.LoginVerDialog;

import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.LogUtil;
import app.util.ToastUtil2;

public class VerificationController {

    public Context context;

    public VerifyListener verifyListener;

    public interface VerifyListener {
        void onShuMeiValidate(String rid, boolean validate);
        void onShuMeiError(int code);
    }

    private LoginVerDialog verifyDialog;

    private void showVerifyDialog() {
        // Only a finishing Activity stops the dialog; a context that is not an Activity passes
        // this check.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()){
            return;
        }

        verifyDialog = LoginVerDialog.create(context);
        verifyDialog.show();

        // Both callbacks call verifyListener directly, so callers must pass a non-null listener to
        // startVerification.
        verifyDialog.setmOnLoginVerListener(new LoginVerDialog.LoginVerListener() {
            @Override
            public void onError(int code) {
                LogUtil.logVerbose("onError:code= "
                        + code);
                verifyListener.onShuMeiError(code);
            }

            @Override
            public void onSuccess(CharSequence token, boolean isCheckSuccess) {
                verifyListener.onShuMeiValidate(String.valueOf(token), isCheckSuccess);
            }

        });
    }

    /**
     * 请求易盾验证的接口状态
     */
    private void requestVerifyStatus() {
        LogUtil.logVerbose("-----YiDunVerfication");
        HttpClient.getInstance().get4("https://api.liveapp.example/common/getNetEaseCodeStatus", null, new JsonResponseHandler<ShuMeiVerification>() {
            @Override
            public void onSuccess(int statusCode, String rawData, String message, ShuMeiVerification result) {
                LogUtil.logVerbose("-----YiDunVerfication111");
                // Only code 200 stores the flag and continues; other codes and onFailure send no
                // callback to the listener.
                if (result != null && result.getCode() == 200) {
                    ZalvoTiaApplication.sessionManager.lastAppId = result.getData().getIsOpen();
                    // The flag now holds the server's value, so this call reaches the 0 branch or
                    // the dialog branch.
                    startVerification(context, verifyListener);
                }
            }

            @Override
            public void onFailure(int statusCode, String sMsg) {

            }
        });
    }

    /**
     * Does nothing if no dialog was created or it is already hidden.
     */
    public void dismissDialog() {
        if (verifyDialog != null && verifyDialog.isShowing()){
            verifyDialog.dismiss();
        }
    }

    public void startVerification(Context context, VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
        this.context = context;
        if(context==null) return;

        // This branch casts the context to Activity and sends the status request from that
        // Activity's UI thread.
        if (ZalvoTiaApplication.sessionManager.lastAppId == -1) {
            ((Activity)this.context).runOnUiThread(() -> {
                requestVerifyStatus();
            });
            return;
        }

        // 为1表示开启验证，为0不用验证则直接返回成功
        if (ZalvoTiaApplication.sessionManager.lastAppId == 0) {
            verifyListener.onShuMeiValidate("", true);
            return;
        }

        // 如果不是主线程则切换到主线程操作UI
        if (Thread.currentThread() != Looper.getMainLooper().getThread() && Looper.myLooper() != Looper.getMainLooper()) {
            if (this.context != null) {
                ((Activity) (this.context)).runOnUiThread(() -> {
                    showVerifyDialog();
                    ToastUtil2.show(this.context, "请滑动完成拼图；");
                });
            }
        } else {
            // 弹出验证对话框，滑动验证图片，完成后接收验证结果
            if (this.context != null) {
                showVerifyDialog();
                ToastUtil2.show(this.context, "请滑动完成拼图；");
            }
        }

    }
}
