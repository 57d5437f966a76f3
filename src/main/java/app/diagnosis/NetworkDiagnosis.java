/*
 * Runs a network diagnosis over a list of domains on one background thread, builds a text log of
 * DNS results, pings and a trace route for each domain, then uploads that log as a file. The log,
 * the flags, the domain list, the index and the listener list are guarded by `lock`, and listeners
 * get snapshots of the log posted to the main thread after each step. `start` resets the state and
 * queues `runDiagnosis`. When the domains are done, `uploadLogContent` writes a temp file,
 * `uploadLog` fetches an upload token and `uploadFile` sends the file. Each shown failure branch
 * and the upload completion end in `markIdle`, which clears `uploading` so that `start` accepts a
 * new run.
 */
package app.diagnosis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.alnonex.lib.TraceRoute;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.net2.NetworkUtils;
import app.util.AppUtils;
import app.util.CallUtils;
import app.util.CommonUtils;
import app.file.FileUtil2;
import app.util.LiveRoomRouter;
import app.util.LogUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class NetworkDiagnosis {

    private static final String TAG = "b";
    /**
     * Created eagerly, and every caller shares it through `getInstance`.
     */
    private static final NetworkDiagnosis instance = new NetworkDiagnosis();

    /**
     * All listener callbacks are posted through this handler, so `onDiagnosisChanged` always runs
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so queued runs never overlap; `start` also refuses a new run while
     * `running` is set.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Object lock = new Object();
    private final List<DiagnosisListener> listeners = new ArrayList<>();

    /**
     * Both are replaced with new objects in `start`, not cleared, so earlier snapshots are
     * unaffected.
     */
    private List<String> domains = new ArrayList<>();
    private StringBuilder log = new StringBuilder();

    /**
     * `running` lasts from `start` until every domain is probed, `finished` is set after that, and
     * `uploading` covers the upload; `start` refuses while either `running` or `uploading` is
     * true.
     */
    private boolean running;
    private boolean finished;
    private boolean uploading;
    /**
     * A 1-based count of domain headers written in the current run; blank domains are skipped and
     * do not count.
     */
    private int index;
    private Context appContext;

    public interface DiagnosisListener {
        void onDiagnosisChanged(String log, boolean finished);
    }

    public static NetworkDiagnosis getInstance() {
        return instance;
    }

    /**
     * Duplicates are ignored, using `equals`. If a log already exists, the new listener gets it
     * right away, so one added mid-run or after the end still sees the current state.
     */
    public void addListener(DiagnosisListener listener) {
        if (listener == null) {
            return;
        }
        String currentLog;
        boolean currentFinished;
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            currentLog = log.toString();
            currentFinished = finished;
        }
        if (!TextUtils.isEmpty(currentLog)) {
            notifyListener(listener, currentLog, currentFinished);
        }
    }

    public void removeListener(DiagnosisListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /**
     * Null context, null list or empty list does nothing. While a run or upload is active, the
     * current log is re-broadcast instead of restarting.
     */
    public void start(Context context, List<String> domainList) {
        if (context == null || domainList == null || domainList.isEmpty()) {
            return;
        }
        synchronized (lock) {
            if (running || uploading) {
                postLogUpdate();
                return;
            }
            // Keeps the application context rather than the passed one.
            appContext = context.getApplicationContext();
            // Copies the list so later changes to the caller's list cannot alter this run.
            domains = new ArrayList<>(domainList);
            log = new StringBuilder("Initial diagnosis\n");
            index = 0;
            running = true;
            finished = false;
            uploading = false;
            postLogUpdate();
        }
        // Queued outside the lock; the worker copies `domains` under the lock when it starts.
        executor.execute(this::runDiagnosis);
    }

    /**
     * The blocking probes run without holding `lock`, so `addListener` and the update posts are
     * not held up during slow DNS, ping or trace steps.
     */
    private void runDiagnosis() {
        List<String> targetDomains;
        synchronized (lock) {
            targetDomains = new ArrayList<>(domains);
        }
        for (String domain : targetDomains) {
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            logDomainHeader(domain);
            // Updates are posted before and after each domain, so the header appears while the
            // slow probes are still running.
            postUpdateSafely();
            diagnoseDomain(domain);
            postUpdateSafely();
        }
        String finalLog;
        // `running` and `finished` change with the final snapshot under one lock, so the next post
        // delivers `finished == true` along with the complete log.
        synchronized (lock) {
            running = false;
            finished = true;
            finalLog = log.toString();
        }
        postUpdateSafely();
        uploadLogContent(finalLog);
    }

    /**
     * The first domain gets no leading blank line. Example: the second domain "b.com" appends
     * "\n2-->Diagnosis of domain name=b.com\n".
     */
    private void logDomainHeader(String domain) {
        synchronized (lock) {
            index++;
            if (index > 1) {
                log.append("\n");
            }
            log.append(index).append("-->Diagnosis of domain name=").append(domain).append("\n");
        }
    }

    private void diagnoseDomain(String domain) {
        try {
            String host = domain;
            if (domain.contains("https://")) {
                host = domain.replace("https://", "");
            } else if (domain.contains("http://")) {
                host = domain.replace("http://", "");
            }
            // Results are numbered from 1, and each address is then pinged with
            // `AppUtils.pingHost(2, ip)`; the trace route targets the host name, not the
            // addresses.
            List<String> ips = resolveAddresses(host);
            for (int i = 0, size = ips.size(); i < size; i++) {
                String ip = ips.get(i);
                appendLog("\nDNS parsing result" + (i + 1) + "-->" + ip);
            }
            for (String ip : ips) {
                appendLog("\n" + AppUtils.pingHost(2, ip));
            }
            String traceResult = TraceRoute.INSTANCE.traceRoute(host, false).toString();
            appendLog("\n" + traceResult + "\n");
        } catch (Exception exception) {
            appendLog(domain + " error " + exception.getMessage() + "\n");
        }
    }

    /**
     * Returns the text form of every address `InetAddress.getAllByName` gives, IPv4 or IPv6; if
     * the host does not resolve, that call throws.
     */
    private List<String> resolveAddresses(String host) throws Exception {
        List<String> result = new ArrayList<>();
        InetAddress[] addresses = InetAddress.getAllByName(host);
        for (InetAddress address : addresses) {
            result.add(address.getHostAddress());
        }
        return result;
    }

    private void appendLog(String content) {
        synchronized (lock) {
            log.append(content);
        }
    }

    /**
     * `postLogUpdate` reads shared state, so callers not already holding `lock` use this wrapper;
     * `start` calls `postLogUpdate` directly inside its own synchronized block.
     */
    private void postUpdateSafely() {
        synchronized (lock) {
            postLogUpdate();
        }
    }

    /**
     * The log, the flag and the listener list are captured when this is called, so a listener
     * added later misses this post, and one removed later may still receive it.
     */
    private void postLogUpdate() {
        final String currentLog = log.toString();
        final boolean currentFinished = finished;
        final List<DiagnosisListener> snapshot = new ArrayList<>(listeners);
        mainHandler.post(() -> {
            for (DiagnosisListener listener : snapshot) {
                listener.onDiagnosisChanged(currentLog, currentFinished);
            }
        });
    }

    private void notifyListener(DiagnosisListener listener, String currentLog, boolean currentFinished) {
        mainHandler.post(() -> listener.onDiagnosisChanged(currentLog, currentFinished));
    }

    /**
     * Without an app context, a logged-in user or content, nothing is uploaded and `uploading` is
     * never set, so no `markIdle` is needed.
     */
    private void uploadLogContent(String content) {
        if (appContext == null || AppGlobals.currentUser == null || TextUtils.isEmpty(content)) {
            return;
        }
        synchronized (lock) {
            uploading = true;
        }
        ZalvoTiaApplication.netType = NetworkUtils.getNetType();
        // The file holds a header (time, SIM operator or "NONE", network type) followed by the
        // log, and is named from today's date and the user's uid plus ".txt". An empty returned
        // name means the write failed.
        String fileName = AppUtils.writeTempFile(
                appContext,
                "File generated time-->" + CommonUtils.currentDateTime()
                        + "\n\nSim Operator-->" + (TextUtils.isEmpty(CallUtils.getSimOperator()) ? "NONE" : CallUtils.getSimOperator())
                        + "\nNetwork type-->" + ZalvoTiaApplication.netType
                        + "\n\n" + content,
                CommonUtils.todayDate() + "-" + AppGlobals.currentUser.getUid(),
                ".txt"
        );
        if (TextUtils.isEmpty(fileName)) {
            markIdle();
            return;
        }
        uploadLog(fileName);
    }

    /**
     * Asks the server for an upload token for the key "android/network/<fileName>". The call is
     * registered under this class, so `markIdle` can cancel it.
     */
    private void uploadLog(String fileName) {
        NSRequestParams params = new NSRequestParams();
        params.put("keys", "android/network/" + fileName);
        Call call = HttpClient.getInstance().request("https://api.liveapp.example/homepage/getLogFileUploadToken", params, new JsonResponseHandler<UploadTokenResult>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                LogUtil.logPrint(TAG, "获取上传token出错,请重试!");
                markIdle();
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, UploadTokenResult resultInfo) {
                // A null result or an empty token list goes idle; otherwise only the first token
                // is used.
                if (resultInfo == null || resultInfo.getData() == null || resultInfo.getData().size() <= 0) {
                    LogUtil.logPrint(TAG, "获取上传token出错,请重试!");
                    markIdle();
                    return;
                }
                uploadFile(fileName, resultInfo.getData().get(0));
            }
        });
        LiveRoomRouter.Companion.getInstance().addCall(NetworkDiagnosis.class, call);
    }

    private void uploadFile(String fileName, UploadToken uploadToken) {
        // Rebuilds the full path under the app's files directory from the returned file name.
        String sdpath = appContext.getFilesDir().getAbsolutePath() + File.separator + fileName;
        if (TextUtils.isEmpty(sdpath) || uploadToken == null) {
            markIdle();
            return;
        }
        // The stored key comes from the token, not from the local file name.
        ZalvoTiaApplication.getUploadManager().put(sdpath, uploadToken.getKey(), uploadToken.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
                try {
                    // The local file is deleted only after a successful upload; a failed upload
                    // leaves it on disk.
                    if (info != null && info.isOK()) {
                        FileUtil2.deleteFile(sdpath);
                        LogUtil.logDebugTagged(TAG, "上传成功! " + key);
                    } else {
                        LogUtil.logDebugTagged(TAG, "上传失败! " + key + " info" + info);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // `finally` makes sure the instance goes idle even if logging or deleting
                    // throws.
                    markIdle();
                }
            }
        }, null);
    }

    private void markIdle() {
        synchronized (lock) {
            uploading = false;
        }
        // Also cancels every call registered for this class, which includes the token request.
        LiveRoomRouter.Companion.getInstance().cancelCalls(NetworkDiagnosis.class);
    }
}
