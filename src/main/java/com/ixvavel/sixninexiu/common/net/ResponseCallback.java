package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.login2.TokenChecker;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the clients' request/get/post calls. The body's envelope
 * ({"code", "message", "data"}) decides the result: its code is the statusCode handed on, and the
 * whole body parsed into T (the subclass's type argument; {@link BaseResultInfo} when the subclass
 * gives none) is passed only for code 200, null for other codes. A network error or an unreadable
 * body goes to {@link #onFailure(int, String)}. Both run on the main thread; a cancelled call
 * reports nothing. Code 4101 (token expired) starts the token check and reports a failure.
 */
public abstract class ResponseCallback<T> implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(int statusCode, String responseString, String message, T response);

    public void onFailure(int statusCode, String errorMsg) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        MAIN.post(() -> onFailure(500, "网络错误"));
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
            MAIN.post(() -> onFailure(httpCode, "网络请求失败!"));
            return;
        }
        Gson gson = new GsonBuilder().setLenient().create();
        final BaseResultInfo base;
        T entity = null;
        try {
            base = gson.fromJson(body, BaseResultInfo.class);
            if (base != null && base.getCode() == 200) {
                entity = gson.fromJson(body, dataType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            MAIN.post(() -> onFailure(httpCode, "网络异常!请重试"));
            return;
        }
        if (base == null) {
            MAIN.post(() -> onFailure(httpCode, "网络请求失败!"));
            return;
        }
        if (base.getCode() == 4101) {
            new TokenChecker().checkToken();
            MAIN.post(() -> onFailure(base.getCode(), "网络连接超时"));
            return;
        }
        final T data = entity;
        MAIN.post(() -> onSuccess(base.getCode(), body, base.getMessage(), data));
    }

    /** T as the subclass names it, or BaseResultInfo for a raw subclass. */
    private Type dataType() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != ResponseCallback.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            Type t = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
            if (!(t instanceof java.lang.reflect.TypeVariable) && t != Object.class) {
                return t;
            }
        }
        return BaseResultInfo.class;
    }
}
