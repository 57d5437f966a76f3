package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback of the shop screens, in three steps on the main thread: {@link #onStart()} as
 * the request is made (the handler is created with the request), then the raw body of a
 * successful answer to {@link #onSuccess(String)}, or the error to {@link #onFailure(Throwable)}.
 */
public abstract class AdaHttpResponseHandler implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public AdaHttpResponseHandler() {
        MAIN.post(this::onStart);
    }

    public void onStart() {
    }

    public abstract void onSuccess(String content);

    public abstract void onFailure(Throwable e);

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        MAIN.post(() -> onFailure((Throwable) e));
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
        if (!response.isSuccessful() || body == null) {
            final IOException error = new IOException("HTTP " + code);
            MAIN.post(() -> onFailure((Throwable) error));
            return;
        }
        MAIN.post(() -> onSuccess(body));
    }
}
