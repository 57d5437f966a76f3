/*
 * Holds one shared OkHttpClient, created when the singleton is first requested, and offers two GET
 * helpers on top of it. Both helpers build a full query URL and create a Call, which they enqueue
 * only when a callback is given. Otherwise the returned Call is left for the caller to execute or
 * cancel. The client is built with fixed timeouts, an interceptor from app.net2.HttpClient, a TLS
 * setup from SslHelper and no proxy.
 */
package app.domain.config

import app.net2.SslHelper
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.net.Proxy
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class OkHttpManager2 {

    var client: OkHttpClient? = null

    init {
        client = createClient()
    }

    fun getWithCommonParams(url: String, params: NSRequestParams, callback: Callback?): Call? {
        // DomainConfigManager turns the path into a full URL, and the common parameters are added
        // to params before the query string is appended after "?".
        val s = DomainConfigManager.getInstance().resolveMainUrl(url)
        val p = CommonRequestHelper.fillCommonParams(params)
        val request = Request.Builder().url("$s?$p").get().build()
        var call = client?.newCall(request)
        if (callback != null) {
            call?.enqueue(callback)
        }

        return call
    }

    fun getWithParams(url: String, params: HashMap<String, String>, callback: Callback?): Call? {
        var call: Call? = null
        val paramsBd = StringBuilder()
        try {
            var count = 0
            // HashMap gives no fixed order, so the order of parameters in the URL can vary. Only
            // values are URL-encoded, so "a b" becomes "a+b", while keys are used as they are.
            for (next in params.keys) {
                if (count > 0) {
                    paramsBd.append("&")
                }

                val append = String.format("%s=%s", next, URLEncoder.encode(params[next], "utf-8"))
                paramsBd.append(append)
                count++
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null value makes URLEncoder.encode throw, so the whole request is dropped and null
            // is returned.
            return null
        }
        val host = String.format("%s?%s", url, paramsBd.toString())
        // FORCE_NETWORK makes OkHttp skip its response cache for these requests.
        val request = Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(host).get().build()
        call = client?.newCall(request)
        if (callback != null && call != null) {
            call.enqueue(callback)
        }

        return call
    }

    private fun createClient(): OkHttpClient {
        var sslSocketFactory: SSLSocketFactory? = null
        var trustManager: X509TrustManager? = null
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
        try {
            val x509TrustManager = SslHelper.getTrustManager()
            trustManager = x509TrustManager as? X509TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(x509TrustManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // If the TLS setup failed or the trust manager is not an X509TrustManager, one of the
            // values is null. The !! then throws, and the builder keeps OkHttp's default TLS
            // settings.
            builder.sslSocketFactory(sslSocketFactory!!, trustManager!!)
        } catch (e: Exception) {
            e.printStackTrace()
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了")
        }

        // Requests bypass any system proxy.
        builder.proxy(Proxy.NO_PROXY)
        return builder.build()
    }

    companion object {

        private var instance: OkHttpManager2? = null

        /**
         * Synchronized so that concurrent first calls still share a single instance.
         */
        @Synchronized
        fun getInstance(): OkHttpManager2 {
            if (instance == null) {
                instance = OkHttpManager2()
            }

            return instance ?: throw NullPointerException("null cannot be cast to non-null type com.ixvavel.sixninexiu.common.net.req.OkHttpManager")
        }
    }

}
