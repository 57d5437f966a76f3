package com.ixvavel.sixninexiu.common.net;

import android.text.TextUtils;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.net2.HttpClient;
import app.net2.NetworkUtils;
import app.util.DomainConfigManager;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.message.BasicHeader;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The shared client of the screens that still use the async-http style handlers
 * ({@link com.loopj.android.http.BaseJsonHttpResponseHandler}, TextHttpResponseHandler,
 * {@link ApiResponseHandler}) or an OkHttp {@link Callback}.
 * <p>
 * Requests go through the app's OkHttp client ({@link HttpClient}, with its device headers and
 * cache). The URL is first rewritten by {@link DomainConfigManager#resolveMainUrl(String)}. GET
 * requests carry the caller's parameters plus the common ones ({@link NetworkUtils#addCommonParams})
 * in the query; POST requests carry the common ones in the query
 * ({@link NetworkUtils#appendCommonParams}) and the caller's parameters as the form body.
 * <p>
 * A handler gets onStart at once, then onSuccess (2xx) or onFailure, then onFinish; handlers
 * created on the main thread get them there.
 */
public class NSHttpClient {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static NSHttpClient instance;

    private OkHttpClient client;
    private boolean urlEncodingEnabled = true;

    private NSHttpClient() {
        client = HttpClient.getInstance().client;
    }

    public static synchronized NSHttpClient getInstance() {
        if (instance == null) {
            instance = new NSHttpClient();
        }
        return instance;
    }

    /**
     * Whether the URL itself is normalised (decoded, then re-encoded as ASCII) before sending.
     * Parameters are always encoded.
     */
    public void setURLEncodingEnabled(boolean enabled) {
        urlEncodingEnabled = enabled;
    }

    /** Runs the requests on the given executor. */
    public synchronized void setThreadPool(ExecutorService threadPool) {
        if (threadPool != null) {
            client = client.newBuilder().dispatcher(new Dispatcher(threadPool)).build();
        }
    }

    /** Read timeout of the requests, in milliseconds. */
    public synchronized void setResponseTimeout(int timeoutMillis) {
        client = client.newBuilder().readTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
    }

    /*------------- GET -------------*/

    public Call request(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return enqueue(buildGet(url, params), handler);
    }

    public Call request(String url, NSRequestParams params, Callback callback) {
        return enqueue(buildGet(url, params), callback);
    }

    public Call sendRequest(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return request(url, params, handler);
    }

    public Call sendRequest(String url, NSRequestParams params, Callback callback) {
        return request(url, params, callback);
    }

    public Call get(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return request(url, params, handler);
    }

    public Call get(String url, NSRequestParams params, Callback callback) {
        return request(url, params, callback);
    }

    public Call requestGet(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return request(url, params, handler);
    }

    public Call doGet(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return request(url, params, handler);
    }

    /*------------- POST -------------*/

    public Call post(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return enqueue(buildPost(url, params), handler);
    }

    public Call post(String url, NSRequestParams params, Callback callback) {
        return enqueue(buildPost(url, params), callback);
    }

    public Call requestPost(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    public Call doPost(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    /** Posts the parameters (for example a base64 image under "img_str") to an upload URL. */
    public Call upload(String url, NSRequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    /*------------- internals -------------*/

    private String resolve(String url) {
        String resolved = DomainConfigManager.Companion.getInstance().resolveMainUrl(url);
        if (urlEncodingEnabled) {
            try {
                URL u = new URL(URLDecoder.decode(resolved, "UTF-8"));
                resolved = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef()).toASCIIString();
            } catch (Exception e) {
                // keep the URL as it is
            }
        }
        return resolved;
    }

    private static String join(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private Request buildGet(String url, NSRequestParams params) {
        NSRequestParams all = NetworkUtils.addCommonParams(params);
        return new Request.Builder().url(join(resolve(url), all.toString())).get().build();
    }

    private Request buildPost(String url, NSRequestParams params) {
        String finalUrl = NetworkUtils.appendCommonParams(resolve(url));
        String body = params == null ? "" : params.toString();
        return new Request.Builder().url(finalUrl).post(RequestBody.create(FORM, body)).build();
    }

    private synchronized OkHttpClient client() {
        return client;
    }

    private Call enqueue(Request request, Callback callback) {
        Call call = client().newCall(request);
        call.enqueue(callback);
        return call;
    }

    private Call enqueue(Request request, final ResponseHandlerInterface handler) {
        try {
            handler.setRequestURI(request.url().uri());
        } catch (Exception ignored) {
        }
        handler.sendStartMessage();
        Call call = client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    handler.sendCancelMessage();
                } else {
                    handler.sendFailureMessage(0, null, null, e);
                }
                handler.sendFinishMessage();
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                Header[] headers = toHeaders(response.headers());
                byte[] bytes = null;
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        bytes = body.bytes();
                    }
                } catch (IOException e) {
                    handler.sendFailureMessage(code, headers, null, e);
                    handler.sendFinishMessage();
                    return;
                } finally {
                    response.close();
                }
                if (code >= 300) {
                    handler.sendFailureMessage(code, headers, bytes, new HttpResponseException(code, response.message()));
                } else {
                    handler.sendSuccessMessage(code, headers, bytes);
                }
                handler.sendFinishMessage();
            }
        });
        return call;
    }

    private static Header[] toHeaders(Headers headers) {
        Header[] result = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            result[i] = new BasicHeader(headers.name(i), headers.value(i));
        }
        return result;
    }
}
