/*
 * Sends GET and form POST requests asynchronously through one shared OkHttp client. An interceptor
 * stamps each request with device, app and user headers, read fresh for every request, and
 * rewrites the response's caching headers. A custom TLS trust manager and a direct, proxy-free
 * connection are applied when the client is built. get2 puts params into the query string and
 * post2 puts them into a form body. Both enqueue the call and return it; callers reach the object
 * through getInstance.
 */
package app.net.rtc

import android.os.Build
import android.text.TextUtils
import app.core.AppGlobals
import app.util.DeviceInfoHelper
import app.net2.SslHelper
import com.ixvavel.sixninexiu.bean.UserBase
import java.io.IOException
import java.net.Proxy
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class UploadLogManager {
    /**
     * Built eagerly at construction; if it is ever set to null, get2 and post2 send nothing and
     * return null.
     */
    var client : OkHttpClient? = buildClient()

    // 不可打印或非 ASCII 字符转为 Unicode 转义形式，保证请求头合法
    private fun escapeHeaderValue(inputStr: String?): String {
        // A null input becomes an empty header value rather than dropping the header.
        if (inputStr == null) {
            return ""
        }
        var str = inputStr
        val retStr = StringBuffer()
        for (i in 0 until str.length) {
            val ch = str[i]
            // OkHttp rejects header values that hold control or non-ASCII characters, so codes
            // 0–31 and 127 and up are escaped. For example, é (233) becomes backslash-u00e9 and a
            // tab becomes backslash-u0009, while printable ASCII passes through unchanged.
            if (ch.toInt() <= 31 || ch.toInt() >= 127) {
                val out = String.format("\\u%04x", ch.toInt())
                retStr.append(out)
            } else {
                retStr.append(ch)
            }
        }
        str = retStr.toString()
        return str
    }
    /**
     * Connect times out at 10 s, read and write at 30 s each. As an application interceptor, the
     * lambda runs once per call, ahead of retries and redirects.
     */
    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                try {
                    // Read on every request, so the headers follow login changes; with no user,
                    // the uid header is "0".
                    val currentUser: UserBase? = AppGlobals.currentUser
                    val request = chain.request()
                        .newBuilder()
                        .addHeader(
                            "deviceName",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.deviceName
                            )
                        )
                        .addHeader(
                            "make",
                            escapeHeaderValue(
                                Build.MANUFACTURER
                            )
                        )
                        .addHeader(
                            "deviceOsVer",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.osVersion
                            )
                        )
                        .addHeader(
                            "deviceNetType",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.netType
                            )
                        )
                        .addHeader(
                            "deviceId",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.deviceId
                            )
                        )
                        .addHeader(
                            "androidId",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.androidId
                            )
                        )
                        .addHeader(
                            "carrierType",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.carrierType
                            )
                        )
                        .addHeader(
                            "versionName",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.versionName
                            )
                        )
                        .addHeader(
                            "versionCode",
                            escapeHeaderValue(
                                DeviceInfoHelper.getInstance().deviceInfo.versionCode.toString()
                            )
                        )
                        .addHeader("channel", escapeHeaderValue(DeviceInfoHelper.getInstance().deviceInfo.channel))
                        .addHeader("sub_channel", escapeHeaderValue(AppGlobals.subChannel))
                        .addHeader("appid", escapeHeaderValue(AppGlobals.appContext.packageName))
                        .addHeader(
                            "uid",
                            escapeHeaderValue(
                                if (currentUser == null) "0" else java.lang.String.valueOf(
                                    currentUser.uid
                                )
                            )
                        )
                        .build()
                    val response: Response = chain.proceed(request)
                    // Echoes the request's own Cache-Control onto the response, or public,
                    // max-age=60 if the request has none. A post2 request has none and gets the
                    // default, while a get2 request carries FORCE_NETWORK and so echoes no-cache.
                    var cacheControl = request.cacheControl().toString()
                    if (TextUtils.isEmpty(cacheControl)) {
                        cacheControl = "public, max-age=60"
                    }
                    return@Interceptor response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .header("Connection", "close")
                        .removeHeader("Pragma")
                        .build()
                } catch (exception: java.lang.Exception) {
                    // Any failure, including one from proceed, is rethrown as an IOException
                    // carrying only the message, which OkHttp hands to Callback.onFailure for
                    // enqueued calls.
                    throw IOException(exception.message)
                }
            })
            .retryOnConnectionFailure(true) // 错误重试
        try {
            var sslSocketFactory: SSLSocketFactory? = null
            // If the trust manager or TLS setup fails, the error is printed and sslSocketFactory
            // is still null when it is passed to the builder.
            try {
                val trustManager = SslHelper.getTrustManager()
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                sslSocketFactory = sslContext.socketFactory
            } catch (e: Exception) {
                e.printStackTrace()
            }
            builder.sslSocketFactory(sslSocketFactory)
        } catch (exception: Exception) {
            // Reached only if applying the factory to the builder throws; the client is then built
            // without it.
            exception.printStackTrace()
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了")
        }
        // Connections go direct, ignoring any proxy set on the device.
        builder.proxy(Proxy.NO_PROXY)
        return builder.build()
    }

    /**
     * Builds url?k=v&k=v with UTF-8 URL-encoded values and keys left as given, then enqueues a
     * GET. For example, url "base" with {q: "a b"} gives base?q=a+b, and empty params give base?
     * with a trailing question mark.
     */
    fun get2(
        url: String,
        params: Map<String, String>,
        callback: Callback?
    ): Call? {
        val builder = StringBuilder()
        // If encoding throws, the exception is swallowed and the query keeps only the pairs
        // appended before it.
        try {
            var nIndex = 0
            for (nextKey in params.keys) {
                if (nIndex > 0) {
                    builder.append("&")
                }
                builder.append(
                    String.format(
                        "%s=%s",
                        nextKey,
                        URLEncoder.encode(params[nextKey], "utf-8")
                    )
                )
                nIndex++
            }
        } catch (ex: java.lang.Exception) {
        }
        val urlData = String.format("%s?%s", url, builder.toString())
        val request: Request = Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK) //强制每次必须向服务端发送该小节的请求
            .url(urlData).get().build()
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so the
        // callback fires on a background thread.
        val call = client?.newCall(request)
        call?.enqueue(callback)
        return call
    }

    /**
     * Sends params as a url-encoded form body; the request sets no Cache-Control, so its response
     * gets the max-age=60 default from the interceptor.
     */
    fun post2(url: String?, params: Map<String, String>, callback: Callback?): Call? {
        val builder = FormBody.Builder()
        val keys = params.keys
        for (key in keys) {
            builder.add(key, params[key])
        }
        val requestBody = builder.build()
        val request: Request = Request.Builder().url(url).post(requestBody).build()
        val call: Call? = client?.newCall(request)
        call?.enqueue(callback)
        return call
    }

    companion object {
        private var instance: UploadLogManager? = null
        /**
         * Locked on the companion, so concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(): UploadLogManager {
            if (instance == null) {
                instance = UploadLogManager()
            }
            return instance as UploadLogManager
        }
    }
}
