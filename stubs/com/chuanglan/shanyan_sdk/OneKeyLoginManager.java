// Stand-in for Shanyan one-tap login (com.chuanglan.shanyan_sdk, vendor-only). Init is local;
// the number and the login token come from the carrier over the SIM's cellular data, which this
// device has not, so those steps report failure (code 1023, JSON innerCode / innerDesc) and no
// number or token is ever made up. The operator is read from the SIM like the SDK does.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    static final int SUCCESS_INIT = 1022;
    static final int FAIL = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String appId;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        this.appId = appId;
        if (listener != null) main.post(() -> listener.getInitStatus(SUCCESS_INIT, "{\"innerCode\":\"0\",\"innerDesc\":\"init ok\"}"));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        if (listener != null) main.post(() -> listener.getPhoneInfoStatus(FAIL, failure()));
    }

    public void loginAuth(final LoginAuthListener listener) {
        if (listener != null) main.post(() -> listener.getLoginTokenStatus(FAIL, failure()));
    }

    public void clearScripCache(Context context) {
        // no carrier pre-fetch was cached: getPhoneInfo never succeeds here
    }

    /** "CMCC", "CUCC", "CTCC" from the SIM's operator code, else "UNKNOWN". */
    public String getOperatorType(Context context) {
        String op = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) op = tm.getSimOperator();
        } catch (RuntimeException ignored) {
            // no phone service
        }
        if (op == null) return "UNKNOWN";
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008": return "CMCC";
            case "46001": case "46006": case "46009": return "CUCC";
            case "46003": case "46005": case "46011": return "CTCC";
            default: return "UNKNOWN";
        }
    }

    private static String failure() {
        try {
            return new JSONObject().put("innerCode", "-1").put("innerDesc", "no cellular data network").toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
