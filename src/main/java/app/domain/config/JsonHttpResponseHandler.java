/*
 * Turns an asynchronous OkHttp call into callbacks run on the main thread. The JSON body is parsed
 * twice: once into BaseResultInfo for the status code and message, and once into the subclass's
 * type argument T. onResponse reads the body on the background thread and posts onFailure for an
 * unparsable envelope or code 4101. Otherwise it posts onSuccess, passing data only when the
 * envelope code is 200. Transport errors post a generic 500 failure unless the call was canceled.
 * requestUrl is a per-instance field written in onResponse and read by later logging.
 */
package app.domain.config;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import app.util.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class JsonHttpResponseHandler<T> implements Callback {
    private static final String LOG_TAG = "JsonHttpRH";
    /**
     * Longest response prefix, in characters, written into the debug log.
     */
    private static final int MAX_RESPONSE_LOG_CHARS = 2048;
    /**
     * When less than this much heap (8 MiB) remains, the response preview is left out of the log.
     */
    private static final long LOW_MEMORY_LOG_SKIP_BYTES = 8L * 1024L * 1024L;

    /**
     * the return data has already been parsed into a response pojo object
     *
     * @param data the parsed data in the java type
     */
    public abstract void onSuccess(int statusCode, String response, String msg, T data);

    /**
     * the request failed, with a status code and an error message
     */
    public abstract void onFailure(int statusCode, String msg);

    /**
     * Building any response handler therefore also creates the network client singleton; every
     * callback is posted through this main-looper handler.
     */
    private Handler handler = NetworkClient.getInstance().getMainHandler();
    private String requestUrl = "";

    @Override
    public void onFailure(final Call call, final IOException e) {
        // A canceled call, for example one stopped by cancelByTag, produces no callback at all.
        if (call.isCanceled()) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The fixed 500 is a local code for transport errors, not an HTTP status from the
                // server.
                onFailure(500, "网络错误");
                String  errorMsg  =  "错误地址：" + call.request().url().url().toString();
                LogUtil.logPrint(LOG_TAG, "500" + "requestUrl2  = " + call.request().url().url().toString() + "     errorMsg = " + errorMsg);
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
            return;
        }

        final int code = response.code();
        // string() consumes the body, so it is read once here and reused for both parses and
        // logging.
        final String responseString = response.body().string();
        // An empty body skips parsing and is treated below like a failed envelope parse.
        final BaseResultInfo base = TextUtils.isEmpty(responseString) ? null : parseBaseResponse(responseString);

        if (call.request() != null && call.request().url() != null && call.request().url().url() != null) {
            requestUrl = call.request().url().url().toString();
            LogUtil.logDebugTagged(LOG_TAG, " url = " + requestUrl + buildResponseLog(responseString));
        }

        try {
            // A body of "<html>" fails the envelope parse, so base is null and the HTTP code, say
            // 502, goes to onFailure.
            if (base == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(code, "网络请求失败!");
                    }
                });
            } else if (base.getCode() == 4101) {
                // Code 4101 is reported as a failure with the server's own message, and T is never
                // parsed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(base.getCode(), base.getMessage());
                    }
                });
                LogUtil.logPrint(LOG_TAG, "token 过期了!!!!");
            } else {
                // T is parsed here on the background thread even when the code is not 200; in that
                // case the parsed value is dropped.
                final T data = parseResponse(responseString);
                handler.post(() -> {
                    try {
                        if (base.getCode() == 200) {
                            onSuccess(base.getCode(), responseString, base.getMessage(), data);
                        } else {
                            onSuccess(base.getCode(), responseString, base.getMessage(), null);
                        }
                    } catch (Exception e) {

                        // Exceptions thrown by the subclass's onSuccess land here on the main
                        // thread. They are logged and sent to the crash reporter instead of
                        // propagating.
                        LogUtil.logPrint(LOG_TAG, "requestUrl  = " + requestUrl + "\n接口响应解析异常-->" + e);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("errorType", "接口响应解析异常");
                        params.put("errorMsg", e.toString());

                        try {
                            String finalUrl = requestUrl;
                            if (requestUrl.contains("?")) {
                                String[] urlArr = requestUrl.split("\\?");
                                if (urlArr.length > 0) {
                                    finalUrl = urlArr[0];
                                }
                            }
                            params.put("requestUrl", finalUrl);
                            if (base != null) {
                                params.put("resultCode", String.valueOf(base.getCode()));
                            }
                        } catch (Exception e1) {

                        }

                        CrashReport.postCatchedException(new Exception(params.toString()));
                    }
                });
            }
        } catch (final Throwable thr) {
            // This catch only sees failures raised before posting, chiefly from parseResponse;
            // errors inside a posted runnable happen later on the main thread.
            LogUtil.logDebugTagged(LOG_TAG, "parseResponse thrown an problem" + thr);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(code, "网络异常!请重试");
                }
            });
        }
    }

    /**
     * A 5000-character body gives its first 2048 characters followed by "...(truncated,5000)";
     * empty or null gives "".
     */
    private String previewJson(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return "";
        }
        int length = responseString.length();
        int previewLength = Math.min(length, MAX_RESPONSE_LOG_CHARS);
        String preview = responseString.substring(0, previewLength);
        if (length > previewLength) {
            preview += "...(truncated," + length + ")";
        }
        return preview;
    }

    /**
     * Builds the suffix for the URL debug line: always the length, then "empty",
     * "skipped_low_memory" or the preview.
     */
    private String buildResponseLog(String responseString) {
        int length = responseString == null ? 0 : responseString.length();
        if (TextUtils.isEmpty(responseString)) {
            return "\n responseLength = " + length + "\n responsePreview = empty";
        }
        if (isJavaHeapTight()) {
            return "\n responseLength = " + length + "\n responsePreview = skipped_low_memory";
        }
        return "\n responseLength = " + length + "\n responsePreview = " + previewJson(responseString);
    }

    /**
     * Headroom is the heap limit minus memory in use. With a 256 MiB limit and 250 MiB used, 6 MiB
     * is left, which is under the 8 MiB threshold, so this returns true.
     */
    private boolean isJavaHeapTight() {
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long availableMemory = runtime.maxMemory() - usedMemory;
        return availableMemory < LOW_MEMORY_LOG_SKIP_BYTES;
    }

    /**
     * A syntax error yields null, which onResponse treats as a failed request. A non-empty message
     * is logged as a warning even when the request succeeded.
     */
    private BaseResultInfo parseBaseResponse(String response) {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo base = null;
        try {
            base = gson.fromJson(response, BaseResultInfo.class);

            //打印错误信息
            if (base != null && !TextUtils.isEmpty(base.getMessage())) {
                LogUtil.logWarn(base.getMessage());
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return base;
    }

    /**
     * The target class comes from this object's generic superclass, so it works only in a subclass
     * that fixes T to a plain class, such as new JsonHttpResponseHandler<User>() {...}. Otherwise
     * one of the casts throws, and onResponse reports "网络异常!请重试".
     */
    private T parseResponse(String rawJsonData) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .create();
        T result = null;
        Class entityClass = null;
        try {
            Type type = getClass().getGenericSuperclass();
            ParameterizedType paramType = (ParameterizedType) type;
            //getActualTypeArguments返回表示此类型实际类型参数的 Type 对象的数组: 即Map<K,V>的actualTypeArguments[0]是class java.lang.String;actualTypeArguments[1]是class java.lang.Integer.
            entityClass = (Class) paramType.getActualTypeArguments()[0];
            result = (T) gson.fromJson(rawJsonData, entityClass);
        } catch (JsonSyntaxException e) {
            // A JSON mismatch returns null data after logging the URL, a body preview and the
            // target class name.
            e.printStackTrace();

            String cname = "null";
            if (entityClass != null) {
                cname = entityClass.getSimpleName();
            }
            LogUtil.logPrint(LOG_TAG, "requestUrl  = " + requestUrl + "     rawJsonData = " + previewJson(rawJsonData) + "    entityClass   =  " + cname);

        }
        return result;
    }
}
