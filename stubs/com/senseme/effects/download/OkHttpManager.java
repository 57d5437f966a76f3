// Stand-in for the SenseMe effects demo's download helper (com.senseme.effects.download,
// vendor-only): hands out an OkHttp client for file downloads.
package com.senseme.effects.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    public OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
