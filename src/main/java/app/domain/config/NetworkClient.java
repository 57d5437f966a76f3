/*
 * Holds one process-wide OkHttp client and offers helpers that build and enqueue requests against
 * URLs resolved by DomainConfigManager. createClient builds the client once, with timeouts, a disk
 * cache, a host interceptor and an interceptor that stamps device headers and rewrites cache
 * headers. GET helpers put the common fields from fillCommonParams into the query string. POST
 * helpers add them through buildSignedUrl and send the caller's data as the body. Every helper
 * enqueues asynchronously, so the given Callback runs on OkHttp's threads.
 */
package app.domain.config;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import okhttp3.logging.HttpLoggingInterceptor;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.util.ArchUtils;
import app.util.DeviceInfoHelper;
import app.util.DensityUtil3;
import app.util.DomainConfigManager;
import app.net2.SslHelper;
import app.util.LogUtil;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Requests go through the client field of the singleton, not through this object's own inherited
 * OkHttpClient state.
 */
public class NetworkClient extends OkHttpClient {
    private static NetworkClient instance;
    private Handler mainHandler = null;
    /**
     * Media type sent with every string-bodied POST, postJson included.
     */
    private final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Built once per instance; the helpers below reach it through getInstance().client.
     */
    public final OkHttpClient client;

    private NetworkClient() {
        this.client = createClient();
    }

    /**
     * Entry point used for every escaped header value in the interceptor.
     */
    public static String escapeHeader(String headInfo) {
        return escapeNonAscii(headInfo);
    }

    private static String escapeNonAscii(String headInfo) {
        if (headInfo == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int len = headInfo.length();
        char c;
        for (int i = 0; i < len; i++) {
            c = headInfo.charAt(i);
            if ((c > 31) && (c < 127)) {//0~31，127是控制字符
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Lazily created; synchronized so concurrent first calls share one instance.
     */
    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    private OkHttpClient createClient() {

        // Reads and writes time out after 30 s and connects after 10 s, failed connections are
        // retried, and up to 10 MiB of responses are cached under the external cache dir.
        // BACKEND_HOSTS is added first, so it runs before the header interceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//失败重试
                .cache(new Cache(new File(AppGlobals.appContext.getExternalCacheDir(), "okhttpcache_common"), 1024 * 1024 * 10))//10MB 缓存
                .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
                .addInterceptor(new Interceptor() {
                    // Stamps device, app and user headers on each request. Each value goes through
                    // escapeHeader except largeScreen and screenType.
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        try {
                            // uid is "0" when no user is signed in, and versionCode is a fixed
                            // string.
                            Request request = chain.request()
                                    .newBuilder()
                                    .addHeader("deviceName", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getDeviceName()))
                                    .addHeader("make", escapeHeader(Build.MANUFACTURER))
                                    .addHeader("deviceOsVer", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getOsVersion()))
                                    .addHeader("deviceNetType", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getNetType()))
                                    .addHeader("deviceId", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getDeviceId()))
                                    .addHeader("carrierType", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getCarrierType()))
                                    .addHeader("networkingType", escapeHeader(DensityUtil3.getNetworkType()))
                                    .addHeader("versionName", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getVersionName()))
                                    .addHeader("versionCode", escapeHeader("5.4.5"))
                                    .addHeader("channel", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo.getChannel()))
                                    .addHeader("sub_channel", escapeHeader(AppGlobals.subChannel))
                                    .addHeader("uniqueCode", escapeHeader(DensityUtil3.base64Encode(DeviceInfoHelper.getInstance().deviceInfo.getUniqueCode())))
                                    .addHeader("appid", escapeHeader(AppGlobals.appContext.getPackageName()))
                                    .addHeader("uid", escapeHeader(AppGlobals.currentUser == null ? "0" : "" + AppGlobals.currentUser.getUid()))
                                    .addHeader("make", escapeHeader(DeviceInfoHelper.getInstance().deviceInfo != null ? DeviceInfoHelper.getInstance().deviceInfo.getMake() : ""))
                                    .addHeader("http.useragent", escapeHeader(WebSettings.getDefaultUserAgent(AppGlobals.appContext)))
                                    .addHeader("archType", escapeHeader(ArchUtils.getArchType(AppGlobals.appContext)))
                                    .addHeader("User-Agent", escapeHeader(WebSettings.getDefaultUserAgent(AppGlobals.appContext)))
                                    .addHeader("largeScreen", AppPreferences.getInstance().getIsLargeScreen())
                                    .addHeader("screenType", DensityUtil3.getDeviceFormType(AppGlobals.appContext))
                                    .build();

                            Response response = chain.proceed(request);
                            String cacheControl = request.cacheControl().toString();
                            if (TextUtils.isEmpty(cacheControl)) {
                                cacheControl = "public, max-age=60";
                            }
                            return response.newBuilder()
                                    .header("Cache-Control", cacheControl)
                                    .header("Connection", "close")
                                    .removeHeader("Pragma")
                                    .build();
                        } catch (Exception e) {
                            // Any failure, such as a null header value, becomes an IOException
                            // carrying only the message, so OkHttp hands it to the callback's
                            // onFailure.
                            throw new IOException(e.getMessage());
                        }


                    }
                });

        SSLSocketFactory sslSocketFactory = null;
        try {
            // The TLS context uses SslHelper's trust manager; any setup error leaves the factory
            // null.
            X509TrustManager trustManager = SslHelper.getTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a null factory (failed setup above) is rejected here and reported
        try {
            builder.sslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了");
        }
        // Proxy.NO_PROXY makes the client ignore system proxy settings.
        builder.proxy(Proxy.NO_PROXY);
        return builder.build();
    }

    /**
     * Cancels every queued and running call of the shared client.
     */
    public void cancelAll3() {
        if (instance == null) {
            return;
        }
        instance.client.dispatcher().cancelAll();
    }

    /**
     * Cancels calls whose request tag equals tag, first among queued calls and then among running
     * ones; a null tag or missing instance does nothing. Of the helpers here, only getWithTag,
     * postWithTag and postWithHeadersAndTag set a tag.
     */
    public void cancelByTag(Object tag) {
        if (instance == null || tag == null) {
            return;
        }

        LogUtil.logVerbose("请求   tag=" + tag + "===========请求数量=" + instance.client.dispatcher().queuedCalls().size());
        LogUtil.logVerbose("请求   tag=" + tag + "===========已结束请求数量=" + instance.client.dispatcher().queuedCallsCount());
        for (Call call : instance.client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        LogUtil.logVerbose("请求   tag=" + tag + "===========请求数量222=" + instance.client.dispatcher().runningCalls().size());
        for (Call call : instance.client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /*------------- base methods -----------*/

    public Call getWithTag(String rawUrl, NSRequestParams params, Object tag, Callback responseHandler) {
        // The filled params are appended after "?" in their string form, so the query carries os,
        // imei, reqtime and ncode, plus token when signed in.
        String interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(rawUrl);
        params = CommonRequestHelper.fillCommonParams(params);
        StringBuilder urlWithQuery = new StringBuilder();
        urlWithQuery.append(interfaceUrl).append("?").append(params);
        Request request = new Request.Builder()
                .url(urlWithQuery.toString())
                .tag(tag)
                .get()
                .build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);
        return call;
    }

    /**
     * Same as getWithTag without a tag, so cancelByTag cannot reach this call; only the returned
     * Call can cancel it.
     */
    public Call get5(String rawUrl, NSRequestParams params, Callback responseHandler) {
        String interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(rawUrl);

        params = CommonRequestHelper.fillCommonParams(params);
        StringBuilder urlWithQuery = new StringBuilder();
        urlWithQuery.append(interfaceUrl).append("?").append(params);
        Request request = new Request.Builder()
                .url(urlWithQuery.toString())
                .get()
                .build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);

        return call;
    }

    /**
     * Common fields go into the URL via buildSignedUrl and are not added to params. params must be
     * non-null, since its string form is the body.
     */
    public Call post4(String rawUrl, NSRequestParams params, Callback responseHandler) {
        String interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(rawUrl);

        interfaceUrl = CommonRequestHelper.buildSignedUrl(interfaceUrl);
        RequestBody body = RequestBody.create(mediaType, params.toString());
        Request request = new Request.Builder()
                .url(interfaceUrl)
                .post(body)
                .build();

        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);
        return call;
    }

    /**
     * Null header values are skipped, and headerParams must be non-null.
     */
    public Call postWithHeaders(String rawUrl, Map<String, String> headerParams, NSRequestParams params, Callback responseHandler) {
        String interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(rawUrl);
        interfaceUrl = CommonRequestHelper.buildSignedUrl(interfaceUrl);
        RequestBody body = RequestBody.create(mediaType, params.toString());
        Request.Builder builder = new Request.Builder()
                .url(interfaceUrl)
                .post(body);

        Set keySet = headerParams.keySet();

        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = headerParams.get(key);
            if (value != null) {
                builder.addHeader(key, value);
            }
        }

        Request request = builder.build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);
        return call;
    }

    /**
     * Each entry is added to the form as it is, so a null value reaches FormBody.Builder.add;
     * postFormMap skips such entries.
     */
    public Call postForm(String interfaceUrl, Map<String, String> params, Callback responseHandler) {
        interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(interfaceUrl);
        interfaceUrl = CommonRequestHelper.buildSignedUrl(interfaceUrl);

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        Set keySet = params.keySet();

        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = params.get(key);
            formBodyBuilder.add(key, value);
        }

        FormBody formBody = formBodyBuilder.build();
        Request request = new Request.Builder()
                .url(interfaceUrl)
                .post(formBody)
                .build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);

        return call;
    }

    /**
     * 添加 tag ，可以取消请求
     */
    public void postWithTag(String rawUrl, NSRequestParams params, Object tag, Callback responseHandler) {
        // Unlike post4, no Call is returned, so cancellation goes through cancelByTag.
        String interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(rawUrl);

        interfaceUrl = CommonRequestHelper.buildSignedUrl(interfaceUrl);

        RequestBody body = RequestBody.create(mediaType, params.toString());

        Request request = new Request.Builder()
                .url(interfaceUrl)
                .tag(tag)
                .post(body)
                .build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Combines postWithHeaders and postWithTag: null header values are skipped, and the tag allows
     * cancelByTag.
     */
    public void postWithHeadersAndTag(String rawUrl, Map<String, String> headerParams, NSRequestParams params, Object tag, Callback responseHandler) {
        String interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(rawUrl);

        interfaceUrl = CommonRequestHelper.buildSignedUrl(interfaceUrl);

        RequestBody body = RequestBody.create(mediaType, params.toString());

        Request.Builder builder = new Request.Builder()
                .url(interfaceUrl)
                .tag(tag)
                .post(body);

        Set keySet = headerParams.keySet();

        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = headerParams.get(key);
            if (value != null) {
                builder.addHeader(key, value);
            }
        }

        Request request = builder.build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);
    }


    /**
     * The JSON object's string form becomes the body; the common fields travel in the URL.
     */
    public void postJson(String url, JSONObject params, Callback responseHandler) {
        String urlWithQuery = DomainConfigManager.Companion.getInstance().resolveMainUrl(url);
        urlWithQuery = CommonRequestHelper.buildSignedUrl(urlWithQuery);


        RequestBody body = RequestBody.create(mediaType, params.toString());

        Request request = new Request.Builder()
                .url(urlWithQuery)
                .post(body)
                .build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);
    }


    /**
     * Entries with a null key or a null value are left out of the form.
     */
    public void postFormMap(String url, HashMap<String, String> params, Callback responseHandler) {
        String interfaceUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(url);


        interfaceUrl = CommonRequestHelper.buildSignedUrl(interfaceUrl);

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        Set keySet = params.keySet();

        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = params.get(key);
            if (key != null && value != null) {
                formBodyBuilder.add(key, value);
            }
        }

        FormBody formBody = formBodyBuilder.build();
        Request request = new Request.Builder()
                .url(interfaceUrl)
                .post(formBody)
                .build();
        OkHttpClient client = NetworkClient.getInstance().client;
        Call call = client.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Created on first use and then reused; synchronized so every caller shares one main-looper
     * handler.
     */
    public synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
