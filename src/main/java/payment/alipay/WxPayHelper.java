package payment.alipay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat Pay through the WeChat open SDK. registerApp (or init) binds the app id; pay sends the
 * order signed by the server; WXPayEntryActivity hands the SDK's answer back to onPayResult,
 * which tells the callback of the running payment.
 */
public class WxPayHelper {

    /** WeChat missing or too old to pay. */
    public static final int ERROR_NOT_SUPPORTED = 1;
    /** The order parameters are incomplete. */
    public static final int ERROR_PARAMS = 2;
    /** WeChat reported the payment failed. */
    public static final int ERROR_PAY = 3;

    private static WxPayHelper instance;

    private final IWXAPI wxApi;
    private WxPayCallback callback;

    public interface WxPayCallback {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WxPayHelper(Context context, String appId) {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        wxApi.registerApp(appId);
    }

    /** Binds the app id; the helper made here serves the following payments. */
    public static void registerApp(Context context, String appId) {
        instance = new WxPayHelper(context, appId);
    }

    public static void init(Context context, String appId) {
        registerApp(context, appId);
    }

    /** The helper of the last registered app id, null before any. */
    public static WxPayHelper getInstance() {
        return instance;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /** Sends the order in json (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
    public void pay(JSONObject json, WxPayCallback callback) {
        this.callback = callback;
        if (!wxApi.isWXAppInstalled()) {
            notifyError(ERROR_NOT_SUPPORTED);
            return;
        }
        if (json == null) {
            notifyError(ERROR_PARAMS);
            return;
        }
        PayReq req = new PayReq();
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.packageValue = json.optString("package");
        req.sign = json.optString("sign");
        req.extData = json.optString("extdata");
        if (TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.partnerId) || TextUtils.isEmpty(req.prepayId)
                || TextUtils.isEmpty(req.nonceStr) || TextUtils.isEmpty(req.timeStamp)
                || TextUtils.isEmpty(req.packageValue) || TextUtils.isEmpty(req.sign)) {
            notifyError(ERROR_PARAMS);
            return;
        }
        if (!wxApi.sendReq(req)) {
            notifyError(ERROR_PAY);
        }
    }

    /** The SDK's answer: 0 paid, -2 cancelled by the user, anything else failed. */
    public void onPayResult(int errCode) {
        WxPayCallback cb = callback;
        callback = null;
        if (cb == null) {
            return;
        }
        if (errCode == 0) {
            cb.onSuccess();
        } else if (errCode == -2) {
            cb.onCancel();
        } else {
            cb.onError(ERROR_PAY);
        }
    }

    private void notifyError(int code) {
        WxPayCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onError(code);
        }
    }
}
