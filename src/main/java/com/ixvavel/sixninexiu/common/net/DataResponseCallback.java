package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands on the whole body: the HTTP status, the raw text and the body parsed
 * into T (the subclass's type argument), whatever the envelope's code; the caller reads the code
 * from the parsed object. A network error, an error status or a body that does not parse goes to
 * {@link #onFailure(int, String)}. Both run on the main thread; a cancelled call reports nothing.
 */
public abstract class DataResponseCallback<T> implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(int statusCode, String rawJsonResponse, T resultObject);

    public abstract void onFailure(int errorNo, String errorMsg);

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        MAIN.post(() -> onFailure(500, "网络错误"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int code = response.code();
        final String body;
        try {
            body = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        if (!response.isSuccessful() || TextUtils.isEmpty(body)) {
            MAIN.post(() -> onFailure(code, "网络请求失败!"));
            return;
        }
        T parsed = null;
        try {
            Type type = dataType();
            if (type != null) {
                Gson gson = new GsonBuilder().setLenient().create();
                parsed = gson.fromJson(body, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MAIN.post(() -> onFailure(code, "网络异常!请重试"));
            return;
        }
        final T result = parsed;
        MAIN.post(() -> onSuccess(code, body, result));
    }

    private Type dataType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }
}
