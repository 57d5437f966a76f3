// Stand-in for the SenseMe effects demo's download helper (com.senseme.effects.download): downloads
// a URL to saveDir/fileName on a worker thread, writing to a .tmp file renamed when complete, and
// reporting progress (total size, bytes so far), success or failure.
package com.senseme.effects.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFacade {
    private static final DownloadFacade FACADE = new DownloadFacade();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static DownloadFacade getFacade() {
        return FACADE;
    }

    public void startDownload(final String url, final String fileName, final String saveDir, final DownloadCallback callback) {
        pool.execute(() -> {
            File dir = new File(saveDir);
            File target = new File(dir, fileName);
            File tmp = new File(dir, fileName + ".tmp");
            try {
                if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                Request request = new Request.Builder().url(url).build();
                try (Response response = new OkHttpManager().getOkHttpClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
                    ResponseBody body = response.body();
                    if (body == null) throw new IOException("empty body for " + url);
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[16384];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            if (callback != null) callback.onProgress(total, done);
                        }
                    }
                }
                if (target.exists() && !target.delete()) throw new IOException("cannot replace " + target);
                if (!tmp.renameTo(target)) throw new IOException("cannot move " + tmp + " to " + target);
                if (callback != null) callback.onSuccess(target);
            } catch (Exception e) {
                tmp.delete();
                if (callback != null) callback.onFailure(e);
            }
        });
    }
}
