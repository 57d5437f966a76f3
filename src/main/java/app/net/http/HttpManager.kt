/*
 * Holds one lazily created OkHttpClient shared by all callers. Construction builds it with
 * timeouts, a TLS socket factory and an interceptor that stamps device, app and user headers on
 * every request and a Cache-Control header on every response. get3 and post3 turn a string map
 * into a query string or form body, then enqueue the call on that client and pass the result to
 * the given Callback. request, post and get instead forward to other HTTP client singletons, and
 * setClient swaps the client that get3 and post3 use.
 */
package app.net.http

import android.os.Build
import android.text.TextUtils
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.SslHelper
import com.ixvavel.sixninexiu.common.net.NSHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.util.DeviceInfoHelper
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

class HttpManager {

    /**
     * Null only after setClient(null); in that case get3 and post3 return null without sending
     * anything.
     */
    private var client: OkHttpClient? = null

    init {
        client = createClient()
    }

    /**
     * 将非可见ASCII字符转为 unicode 转义形式，保证header值合法
     *
     * @param source
     * @return
     */
    private fun escape(source: String?): String {
        if (source == null) {
            return ""
        }
        val sb = StringBuffer()
        val length = source.length
        for (i in 0 until length) {
            val c = source[i]
            if (c.toInt() > 31 && c.toInt() < 127) { // 可见字符
                sb.append(c)
            } else {
                val unicode = String.format("\\u%04x", c.toInt())
                sb.append(unicode)
            }
        }
        return sb.toString()
    }

    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor { chain -> interceptRequest(chain) }
            .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
            .retryOnConnectionFailure(true)
        // If building the TLS context fails, solcket stays null and the !! throws; the outer catch
        // absorbs that, leaving the builder with its default socket factory.
        var solcket: SSLSocketFactory? = null
        try { //引入ssl请求加密证书
            try {
                val x509TrustManager = SslHelper.getTrustManager()
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(x509TrustManager), SecureRandom())
                solcket = sslContext.socketFactory
            } catch (e: Exception) {
                e.printStackTrace()
            }
            builder.sslSocketFactory(solcket!!)
        } catch (e: Exception) {
            e.printStackTrace()
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了")
        }
        return builder.build()
    }

    /**
     * Any failure, including one from a later interceptor or from the network, is rethrown as an
     * IOException, so an enqueued call reports it through onFailure.
     */
    private fun interceptRequest(chain: Interceptor.Chain): Response {
        try {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            val deviceName = escape(DeviceInfoHelper.getInstance().deviceInfo.getDeviceName())
            val make = escape(Build.MANUFACTURER)
            val deviceOsVer = escape(DeviceInfoHelper.getInstance().deviceInfo.getOsVersion())
            val deviceNetType = escape(DeviceInfoHelper.getInstance().deviceInfo.getNetType())
            val deviceId = escape(DeviceInfoHelper.getInstance().deviceInfo.getDeviceId())
            val androidId = escape(DeviceInfoHelper.getInstance().deviceInfo.androidId)
            val carrierType = escape(DeviceInfoHelper.getInstance().deviceInfo.getCarrierType())
            val versionName = escape(DeviceInfoHelper.getInstance().deviceInfo.getVersionName())
            val versionCode = escape(DeviceInfoHelper.getInstance().deviceInfo.getVersionCode().toString())
            val channelAlias = escape(DeviceInfoHelper.getInstance().deviceInfo.getChannel())
            val channelId = escape(AppGlobals.subChannel)
            val appId = escape(AppGlobals.appContext.packageName)
            val userBase = AppGlobals.currentUser
            // A signed-out user is sent as uid 0.
            val uid = escape((if (userBase == null) "0" else userBase.uid).toString())
            builder.addHeader("deviceName", deviceName)
                .addHeader("make", make)
                .addHeader("deviceOsVer", deviceOsVer)
                .addHeader("deviceNetType", deviceNetType)
                .addHeader("deviceId", deviceId)
                .addHeader("androidId", androidId)
                .addHeader("carrierType", carrierType)
                .addHeader("versionName", versionName)
                .addHeader("versionCode", versionCode)
                .addHeader("channel", channelAlias)
                .addHeader("sub_channel", channelId)
                .addHeader("appid", appId)
                .addHeader("uid", uid)
            val newRequest = builder.build()
            val proceed = chain.proceed(newRequest)
            var cacheControl = newRequest.cacheControl().toString()
            if (TextUtils.isEmpty(cacheControl)) {
                cacheControl = "public, max-age=60"
            }
            return proceed.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma")
                .build()
        } catch (ex: Exception) {
            throw IOException(ex.message)
        }
    }

    fun get3(
        url: String,
        param: HashMap<String, String>,
        callback: Callback?
    ): Call? {
        // Pairs are joined with & in map iteration order, and only values are URL-encoded as
        // UTF-8, so {q: "a b"} gives url?q=a+b. An empty map gives the url with a bare ?. If
        // encoding throws partway, the query built so far is sent.
        val query = StringBuilder()
        try {
            var index = 0
            for (key in param.keys) {
                if (index > 0) {
                    query.append("&")
                }
                query.append(
                    String.format(
                        "%s=%s",
                        key,
                        URLEncoder.encode(param[key]!!, "utf-8")
                    )
                )
                index++
            }
        } catch (ignored: Exception) {
        }
        val urlWithQuery = String.format("%s?%s", url, query.toString())
        // FORCE_NETWORK makes this request skip any HTTP cache.
        val request = Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(urlWithQuery).get().build()
        val call = client?.newCall(request)
        // callback must be non-null whenever a client exists; the response arrives on OkHttp's
        // dispatcher threads.
        call?.enqueue(callback!!)
        return call
    }

    /**
     * Sends the map as an application/x-www-form-urlencoded body. url must be non-null, and so
     * must callback whenever a client exists.
     */
    fun post3(url: String?, param: Map<String, String>, callback: Callback?): Call? {
        val formBuilder = FormBody.Builder()
        for (key in param.keys) {
            formBuilder.add(key, param[key]!!)
        }
        val body = formBuilder.build()
        val request = Request.Builder().url(url!!).post(body).build()
        val call = client?.newCall(request)
        call?.enqueue(callback!!)
        return call
    }

    fun getClient(): OkHttpClient? {
        return client
    }

    /**
     * Affects only later get3 and post3 calls. The header and cache interceptor is present only if
     * the caller built it into the new client.
     */
    fun setClient(client: OkHttpClient?) {
        this.client = client
    }

    /**
     * GET request of the shop screens: sent through [app.net2.HttpClient], which resolves the
     * host and adds the common parameters to [params].
     */
    fun request(url: String, params: NSRequestParams?, callback: Callback): Call =
        HttpClient.getInstance().request(url, params, callback)

    /**
     * POST of the older dynamic screens: sent through [NSHttpClient], with the answer going to
     * [callback] (a [com.ixvavel.sixninexiu.common.net.HttpResponseHandler]).
     */
    fun post(url: String, params: NSRequestParams?, callback: Callback): Call =
        NSHttpClient.getInstance().post(url, params, callback)

    /** GET of the older dynamic screens, like [post]. */
    fun get(url: String, params: NSRequestParams?, callback: Callback): Call =
        NSHttpClient.getInstance().get(url, params, callback)

    /** Whether [NSHttpClient] normalises the URL itself before sending; parameters are always encoded. */
    fun setURLEncodingEnabled(enabled: Boolean) {
        NSHttpClient.getInstance().setURLEncodingEnabled(enabled)
    }

    companion object {
        private var instance: HttpManager? = null

        /**
         * Synchronized lazy singleton: the first call builds the client, and every later call from
         * any thread returns the same instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): HttpManager {
            if (instance == null) {
                instance = HttpManager()
            }
            return instance ?: throw NullPointerException("null cannot be cast to non-null type com.zalvotia.utils.UploadManager")
        }
    }
}
