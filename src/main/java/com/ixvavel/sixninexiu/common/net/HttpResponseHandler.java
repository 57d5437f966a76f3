package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that reads the whole body of an answer and hands it, with the HTTP status, to
 * {@link #handleCustomResponse} on the main thread. A request that got no answer goes to
 * {@link #handleFailure}, also on the main thread.
 */
public abstract class HttpResponseHandler implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The answer: getCode() is the HTTP status, getData() the body as a String. */
    public abstract void handleCustomResponse(ResposeData t);

    /** No answer came (network error); nothing by default. */
    public void handleFailure(IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int code = response.code();
        final String body = response.body() == null ? "" : response.body().string();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handleCustomResponse(new ResposeData(code, body));
            }
        });
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handleFailure(e);
            }
        });
    }
}
