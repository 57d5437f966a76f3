/*
 * Turns an OkHttp response into typed callbacks for a subclass. onResponse reads the body on the
 * thread OkHttp calls it on. It parses the body twice with lenient Gson: first into BaseResultInfo
 * for the code and message, then into the subclass's T. Every outcome is posted to a shared
 * handler, so onSuccess and onFailure run on that handler's thread. A missing body, an unparsable
 * envelope or a thrown error becomes onFailure, code 4101 also triggers a token check, and any
 * other code becomes onSuccess.
 */
package app.net2;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import n.f0.a.json.TolerantTypeAdapterFactory;
import app.login2.TokenChecker;
import app.util.AppUtils;
import app.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class JsonResponseHandler<T> implements Callback {
    private static final String LOG_TAG = "JsonHttpRH";
    /**
     * Bodies longer than this many chars are cut in log previews.
     */
    private static final int MAX_RESPONSE_LOG_CHARS = 2048;
    /**
     * 8 MiB of free heap; below it buildResponseLog leaves out the preview.
     */
    private static final long LOW_MEMORY_LOG_SKIP_BYTES = 8 * 1024 * 1024;
    /**
     * Set in onResponse before the entity parse, so parse logs and crash reports can name the URL;
     * empty until then.
     */
    private String requestUrl = "";
    /**
     * Captured once per handler instance; every callback to the subclass is posted through it.
     */
    private Handler handler = HttpClient.getInstance().getMainHandler();

    public abstract void onFailure(int statusCode, String responseString);

    /**
     * statusCode and message come from the parsed envelope, not HTTP; data is the parsed T only
     * when the code is 200, otherwise null.
     */
    public abstract void onSuccess(int statusCode, String responseString, String message, T data);

    /**
     * Returns null instead of throwing on invalid JSON, which onResponse treats as a failed
     * request.
     */
    private BaseResultInfo parseBaseResponse(String responseString) {
        Gson gson = new GsonBuilder().setLenient().create();
        BaseResultInfo result = null;
        try {
            result = gson.fromJson(responseString, BaseResultInfo.class);
            AppUtils.logResultMessage(result);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * T is read from the concrete subclass's generic superclass, so the subclass must bind T
     * directly to a plain class, as in new JsonResponseHandler<SomeBean>() {...}. Otherwise the
     * cast throws, and onResponse's Throwable catch posts onFailure. A syntax error is logged with
     * the URL and yields null.
     */
    private T parseResponse(String rawJsonData) {
        // Only this parse registers the tolerant adapter factory; the envelope parse uses plain
        // lenient Gson.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TolerantTypeAdapterFactory()).setLenient().create();
        Class entityClass = null;
        T result = null;
        try {
            entityClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            result = (T) gson.fromJson(rawJsonData, entityClass);
        } catch (JsonSyntaxException e) {
            String className;
            e.printStackTrace();
            if (entityClass == null) {
                className = "null";
            } else {
                className = entityClass.getSimpleName();
            }
            Logger.logPrint(LOG_TAG, "requestUrl  = " + requestUrl + "     rawJsonData = " + previewJson(rawJsonData) + "    entityClass   =  " + className);
        }
        return result;
    }

    @Override
    public void onFailure(Call call, final IOException exception) {
        // A cancelled call gets no callback at all.
        if (call.isCanceled()) {
            return;
        }

        // Any other IO failure reaches the subclass as status 500 on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(500, "网络错误");

            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null || response.body() == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(500, "网络请求失败!");
                }
            });
        } else {
            final int statusCode = response.code();
            // string() consumes the body, so it is read once here and the same text feeds both
            // parses and onSuccess.
            final String responseString = response.body().string();
            final BaseResultInfo baseResultInfo;
            // An empty body skips parsing and reaches the null-envelope failure below, reported
            // with the real HTTP status.
            if (TextUtils.isEmpty(responseString)) {
                baseResultInfo = null;
            } else {
                baseResultInfo = parseBaseResponse(responseString);
            }
            // Set before parseResponse runs so its error log can include the URL; the posted
            // runnables read the field later.
            if (call.request() != null && call.request().url() != null && call.request().url().url() != null) {
                requestUrl = call.request().url().url().toString();
            }
            try {
                if (baseResultInfo == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFailure(statusCode, "网络请求失败!");
                        }
                    });
                } else if (baseResultInfo.getCode() == 4101) { //token过期
                    // This branch posts onFailure through the main handler with the server's message.
                    new TokenChecker().checkToken();
                    handler.post(() -> onFailure(baseResultInfo.getCode(), baseResultInfo.getMessage()));
                    Logger.logPrint(LOG_TAG, "token 过期了!!!!");
                } else {
                    // Parsed here, before posting; a throw from it lands in the Throwable catch
                    // below.
                    final T entity = parseResponse(responseString);
                    handler.post(() -> {
                        try {
                            // Codes other than 200 still reach onSuccess, with null data, so
                            // subclasses must check statusCode.
                            if (baseResultInfo.getCode() == 200) {
                                onSuccess(baseResultInfo.getCode(), responseString, baseResultInfo.getMessage(), entity);
                            } else {
                                onSuccess(baseResultInfo.getCode(), responseString, baseResultInfo.getMessage(), null);
                            }
                        } catch (Exception e) {
                            // Exceptions thrown by onSuccess itself land here; they are logged and
                            // sent to the crash reporter instead of propagating on the handler's
                            // thread.
                            Logger.logPrint(LOG_TAG, "requestUrl  = " + requestUrl + "\n接口响应解析异常-->" + e);
                            HashMap<String, String> objectObjectHashMap = new HashMap<>();
                            objectObjectHashMap.put("errorType", "接口响应解析异常");
                            objectObjectHashMap.put("errorMsg", e.toString());
                            try {
                                String apiPath = requestUrl;
                                // Only the part before '?' is reported, so "/api/x?uid=1" gives
                                // "/api/x". A URL without '?' is reported whole.
                                if (requestUrl.contains("?")) {
                                    String[] split = requestUrl.split("\\?");
                                    if (split.length > 0) {
                                        apiPath = split[0];
                                    }
                                }
                                objectObjectHashMap.put("requestUrl", apiPath);
                                if (baseResultInfo != null) {
                                    objectObjectHashMap.put("resultCode", String.valueOf(baseResultInfo.getCode()));
                                }
                            } catch (Exception ex) {
                            }
                            // The report's text is the map's toString, carrying errorType,
                            // errorMsg, and requestUrl and resultCode when those steps succeed.
                            CrashReport.postCatchedException(new Exception(objectObjectHashMap.toString()));
                        }
                    });
                }
            } catch (Throwable t) {
                // Catches only what is thrown synchronously in this block; exceptions inside
                // posted runnables surface on the handler's thread instead.
                Logger.logDebugTagged(LOG_TAG, "parseResponse thrown an problem" + t);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(statusCode, "网络异常!请重试");
                    }
                });
            }
        }
    }

    /**
     * Gives the length and, unless the body is empty or the heap is tight, a preview capped by
     * previewJson; null counts as length 0.
     */
    private String buildResponseLog(String responseString) {
        int responseLength = responseString == null ? 0 : responseString.length();
        if (TextUtils.isEmpty(responseString)) {
            return "\n responseLength = " + responseLength + "\n responsePreview = empty";
        }
        if (isJavaHeapTight()) {
            return "\n responseLength = " + responseLength + "\n responsePreview = skipped_low_memory";
        }
        return "\n responseLength = " + responseLength + "\n responsePreview = " + previewJson(responseString);
    }

    /**
     * Headroom is max heap minus used heap; e.g. max 256 MiB with 250 MiB used leaves 6 MiB, under
     * 8 MiB, so it returns true.
     */
    private boolean isJavaHeapTight() {
        Runtime runtime = Runtime.getRuntime();
        long currentHeap = runtime.totalMemory() - runtime.freeMemory();
        long headroom = runtime.maxMemory() - currentHeap;
        return headroom < LOW_MEMORY_LOG_SKIP_BYTES;
    }

    /**
     * A 3000-char string yields its first 2048 chars plus "...(truncated,3000)"; 2048 or fewer
     * come back whole, and null or empty gives "".
     */
    private String previewJson(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return "";
        }
        int length = responseString.length();
        if (length <= MAX_RESPONSE_LOG_CHARS) {
            return responseString;
        }
        return responseString.substring(0, MAX_RESPONSE_LOG_CHARS) + "...(truncated," + length + ")";
    }

}
