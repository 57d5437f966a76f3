/*
 * Builds the common parameters attached to API requests and reports the connection type.
 * addCommonParams fills an NSRequestParams, and appendCommonParams fills a URL query. Both add os,
 * imei, reqtime, an optional token, a derived ncode, and an extra device id when
 * ZalvoTiaApplication.imagePath is set. Both read AppGlobals, but only addCommonParams fetches the
 * device id into AppGlobals.cachedText. getNetType maps the active network to WIFI, MOBILE or
 * NONET, and refreshNetType stores the result.
 */
package app.net2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.tencent.bugly.crashreport.CrashReport;

import app.core.AppGlobals;
import app.util.AppUtils;
import app.util.Logger;

public class NetworkUtils {
    public static NetworkUtils instance;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static NetworkUtils getInstance() {
        NetworkUtils networkUtils;
        synchronized (NetworkUtils.class) {
            if (instance == null) {
                instance = new NetworkUtils();
            }
            networkUtils = instance;
        }
        return networkUtils;
    }

    private NetworkUtils() {
        // Called only for its side effect of creating the HttpClient singleton.
        HttpClient.getInstance();
    }

    public static ZalvoTiaApplication.NetType getNetType() {
        ZalvoTiaApplication.NetType netType = ZalvoTiaApplication.NetType.NONET;
        try {
            // "connectivity" is the Context.CONNECTIVITY_SERVICE name; no service or no active
            // network falls through to NONET.
            ConnectivityManager cm = (ConnectivityManager) AppGlobals.appContext.getSystemService("connectivity");
            Logger.logVerbose("getCurrentNetType");
            if (cm != null) {
                Logger.logVerbose("getCurrentNetType cm != null ");
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    Logger.logVerbose("getCurrentNetType activeNetworkInfo != null type = " + networkInfo.getType());
                    // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE; any other type,
                    // such as ethernet, yields NONET.
                    if (networkInfo.getType() == 1) {
                        return ZalvoTiaApplication.NetType.WIFI;
                    }
                    if (networkInfo.getType() == 0) {
                        return ZalvoTiaApplication.NetType.MOBILE;
                    }
                    return netType;
                }
            }
            return netType;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logVerbose("getCurrentNetType = ");
            return ZalvoTiaApplication.NetType.NONET;
        }
    }

    /**
     * A null params gets a fresh object; an os value the caller already set is kept and used in
     * ncode.
     */
    public static NSRequestParams addCommonParams(NSRequestParams params) {
        if (params == null) {
            params = new NSRequestParams();
        }
        if (params.getValue(ParamKeys.OS_KEY) == null) {
            params.put(ParamKeys.OS_KEY, Integer.valueOf(1));
        }
        try {
            // The device id is fetched only while the cache is empty and then stays cached. If the
            // lookup still gives nothing, the crash reporter is told, and any exception is
            // swallowed, so imei may be sent empty or null.
            if (TextUtils.isEmpty(AppGlobals.cachedText) && TextUtils.isEmpty(AppGlobals.cachedText = new DeviceIdentityProvider().getDeviceId(AppGlobals.appContext))) {
                CrashReport.postCatchedException(new Throwable("make parame imei null"));
            }
        } catch (Exception e) {
        }
        params.put(ParamKeys.IMEI_KEY, AppGlobals.cachedText);
        // A new reqtime on every call; ncode below is derived from it.
        params.put(ParamKeys.REQTIME_KEY, AppUtils.generateRequestId());
        if (!TextUtils.isEmpty(ZalvoTiaApplication.imagePath)) {
            params.put("shuMeiDeviceId", ZalvoTiaApplication.imagePath);
        }
        if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            // os, imei and reqtime must already be set here because getRelevantParams reads them
            // to build ncode.
            params.put(ParamKeys.TOKEN_KEY, AppGlobals.currentUser.getToken());
            params.put(ParamKeys.NCODE_KEY, AppUtils.generateKey(params.getRelevantParams(ParamKeys.TOKEN_KEY, ParamKeys.IMEI_KEY, ParamKeys.OS_KEY, ParamKeys.REQTIME_KEY)));
        } else {
            String ncode = AppUtils.generateKey(params.getRelevantParams(ParamKeys.IMEI_KEY, ParamKeys.OS_KEY, ParamKeys.REQTIME_KEY));
            // fall back to a time-based code when none could be built from the params
            params.put(ParamKeys.NCODE_KEY, TextUtils.isEmpty(ncode) ? AppUtils.generateKey(AppGlobals.cachedText + "1" + System.currentTimeMillis()) : ncode);
        }
        return params;
    }

    /**
     * Appends '?' unconditionally, so url is expected to carry no query yet; os is always 1 here
     * and imei is whatever AppGlobals.cachedText already holds.
     */
    public static String appendCommonParams(String url) {
        String reqTime = AppUtils.generateRequestId();
        StringBuffer sb = new StringBuffer(url);
        sb.append("?" + ParamKeys.OS_KEY + "=1&" + ParamKeys.IMEI_KEY + "=" + AppGlobals.cachedText);
        sb.append("&" + ParamKeys.REQTIME_KEY + "=" + reqTime);
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            // Without a token, ncode is generateKey of imei + "1" + reqtime; with a token, the
            // token is prepended to that same string.
            sb.append("&" + ParamKeys.NCODE_KEY + "=" + AppUtils.generateKey(AppGlobals.cachedText + "1" + reqTime));
        } else {
            sb.append("&" + ParamKeys.TOKEN_KEY + "=" + AppGlobals.currentUser.getToken() + "&" + ParamKeys.NCODE_KEY + "=" + AppUtils.generateKey(AppGlobals.currentUser.getToken() + AppGlobals.cachedText + "1" + reqTime));
        }
        if (!TextUtils.isEmpty(ZalvoTiaApplication.imagePath)) {
            sb.append("&shuMeiDeviceId=" + ZalvoTiaApplication.imagePath);
        }
        return sb.toString();
    }

    public static void refreshNetType() {
        ZalvoTiaApplication.netType = getNetType();
    }
}
