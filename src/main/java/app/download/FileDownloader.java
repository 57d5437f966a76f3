/*
 * Downloads a URL into a file inside a destination directory and reports whole-percent progress
 * and the result through listener interfaces. A lazily created singleton owns one static
 * OkHttpClient, built with a long read timeout and an extra interceptor. downloadFile uses that
 * client with network-only cache control, while downloadFileWithProgress gets a client from
 * OkHttpManager on each call. Both methods enqueue the request, copy the body to the file in 8 KB
 * chunks, derive progress from Content-Length and close both streams in a finally block. Every
 * callback runs on OkHttp's worker thread for the enqueued call, not on the caller's thread.
 */
package app.download;

import android.text.TextUtils;

import com.senseme.effects.download.OkHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.util.LogUtil;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载工具类。
 * 使用单例模式。
 */
public class FileDownloader {

    /**
     * Volatile so that the unlocked first null check in getInstance cannot see a reference to a
     * partly constructed object.
     */
    private static volatile FileDownloader instance; // 单例实例
    /**
     * Created once by the constructor and shared by every downloadFile call;
     * downloadFileWithProgress does not use it.
     */
    private static OkHttpClient client; // OkHttpClient实例

    // 私有构造函数，防止外部直接创建实例
    private FileDownloader() {
        // 初始化全局 OkHttpClient 实例
        if (client == null) {
            client = createClient();
        }
    }

    /**
     * 单例获取方法。
     */
    public static FileDownloader getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 创建 OkHttpClient 实例，处理超时设置。
     * 
     * @return 配置好的 OkHttpClient
     */
    private static OkHttpClient createClient() {
        // 创建 OkHttpClient 构建器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS);
        // The read timeout bounds the wait between reads, not the whole transfer, so a large file
        // can take longer than 300 seconds in total.
        builder.readTimeout(300, TimeUnit.SECONDS); // 设置读取超时为300秒
        builder.writeTimeout(15, TimeUnit.SECONDS);
        // Registered as an application interceptor, so it sees every request made through the
        // shared client.
        builder.addInterceptor(app.net2.HttpClient.BACKEND_HOSTS);
        return builder.build();
    }

    // 下载监听器
    public interface DownloadListener2 {
        /**
         * progress is a whole percentage, not a byte count; length is the raw Content-Length,
         * which can be -1 or 0 when the server does not send it.
         */
        void onDownloading(long progress, long length);
        void onDownloadSuccess(File file);
        void onDownloadFailed(Exception e);
    }

    /**
     * 下载文件。
     * 
     * @param fileUrl 文件的地址
     * @param destDir 目标目录
     * @param fileName 文件名
     * @param callback 下载监听器
     */
    public void downloadFile(final String fileUrl, final String destDir, final String fileName, final DownloadListener2 callback) {
        // 创建请求
        Request request = new Request.Builder()
                .url(fileUrl)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        // 发起请求
        client.newCall(request).enqueue(new Callback() {
            // Called when no response arrives, for example on a connection error or timeout; no
            // file is opened on this path.
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败，回调onDownloadFailed
                LogUtil.logError("DownloadDebug", "请求失败", e);
                if (callback != null) {
                    callback.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 记录日志
                LogUtil.logDebugTagged("DownloadDebug", "onResponse: 收到服务器响应，准备开始处理。时间: " + System.currentTimeMillis());
                // Declared outside the try so the finally block can close whichever streams were
                // actually opened.
                InputStream is = null;
                byte[] buf = new byte[8192]; // 缓冲区
                int len;
                FileOutputStream fos = null;
                File destDirFile = new File(destDir);
                // Creates any missing parent directories before the file is opened.
                if (!destDirFile.exists()) {
                    destDirFile.mkdirs();
                }
                File destFile = new File(destDirFile, fileName);
                // The body stream is taken before the status check so that a non-2xx response
                // still has its body closed in finally.
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long total = response.body().contentLength();
                    LogUtil.logDebugTagged("DownloadDebug", "Content-Length: " + total);
                    long sum = 0;
                    int progress = 0;
                    // With an unknown length the download still runs, but no intermediate progress
                    // is reported.
                    if (total <= 0) {
                        LogUtil.logPrint("DownloadDebug", "错误：Content-Length 无效，无法计算百分比进度。");
                    }
                    // Truncates any existing file of the same name; a later exception leaves
                    // whatever bytes were written so far at destFile.
                    fos = new FileOutputStream(destFile);
                    LogUtil.logDebugTagged("DownloadDebug", "准备进入 while 循环读取数据流。时间: " + System.currentTimeMillis());
                    // The flag makes the first-read time get logged once, not on every chunk.
                    boolean isLooping = false;
                    long loopStartTime = 0;
                    while ((len = is.read(buf)) != -1) {
                        if (!isLooping) {
                            isLooping = true;
                            loopStartTime = System.currentTimeMillis();
                            LogUtil.logDebugTagged("DownloadDebug", "循环开始：第一次读到数据！时间: " + loopStartTime);
                        }
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: sum 512000 of total 2048000 gives 0.25 * 100 = 25. Progress
                            // starts at 0, so the first report is at 1% and each later report
                            // needs a higher whole percent.
                            int currentProgress = (int) (sum * 1.0f / total * 100);
                            if (currentProgress > progress) {
                                progress = currentProgress;
                                LogUtil.logDebugTagged("DownloadDebug", "进度更新: " + progress + "%");
                                if (callback != null) {
                                    callback.onDownloading(progress,total);
                                }
                            }
                        }
                    }
                    LogUtil.logDebugTagged("DownloadDebug", "while 循环结束。时间: " + System.currentTimeMillis());
                    fos.flush();
                    // Guarantees that listeners see a final 100 even when rounding or an unknown
                    // length kept progress below it; in that case total is passed through as it
                    // is.
                    if (progress < 100) {
                        if (callback != null) {
                            callback.onDownloading(100L,total);
                        }
                    }
                    // Runs before the finally block, so the output stream is still open when the
                    // listener receives the file.
                    if (callback != null) {
                        callback.onDownloadSuccess(destFile);
                    }
                } catch (Exception e) {
                    LogUtil.logError("DownloadDebug", "下载过程中发生异常", e);
                    if (callback != null) {
                        callback.onDownloadFailed(e);
                    }
                } finally {
                    // Errors while closing are swallowed, so they never reach the callback.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    // 下载回调
    public interface DownloadCallback2 {
        void onStart(String fileName);
        /**
         * The fileName argument of these methods carries the prefix computed in onResponse, not
         * the full file name.
         */
        void onProgress(long progress, long total, String fileName);
        void onSuccess(File file, String fileName);
        void onError(Exception e, String fileName);
    }

    /**
     * 下载文件（带进度条）。
     * 
     * @param fileUrl 文件的地址
     * @param destDir 目标目录
     * @param fileName 文件名
     * @param sasToken 请求失败时传给回调的名称
     * @param callback 下载回调
     */
    public void downloadFileWithProgress(final String fileUrl, final String destDir, final String fileName, final String sasToken, final DownloadCallback2 callback) {
        // 创建请求
        Request request = new Request.Builder().url(fileUrl).build();
        // 创建 OkHttpClient 实例
        OkHttpClient client = new OkHttpManager().getOkHttpClient();
        // 发起请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败，回调onError
                if (callback != null) {
                    // This path passes sasToken as the name, whereas failures after a response
                    // pass the fileName prefix.
                    callback.onError(e, sasToken);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[8192];
                int len;
                FileOutputStream fos = null;
                File destDirFile = new File(destDir);
                if (!destDirFile.exists()) {
                    destDirFile.mkdirs();
                }
                // Keeps the text before the first underscore: "abc_v2.zip" gives "abc", a name
                // with no underscore is used whole, and "_x" gives "".
                String name = "";
                if (!TextUtils.isEmpty(fileName)) {
                    String[] sss = fileName.split("_");
                    if (sss != null && sss.length > 0) {
                        name = sss[0];
                    }
                }
                File destFile = new File(destDirFile, fileName);
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long total = response.body().contentLength();
                    long sum = 0;
                    // Starting at -1 makes the first chunk report even when it rounds to 0%.
                    long progress = -1;
                    fos = new FileOutputStream(destFile);
                    if (callback != null) {
                        // Fires only after the status check has passed and the file has been
                        // opened, so an HTTP error leads straight to onError.
                        callback.onStart(name);
                    }
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // There is no Content-Length guard here. Example: sum 3000 of total 12000
                        // gives 25.
                        long curProgess = (long) (sum * 1.0f / total * 100);
                        if (callback != null) {
                            if (curProgess > progress) {
                                progress = curProgess;
                                callback.onProgress(progress, total, name);
                            }
                        }
                    }
                    fos.flush();
                    if (callback != null) {
                        // As in downloadFile, this callback runs before the streams are closed in
                        // finally.
                        callback.onSuccess(destFile, name);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e, name);
                    }
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
