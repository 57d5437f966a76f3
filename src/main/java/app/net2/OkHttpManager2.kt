/*
 * Builds one shared OkHttp client and sends asynchronous GET requests through it. The companion
 * object creates the single instance lazily under a lock, and the init block builds the client
 * once. The client gets timeouts, retry, an interceptor from HttpClient, a TLS socket factory from
 * SslHelper's trust manager, and proxy handling chosen by ZalvoTiaApplication.isAutoLogin. Both
 * enqueue methods build a query string, enqueue the call with the caller's callback and return the
 * Call; if client is null they return null and send nothing.
 */
package app.net2

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.qiniu.android.utils.StringUtils

import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

import app.util.DomainConfigManager

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpManager2 {

    var client: OkHttpClient? = null

    companion object {
        private var instance: OkHttpManager2? = null
        @Synchronized
        fun getInstance():OkHttpManager2{
            if(null == instance)
                instance = OkHttpManager2()
            // The elvis throw cannot fire right after the assignment above in this synchronized
            // method; it only turns the nullable field into a non-null return value.
            return instance ?: throw NullPointerException("null cannot be cast to non-null type com.ixvavel.sixninexiu.common.net.OkHttpManager")

        }
    }


    init {
        client = createClient()
    }

    private fun createClient(): OkHttpClient {
        var result: OkHttpClient
        val timeout = 30L
        val tsecond = 10L
        val unit = TimeUnit.SECONDS
        val builder = OkHttpClient.Builder()
            .readTimeout(timeout, unit)
            .writeTimeout(timeout, unit)
            .connectTimeout(tsecond, unit)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpClient.BACKEND_HOSTS)

        // If building the SSL context throws, s_factory stays null and is still passed to
        // sslSocketFactory below, where any exception is caught and logged.
        var s_factory: SSLSocketFactory? = null
        try {
            val trustManager = SslHelper.getTrustManager()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            s_factory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            builder.sslSocketFactory(s_factory)
        } catch (e: Exception) {
            e.printStackTrace()
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了")
        }
        // When isAutoLogin is false, the client ignores any system proxy. When it is true, the
        // client logs full request and response bodies and uses SslHelper's hostname verifier. It
        // also routes through the device's default HTTP proxy if that proxy has a non-blank host
        // and a positive port.
        if (!ZalvoTiaApplication.isAutoLogin) {
            builder.proxy(Proxy.NO_PROXY)
        } else {
            val level = HttpLoggingInterceptor.Level.BODY
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = level
            builder.addInterceptor(loggingInterceptor)
                .hostnameVerifier(SslHelper.getHostnameVerifier())
            try {
                val host = android.net.Proxy.getDefaultHost()
                val port = android.net.Proxy.getDefaultPort()
                if (!StringUtils.isBlank(host) && port > 0) {
                    builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(host, port)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        result = builder.build()
        return result
    }


    /**
     * get 请求
     */
    fun enqueueGet(url: String, params: NSRequestParams, callback: Callback?): Call? {
        // This replaces the caller's url with the one resolved by DomainConfigManager. The
        // common-params string is appended after "?" as returned, so its encoding is left to
        // NetworkUtils.addCommonParams.
        val url = DomainConfigManager.getInstance().resolveMainUrl(url)
        val p = NetworkUtils.addCommonParams(params)
        val request = Request.Builder().url("$url?$p").get().build()
        val call = client?.newCall(request)
        call?.enqueue(callback)
        return call
    }

    fun enqueueGetWithMap(url: String, params: Map<String, String?>, callback: Callback?): Call? {
        val builder = StringBuilder()
        // If encoding throws, the loop stops and the request goes out with the pairs built so far.
        // Keys follow the map's iteration order and are not encoded. Values are URL-encoded as
        // UTF-8, and a null value becomes empty, so {a: "x y", b: null} gives "a=x+y&b=".
        try {
            var i = 0
            for (key in params.keys) {
                if (i > 0)
                    builder.append("&")
                builder.append(String.format("%s=%s", key, URLEncoder.encode(params[key] ?: "", "utf-8")))
                i++
            }
        } catch (e: Exception) {
        }

        // Unlike enqueueGet, the url is not resolved and no common params are added. An empty map
        // still leaves a trailing "?", and FORCE_NETWORK makes the request skip any cached
        // response.
        val u = String.format("%s?%s", url, builder.toString())
        val request = Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .url(u)
            .get()
            .build()
        val call = client?.newCall(request)
        call?.enqueue(callback)
        return call
    }

}
