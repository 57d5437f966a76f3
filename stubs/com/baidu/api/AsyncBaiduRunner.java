// Stand-in for the Baidu open API SDK (com.baidu.api, vendor-only): calls a Baidu open API with
// the signed-in token. No token is ever issued here, so a request fails with BaiduException.
package com.baidu.api;

import android.os.Bundle;

import java.io.IOException;

public class AsyncBaiduRunner {
    public interface RequestListener {
        void onComplete(String response);

        void onIOException(IOException e);

        void onBaiduException(BaiduException e);
    }

    private final Baidu baidu;

    public AsyncBaiduRunner(Baidu baidu) {
        this.baidu = baidu;
    }

    public void request(String url, Bundle params, String method, final RequestListener listener) {
        if (listener == null) return;
        new Thread(() -> {
            if (baidu.getAccessTokenManager().getAccessToken() == null) {
                listener.onBaiduException(new BaiduException("not signed in to Baidu"));
            } else {
                listener.onIOException(new IOException("Baidu open API unreachable: " + url));
            }
        }, "AsyncBaiduRunner").start();
    }
}
