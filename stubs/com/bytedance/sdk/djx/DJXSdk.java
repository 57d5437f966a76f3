// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only). Its content
// comes from the vendor's service, which is not reachable here: start() reports failure, so no
// drama widget is ever built from it.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    public interface IDJXWidgetFactory {
        IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);
    }

    private static DJXSdkConfig config;
    private static volatile boolean startSuccess;

    private DJXSdk() {
    }

    public static void init(Context context, String settingsFile, DJXSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static void start(final StartListener listener) {
        if (listener == null) return;
        final DJXError error = config == null
                ? new DJXError(-1, "DJXSdk.init was not called")
                : new DJXError(-2, "drama service unreachable");
        new Handler(Looper.getMainLooper()).post(() -> listener.onStartComplete(false, error.msg, error));
    }

    /** Widgets can only be built after a successful start, which never happens here. */
    public static IDJXWidgetFactory factory() {
        return params -> {
            throw new IllegalStateException("DJXSdk has not started");
        };
    }
}
