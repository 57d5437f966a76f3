/*
 * Downloads remote images over OkHttp into a local cache directory and hands them back decoded as
 * a Bitmap, a BitmapDrawable or a GifDrawable. Each load method first checks for a cached file
 * with isFileEmpty; a usable file is decoded on SvgSafeExecutor, otherwise the request is enqueued
 * and a private Callback class writes the body to disk and decodes it. Every decoded result
 * reaches the caller through a Runnable posted to mainHandler, so callers get their callbacks on
 * the main thread. Failures, error responses and images that don't decode are only logged, and the
 * callback is never invoked for them. Separately, an LruCache keeps GifDrawable objects by key.
 */
package com.ixvavel.sixninexiu.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.LruCache
import android.widget.TextView
import app.core.AppGlobals
import app.net2.SslHelper
import app.util.LogUtil
import app.util.SvgSafeExecutor
import app.util.UrlKeyUtil
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.net.ssl.SSLContext

class LiveFileManager {

    private val tag: String = "LiveFileManager"

    /**
     * Lazy singleton: the custom getter of sInstance creates the instance on first read, so
     * getInstance never sees null and its !! cannot throw.
     */
    companion object {
        private var sInstance: LiveFileManager? = null
            get() {
                if (field == null) {
                    field = LiveFileManager()
                }
                return field
            }
        fun getInstance(): LiveFileManager {
                return sInstance!!
            }
        /**
         * Number of attempts each request makes through RetryInterceptor, not extra retries after
         * a first try.
         */
        const val MAX_RETRIES: Int = 3
    }

    /**
     * Application interceptor that treats both exceptions and non-2xx responses as failed
     * attempts.
     */
    class RetryInterceptor(private val maxRetries: Int) : Interceptor {
        // Repeats the request until it succeeds or the attempts run out
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // With maxRetries = 3 the request goes out at most three times; a 500, then a timeout,
            // then a 200 returns the third response, while three failures in a row end in the
            // IOException below.
            for (i in 0 until maxRetries) {
                try {
                    val response = chain.proceed(request)
                    if (response.isSuccessful) {
                        return response
                    }
                    // A failed response is closed before the next attempt, so its connection is
                    // released and not leaked.
                    response.close()
                } catch (e: Exception) {
                }
            }
            // This IOException is what the enqueued Callback sees in onFailure, which the
            // callbacks here ignore.
            throw IOException("Exceeded max retries")
        }
    }

    /**
     * A new client is built for every load call, so no connection pool or dispatcher is shared
     * between downloads.
     */
    private fun createHttpClient(): OkHttpClient {
        return try {
            val sslContext = SSLContext.getInstance("TLS")
            // The same trust manager from SslHelper is given to both the SSLContext and
            // sslSocketFactory, as OkHttp requires the two to match.
            sslContext.init(null, arrayOf(SslHelper.getTrustManager()), SecureRandom())

            OkHttpClient.Builder()
                .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
                .addInterceptor(RetryInterceptor(MAX_RETRIES))
                .sslSocketFactory(sslContext.socketFactory, SslHelper.getTrustManager())
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback when the TLS setup throws: only the BACKEND_HOSTS interceptor is kept, so
            // requests get a single attempt with the default trust settings.
            OkHttpClient.Builder()
                .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
                .build()
        }
    }

    constructor()

    /**
     * Shared cache folder for loadBitmap, loadDrawable and loadGifIntoText; files in it are named
     * by UrlKeyUtil.toKey(url), so one URL always maps to one file.
     */
    private val cacheDir: String = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".liveRes/")
    /**
     * Main-looper handler used to deliver every decoded result to the caller.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Calls onFile with the file once it has content: synchronously on the caller's thread on a
     * cache hit, or on an OkHttp callback thread after a download. The directory must already
     * exist, because only the file is opened here.
     */
    private fun fetchToFile(url: String, dir: File, fileName: String, onFile: (File) -> Unit) {

        val file = File(dir, fileName)
        // A missing or zero-length file counts as absent, so an empty file left by an earlier
        // attempt triggers a fresh download.
        if (!isFileEmpty(file)) {
            onFile(file)
            return
        }

        try {
            val client = createHttpClient()
            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                // Network failures and the retry IOException are dropped, so onFile is never
                // called for them.
                override fun onFailure(call: Call, e: IOException) {}

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        var inputStream: InputStream? = null
                        var outputStream: OutputStream? = null
                        try {
                            inputStream = response.body()?.byteStream()
                            // FileOutputStream creates or truncates the file; if the body is null
                            // nothing is copied and an empty file is left, which the next call
                            // treats as absent.
                            outputStream = FileOutputStream(file)
                            inputStream?.copyTo(outputStream)
                            outputStream.flush()
                            // onFile runs inside this try, so an exception thrown by the caller's
                            // code also deletes the freshly written file.
                            onFile(file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (file.exists()) {
                                file.delete()
                            }
                        } finally {
                            try {
                                inputStream?.close()
                            } catch (e: Exception) {
                            } finally {
                                try {
                                    outputStream?.close()
                                } catch (e: Exception) {
                                }
                            }
                            // The response is closed only after both streams, so the body is fully
                            // read before the connection is released.
                            closeResponse(response)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads a bitmap into a caller-chosen dir and fileName and returns it with key, start and end,
     * letting the caller tell which range the image belongs to. The dir is not created here.
     */
    fun loadBitmapRange(url: String, dir: File, fileName: String, key: String, start: Int, end: Int, onLoadBitmap: (String, Int, Int, Bitmap) -> Unit) {
        try {
            val file = File(dir, fileName)
            if (!isFileEmpty(file)) {
                // Cache hit: the file is decoded off the calling thread and the result is posted
                // to the main thread.
                val task = AsyncBitmapDecodeRunnable(this, file, onLoadBitmap, key, start, end, url)
                SvgSafeExecutor.executeSafely(task)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val client = createHttpClient()
            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            // The callback carries key, start and end but not url, because the delivered result is
            // identified by key.
            call.enqueue(BitmapDownloadCallback(this, dir, fileName, onLoadBitmap, key, start, end))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads a bitmap cached under cacheDir and calls onLoadBitmap(url, bitmap) on the main thread;
     * nothing is called if the download or decode fails.
     */
    fun loadBitmap(url: String, onLoadBitmap: (String, Bitmap) -> Unit) {

        var fileName: String = ""
        var cacheDirFile: File? = null
        try {
            // The cache file name comes from the URL, so repeated loads of the same URL reuse one
            // file.
            fileName = UrlKeyUtil.toKey(url)
            cacheDirFile = File(cacheDir)
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs()
            }
            val file = File(cacheDirFile, fileName)
            if (!isFileEmpty(file)) {
                val task = AsyncBitmapFileDecodeRunnable(this, file, onLoadBitmap, url)
                SvgSafeExecutor.executeSafely(task)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val client = createHttpClient()
            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            // If the first block threw before fileName and cacheDirFile were set, their initial
            // values are what the callback uses for the file path.
            call.enqueue(BitmapUrlCallback(this, cacheDirFile, fileName, onLoadBitmap, url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as loadBitmap, except the decoded bitmap is wrapped in a BitmapDrawable using the
     * application resources before delivery.
     */
    fun loadDrawable(url: String, onLoadBitmap: (String, Drawable) -> Unit) {
        var fileName: String = ""
        var cacheDirFile: File? = null
        try {
            fileName = UrlKeyUtil.toKey(url)
            cacheDirFile = File(cacheDir)
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs()
            }
            val file = File(cacheDirFile, fileName)

            if (!isFileEmpty(file)) {
                val task = DrawableDecodeRunnable(this, file, onLoadBitmap, url)
                SvgSafeExecutor.executeSafely(task)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val client = createHttpClient()
            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            call.enqueue(DrawableUrlCallback(this, cacheDirFile, fileName, onLoadBitmap, url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches a GIF into cacheDir and hands a GifDrawable to onLoadBitmap on the main thread,
     * together with the textView, builder, url and span range passed in, so the caller can place
     * it into the text.
     */
    fun loadGifIntoText(
        textView: TextView,
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
        url: String,
        onLoadBitmap: (TextView, SpannableStringBuilder, String, Int, Int, GifDrawable) -> Unit,
    ) {

        val fileName: String = UrlKeyUtil.toKey(url)
        val dir = File(cacheDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The lambda runs on the caller's thread for a cached file or on an OkHttp thread after a
        // download; either way the GIF decoding is moved to SvgSafeExecutor.
        fetchToFile(url, dir, fileName) {
            SvgSafeExecutor.executeSafely(Runnable {
                try {
                    // GifDrawable is built from the file on the executor thread, and only the callback is
                    // posted to the main thread. If building it throws, the error is logged and
                    // the callback is skipped.
                    val drawable: GifDrawable = GifDrawable(it)
                    mainHandler.post(Runnable {
                        onLoadBitmap(textView, builder, url, start, end, drawable)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.logPrint(tag, "GifDrawable create error: ${e.message}")
                }
            })
        }
    }

    /**
     * Decodes a cached file on the executor for loadDrawable and passes itself to the deliver
     * runnable, which reads the callback and url from it.
     */
    private class DrawableDecodeRunnable(
        val manager: LiveFileManager,
        val file: File,
        val onLoadBitmap: (String, Drawable) -> Unit,
        val url: String,
    ) : Runnable {
        override fun run() {
            try {
                FileInputStream(file).use { inputStream ->
                    val decodedBitmap = BitmapFactory.decodeStream(inputStream)
                    // The post happens even when decodeStream returns null for unreadable data;
                    // the null check is left to the main-thread runnable.
                    manager.mainHandler.post(DrawableDeliverRunnable(decodedBitmap, this))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.logPrint(manager.tag, "asyncOkhttpUrlDrawable background decode error: ${e.message}")
            }
        }
    }

    /**
     * Main-thread half of DrawableDecodeRunnable: it builds the drawable with the application
     * context's resources.
     */
    private class DrawableDeliverRunnable(
        val bitmap: Bitmap?,
        val decode: DrawableDecodeRunnable,
    ) : Runnable {

        override fun run() {
            // A null bitmap means the file wasn't decodable, and the caller simply gets no
            // callback.
            if (bitmap != null) {
                val drawable: BitmapDrawable = BitmapDrawable(AppGlobals.appContext.resources, bitmap)
                decode.onLoadBitmap(decode.url, drawable)
            }
        }
    }

    /**
     * Download path of loadDrawable: it writes the body to cacheDir/fileName, then reads that file
     * back and decodes it on the OkHttp callback thread itself, not on the executor.
     */
    private class DrawableUrlCallback(
        val manager: LiveFileManager,
        val cacheDir: File?,
        val fileName: String,
        val onLoadBitmap: (String, Drawable) -> Unit,
        val url: String,
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    val file = File(cacheDir, fileName)
                    // A null body leaves an empty file whose decode gives null, so nothing is
                    // delivered and the next call downloads again.
                    inputStream = response.body()?.byteStream()
                    outputStream = FileOutputStream(file)
                    inputStream?.copyTo(outputStream)
                    // Flushing before reopening the file makes all written bytes visible to the
                    // FileInputStream below, even though outputStream is still open.
                    outputStream.flush()
                    LogUtil.logDebugTagged(manager.tag, "asyncOkhttpUrlBitmap --> Drawable Image saved: path = ${file.path}")

                    // The decode and post run before the finally block, so the output stream is
                    // still open while the file is read.
                    FileInputStream(file).use { fileInputStream ->
                        val decodedBitmap = BitmapFactory.decodeStream(fileInputStream)
                        manager.mainHandler.post(DrawableUrlDeliverRunnable(decodedBitmap, this))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure, including one thrown while decoding, deletes the partial file
                    // so it is not served as a cache hit later.
                    File(cacheDir, fileName).delete()
                    LogUtil.logDebugTagged(manager.tag, "asyncOkhttpUrlc e = ${e.message} ${e.toString()}")
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: Exception) {
                    }
                    try {
                        outputStream?.close()
                    } catch (e: Exception) {
                    }
                    manager.closeResponse(response)
                }
            }
        }

    }

    private class DrawableUrlDeliverRunnable(
        val bitmap: Bitmap?,
        val callback: DrawableUrlCallback,
    ) : Runnable {

        override fun run() {
            // On this download path a bitmap of zero height is also skipped, which the cache-hit
            // path in DrawableDeliverRunnable does not check.
            if (bitmap != null && bitmap.height != 0.toInt()) {
                val drawable: BitmapDrawable = BitmapDrawable(AppGlobals.appContext.resources, bitmap)
                callback.onLoadBitmap(callback.url, drawable)
            }
        }
    }

    /**
     * Download path of loadBitmap: it saves the body, then decodes it on the OkHttp thread and
     * posts the raw Bitmap to the main thread.
     */
    private class BitmapUrlCallback(
        val manager: LiveFileManager,
        val cacheDir: File?,
        val fileName: String,
        val onLoadBitmap: (String, Bitmap) -> Unit,
        val url: String,
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    val file = File(cacheDir, fileName)
                    inputStream = response.body()?.byteStream()
                    outputStream = FileOutputStream(file)
                    inputStream?.copyTo(outputStream)
                    outputStream.flush()
                    LogUtil.logDebugTagged(manager.tag, "asyncOkhttpUrlBitmap --> Bitmap Image saved: path = ${file.path}")

                    FileInputStream(file).use { fileInputStream ->
                        val decodedBitmap = BitmapFactory.decodeStream(fileInputStream)
                        manager.mainHandler.post(BitmapUrlDeliverRunnable(decodedBitmap, this))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // The file is rebuilt from cacheDir and fileName because the local file value
                    // is out of scope in the catch block.
                    File(cacheDir, fileName).delete()
                    LogUtil.logDebugTagged(manager.tag, "asyncOkhttpUrlBitmap error: ${e.message}")
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: Exception) {
                    }
                    try {
                        outputStream?.close()
                    } catch (e: Exception) {
                    }
                    manager.closeResponse(response)
                }
            }
        }

    }

    /**
     * Delivers to loadBitmap's caller only for a non-null bitmap with a non-zero height.
     */
    private class BitmapUrlDeliverRunnable(
        val bitmap: Bitmap?,
        val callback: BitmapUrlCallback,
    ) : Runnable {

        override fun run() {
            if (bitmap != null && bitmap.height != 0.toInt()) {
                callback.onLoadBitmap(callback.url, bitmap)
            }
        }
    }

    /**
     * Download path of loadBitmapRange: unlike the other callbacks, it only saves the file on the
     * OkHttp thread and leaves the decoding to SvgSafeExecutor.
     */
    private class BitmapDownloadCallback(
        val manager: LiveFileManager,
        val dir: File,
        val fileName: String,
        val onLoadBitmap: (String, Int, Int, Bitmap) -> Unit,
        val key: String,
        val start: Int,
        val end: Int,
    ) : Callback {
        
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                var input: InputStream? = null
                var output: OutputStream? = null
                try {
                    val file = File(dir, fileName)
                    input = response.body()?.byteStream()
                    output = FileOutputStream(file)
                    input?.copyTo(output)
                    output.flush()
                    LogUtil.logDebugTagged(manager.tag, "asyncOkhttpUrlBitmap --> Bitmap Image saved: path = ${file.path}")
                    // The decode is queued while the output stream is still open; the bytes are
                    // already flushed to the file, and the stream is closed in the finally block.
                    val task = BitmapDownloadSavedRunnable(this, file)
                    SvgSafeExecutor.executeSafely(task)
                } catch (e: Exception) {
                    e.printStackTrace()
                    File(dir, fileName).delete()
                    LogUtil.logDebugTagged(manager.tag, "asyncOkhttpUrlc e = ${e.message} ${e.toString()}")
                } finally {
                    try {
                        input?.close()
                    } catch (e: Exception) {
                    }
                    try {
                        output?.close()
                    } catch (e: Exception) {
                    }
                    manager.closeResponse(response)
                }
            }
        }

    }

    /**
     * Executor-side decode for BitmapDownloadCallback; the manager, key and range are all reached
     * through the callback reference.
     */
    private class BitmapDownloadSavedRunnable(
        val callback: BitmapDownloadCallback,
        val file: File,
    ) : Runnable {

        override fun run() {
            try {
                FileInputStream(file).use { fileInputStream ->
                    val decodedBitmap = BitmapFactory.decodeStream(fileInputStream)
                    callback.manager.mainHandler.post(BitmapDownloadDeliverRunnable(decodedBitmap, this))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.logPrint(callback.manager.tag, "asyncOkhttpUrlBitmap background decode error: ${e.message}")
            }
        }
    }

    /**
     * Delivers key, start and end from the originating callback along with the bitmap, skipping
     * null or zero-height results.
     */
    private class BitmapDownloadDeliverRunnable(
        val bitmap: Bitmap?,
        val saved: BitmapDownloadSavedRunnable,
    ) : Runnable {

        override fun run() {
            if (bitmap != null && bitmap.height != 0.toInt()) {
                saved.callback.onLoadBitmap(saved.callback.key, saved.callback.start, saved.callback.end, bitmap)
            }
        }
    }

    /**
     * Cache-hit decoder for loadBitmapRange; url is kept only for the log line.
     */
    private class AsyncBitmapDecodeRunnable(
        val manager: LiveFileManager,
        val file: File,
        val onLoadBitmap: (String, Int, Int, Bitmap) -> Unit,
        val key: String,
        val start: Int,
        val end: Int,
        val url: String,
    ) : Runnable {

        override fun run() {
            try {
                FileInputStream(file).use { fileInputStream ->
                    val decodedBitmap = BitmapFactory.decodeStream(fileInputStream)
                    manager.mainHandler.post(AsyncBitmapDeliverRunnable(decodedBitmap, this))
                }
                // Logged after the post is queued, so the log does not mean the caller's callback
                // has already run.
                LogUtil.logPrint(manager.tag, "asyncOkhttpUrlBitmap  file cache path = ${file.path}    url = $url")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.logPrint(manager.tag, "asyncOkhttpUrlBitmap decode error: ${e.message}")
            }
        }
    }

    /**
     * Main-thread delivery for a cached range bitmap; only a null bitmap is filtered out here.
     */
    private class AsyncBitmapDeliverRunnable(
        val bitmap: Bitmap?,
        val decode: AsyncBitmapDecodeRunnable,
    ) : Runnable {

        override fun run() {
            if (bitmap != null) {
                decode.onLoadBitmap(decode.key, decode.start, decode.end, bitmap)
            }
        }
    }

    /**
     * Cache-hit decoder for loadBitmap, pairing the bitmap with the original url.
     */
    private class AsyncBitmapFileDecodeRunnable(
        val manager: LiveFileManager,
        val file: File,
        val onLoadBitmap: (String, Bitmap) -> Unit,
        val url: String,
    ) : Runnable {

        override fun run() {
            try {
                FileInputStream(file).use { inputStream ->
                    val decodedBitmap = BitmapFactory.decodeStream(inputStream)
                    manager.mainHandler.post(AsyncBitmapFileDeliverRunnable(decodedBitmap, this))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.logPrint(manager.tag, "asyncOkhttpUrlBitmap background decode error: ${e.message}")
            }
        }
    }

    /**
     * Main-thread delivery for loadBitmap's cache hit; a null decode gives no callback.
     */
    private class AsyncBitmapFileDeliverRunnable(
        val bitmap: Bitmap?,
        val decode: AsyncBitmapFileDecodeRunnable,
    ) : Runnable {

        override fun run() {
            if (bitmap != null) {
                decode.onLoadBitmap(decode.url, bitmap)
            }
        }
    }

    /**
     * Closes a response while swallowing any exception, so cleanup in the finally blocks can't
     * throw.
     */
    fun closeResponse(response: Response) {
        try{
            response.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only for a non-null file that is missing or has length 0 or less; each check
     * logs the path, existence and length.
     */
    fun isFileEmpty(file: File?): Boolean {

        // A null file falls through and returns false, so it counts as non-empty.
        if (file != null) {
            val fileExists = file.exists()
            val fileSize = file.length()
            if (fileExists == false || fileSize <= 0) {
                LogUtil.logDebugTagged(tag, "isEmptyFile: Invalid file - path=${file.path} exists=${file.exists()} length=${file.length()}")
                return true
            } else {
                LogUtil.logDebugTagged(tag, "isEmptyFile  path = ${file.path}   exists  = $fileExists  length = $fileSize   ")
            }
        }
        return false
    }

    /**
     * With LruCache's default size of one per entry, at most 30 GIFs are kept and the least
     * recently used one is evicted first.
     */
    var gifCache: LruCache<String, GifDrawable> = LruCache(30)

    // Function to add to cache
    fun cacheGif(key: String, gifDrawable: GifDrawable?) {
        // The drawable must be non-null, since LruCache.put throws NullPointerException for a null
        // value; an existing entry under the same key is replaced.
        gifCache.put(key, gifDrawable)
    }

    // Function to retrieve from cache
    fun getCachedGif(key: String): GifDrawable? {
        // Returns null when the key was never cached or has been evicted, and a hit marks the
        // entry as recently used.
        return gifCache.get(key)
    }
}
