/*
 * Adds the shared identity and signature fields to outgoing requests. For GET queries they go into
 * a request-parameter object; for POST URLs they are appended as a query string. Both paths read
 * the device identifier cached in AppGlobals.cachedText and the current user's token, and derive
 * ncode from them plus a fresh reqtime, so when a token is present the signature covers it too.
 * fillCommonParams fills the cache when it is empty; buildSignedUrl only reads it.
 */
package app.domain.config;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.tencent.bugly.crashreport.CrashReport;

import app.core.AppGlobals;
import app.util.DensityUtil3;

public class CommonRequestHelper {

    public static CommonRequestHelper instance;

    /**
     * Creating the helper forces the network client singleton into existence.
     */
    private CommonRequestHelper() {
        NetworkClient.getInstance();
    }

    public static synchronized CommonRequestHelper getInstance() {
        if (instance == null) {
            instance = new CommonRequestHelper();
        }
        return instance;
    }

    /**
     * 封装公共请求参数
     */
    public static NSRequestParams fillCommonParams(NSRequestParams params) {
        if (params == null) {
            params = new NSRequestParams();
        }
        // add common params
        if (params.getValue(RequestKeys.OS) == null) {
            params.put(RequestKeys.OS, 1);
        }

        //add imei
        try {
            // The identifier is looked up once and kept in AppGlobals.cachedText. An empty result
            // is reported to the crash reporter, and any exception from the lookup is swallowed so
            // the request still goes out.
            if (TextUtils.isEmpty(AppGlobals.cachedText)) {
                DeviceIdentityProvider deviceUtil = new DeviceIdentityProvider();
                AppGlobals.cachedText = deviceUtil.getImei(AppGlobals.appContext);
                if (TextUtils.isEmpty(AppGlobals.cachedText)) {
                    CrashReport.postCatchedException(new Throwable("make parame imei null"));
                }
            }
        } catch (Exception e) {

        }

        params.put(RequestKeys.IMEI, AppGlobals.cachedText);

        //add reqtime
        String reqTime = DensityUtil3.generateRequestId();
        params.put(RequestKeys.REQTIME, reqTime);


        // ncode has to be computed after reqtime is put, since it is derived from the imei, os and
        // reqtime entries, plus token when signed in. If that yields empty, a key is built from
        // the identifier, 1 and the current time instead.
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            String ncode = DensityUtil3.generateKey(params.getRelevantParams(RequestKeys.IMEI, RequestKeys.OS, RequestKeys.REQTIME));
            if (TextUtils.isEmpty(ncode)) {
                ncode = DensityUtil3.generateKey(AppGlobals.cachedText + 1 + System.currentTimeMillis());
            }
            params.put(RequestKeys.NCODE, ncode);
        } else {
            params.put(RequestKeys.TOKEN, AppGlobals.currentUser.getToken());
            params.put(RequestKeys.NCODE, DensityUtil3.generateKey(params.getRelevantParams(RequestKeys.TOKEN, RequestKeys.IMEI, RequestKeys.OS, RequestKeys.REQTIME)));
        }

        return params;
    }

    public static String buildSignedUrl(String url) {
        String reqTime = DensityUtil3.generateRequestId();
        StringBuffer finalUrl = new StringBuffer(url);
        // Parameter names and the 1 for os are written literally here and match the RequestKeys
        // values.
        finalUrl.append("?os=1&imei=" + AppGlobals.cachedText);
        finalUrl.append("&reqtime=" + reqTime);

        // The key input is a plain string concatenation: identifier "abc" and reqtime "123" give
        // generateKey("abc1123"), and with token "t" it becomes generateKey("tabc1123"). Values
        // are appended without URL encoding.
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            finalUrl.append("&ncode=" + DensityUtil3.generateKey(AppGlobals.cachedText + 1 + reqTime));
        } else {
            finalUrl.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode=" + DensityUtil3.generateKey(AppGlobals.currentUser.getToken() + AppGlobals.cachedText + 1 + reqTime));
        }
        return finalUrl.toString();
    }
}
