// Stand-in for the SenseMe effects demo's download helper (com.senseme.effects.download,
// vendor-only): hands out an OkHttp client for file downloads and downloads a file.
package com.senseme.effects.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import app.file.GiftDownloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS) // the app's hosts go to the backend stand-in, as with the app's own clients
            .build();

    public OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    private static final OkHttpManager INSTANCE = new OkHttpManager();

    public static OkHttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads url into parentDir/fileName on OkHttp's thread and reports the outcome to the
     * listener there; a failed or unreadable answer deletes the partial file.
     */
    public void downLoadVideoFile(String url, String parentDir, String fileName, final GiftDownloadListener listener) {
        final File target = new File(parentDir, fileName);
        Request request = new Request.Builder().url(url).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                target.delete();
                if (listener != null) listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    target.delete();
                    if (listener != null) listener.onFailure("HTTP " + response.code());
                    return;
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    target.delete();
                    if (listener != null) listener.onFailure(e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                if (listener != null) listener.onSuccess();
            }
        });
    }
}
