// Stand-in for MobTech one-tap verify (cn.fly.verify, vendor-only). The number comes from the
// carrier over the SIM's cellular data, which this device has not; both steps fail the way the
// SDK reports a missing cellular network, and no number or token is ever made up.
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

public final class FlyVerify {
    static final int ERROR_NO_CELLULAR = 6119140;

    private FlyVerify() {
    }

    public static void preVerify(final OperationCallback<PreVerifyResult> callback) {
        fail(callback);
    }

    public static void verify(final OperationCallback<VerifyResult> callback) {
        fail(callback);
    }

    private static void fail(final OperationCallback<?> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new VerifyException(ERROR_NO_CELLULAR, "no cellular data network")));
    }
}
