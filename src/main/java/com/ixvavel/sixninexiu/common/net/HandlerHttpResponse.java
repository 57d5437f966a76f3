package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that reads the envelope {"code", "message", "data"}: code 200 goes to
 * {@link #onSuccess(int, NSResponse)} with "data" parsed into the given class; any other code goes
 * to {@link #onFailure(int, String, String)} with that code (as text) and the server's message; a
 * network error or unreadable body goes there too, with no code. Both run on the main thread; a
 * cancelled call reports nothing.
 */
public abstract class HandlerHttpResponse<T> implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Class<T> clazz;

    public HandlerHttpResponse(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(int statusCode, NSResponse<T> response);

    public void onFailure(int statusCode, String responseCode, String responseMsg) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        MAIN.post(() -> onFailure(500, null, "网络错误"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int httpCode = response.code();
        final String body;
        try {
            body = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        if (TextUtils.isEmpty(body)) {
            MAIN.post(() -> onFailure(httpCode, null, "网络请求失败!"));
            return;
        }
        final int code;
        final String message;
        T data = null;
        try {
            JSONObject json = new JSONObject(body);
            code = json.optInt("code");
            message = json.has("message") ? json.optString("message") : json.optString("msg");
            Object raw = json.opt("data");
            if (code == 200 && raw != null && raw != JSONObject.NULL && clazz != null) {
                if (clazz == String.class) {
                    data = clazz.cast(raw.toString());
                } else {
                    data = new Gson().fromJson(raw.toString(), clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MAIN.post(() -> onFailure(httpCode, null, "网络异常!请重试"));
            return;
        }
        if (code != 200) {
            MAIN.post(() -> onFailure(httpCode, String.valueOf(code), message));
            return;
        }
        final NSResponse<T> result = new NSResponse<>(code, message, data);
        MAIN.post(() -> onSuccess(code, result));
    }
}
