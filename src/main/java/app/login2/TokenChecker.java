/*
 * Keeps the logged-in session token current and reacts to result codes in server replies.
 * `checkToken` runs only when logged in, and at most once per second. It calls the token-check
 * endpoint, and a reply carrying a non-empty token replaces the stored one through
 * `sessionManager.updateToken`. `handleResponseString` and `handleErrorResponse` parse a reply
 * into a code and apply the same rule as `handleResultInfo`. Code 4101 calls `checkToken`, and
 * code 400 clears the login state, shows a toast and opens `LoginActivity`. Other codes do
 * nothing.
 */
package app.login2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.CheckTokenResult;
import com.ixvavel.sixninexiu.bean.ErrorResponse;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.login.LoginActivity;

import java.io.IOException;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastUtil2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenChecker
{

    /**
     * Time in milliseconds of the last request sent; the initial 0 lets the first call through.
     */
    private long lastCheckTime = 0L;

    public void checkToken()
    {
        if(!ZalvoTiaApplication.sessionManager.isLoggedIn())
            return;
        // Example: a call 600 ms after the previous request is dropped, and one 1000 ms after it
        // proceeds.
        if(System.currentTimeMillis() - lastCheckTime < 1000L)
            return;
        lastCheckTime = System.currentTimeMillis();
        HttpClient instance = HttpClient.getInstance();
        String checkTokenUrl = "https://api.liveapp.example/index.php/auth/checktoken";
        // Asynchronous; a network failure is ignored and not retried.
        instance.request(checkTokenUrl, new NSRequestParams(), new Callback() {

            public void onFailure(Call call, IOException e)
            {
            }

            public void onResponse(Call call, Response response) throws IOException
            {
                try
                {
                    // A missing body, unparsable JSON or any other exception is swallowed, and the
                    // token is left unchanged.
                    String result = response.body().string();
                    LogUtil.logVerbose((new StringBuilder()).append("ck  responseString  length = ").append(result.length()).toString());
                    CheckTokenResult checkTokenResult = (CheckTokenResult)(new Gson()).fromJson(result, com.ixvavel.sixninexiu.bean.CheckTokenResult.class);
                    // The stored token changes only when `data` exists and its token is non-empty.
                    if(checkTokenResult != null && checkTokenResult.getData() != null && !TextUtils.isEmpty(checkTokenResult.getData().getToken()))
                    {
                        LogUtil.logVerbose("Tk updated");
                        ZalvoTiaApplication.sessionManager.updateToken(checkTokenResult.getData().getToken());
                        return;
                    }
                }
                catch(Exception exception)
                {
                    return;
                }
            }
        });
    }

    public void handleResponseString(final Context mContext, String responseString)
    {
        try
        {
            BaseResultInfo info = new BaseResultInfo();
            // A missing "code" becomes 0 through `optInt`, but a missing "message" makes
            // `getString` throw, so the reply is only printed and no code is handled, not even
            // 4101.
            JSONObject object = new JSONObject(responseString);
            info.setCode(object.optInt("code"));
            info.setMessage(object.getString("message"));
            handleResultInfo(mContext, info);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void handleResultInfo(final Context mContext,BaseResultInfo mResultInfo)
    {
        LogUtil.logVerbose((new StringBuilder()).append("-----mResultInfo----").append(mResultInfo.getCode()).toString());
        // Any exception here falls back to `checkToken` instead of propagating.
        try
        {
            if(mResultInfo.getCode() == 4101)
            {
                checkToken();
                return;
            }
            if(mResultInfo.getCode()==400)
            {
                // The login state is cleared and a toast is shown with the app context, then
                // `LoginActivity` is started from the context that was passed in.
                AppUtils.clearLoginState();
                ToastUtil2.show(AppGlobals.appContext, "账号异常，请重新登录");
                goToLogin(mContext);
                return;
            }
        }
        catch(Exception e2)
        {
            checkToken();
            LogUtil.logVerbose("e2  go 2 cT");
            return;
        }
    }

    public void handleErrorResponse(final Context mContext,String responseString)
    {
        ErrorResponse mResultInfo;
        try
        {
            // If parsing throws, or yields null so that `getCode` throws, the catch below calls
            // `checkToken`.
            mResultInfo = (ErrorResponse)(new Gson()).fromJson(responseString, com.ixvavel.sixninexiu.bean.ErrorResponse.class);
            if(mResultInfo.getCode() == 4101)
            {
                checkToken();
                return;
            }
            if(mResultInfo.getCode()==400)
            {
                AppUtils.clearLoginState();
                ToastUtil2.show(AppGlobals.appContext, "用户信息异常，请重新登录");
                goToLogin(mContext);
                return;
            }
        }
        catch(Exception e2)
        {
            checkToken();
            LogUtil.logVerbose("e2  go 2 cT");
            return;
        }
    }

    /**
     * Starts `LoginActivity` with an explicit intent and no extra flags.
     */
    public void goToLogin(Context mContext){
        mContext.startActivity(new Intent(mContext,LoginActivity.class));
    }
}
