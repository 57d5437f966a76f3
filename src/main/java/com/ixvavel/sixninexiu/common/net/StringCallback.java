package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.util.LogUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands the raw body of an answer to {@link #onSuccess(String)} on the main
 * thread; the caller parses it. Failed requests and error statuses are only logged.
 */
public abstract class StringCallback implements Callback {

    private static final String TAG = "StringCallback";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(String json);

    @Override
    public void onFailure(Call call, IOException e) {
        if (!call.isCanceled()) {
            LogUtil.logPrint(TAG, "request failed " + call.request().url() + " " + e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body() == null ? null : response.body().string();
        if (!response.isSuccessful()) {
            LogUtil.logPrint(TAG, "request failed " + response.code() + " " + call.request().url());
            return;
        }
        MAIN.post(() -> onSuccess(body));
    }
}
