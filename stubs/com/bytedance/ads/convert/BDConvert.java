// Stand-in for the Ocean Engine conversion SDK (com.bytedance.ads.convert, vendor-only). Init is
// local and succeeds; the launch event it then sends needs the vendor's service, which is not
// reachable here, so that send is reported as failed.
package com.bytedance.ads.convert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;

import java.io.IOException;
import java.util.UUID;

public final class BDConvert {
    private BDConvert() {
    }

    public static void init(Context context, final BDConvertConfig config) {
        final BDConvertLifecycleCallback callback = config.getLifecycleCallback();
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onInitSuccess();
            if (config.isAutoSendLaunchEvent()) {
                callback.onEventSendFailure("launch_app", -1, UUID.randomUUID().toString(),
                        new IOException("conversion service unreachable"));
            }
        });
    }
}
