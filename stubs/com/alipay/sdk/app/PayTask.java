// Stand-in for the Alipay SDK (com.alipay.sdk, vendor-only). Payment is made in Alipay, which is
// not reachable here: every order ends unpaid, with Alipay's "cancelled" status (resultStatus
// 6001) and no result. Like the SDK, payV2 blocks, so it must not be called on the main thread.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("PayTask.payV2 must not run on the main thread");
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available, the order was not paid");
        return result;
    }

    /** The older call: the same unpaid answer as one string, "resultStatus={..};memo={..};result={..}". */
    public synchronized String pay(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = payV2(orderInfo, showPayLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo") + "};result={"
                + result.get("result") + "}";
    }
}
