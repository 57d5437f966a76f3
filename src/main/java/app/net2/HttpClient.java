/*
 * Sends the app's HTTP calls through one lazily built OkHttpClient held by a process-wide
 * singleton. The client is configured once with timeouts, a disk cache, an interceptor that can
 * redirect the app's hosts to a backend named by a system property, and a second interceptor that
 * stamps device, app and user headers on each request and sets the Cache-Control of the response
 * handed back. Each GET or POST helper resolves a path to a full URL, merges common parameters,
 * builds the request and enqueues it on the singleton's client, so results arrive asynchronously
 * on the caller's Callback. Tags set by some helpers let cancelByTag find matching queued and
 * running calls in the dispatcher, while cancelAll2 drops them all.
 */
package app.net2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import okhttp3.logging.HttpLoggingInterceptor;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.AndroidUtils;
import app.util.AppUtils;
import app.util.ArchUtils;
import app.util.DeviceIdManager;
import app.util.DeviceInfoHelper;
import app.util.DomainConfigManager;
import app.util.Logger;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient extends OkHttpClient {

    /**
     * The configured client that every request helper enqueues on, always reached as
     * getInstance().client rather than through this object's own state.
     */
    public final OkHttpClient client;
    /**
     * Content type for every string body sent here, the JSON one included.
     */
    private final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static HttpClient instance;
    /**
     * Stays null until getMainHandler first runs.
     */
    private Handler mainHandler = null;

    /**
     * With the system property backend.url set (e.g. -Dbackend.url=http://127.0.0.1:8765), every
     * request to one of the app's hosts goes to that address instead, keeping its path and query. The
     * app's OkHttp clients add this one interceptor, and the others open toBackend(url); without the
     * property requests go out as written.
     */
    public static final Interceptor BACKEND_HOSTS = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = toBackend(request.url());
            // toBackend hands back the very same HttpUrl object when it changes nothing, so the
            // reference check lets an untouched request pass on without being rebuilt.
            return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
        }
    };

    /** The url as BACKEND_HOSTS sends it, for the clients that open their own connections. */
    public static String toBackend(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // A null or unparseable url comes back exactly as given instead of raising an exception.
        return parsed == null ? url : toBackend(parsed).toString();
    }

    /**
     * Reads the property on every call, so setting or clearing it affects the next request without
     * rebuilding any client. Scheme, host and port come from the property, path and query from the
     * request: with an http property on port 8765, an https request on port 443 becomes an http
     * request on 8765 with the same path and query.
     */
    private static HttpUrl toBackend(HttpUrl url) {
        String backend = System.getProperty("backend.url");
        // An empty or unparseable property yields null, which leaves every url untouched.
        HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        // A request already aimed at the backend host keeps its own scheme and port.
        if (target == null || url.host().equals(target.host())) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private HttpClient() {
        // Building the client reads AppGlobals.appContext for the external cache directory, so
        // that context must be set before the first getInstance call.
        client = createClient();
    }

    /**
     * HTTP 标头是否只能含 ASCII 字符
     */

    public static String escapeHeader(String content) {
        // Header values pass through here because OkHttp rejects control and non-ASCII characters
        // in header values.
        return escapeUnicode(content);
    }

    private static String escapeUnicode(String unicodeStr) {
        if (unicodeStr == null) {
            return "";
        }
        int maxLoop = unicodeStr.length();
        StringBuffer retBuf = new StringBuffer();
        for (int i = 0; i < maxLoop; i++) {
            char ch = unicodeStr.charAt(i);
            if (0x1f < ch && ch < 0x7f) {
                retBuf.append(ch);
            } else {
                retBuf.append(String.format("\\u%04x", (int) ch));
            }
        }
        return retBuf.toString();
    }

    /**
     * 获取唯一实例
     */
    public static synchronized HttpClient getInstance() {
        // Synchronizing on the class makes concurrent first calls share one instance instead of
        // building two clients on the same cache directory.
        if (null == instance) {
            instance = new HttpClient();
        }
        return instance;
    }

    private OkHttpClient createClient() {
        // Application interceptors run in the order added, so the backend rewrite happens before
        // the headers are stamped, and the logging interceptor added later for isAutoLogin sees
        // the final request. The cache may hold 10 * 1024 * 1024 = 10485760 bytes in
        // okhttpcache_main under the external cache directory.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cache(new Cache(new File(AppGlobals.appContext.getExternalCacheDir(), "okhttpcache_main"), 10 * 1024 * 1024))
                .addInterceptor(BACKEND_HOSTS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {

                            Request original = chain.request();
                            // addHeader appends rather than replaces, so a header the caller
                            // already set under one of these names is sent with both values. uid
                            // is 0 when no user is signed in, and the device values are read
                            // afresh from DeviceInfoHelper on each request.
                            Request request = original.newBuilder()
                                    .addHeader("deviceName", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getDeviceName()))
                                    .addHeader("make", escapeHeader(android.os.Build.MANUFACTURER))
                                    .addHeader("deviceOsVer", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getOsVersion()))
                                    .addHeader("deviceNetType", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getNetType()))
                                    .addHeader("deviceId", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getDeviceId()))
                                    .addHeader("carrierType", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getCarrierType()))
                                    .addHeader("networkingType", escapeHeader(AppUtils.getNetworkingType()))
                                    .addHeader("versionName", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getVersionName()))
                                    .addHeader("versionCode", escapeHeader("511"))
                                    .addHeader("channel", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getChannel()))
                                    .addHeader("sub_channel", escapeHeader(AppGlobals.subChannel))
                                    .addHeader("uniqueCode", escapeHeader(AppUtils.base64Encode(DeviceInfoHelper.getInstance().deviceInfo.getUniqueId())))
                                    .addHeader("appid", escapeHeader(AppGlobals.appContext.getPackageName()))
                                    .addHeader("shuMeiDeviceId", escapeHeader(getDeviceId()))
                                    .addHeader("uid", escapeHeader(null == AppGlobals.currentUser ? "0" : (AppGlobals.currentUser.getUid() + "")))
                                    .addHeader("make", escapeHeader(null != DeviceInfoHelper.getInstance().deviceInfo ? DeviceInfoHelper.getInstance().deviceInfo.getMake() : ""))
                                    .addHeader("http.useragent", escapeHeader(WebSettings.getDefaultUserAgent(AppGlobals.appContext)))
                                    .addHeader("archType", escapeHeader(ArchUtils.getArchType(AppGlobals.appContext)))
                                    .addHeader("screenpx", escapeHeader(AndroidUtils.getScreenWidth(AppGlobals.appContext) + "X" + AndroidUtils.getScreenHeight(AppGlobals.appContext)))
                                    .addHeader("User-Agent", escapeHeader(WebSettings.getDefaultUserAgent(AppGlobals.appContext)))
                                    .addHeader("largeScreen",AppPreferences.getInstance().getIsLargeScreen())
                                    .addHeader("screenType", AppUtils.getDeviceType(AppGlobals.appContext))
                                    .build();
                            // The request with its added headers continues down the chain, through
                            // the cache and on to the network.
                            Response originalResponse = chain.proceed(request);

                            String cacheCt = original.cacheControl().toString();
                            if (TextUtils.isEmpty(cacheCt)) {
                                cacheCt = "public, max-age=60";
                            }

                            return originalResponse.newBuilder()
                                    .header("Cache-Control", cacheCt)
                                    .header("Connection", "close")
                                    .removeHeader("Pragma")
                                    .build();
                        } catch (Exception e) {
                            // Any exception above, such as a null from a device info getter, is
                            // rethrown as an IOException carrying only its message, so an enqueued
                            // call reports it through the callback's onFailure.
                            throw new IOException(e.getMessage());
                        }
                    }
                });

        // TLS uses the platform's default trust store through defaultTrustManager; any failure
        // while building the context is only printed and leaves the factory null.
        SSLSocketFactory sslSocketFactory = null;
        try {
            X509TrustManager trustManager = defaultTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // a null factory makes this throw and ends up in the catch below
        try {
            builder.sslSocketFactory(sslSocketFactory);
        } catch (Exception ex) {
            ex.printStackTrace();
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了");
        }

        // With isAutoLogin false the client ignores any system proxy and connects directly. With
        // it true, full request and response bodies are logged, and the system HTTP proxy is used
        // when its host is non-blank and its port above zero; otherwise OkHttp's default proxy
        // selection applies.
        if (!ZalvoTiaApplication.isAutoLogin) {
            builder.proxy(Proxy.NO_PROXY);
        } else {
            HttpLoggingInterceptor customLoggingInterceptor = new HttpLoggingInterceptor();
            customLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            builder.addInterceptor(customLoggingInterceptor);
            try {
                String proxyHost = android.net.Proxy.getDefaultHost();
                int proxyPort = android.net.Proxy.getDefaultPort();
                if (!StringUtils.isBlank(proxyHost) && proxyPort > 0) {
                    Proxy httpProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
                    builder.proxy(httpProxy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    /**
     * Initialising with a null KeyStore loads the platform's default trusted certificates. The
     * first X509TrustManager found is returned, and finding none throws, which createClient
     * catches and prints.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * 取消所有请求
     */
    public void cancelAll2() {
        // Cancelling clears both queued and running calls, and each cancelled call reports
        // onFailure to its callback.
        if (null == instance) return;

        instance.client.dispatcher().cancelAll();
    }

    /**
     * 按照 tag 取消请求
     */
    public void cancelByTag(Object tag) {
        // Matching uses tag.equals on each call's request tag, so a null tag cancels nothing.
        // Queued calls are cancelled first, then running ones, both taken from the singleton's
        // dispatcher.
        if (null != instance && null != tag) {
            Logger.logVerbose("请求   tag=" + tag + "===========请求数量=" + instance.client.dispatcher().queuedCalls().size());
            Logger.logVerbose("请求   tag=" + tag + "===========已结束请求数量=" + instance.client.dispatcher().queuedCallsCount());
            for (Call call : instance.client.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            Logger.logVerbose("请求   tag=" + tag + "===========请求数量222=" + instance.client.dispatcher().runningCalls().size());
            for (Call call : instance.client.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * 发送带 tag 的 get 请求
     */
    public Call getWithTag(String path, NSRequestParams params, Object tag, final Callback callback) {

        // resolveMainUrl turns the path into a full URL, and addCommonParams merges the shared
        // parameters with the caller's.
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        NSRequestParams paramsFinal = NetworkUtils.addCommonParams(params);

        // The params text is joined with '?', so mainUrl must not already carry a query;
        // getWithAmpersand covers URLs that do. A result OkHttp cannot parse makes url() throw
        // IllegalArgumentException here, before anything is enqueued.
        Request request = new Request.Builder()
                .url(mainUrl + "?" + paramsFinal)
                .tag(tag)
                .get()
                .build();
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, and the
        // returned Call lets the caller cancel just this request.
        Call call = HttpClient.getInstance().client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Call get4(String path, NSRequestParams params, final Callback callback) {

        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        NSRequestParams paramsFinal = NetworkUtils.addCommonParams(params);

        Request request = new Request.Builder()
                .url(mainUrl + "?" + paramsFinal)
                .get()
                .build();
        Call call = HttpClient.getInstance().client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Common params go into the URL through appendCommonParams, while the caller's params, as
     * text, form the url-encoded body. params must not be null, which post guards against.
     */
    public Call postParams(String path, NSRequestParams params, final Callback callback) {
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        String finalMainUrl = NetworkUtils.appendCommonParams(mainUrl);

        RequestBody requestBody = RequestBody.create(formMediaType, params.toString());
        Request request = new Request.Builder()
                .url(finalMainUrl)
                .post(requestBody)
                .build();
        Call call = HttpClient.getInstance().client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Call postWithHeaders(String path, Map<String, String> headers, NSRequestParams params, final Callback callback) {
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        String finalMainUrl = NetworkUtils.appendCommonParams(mainUrl);

        RequestBody requestBody = RequestBody.create(formMediaType, params.toString());
        Request.Builder builder = new Request.Builder()
                .url(finalMainUrl)
                .post(requestBody);

        // Null values are skipped because OkHttp's addHeader rejects null; the headers map itself
        // must not be null.
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            if (null != value) {
                builder.addHeader(key, value);
            }
        }
        Request request = builder.build();
        Call call = HttpClient.getInstance().client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Call postForm(String path, Map<String, String> params, final Callback callback) {
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        String finalMainUrl = NetworkUtils.appendCommonParams(mainUrl);

        FormBody.Builder builder = new FormBody.Builder();
        // Each entry is added as it stands, so a null key or value makes the form builder throw;
        // postFormMap filters such entries out.
        for (String keyStr : params.keySet()) {
            builder.add(keyStr, params.get(keyStr));
        }
        FormBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(finalMainUrl)
                .post(requestBody)
                .build();
        Call call = HttpClient.getInstance().client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Returns nothing, so the request can only be stopped through cancelByTag with the same tag.
     */
    public void postWithTag(String path, NSRequestParams params, Object tag, final Callback callback) {

        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        String finalMainUrl = NetworkUtils.appendCommonParams(mainUrl);

        RequestBody requestBody = RequestBody.create(formMediaType, params.toString());
        Request request = new Request.Builder()
                .url(finalMainUrl)
                .tag(tag)
                .post(requestBody)
                .build();
        HttpClient.getInstance().client.newCall(request).enqueue(callback);
    }

    /**
     * Combines the null-skipping headers of postWithHeaders with a tag that cancelByTag can match.
     */
    public void postWithHeadersAndTag(String path, Map<String, String> headers, NSRequestParams params, Object tag, final Callback callback) {
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        String finalMainUrl = NetworkUtils.appendCommonParams(mainUrl);

        RequestBody requestBody = RequestBody.create(formMediaType, params.toString());
        Request.Builder builder = new Request.Builder()
                .url(finalMainUrl)
                .tag(tag)
                .post(requestBody);

        for (String key : headers.keySet()) {
            String value = headers.get(key);
            if (null != value) {
                builder.addHeader(key, value);
            }
        }
        Request request = builder.build();
        HttpClient.getInstance().client.newCall(request).enqueue(callback);
    }

    public void postJsonObject(String path, JSONObject jsonObject, final Callback callback) {
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        String finalMainUrl = NetworkUtils.appendCommonParams(mainUrl);

        // The JSON text becomes the body, labelled with the same form content type as the other
        // posts.
        RequestBody requestBody = RequestBody.create(formMediaType, jsonObject.toString());
        Request request = new Request.Builder()
                .url(finalMainUrl)
                .post(requestBody)
                .build();
        HttpClient.getInstance().client.newCall(request).enqueue(callback);
    }

    public void postFormMap(String path, HashMap<String, String> paramsMap, final Callback callback) {
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        String finalMainUrl = NetworkUtils.appendCommonParams(mainUrl);

        FormBody.Builder builder = new FormBody.Builder();
        Iterator<String> paramsIterator = paramsMap.keySet().iterator();
        while (paramsIterator.hasNext()) {
            String key = paramsIterator.next();
            String value = paramsMap.get(key);
            // Entries with a null key or value are dropped so the rest of the form is still sent.
            if ((null != key) && (null != value)) {
                builder.add(key, value);
            }
        }
        FormBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(finalMainUrl)
                .post(requestBody)
                .build();
        HttpClient.getInstance().client.newCall(request).enqueue(callback);
    }

    /**
     * Created on first use and then reused; it posts to the main looper, since OkHttp runs
     * callbacks on its own threads.
     */
    public synchronized Handler getMainHandler() {
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 设备号
     */
    public String getDeviceId() {
        // The stored id wins; when it is null or empty the id from DeviceIdManager is used
        // instead. The header interceptor calls this on every request for the shuMeiDeviceId
        // header.
        String deviceId = AppPreferences.getInstance().getSmDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdManager.getInstance().getVerifyId();
        }
        return deviceId;
    }

    /**
     * The same instance as {@link #getInstance()}, under the name other callers use.
     */
    public static HttpClient getNsOkHttpClient() {
        return getInstance();
    }

    /**
     * The main-thread handler, the same as {@link #getMainHandler()}.
     */
    public Handler getHandler() {
        return getMainHandler();
    }

    /**
     * GET request: common params and the caller's params go into the query of the resolved URL.
     */
    public Call request(String path, NSRequestParams params, final Callback callback) {
        return get4(path, params, callback);
    }

    /**
     * Same as {@link #request(String, NSRequestParams, Callback)}.
     */
    public Call get(String path, NSRequestParams params, final Callback callback) {
        return get4(path, params, callback);
    }

    /**
     * Same as {@link #request(String, NSRequestParams, Callback)}.
     */
    public Call requestGet(String path, NSRequestParams params, final Callback callback) {
        return get4(path, params, callback);
    }

    /**
     * Same as {@link #request(String, NSRequestParams, Callback)}.
     */
    public Call sendGet(String path, NSRequestParams params, final Callback callback) {
        return get4(path, params, callback);
    }

    /**
     * Same as {@link #request(String, NSRequestParams, Callback)}, for callbacks that parse the
     * whole body (such as DataResponseCallback).
     */
    public Call requestData(String path, NSRequestParams params, final Callback callback) {
        return get4(path, params, callback);
    }

    /**
     * POST request: common params in the query, the caller's params as the form body.
     */
    public Call post(String path, NSRequestParams params, final Callback callback) {
        // A null params becomes an empty set, since postParams calls toString on it.
        return postParams(path, params == null ? new NSRequestParams() : params, callback);
    }

    public Call getWithAmpersand(String path, NSRequestParams params, final Callback callback) {
        final String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(path);
        NSRequestParams paramsFinal = NetworkUtils.addCommonParams(params);

        // Joining with '&' suits resolved URLs that already carry a query; otherwise this matches
        // get4.
        Request request = new Request.Builder()
                .url(mainUrl + "&" + paramsFinal)
                .get()
                .build();
        Call call = HttpClient.getInstance().client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * A callback for requests whose answer nobody reads (fire and forget): failures are ignored
     * and the response is closed at once so its connection is released.
     */
    public static class SimpleCallback implements Callback {
        @Override
        public void onFailure(Call call, java.io.IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    }

}
