// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). The Qiniu cloud cannot be had, so put() sends the file, its key and
// upload token to the app's backend stand-in instead (the base URL in the backend.url system
// property, POST /qiniu/upload?key=&token= with the bytes as body), which checks the token is one
// it issued and keeps the file. put() returns at once; the upload runs on its own thread and the
// handler hears of it later on the main thread, as with the SDK: the server's JSON answer and a
// ResponseInfo that isOK() on success; with a refused token the server's status and error; with no
// backend NetworkError and no body.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public final class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler,
                    UploadOptions options) {
        start(file, key, token, completionHandler, options);
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler,
                    UploadOptions options) {
        start(filePath == null ? null : new File(filePath), key, token, completionHandler, options);
    }

    private void start(final File file, final String key, final String token,
                       final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(file, key, token, completionHandler, options);
            }
        }, "qiniu-upload").start();
    }

    private void upload(File file, String key, String token, UpCompletionHandler completionHandler,
                        UploadOptions options) {
        ResponseInfo info;
        JSONObject body = null;
        String backend = System.getProperty("backend.url");
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            info = new ResponseInfo(ResponseInfo.Cancelled, null, "cancelled by user");
        } else if (file == null || !file.isFile()) {
            info = new ResponseInfo(ResponseInfo.InvalidFile, null, "no such file: " + file);
        } else if (backend == null || backend.isEmpty()) {
            info = new ResponseInfo(ResponseInfo.NetworkError, null, "Network is unreachable");
        } else {
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                HttpURLConnection c = (HttpURLConnection) new URL(backend + "/qiniu/upload?key="
                        + URLEncoder.encode(key == null ? "" : key, "UTF-8") + "&token="
                        + URLEncoder.encode(token == null ? "" : token, "UTF-8")).openConnection();
                c.setConnectTimeout(config.connectTimeout * 1000);
                c.setReadTimeout(config.responseTimeout * 1000);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", options != null && options.mimeType != null ? options.mimeType : "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(bytes);
                }
                int status = c.getResponseCode();
                String text = read(status < 400 ? c.getInputStream() : c.getErrorStream());
                body = text.trim().startsWith("{") ? new JSONObject(text) : null;
                String error = status == 200 ? null : body != null ? body.optString("error", text) : text;
                info = new ResponseInfo(status, c.getHeaderField("X-Reqid"), error);
                if (status == 200 && options != null && options.progressHandler != null) {
                    final UpProgressHandler progress = options.progressHandler;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            progress.progress(key, 1.0);
                        }
                    });
                }
            } catch (IOException | JSONException e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, null, e.toString());
            }
        }
        report(key, info, body, completionHandler);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    private static void report(final String key, final ResponseInfo info, final JSONObject body,
                               final UpCompletionHandler completionHandler) {
        if (completionHandler == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(key, info, body);
            }
        });
    }
}
