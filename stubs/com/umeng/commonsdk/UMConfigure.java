// Stand-in for the Umeng common SDK (com.umeng.commonsdk, vendor-only): the privacy-grant switch
// and the OAID lookup. The OAID comes from the phone maker's id service, which is not here, so
// the listener is told there is none (null).
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UMConfigure {
    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    private static volatile boolean policyGranted;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }
}
