/*
 * Runs a third-party OAuth login for QQ, WeChat or Sina through the social SDK and hands the
 * returned id and access token to a `LoginCallback`. `login` first checks whether the platform is
 * already authorized. If it is, the authorization is deleted, and when the listener's `onComplete`
 * receives action 1 it starts verification again with itself; otherwise verification starts
 * directly. The context is held in a `SoftReference` and checked before each use. Cancellation and
 * errors both reach the caller through `callback.onCancel` with a message.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;
import java.util.Map;

import app.core.AppGlobals;
import app.util.LogUtil;
import app.util.ToastUtil2;

public class ThirdPartyLogin {
    private static ThirdPartyLogin instance;

    private ThirdPartyLogin() {
    }

    /**
     * Creates the single instance on the first call.
     */
    public static synchronized ThirdPartyLogin getInstance(){
        if(instance==null){
            synchronized (ThirdPartyLogin.class){
                if(instance==null){
                    instance= new ThirdPartyLogin();
                }
            }
        }
        return instance;
    }

    /**
     * The `type` argument is "qq", "weixin" or "weibo", matching the platform.
     */
    public interface LoginCallback {
        void qqCallBack(String openId, String accessToken, String unionId, String type);
        void sinaCallBack(String openId, String accessToken, String type);
        void wxLoginCallBack(String openId, String accessToken, String type);
        void onCancel(String error);
    }

    public void login(final UMShareAPI shareApi, Context inputContext, final SHARE_MEDIA platform, final LoginCallback callback) {
        if(SHARE_MEDIA.QQ == platform){
            // For QQ only, the SDK's permission flag is set before any authorization call.
            Tencent.setIsPermissionGranted(true);
        }
        // If this reference is cleared before use, nothing is started and the callback is never
        // called.
        final SoftReference<Context> contextRef = new SoftReference<>(inputContext);
        try {
            boolean isAuthorize;
            if (contextRef.get() != null) {
                // The context is cast to `Activity`; any other context throws
                // `ClassCastException`, which the catch below handles.
                isAuthorize = UMShareAPI.get(AppGlobals.application).isAuthorize((Activity) contextRef.get(), platform);
            } else {
                isAuthorize = false;
            }
            final UMAuthListener authListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // With action 1, verification is restarted with this same listener, and the
                    // data from this call is still processed below.
                    if (action == 1) {
                        if (contextRef != null && contextRef.get() != null) {
                            shareApi.doOauthVerify((Activity) contextRef.get(), platform, this);
                        }
                    }
                    // Null data or a null callback ends here silently.
                    if (null == data || null == callback) {
                        return;
                    }
                    // Required keys depend on the platform: QQ needs "openid" and "access_token",
                    // WeChat needs "unionid" and "access_token" (the unionid is passed as the
                    // openId argument), Sina needs "uid" and "accessToken". When one is missing a
                    // toast is shown and no callback runs; other platforms do nothing.
                    switch (platform) {
                        case QQ:
                            if (TextUtils.isEmpty(data.get("openid")) || TextUtils.isEmpty(data.get("access_token"))) {
                                if (contextRef != null && contextRef.get() != null) {
                                    ToastUtil2.showInActivity((Activity) contextRef.get(), "获取数据出错,请重试!");
                                }
                                return;
                            }
                            callback.qqCallBack(data.get("openid").toString(), data.get("access_token"), data.get("unionid"), "qq");
                            break;
                        case WEIXIN:
                            if (TextUtils.isEmpty(data.get("unionid")) || TextUtils.isEmpty(data.get("access_token"))) {
                                if (contextRef != null && contextRef.get() != null) {
                                    ToastUtil2.showInActivity((Activity) contextRef.get(), "获取数据出错,请重试!");
                                }
                                return;
                            }
                            callback.wxLoginCallBack(data.get("unionid").toString(), data.get("access_token"), "weixin");
                            break;
                        case SINA:
                            if (TextUtils.isEmpty(data.get("uid")) || TextUtils.isEmpty(data.get("accessToken"))) {
                                if (contextRef != null && contextRef.get() != null) {
                                    ToastUtil2.showInActivity((Activity) contextRef.get(), "获取数据出错,请重试!");
                                }
                            } else {
                                callback.sinaCallBack(data.get("uid").toString(), data.get("accessToken"), "weibo");
                            }
                            break;
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    LogUtil.logVerbose("LogginErr 1----" + action);
                    if (callback != null) {
                        callback.onCancel("授权失败,您已取消授权");
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LogUtil.logVerbose("LogginErr----" + action + t);
                    String error;
                    // Without the marker in the throwable's text, the message is the
                    // `login_error_two` resource, or "" without an app context. With the marker,
                    // the text after it is used, but if that is longer than 10 characters it
                    // becomes `login_error_one`.
                    if (t.toString().indexOf("错误信息：") == -1) {
                        if (AppGlobals.appContext != null) {
                            error = AppGlobals.appContext.getString(R.string.login_error_two);
                        } else {
                            error = "";
                        }
                    } else {
                        error = t.toString().substring(t.toString().indexOf("错误信息：") + 5);
                        if (error.length() > 10) {
                            if (AppGlobals.appContext != null) {
                                error = AppGlobals.appContext.getString(R.string.login_error_one);
                            }
                        }
                    }
                    String errMsg = t.getMessage();
                    // If the message contains this second marker, only the text before it is kept,
                    // overriding every choice above.
                    if (!TextUtils.isEmpty(errMsg) && errMsg.contains("点击查看")) {
                        error = errMsg.substring(0, errMsg.indexOf("点击查看"));
                    }
                    if (callback != null) {
                        callback.onCancel(error);
                    }
                }
            };
            // Already authorized: the authorization is deleted and verification restarts through
            // the action 1 branch. Otherwise verification starts now.
            if (isAuthorize) {
                if (contextRef.get() != null) {
                    shareApi.deleteOauth((Activity) contextRef.get(), platform, authListener);
                }
            } else {
                if (contextRef.get() != null) {
                    shareApi.doOauthVerify((Activity) contextRef.get(), platform, authListener);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Exception("友盟微博登录异常埋点 messaage = " + e.getMessage()));
        }
    }
}
