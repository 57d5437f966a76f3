/*
 * Runs a login through the Baidu SDK. login opens the authorize dialog; on success it stores the
 * access token and POSTs to userInfoUrl through AsyncBaiduRunner. BaiduUserInfoListener receives
 * that response and posts its parsing to handler. It then hands uid, token, the platform string
 * "baidu" and the user name to the callback that login stored in loginCallback. Dialog failures
 * end in dialogDismiss instead, and the SDK token is cleared once parsing finishes either way,
 * while accessToken and uid stay set on this helper.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.AsyncBaiduRunner;
import com.baidu.api.Baidu;
import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduDialogError;
import com.baidu.api.BaiduException;

import java.io.IOException;

import app.util.ToastUtils3;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduLoginHelper {
    /**
     * app key
     */
    private String appKey = "YOUR_BAIDU_API_KEY";

    private Baidu baiduClient = null;

    private Context context;

    private boolean autoLogin = false;

    private boolean forceLogin = false;

    public String accessToken;

    public BaiduLoginCallback loginCallback;
    private static BaiduLoginHelper instance;

    /**
     * Created with the Looper of the thread that builds this helper, so user-info parsing and the
     * login callback run on that thread.
     */
    public Handler handler = new Handler();

    public String uid;

    private BaiduLoginHelper(Context context) {
        this.context = context;
        baiduClient = new Baidu(appKey, context);
        baiduClient.init(context);
    }

    /**
     * Each call builds a new helper, which runs the SDK init, and replaces the static instance.
     */
    public static BaiduLoginHelper create(Context context) {
        instance = new BaiduLoginHelper(context);
        return instance;
    }

    public void login(final BaiduLoginCallback callback) {
        try {
            // The cast needs context to be an Activity; a failed cast or any other exception from
            // authorize is caught and ignored, and loginCallback is still set below.
            baiduClient.authorize((Activity) context, autoLogin, forceLogin, new BaiduDialog.BaiduDialogListener() {

                @Override
                public void onError(BaiduDialogError arg0) {
                    callback.dialogDismiss();
                }

                @Override
                public void onCancel() {
                    callback.dialogDismiss();
                }

                @Override
                public void onBaiduException(BaiduException arg0) {
                    callback.dialogDismiss();
                }

                @Override
                public void onComplete(Bundle arg0) {
                    // accessToken is read from the SDK's token manager before the user-info
                    // request, since the later callback passes it on.
                    AccessTokenManager accessTokenManager = baiduClient.getAccessTokenManager();
                    accessToken = accessTokenManager.getAccessToken();
                    new AsyncBaiduRunner(baiduClient).request(userInfoUrl, null, "POST", new BaiduUserInfoListener());
                }

            });
        } catch (Exception e) {

        }
        // BaiduUserInfoListener reads this field rather than the callback parameter, so it must be
        // set for the result to reach the caller.
        loginCallback = callback;
    }

    public interface BaiduLoginCallback {
        public void dialogDismiss();

        public void baiduLoginCallBack(String openid, String access_token, String platform, String username);
    }

    public final String userInfoUrl = "https://openapi.baidu.com/rest/2.0/passport/users/getLoggedInUser";

    public class BaiduUserInfoListener implements AsyncBaiduRunner.RequestListener {
        @Override
        public void onBaiduException(BaiduException arg0) {
            // A failed request only shows a toast; dialogDismiss is not called and the token is
            // not cleared.
            ToastUtils3.showToast(context, "baidu获取数据失败");
        }

        @Override
        public void onComplete(final String response) {
            // An empty or null response posts nothing: neither callback runs and the token is not
            // cleared.
            if (!TextUtils.isEmpty(response)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws if uid or uname is absent. The login callback is
                            // then skipped; the dialog is dismissed and the SDK token cleared.
                            uid = json.getString("uid");
                            String username = json.getString("uname");
                            if (loginCallback != null) {
                                loginCallback.baiduLoginCallBack(uid, accessToken, "baidu", username);
                            }
                            baiduClient.clearAccessToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            baiduClient.clearAccessToken();
                            if (loginCallback != null) {
                                loginCallback.dialogDismiss();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onIOException(IOException arg0) {
            ToastUtils3.showToast(context, "baidu获取数据失败");
        }
    }
}
