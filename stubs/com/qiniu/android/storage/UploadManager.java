// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). put() returns at once and reports to the handler later on the main
// thread, as the SDK does. The Qiniu cloud cannot be reached from here, so every upload ends as it
// would with no network: statusCode NetworkError, an error text, no request id and no response
// body.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;

public final class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler,
                    UploadOptions options) {
        report(key, completionHandler);
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler,
                    UploadOptions options) {
        report(key, completionHandler);
    }

    private static void report(final String key, final UpCompletionHandler completionHandler) {
        if (completionHandler == null) return;
        final ResponseInfo info = new ResponseInfo(ResponseInfo.NetworkError, null, "Network is unreachable");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(key, info, null);
            }
        });
    }
}
