/*
 * Runs the app's account flows against a remote API: one-key registration, third-party,
 * carrier-token and ID-card logins, password login with or without a validation token, account
 * registration, SMS code sending and random nickname fetching. The request methods build a
 * parameter set (device id, channel, cid, oaid and similar fields), send it through the shared
 * HttpClient singleton and handle the reply in an anonymous JsonResponseHandler. On status 200 the
 * login handlers decode the "data" object with parseUserBase, log the user into the
 * application-wide SessionManager, report to the caller's callback, set AttentionFragment's flag,
 * broadcast through notifyLoginChanged and reset PartyDialogState. Status 5201 opens a web page
 * through openRedirectPage and then reports 5201, and most transport failures report 4201.
 * oneKeyRegister and register advance a one-digit counter kept under the "RC" property in
 * PropertiesConfig, and fetchRandomNickname resets it.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AccountSecurityHelper;
import com.ixvavel.sixninexiu.activity.MainPageWebActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AuthOfficialReqData;
import com.ixvavel.sixninexiu.bean.AuthReqData;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.ixvavel.sixninexiu.fragment.AttentionFragment;
import com.ixvavel.sixninexiu.view.PropertiesConfig;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.util.DeviceInfoHelper;
import app.util.SessionManager;
import app.util.PartyDialogState;
import app.util.AppNavigator;
import app.util.ToastUtil2;
import app.util.LogUtil;
import app.db.NotificationDbHelper;
import app.crypto.AesCipher;
import app.login2.LoginManager;
import app.event.EventManager;
import app.banner.AppPreferences;
import app.net2.HttpClient;
import app.data.DeviceActivator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and no instance state, so all shared state lives in ZalvoTiaApplication,
 * AppGlobals, PropertiesConfig and the singletons called from here.
 */
public class LoginRequest {
    /**
     * Registers an account from a nickname and head image, and on success logs it in as a
     * "zalvotia" session with empty password and openid. The RC counter is advanced before the
     * request is sent, so it moves even when the request later fails.
     */
    public static void oneKeyRegister(final Context mContext, String nickname,
                                      String headimage, final ResultCallback callback) {
        // The stored value is the current prefix from AppNavigator.getRcPrefix followed by one
        // count digit. With prefix P, "P3" becomes "P4" and "P5" stays as it is. A value with
        // another prefix, or no value at all, becomes "P1".
        String lastRc = PropertiesConfig.getInstance().getProperty("RC");
        if (!TextUtils.isEmpty(lastRc)) {
            int lastLength = lastRc.length();
            String key = lastRc.substring(0, lastLength - 1);
            if (key.equals(AppNavigator.getRcPrefix())) {
                // The last character is read as a digit by subtracting '0'. Because the count
                // stops rising at 5, it never needs a second digit.
                int lastCount = lastRc.charAt(lastLength - 1) - '0';
                if (lastCount < 5) {
                    PropertiesConfig.getInstance().setProperty("RC", AppNavigator.getRcPrefix() + (lastCount + 1));
                }
            } else {
                PropertiesConfig.getInstance().setProperty("RC", AppNavigator.getRcPrefix() + "1");
            }
        } else {
            PropertiesConfig.getInstance().setProperty("RC", AppNavigator.getRcPrefix() + "1");
        }
        HttpClient mHttpClient = HttpClient.getInstance();

        // The sign input joins fixed literal pieces, the nickname from its third character on, the
        // head image and "sex1". The server can only accept the sign if both sides build this
        // exact string.
        String mSign = new StringBuilder("REGISTKEY").append("MOBILE").append("nickname")
                .append(nickname.substring(2, nickname.length())).append("headimage")
                .append(headimage).append("sex1").toString();
        NSRequestParams mParams = new NSRequestParams();
        // The nickname is URL-encoded here with the single-argument URLEncoder.encode, which uses
        // the platform default charset. The sign above uses the raw nickname.
        mParams.put("nickname", URLEncoder.encode(nickname));
        mParams.put("headimage", headimage);
        // The sign is the first 10 hex characters of the MD5 digest, upper-cased; a digest
        // starting "0a1b2c3d4e5f" gives "0A1B2C3D4E".
        mParams.put("sign", md5(mSign).substring(0, 10).toUpperCase());
        // The device id is sent only when it is non-empty, so the server has to accept requests
        // without it.
        if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
            mParams.put("id", DeviceIdentityProvider.getDeviceId());
        }
        // A channel stored in AppPreferences takes priority, and AppGlobals.channel is the
        // fallback when none is stored.
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getChannel())) {
            mParams.put("channel", AppPreferences.getInstance().getChannel());
        } else {
            mParams.put("channel", AppGlobals.channel);
        }
        mParams.put("subchannel", AppGlobals.subChannel);
        String cid = ZalvoTiaApplication.channelId;
        if (cid != null) {
            mParams.put("cid", cid);
        }
        mParams.put("shuMeiDeviceId", ZalvoTiaApplication.imagePath);
        // oaid is sent as an empty string while DeviceInfoHelper has no deviceInfo yet.
        mParams.put("oaid", DeviceInfoHelper.getInstance().deviceInfo == null ? "" : DeviceInfoHelper.getInstance().deviceInfo.getOaid());
        mHttpClient.get4("https://api.9xiu.com/index.php/auth/oneKeyRegist", mParams,
                new JsonResponseHandler<UserBase>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString
                            , String msg, UserBase response) {
                        try {
                            if (statusCode == 200) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                UserBase userBase = parseUserBase(jsonObject.getJSONObject("data"));
                                LogUtil.logTagged("LoginRequest", "一键注册 请求返回成功 ");
                                // The application's session manager is created lazily, so every
                                // login path checks for null before using it.
                                if (ZalvoTiaApplication.sessionManager == null) {
                                    ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
                                }
                                SessionManager.isPendingLogin = true;
                                LogUtil.logTagged("LoginRequest", "一键注册 返回  UserBase对象" + userBase.toString());
                                // The session is logged in before callback.success runs, so the
                                // caller already sees the new user in the session manager.
                                ZalvoTiaApplication.sessionManager.login(
                                        userBase, "", "", "zalvotia");
                                callback.success(userBase);
                                AttentionFragment.IsChangeLoginStatus = true;
                                notifyLoginChanged();
                                PartyDialogState.INSTANCE.setPartyStage(0);
                                PartyDialogState.INSTANCE.setShowRechargeShown(false);
                            } else if (statusCode == 5201) {
                                // The redirect page is opened before the 5201 error is reported,
                                // so callers see the error after the page has been scheduled.
                                openRedirectPage(mContext, responseString);
                                callback.error(5201);
                            } else {
                                callback.neterror(statusCode, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.logTagged("LoginRequest", "一键注册 返回  UserBase对象失败");
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        LogUtil.logTagged("LoginRequest", "一键注册 失败");
                        // 4201 is the code every login and register method here reports when the
                        // request itself fails.
                        callback.error(4201);
                    }
                });
    }

    /**
     * <p>
     * 第三方登录
     */

    public static void loginThirdParty(final Context context, String openid, final String accesstoken, String unionid,
                                       final String source, String nickname, ResultCallback callback) {

        // Forwards to thirdPartyLogin with empty operator, opToken, accessCode, idCardAuthData and
        // bizSeq, so only the general third-party fields are sent.
        thirdPartyLogin(context, openid, accesstoken, unionid, source, nickname, "", "", "", "", "", callback);
    }

    /**
     * 运营商 token 第三方登录
     *
     * @param context
     * @param source
     * @param accesstoken
     * @param opToken
     * @param operator
     * @param callback
     */
    public static void loginWithOperator(final Context context, final String source, final String accesstoken
            , String opToken, String operator, ResultCallback callback) {

        // openid, unionid and nickname are passed empty. operator and opToken reach the server
        // only when source is "mobtechphone".
        thirdPartyLogin(context, "", accesstoken, "", source, "", operator, opToken, "", "", "", callback);
    }

    /**
     * Common path for every third-party style login, including the carrier-token and ID-card
     * logins. Source-specific fields are chosen by comparing source, and on success the openid and
     * source are stored with the session.
     */
    public static void thirdPartyLogin(final Context context, final String openid,
                                       final String accesstoken, final String unionid, final String source
            , String nickname, String operator, String opToken, String accessCode, String idCardAuthData, String bizSeq, final ResultCallback callback) {
        // When the activator reports the device as not activated, the method returns without
        // sending anything. The lambda handed to it repeats this exact call with the same
        // arguments.
        if (!DeviceActivator.getInstance().checkActivated(() -> {
            thirdPartyLogin(context, openid, accesstoken, unionid, source, nickname, operator, opToken, accessCode, idCardAuthData, bizSeq, callback);
            return null;

        })) return;
        HttpClient mHttpClient = HttpClient.getInstance();
        NSRequestParams mParams = new NSRequestParams();
        // openid, accesstoken and source are always put, even when empty, unlike unionid and
        // nickname, which are sent only when non-empty.
        mParams.put("openid", openid);
        mParams.put("accesstoken", accesstoken);
        mParams.put("source", source);
        if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
            mParams.put("id", DeviceIdentityProvider.getDeviceId());
        }
        if (!TextUtils.isEmpty(unionid)) {
            mParams.put("unionid", unionid);
        }
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getChannel())) {
            mParams.put("channel", AppPreferences.getInstance().getChannel());
        } else {
            mParams.put("channel", AppGlobals.channel);
        }
        mParams.put("subchannel", AppGlobals.subChannel);
        String cid = ZalvoTiaApplication.channelId;
        if (cid != null) {
            mParams.put("cid", cid);
        }

        if (!TextUtils.isEmpty(nickname)) {
            mParams.put("nickname", nickname);
        }
        // This path takes the device id for shuMeiDeviceId from AppPreferences.getSmDeviceId.
        mParams.put("shuMeiDeviceId", AppPreferences.getInstance().getSmDeviceId());
        // For "mobtechphone" the carrier fields are added and accesstoken is replaced by its RFC
        // 3986 encoded form. For "netsafe" the ID-card data is URL-encoded and bizSeq is added.
        // Other sources add nothing here.
        if (TextUtils.equals(source, "mobtechphone")) {
            mParams.put("operator", operator);
            mParams.put("opToken", opToken);
            mParams.put("accesstoken", AccountSecurityHelper.INSTANCE.encodeRFC3986(accesstoken));
        } else if (TextUtils.equals(source, "netsafe")) {
            mParams.put("idCardAuthData", URLEncoder.encode(idCardAuthData));
            mParams.put("bizSeq", bizSeq);
        }
        mParams.put("oaid", DeviceInfoHelper.getInstance().deviceInfo == null ? "" : DeviceInfoHelper.getInstance().deviceInfo.getOaid());
        // Sent as a POST of the parameter set, unlike oneKeyRegister, which uses get4.
        mHttpClient.postParams("https://api.9xiu.com/oAuth/thirdLogin", mParams,
                new JsonResponseHandler<UserBase>() {
                    @Override
                    public void onSuccess(int responceCode, String responseString
                            , String msg, UserBase result) {
                        try {
                            if (responceCode == 200) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                UserBase mUserBase = parseUserBase(jsonObject.getJSONObject("data"));
                                // The session login and all following steps run only when
                                // applytime is empty. With a non-empty applytime the handler
                                // finishes without calling the callback.
                                if (TextUtils.isEmpty(mUserBase.getApplytime())) {
                                    LogUtil.logTagged("LoginRequest",
                                            "用户第三方登录请求  返回  UserBase对象" + mUserBase.getUid()
                                                    + "::" + mUserBase.getAccountid());
                                    LogUtil.logDebugTagged("LoginRequestLog", "UserBase : " + mUserBase.getUid());
                                    // The new-user flag in AppPreferences is cleared once a login
                                    // succeeds.
                                    if (AppPreferences.getInstance().isNewUser()) {
                                        AppPreferences.getInstance().setNewUser(false);
                                    }
                                    // Sets the same pair of application flags that register sets
                                    // after a successful registration.
                                    ZalvoTiaApplication.setUseOnkeyRegist(false);
                                    ZalvoTiaApplication.setOnkeyRegistChangePwd(true);
                                    if (ZalvoTiaApplication.sessionManager == null) {
                                        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
                                    }
                                    ZalvoTiaApplication.sessionManager.login(mUserBase, "", openid, source);
                                    callback.success(mUserBase);
                                    // The user is saved as the last login user after
                                    // callback.success, so the callback runs before that record is
                                    // updated.
                                    LoginManager.INSTANCE.saveLastLoginUser(mUserBase);
                                    AttentionFragment.IsChangeLoginStatus = true;
                                    notifyLoginChanged();
                                    PartyDialogState.INSTANCE.setPartyStage(0);
                                    PartyDialogState.INSTANCE.setShowRechargeShown(false);
                                    // 需绑定手机号时打开绑定页面
                                    if (mUserBase.getNeedBind() == 1) {
                                        if (context != null) {
                                            AccountBindPhoneActivity.Companion.startActivity(context, 0, true);
                                        }
                                    }
                                }
                            } else if (responceCode == 5201) {
                                openRedirectPage(context, responseString);
                                callback.error(5201);
                            } else {
                                callback.neterror(responceCode, msg);
                            }
                        } catch (JSONException e) {
                            // As in the other handlers, a parse failure leaves the callback
                            // uncalled.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        LogUtil.logTagged("LoginRequest", "用户第三方登录请求 失败");
                        callback.error(4201);
                    }
                });
        // The analytics event fires as soon as the request has been handed to HttpClient, whatever
        // the outcome. Both password logins use the same event id, and register uses a different
        // one.
        Analytics.onEventGlobal("602");
    }

    /**
     * 带验证的密码登录
     */
    public static void loginWithValidate(final Context context, final String username, final String password,
                                         final LoginCallback callback, final String validate) {
        // Password login that also sends a validate token. It handles more server codes than
        // loginWithCredentials, and these extra codes are reported through the LoginCallback
        // methods.
        HttpClient mHttpClient = HttpClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("accountname", username);
        // The password is AES-encrypted and then URL-encoded. If encryption returns empty, the
        // enpassword field is left out entirely.
        String encryptPwd = AesCipher.encryptAes(password);
        if (!TextUtils.isEmpty(encryptPwd)) {
            params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(encryptPwd));
        }
        String cid = ZalvoTiaApplication.channelId;
        if (cid != null) {
            params.put("cid", cid);
        }
        if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
            params.put("id", DeviceIdentityProvider.getDeviceId());
        }
        params.put("validate", validate);
        params.put("shuMeiDeviceId", AppPreferences.getInstance().getSmDeviceId());
        params.put("oaid", DeviceInfoHelper.getInstance().deviceInfo == null ? "" : DeviceInfoHelper.getInstance().deviceInfo.getOaid());
        mHttpClient.postFormMap("https://api.9xiu.com/oAuth/regLogin/login", params,
                new JsonResponseHandler<UserBase>() {
                    @Override
                    public void onSuccess(int responceCode, String responseString
                            , String msg, UserBase result) {
                        try {
                            LogUtil.logMessage("打印请求结果" + responceCode);
                            // An empty body is reported as 4400 before the status code is looked
                            // at.
                            if (TextUtils.isEmpty(responseString)) {
                                callback.error(4400);
                                return;
                            }
                            if (responceCode == 200) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                UserBase mUserBase = parseUserBase(jsonObject.getJSONObject("data"));
                                // Unlike the third-party path, the last login user is saved before
                                // the applytime check, so it is stored even when the session login
                                // is skipped.
                                LoginManager.INSTANCE.saveLastLoginUser(mUserBase);
                                String applytime = mUserBase.getApplytime();
                                // The new-user flag is cleared for every 200 reply, whether or not
                                // applytime is empty.
                                if (AppPreferences.getInstance().isNewUser()) {
                                    AppPreferences.getInstance().setNewUser(false);
                                }
                                if (TextUtils.isEmpty(applytime)) {
                                    LogUtil.logTagged("LoginRequest", "用户登录请求 返回  UserBase对象" + mUserBase.toString());
                                    if (ZalvoTiaApplication.sessionManager == null) {
                                        ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
                                    }
                                    // The session manager receives the password as the caller
                                    // passed it, not the encrypted form.
                                    ZalvoTiaApplication.sessionManager.login(mUserBase, password, "", "zalvotia");
                                    callback.success(mUserBase);
                                    AttentionFragment.IsChangeLoginStatus = true;
                                    notifyLoginChanged();
                                    PartyDialogState.INSTANCE.setPartyStage(0);
                                    PartyDialogState.INSTANCE.setShowRechargeShown(false);
                                }
                            } else if (responceCode == 5201) {
                                openRedirectPage(context, responseString);
                                callback.error(5201);
                            } else if (responceCode == 4112) {
                                // On 4112 the callback is handed to its own onRetryLogin, so the
                                // implementation can repeat the login with the same callback.
                                callback.onRetryLogin(callback);
                            } else if (responceCode == 4258) {
                                // On 4258 the reply's user data is parsed, but no session login
                                // happens. The uid, phone and the "loginBefore" object, as JSON
                                // text, go to onLoginBefore.
                                JSONObject data = new JSONObject(responseString).getJSONObject("data");
                                UserBase mUserBase = parseUserBase(data);
                                String loginBefore = data.optJSONObject("loginBefore").toString();
                                long userId = mUserBase.getUid();
                                String phone = mUserBase.getPhone();
                                LogUtil.logTaggedMessage("TouristsAndTeenagers", "loginBefore:" + loginBefore);
                                callback.onLoginBefore(userId, phone, loginBefore);
                            } else {
                                callback.neterror(responceCode, msg);
                            }
                            // This log runs after every branch except the empty-body return.
                            LogUtil.logMessage("LoginRequest_A" + responceCode + msg + validate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        LogUtil.logTagged("LoginRequest", "---用户登录请求 失败" + statusCode + msg);
                        callback.error(4201);
                    }
                });
        Analytics.onEventGlobal("602");
    }

    /**
     * 密码登录
     */
    public static void loginWithCredentials(final Context context, final String username, final String enpassword, final ResultCallback callback) {
        // Uses the same endpoint as loginWithValidate, but without a validate field and with only
        // the 200, 5201 and other-code branches. The enpassword parameter is the plain password,
        // and it is encrypted here.
        HttpClient mHttpClient = HttpClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("accountname", username);
        String encryptPwd = AesCipher.encryptAes(enpassword);
        if (!TextUtils.isEmpty(encryptPwd)) {
            params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(encryptPwd));
        }
        String cid = ZalvoTiaApplication.channelId;
        if (cid != null) {
            params.put("cid", cid);
        }
        if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
            params.put("id", DeviceIdentityProvider.getDeviceId());
        }
        params.put("oaid", DeviceInfoHelper.getInstance().deviceInfo == null ? "" : DeviceInfoHelper.getInstance().deviceInfo.getOaid());
        params.put("shuMeiDeviceId", AppPreferences.getInstance().getSmDeviceId());
        mHttpClient.postFormMap("https://api.9xiu.com/oAuth/regLogin/login", params,
                new JsonResponseHandler<UserBase>() {
                    @Override
                    public void onSuccess(int responceCode, String responseString
                            , String msg, UserBase result) {
                        try {
                            if (responceCode == 200) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                UserBase mUserBase = parseUserBase(jsonObject.getJSONObject("data"));
                                LogUtil.logTagged("LoginRequest", "用户登录请求 返回  UserBase对象" + mUserBase.toString());
                                if (ZalvoTiaApplication.sessionManager == null) {
                                    ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
                                }
                                ZalvoTiaApplication.sessionManager.login(mUserBase, enpassword, "",
                                        "zalvotia");
                                callback.success(mUserBase);
                                AttentionFragment.IsChangeLoginStatus = true;
                                notifyLoginChanged();
                                // Here the last login user is saved after the callback and the
                                // broadcast.
                                LoginManager.INSTANCE.saveLastLoginUser(mUserBase);
                                PartyDialogState.INSTANCE.setPartyStage(0);
                                PartyDialogState.INSTANCE.setShowRechargeShown(false);
                            } else if (responceCode == 5201) {
                                openRedirectPage(context, responseString);
                                callback.error(5201);
                            } else {
                                callback.neterror(responceCode, msg);
                            }
                        } catch (JSONException e) {
                            // The exception is only logged, and the caller receives no callback.
                            LogUtil.logTagged("LoginRequest", "用户登录请求 返回  UserBase对象失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        LogUtil.logTagged("LoginRequest", "用户登录请求 失败");
                        callback.error(4201);
                    }
                });
        Analytics.onEventGlobal("602");
    }


    /**
     * 账号注册
     */
    public static void register(final Context context, String username,
                                final String enpassword, final String icode,
                                final ResultCallback callback) {
        // Registers an account with name and password and, when the server accepts it, logs the
        // new user in as a "zalvotia" session.
        HttpClient mHttpClient = HttpClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("accountname", username);
        String encryptPwd = AesCipher.encryptAes(enpassword);
        if (!TextUtils.isEmpty(encryptPwd)) {
            params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(encryptPwd));
        }
        // The invite code is sent only when non-empty.
        if (!TextUtils.isEmpty(icode)) {
            params.put("icode", icode);
        }
        if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
            params.put("id", DeviceIdentityProvider.getDeviceId());
        }
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getChannel())) {
            params.put("channel", AppPreferences.getInstance().getChannel());
        } else {
            params.put("channel", AppGlobals.channel);
        }
        params.put("subchannel", AppGlobals.subChannel);
        String cid = ZalvoTiaApplication.channelId;
        if (cid != null) {
            params.put("cid", cid);
        }
        params.put("shuMeiDeviceId", AppPreferences.getInstance().getSmDeviceId());
        params.put("oaid", DeviceInfoHelper.getInstance().deviceInfo == null ? "" : DeviceInfoHelper.getInstance().deviceInfo.getOaid());
        mHttpClient.postFormMap("https://api.9xiu.com/oAuth/regLogin/register", params, new JsonResponseHandler<UserBase>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, UserBase userBaee) {
                try {
                    if (statusCode == 200) {
                        // The RC counter is advanced only on a 200 reply, by the same rule as
                        // oneKeyRegister: "P2" becomes "P3", "P5" stays, and any other value
                        // becomes "P1".
                        String lastRc = PropertiesConfig.getInstance().getProperty("RC");
                        if (!TextUtils.isEmpty(lastRc)) {
                            int lastLength = lastRc.length();
                            String key = lastRc.substring(0, lastLength - 1);
                            if (key.equals(AppNavigator.getRcPrefix())) {
                                int lastCount = lastRc.charAt(lastLength - 1) - '0';
                                if (lastCount < 5) {
                                    PropertiesConfig.getInstance().setProperty("RC", AppNavigator.getRcPrefix() + (lastCount + 1));
                                }
                            } else {
                                PropertiesConfig.getInstance().setProperty("RC", AppNavigator.getRcPrefix() + "1");
                            }
                        } else {
                            PropertiesConfig.getInstance().setProperty("RC", AppNavigator.getRcPrefix() + "1");
                        }
                        JSONObject jsonObject = new JSONObject(responseString);
                        UserBase userBase = LoginRequest.parseUserBase(jsonObject.getJSONObject("data"));
                        // Here callback.success runs before the session login, so the caller sees
                        // the user before the session manager holds it.
                        callback.success(userBase);
                        ZalvoTiaApplication.setUseOnkeyRegist(false);
                        ZalvoTiaApplication.setOnkeyRegistChangePwd(true);
                        if (ZalvoTiaApplication.sessionManager == null) {
                            ZalvoTiaApplication.sessionManager = SessionManager.getInstance();
                        }
                        ZalvoTiaApplication.sessionManager.login(userBase, enpassword, "", "zalvotia");
                        AttentionFragment.IsChangeLoginStatus = true;
                        notifyLoginChanged();
                        PartyDialogState.INSTANCE.setPartyStage(0);
                        PartyDialogState.INSTANCE.setShowRechargeShown(false);
                    } else if (statusCode == 5201) {
                        openRedirectPage(context, responseString);
                        callback.error(5201);
                    } else {
                        callback.neterror(statusCode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                callback.error(4201);
            }
        });
        // This analytics event fires as soon as the request has been handed to HttpClient,
        // whatever the reply.
        Analytics.onEventGlobal("603");
    }

    /**
     * 发送验证码
     *
     * @param typeEnum
     * @param callback
     */
    public static void sendSmsCode(final String validate, AuthCodeType typeEnum,
                                   final String account, int type, final ResultCallback callback) {
        // Sends an SMS or voice verification code to the given number. typeEnum picks the endpoint
        // and HTTP method, and the caller's validate token is passed through.
        HttpClient mHttpClient = HttpClient.getInstance();
        NSRequestParams mParams = new NSRequestParams();
        mParams.put("mobile", account);
        // The current user's uid is attached only when a user is logged in and the code is not for
        // registration.
        if (AppGlobals.currentUser != null && typeEnum != AuthCodeType.REGISTER) {
            mParams.put("uid", "" + AppGlobals.currentUser.getUid());
        }
        mParams.put("shuMeiDeviceId", ZalvoTiaApplication.imagePath);
        mParams.put("validate", validate);
        // The int type is sent unchanged under the key "vioce_sms".
        mParams.put("vioce_sms", type);
        if (!TextUtils.isEmpty(DeviceIdentityProvider.getDeviceId())) {
            mParams.put("id", DeviceIdentityProvider.getDeviceId());
        }
        JsonResponseHandler<BaseResultInfo> handler = new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo baseResultInfo) {
                // An empty body is reported as 4400.
                if (TextUtils.isEmpty(responseString)) {
                    callback.error(4400);
                    return;
                }
                if (statusCode == 200) {
                    // Success reports the string "200" rather than a user object, and shows the
                    // server's message as a toast.
                    callback.success("200");
                    ToastUtil2.showToast(msg);
                } else {
                    // A non-200 reply without a message falls back to 4400. With a message it is
                    // passed on through neterror.
                    if (TextUtils.isEmpty(msg)) {
                        callback.error(4400);
                    } else {
                        callback.neterror(statusCode, msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.error(4201);
            }

        };
        // Binding and registration codes use get4, and unbinding and password-finding codes use
        // postParams. A null typeEnum matches no branch, so nothing is sent and the callback never
        // runs.
        if (AuthCodeType.BINDING.equals(typeEnum)) {
            mHttpClient.get4("https://api.9xiu.com/message/msgBindingSend", mParams, handler);
        } else if (AuthCodeType.REGISTER.equals(typeEnum)) {
            mHttpClient.get4("https://api.9xiu.com/message/msgRegistSend", mParams, handler);
        } else if (AuthCodeType.UNBINDING.equals(typeEnum)) {
            mHttpClient.postParams("https://api.9xiu.com/message/msgUnBindingSend", mParams, handler);
        } else if (AuthCodeType.FIND.equals(typeEnum)) {
            mHttpClient.postParams("https://api.9xiu.com/message/msgFindPwdSend", mParams, handler);
        }
    }

    /**
     * Builds a UserBase from a server "data" object using opt getters, so missing keys give false,
     * 0 or "" instead of throwing. isEditedPwd is the only value that defaults to true.
     */
    public static UserBase parseUserBase(JSONObject obj) {
        UserBase userBase = new UserBase();
        userBase.setEditedPwd(obj.optBoolean("isEditedPwd", true));
        userBase.setFirstLogin(obj.optBoolean("isFirstLogin"));
        userBase.setUid(obj.optLong("uid"));
        userBase.setUsername(obj.optString("accountname"));
        userBase.setAccountid(obj.optString("accountid"));
        userBase.setNickname(obj.optString("nickname"));
        userBase.setSex(obj.optString("sex"));
        userBase.setAvatarUrl120(obj.optString("headimage120"));
        userBase.setToken(obj.optString("token"));
        userBase.setMoney(obj.optInt("money"));
        userBase.setTokencoin(obj.optInt("tokencoin"));
        userBase.setVipId(obj.optInt("vipId"));
        userBase.setApplytime(obj.optString("applytime"));
        userBase.setViplevel(obj.optInt("viplevel"));
        userBase.setHeadframe(obj.optString("headframe"));
        userBase.setCarId(obj.optInt("carId"));
        userBase.setWealthlevel(obj.optInt("wealthlevel"));
        userBase.setPhone(obj.optString("phone"));
        userBase.setmLoginCoinKey(obj.optString("getLoginCoinKey"));
        userBase.setStealthState(obj.optInt("stealthState"));
        userBase.setStealthDueTime(obj.optLong("stealthDueTime"));
        // wealth is parsed through AppNavigator.parseLong only when it is non-empty. Otherwise
        // UserBase keeps its own default.
        if (!TextUtils.isEmpty(obj.optString("wealth"))) {
            userBase.setWealth(AppNavigator.parseLong(obj.optString("wealth")));
        }
        userBase.setCredit(obj.optString("credit"));
        userBase.setIs_anchor(obj.optInt("is_anchor"));
        userBase.setRid(obj.optString("rid"));
        userBase.setIsCert(obj.optInt("isCert"));
        userBase.setAge(obj.optInt("age"));
        userBase.setNeedBind(obj.optInt("needBind"));
        userBase.setPerson_task_url(obj.optString("person_task_url")); // 任务中心's page (the Me tab's grid and itemMiddlePassCheck)


        // Every parse also reloads both notification lists from NotificationDbHelper into
        // ZalvoTiaApplication, including parses that do not log in, such as fetchRandomNickname
        // and the 4258 branch.
        ZalvoTiaApplication.activityNotifications = NotificationDbHelper.getInstance(AppGlobals.appContext).getActivityNotifications();
        ZalvoTiaApplication.anchorNotifications = NotificationDbHelper.getInstance(AppGlobals.appContext).getAnchorNotifications();
        return userBase;
    }

    /**
     * Called after each successful session login in this class. It sends an event on the
     * "com.zalvotia.login" action with a fixed type and an isFresh flag set to true.
     */
    public static void notifyLoginChanged() {
        // 帐号变化，发 event 给监听者
        Bundle bd = new Bundle();
        bd.putBoolean("isFresh", true);
        EventManager.getInstance().sendActionWithType("com.zalvotia.login", 1048581, bd);
    }

    /**
     * Chooses which verification endpoint sendSmsCode calls and whether the uid is attached.
     */
    public enum AuthCodeType {
        REGISTER, BINDING, UNBINDING, FIND
    }

    /**
     * Fetches the request data that the ID-card flow needs, sending os as 1.
     */
    public static void fetchNetSafeData(NetSafeCallback callback) {
        NSRequestParams mParams = new NSRequestParams();
        mParams.put("os", 1);
        HttpClient.getInstance().get4("https://api.9xiu.com/oAuth/thirdLogin/getNetSafeReqData", mParams, new JsonResponseHandler<AuthOfficialReqData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, AuthOfficialReqData result) {
                if (callback != null) {
                    // The data reaches the callback only when the status is 200 and both the
                    // result and its data are non-null. Every other case goes to onNetSafeError
                    // with the status and message.
                    if (statusCode == 200 && result != null && result.getData() != null) {
                        callback.onNetSafeData(result.getData());
                    } else {
                        callback.onNetSafeError(statusCode, msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.onNetSafeError(statusCode, errorMsg);
                }
            }
        });
    }

    /**
     * 实名认证登录
     *
     * @param context
     * @param idCardAuthData
     * @param bizSeq
     * @param callback
     */
    public static void verifyIdCard(Context context, String idCardAuthData, String bizSeq, ResultCallback callback) {
        // Logs in with source "netsafe", so thirdPartyLogin URL-encodes idCardAuthData and adds
        // bizSeq. The same activation gate applies.
        thirdPartyLogin(context, "", "", "", "netsafe", "", "", "", "", idCardAuthData, bizSeq, callback);
    }

    /**
     * Used by loginWithValidate. It adds onLoginBefore for code 4258 and onRetryLogin for code
     * 4112 on top of the result methods.
     */
    public interface LoginCallback {
        void onLoginBefore(long userId, String phone, String jsonData);

        void onRetryLogin(LoginCallback loginCallback);

        void error(int errorCode);

        void neterror(int netCode, String message);

        void success(Object object);
    }

    /**
     * success receives a UserBase from the login and register paths, and the string "200" from
     * sendSmsCode.
     */
    public interface ResultCallback {
        void success(Object object);

        void error(int errorCode);

        void neterror(int netCode, String message);
    }

    /**
     * Receives the outcome of fetchNetSafeData, with exactly one method called per reply when a
     * callback is given.
     */
    public interface NetSafeCallback {
        void onNetSafeError(int statusCode, String msg);

        void onNetSafeData(AuthReqData datas);
    }

    /**
     * Returns the MD5 digest as 32 lower-case hex characters, or "" when the digest algorithm
     * cannot be obtained.
     */
    public static String md5(String s) {
        MessageDigest mdInst;
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            mdInst = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // 每个字符只取低 8 位作为输入字节
        char[] chars = s.toCharArray();
        byte[] btInput = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The cast keeps only the low byte, so U+00E9 becomes 0xE9 while U+4E2D becomes 0x2D.
            // Strings that differ only in their high bytes therefore hash the same.
            btInput[i] = (byte) chars[i];
        }
        byte[] md = mdInst.digest(btInput);
        // 把密文转换成十六进制的字符串形式
        StringBuffer str = new StringBuffer();
        for (byte byte0 : md) {
            // Masking turns a signed byte such as -9 into 247. Values below 16 get a leading zero,
            // so 0x0A gives "0a" and each byte always adds two characters.
            int value = byte0 & 0xff;
            if (value < 16) {
                str.append("0");
            }
            str.append(Integer.toHexString(value));
        }
        return str.toString();
    }


    /**
     * 获取渠道的编号
     *
     * @return 渠道
     */

    public static String getSubChannel() {

        // The sub channel is logged before the fallback is chosen.
        LogUtil.logInfo("sub channel = " + AppGlobals.subChannel);

        String channel;

        // Returns the sub channel, or the main channel when the sub channel is empty.
        channel = TextUtils.isEmpty(AppGlobals.subChannel) ? AppGlobals.channel : AppGlobals.subChannel;

        return channel;

    }

    /**
     * Fetches a server-generated account profile without logging in, and passes the parsed
     * UserBase to the callback. The RC counter is reset to "P1" before the request, whatever the
     * outcome, so a later oneKeyRegister moves it to "P2".
     */
    public static void fetchRandomNickname(final ResultCallback callback) {
        PropertiesConfig.getInstance().setProperty("RC", AppNavigator.getRcPrefix() + "1");

        HttpClient mHttpClient = HttpClient.getInstance();
        NSRequestParams mParams = new NSRequestParams();
        // The request carries no parameters of its own.
        mHttpClient.get4("https://api.9xiu.com/index.php/auth/getRandNickname", mParams,
                new JsonResponseHandler<UserBase>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString,
                                          String msg, UserBase response) {
                        try {
                            if (statusCode == 200) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                UserBase userBase = parseUserBase(jsonObject.getJSONObject("data"));
                                LogUtil.logTagged("LoginRequest", "获取一键注册账号信息返回  UserBase对象" + userBase.toString());
                                callback.success(userBase);
                            } else {
                                callback.neterror(statusCode, msg);
                            }
                        } catch (JSONException e) {
                            LogUtil.logTagged("LoginRequest", "获取一键注册账号信息返回  UserBase对象失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        LogUtil.logTagged("LoginRequest", "获取一键注册账号信息失败");
                        callback.error(4201);
                    }
                });
    }

    /**
     * Opens a web page described by a 5201 reply. The context must be an Activity, because it is
     * cast for runOnUiThread, and a null context does nothing.
     */
    public static void openRedirectPage(Context context, String jsonData) {
        if (context == null) return;
        try {
            String url = "";
            JSONObject uniData = null;
            JSONObject data = new JSONObject(jsonData).optJSONObject("data");
            if (data != null) {
                url = data.optString("url");
                int is_register = data.optInt("is_register");
                // is_register 1 is written into the data as type 3, and any other value, or a
                // missing one, as type 1. The whole object is then passed to the page.
                if (is_register == 1) {
                    data.put("type", 3);
                } else {
                    data.put("type", 1);
                }
                uniData = data;
            }
            // Final copies are needed so the lambda can capture the values.
            JSONObject finalData = uniData;
            String finalUrl = url;
            ((Activity) context).runOnUiThread(() -> {
                // The page opens only if the activity is not finishing and the reply held both a
                // data object and a non-empty url. Malformed JSON ends in the empty catch, so
                // nothing opens.
                if (context != null && !((Activity) context).isFinishing()) {
                    if (finalData != null && !TextUtils.isEmpty(finalUrl)) {
                        MainPageWebActivity.Companion.openWithBanUniversalData(context, finalUrl, finalData.toString(), false);
                    }
                }
            });
        } catch (JSONException e) {
        }
    }


}
