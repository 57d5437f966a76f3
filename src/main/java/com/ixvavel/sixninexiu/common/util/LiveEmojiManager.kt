/*
 * Loads emoji images from local files or URLs and hands them back through callbacks on the main
 * thread, and caches file checks by path. File loads run on Dispatchers.IO inside GlobalScope
 * coroutines launched on Main. URL loads build a fresh OkHttp client per call, whose interceptor
 * chain makes up to three attempts, and post results through mainHandler. Callers reach the shared
 * instance through getInstance, which creates it on first use, so the three path caches are shared
 * by every caller of that instance.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util.GlideImageLoader
import app.util.LogUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LiveEmojiManager {

    // Resolves to the companion object's class name
    private val TAG = LiveEmojiManager.javaClass.simpleName

    /**
     * Each cache maps File.path to the first answer computed for it, and nothing removes entries.
     * A file created, filled or deleted after its first check keeps its old answer, and two File
     * objects whose path strings differ for the same file get separate entries.
     */
    private var emptyFileCache = hashMapOf<String, Boolean>()
    private var nonEmptyFileCache = hashMapOf<String, Boolean>()
    private var existsFileCache = hashMapOf<String, Boolean>()

    companion object {
        // Reads of instance go through this getter, which builds the manager the first time, so
        // the !! in getInstance does not find null.
        private var instance: LiveEmojiManager? = null
            @JvmName("instanceOrNew")
            get() {
                if (field == null) {
                    instance = LiveEmojiManager()
                }
                return field
            }

        fun getInstance(): LiveEmojiManager {
            return instance!!
        }
    }

    /**
     * OkHttp runs its callbacks on its own threads, and this main-looper handler moves result
     * delivery onto the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun dpToPx(
        context: Context,
        dp: Int
    ): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest: 30 dp at density 2.75 gives 82.5 + 0.5 =
        // 83 px.
        return (dp * scale + 0.5f).toInt()
    }

    fun asyncBgBitmap(
        file: File?,
        onLoadBitmap: (Bitmap) -> Unit
    ) {
        if (file == null) return
        LogUtil.logDebugTagged(TAG, "  asyncBgBitmap  ")
        // The coroutine starts on Main, switches to IO for the decode and returns to Main, so
        // onLoadBitmap runs on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            val cb = withContext(context = Dispatchers.IO) {
                var bitmap: Bitmap? = null
                var fs: FileInputStream? = null
                try {
                    // Any exception while opening or decoding is swallowed and leaves bitmap null.
                    fs = FileInputStream(file)
                    bitmap = BitmapFactory.decodeStream(fs)
                } catch (e: Exception) {
                } finally {
                    try {
                        // Close has its own try so a failing close does not lose an already
                        // decoded bitmap.
                        fs?.close()
                    } catch (e: Exception) {
                    }
                }
                return@withContext bitmap
            }
            // A null or zero-height result is dropped, and the caller gets no failure signal.
            if (cb != null && cb.height != 0) {
                onLoadBitmap?.invoke(cb)
            }
        }
    }

    fun asyncBitmap(file: File?, onLoadBitmap: (Bitmap) -> Unit) {
        if (file == null) return
        LogUtil.logDebugTagged(TAG, "  asyncBitmap  ")
        GlobalScope.launch(Dispatchers.Main) {
            //耗时操作
            val cb = withContext(context = Dispatchers.IO) {
                // Same IO-then-Main pattern as asyncBgBitmap, but the decode goes through
                // GlideImageLoader.decodeFile.
                val bitmap = GlideImageLoader.decodeFile(file)
                return@withContext bitmap
            }
            if (cb != null && cb.height != 0) {
                onLoadBitmap?.invoke(cb)
            }
        }
    }

    fun loadBitmap(context: Context, url: String, keyWord: String, index: Int, size: Int, onLoadBitmap: (Int, Int, String, Bitmap) -> Unit) {
        // A new client is built on every call, with BACKEND_HOSTS added before the retry
        // interceptor.
        val client = OkHttpClient.Builder()
            .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
            .addInterceptor(RetryInterceptor(3)) // 添加重试拦截器
            .build()
        val request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.isSuccessful) {
                        // Decoding runs on OkHttp's callback thread, and only the delivery is
                        // posted. If reading or decoding throws, the catch below delivers nothing.
                        val bitmap: Bitmap? = BitmapFactory.decodeStream(response.body()!!.byteStream())
                        mainHandler?.post {
                            if (bitmap != null && bitmap.height != 0) {
                                onLoadBitmap.invoke(index, size, keyWord, bitmap)
                            }
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    // Closing in finally releases the connection whether or not decoding worked.
                    response.close()
                }
            }
        })
    }

    fun loadGifOrBitmap(
        context: Context,
        url: String, keyWord: String, index: Int, size: Int,
        onLoadBitmap: (Int, Int, String, pl.droidsonroids.gif.GifDrawable) -> Unit,
        error: (Int, Int, String, String, Bitmap?) -> Unit
    ) {
        val client = OkHttpClient.Builder()
            .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
            .addInterceptor(RetryInterceptor(3)) // 添加重试拦截器
            .build()
        val request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                // error receives url before keyWord, while onLoadBitmap carries only keyWord. A
                // network failure reports a null bitmap.
                mainHandler?.post {
                    error.invoke(index, size, url, keyWord, null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // 获取图片的输入流
                val ins: InputStream = response.body()!!.byteStream()
                var bytes: ByteArray? = null
                try {
                    // A non-successful response reaches neither callback.
                    if (response.isSuccessful) {
                        val bufferedIns = BufferedInputStream(ins)
                        // The whole body is buffered and kept in bytes, so the catch block can
                        // decode the same data again.
                        val readBytes = bufferedIns.readBytes()
                        bytes = readBytes
                        // If the body is not a GIF this constructor throws, and the catch below
                        // tries to decode the same bytes as a still image.
                        val gifDrawable = pl.droidsonroids.gif.GifDrawable(readBytes.inputStream())
                        mainHandler?.post {
                            onLoadBitmap.invoke(index, size, keyWord, gifDrawable)
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.logDebugTagged(TAG, "bitmap  e = ${e.message}     $e")
                    try {
                        // If the exception came before bytes was set, bytes is null and error gets
                        // a null bitmap. A decoded still image is reported through error, so error
                        // with a non-null bitmap carries a usable non-animated image.
                        val bitmap: Bitmap? = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                        mainHandler?.post {
                            if (bitmap != null && bitmap.height != 0) {
                                error.invoke(index, size, url, keyWord, bitmap)
                            } else {
                                error.invoke(index, size, url, keyWord, null)
                            }
                        }
                    } catch (e: Exception) {
                        // Unlike the other deliveries, this call is not posted and runs on
                        // OkHttp's thread.
                        error?.invoke(index, size, url, keyWord, null)
                        LogUtil.logDebugTagged(TAG, "  e = ${e.message}    $e")
                    }
                } finally {
                    response.close()
                }
            }
        })
    }

    fun loadGifWithGlide(
        context: Context,
        url: String
        , keyWord: String
        , index: Int
        , size: Int
        , onLoadBitmap: (Int, Int, String, GifDrawable) -> Unit
    ) {
        // Glide ties the load to context's lifecycle and delivers Glide's GifDrawable, which is a
        // different type from the one loadGifOrBitmap produces.
        val gifDrawableTarget = GifDrawableTarget(onLoadBitmap, index, size, keyWord)
        Glide.with(context).asGif().load(url).into(gifDrawableTarget)
    }

    fun asyncUrlBitmap(context: Context, url: String, onLoadBitmap: (Bitmap) -> Unit) {
        LogUtil.logDebugTagged(TAG, "  asyncUrlBitmap  url = $url")
        GlobalScope.launch(Dispatchers.Main) {
            //耗时操作
            val cb = withContext(context = Dispatchers.IO) {
                // Runs GlideImageLoader.getBitmap on IO, then delivers on Main, with the same null
                // and zero-height filter as the file loaders.
                val bitmap = GlideImageLoader.getBitmap(context, url)
                return@withContext bitmap
            }
            if (cb != null && cb.height != 0) {
                onLoadBitmap?.invoke(cb)
            }
        }
    }

    fun scaleToEmojiSize(context: Context, bitmap: Bitmap?): Bitmap? {
        return bitmap?.let {
            // Height is fixed at 30 dp, and width keeps the aspect ratio: a 200x100 bitmap at
            // density 2 gives height 60 and width 200/100*60 + 0.5 = 120.5, which truncates to
            // 120.
            val dstHeight = dpToPx(context, 30)
            val dstWidth = (it.width * 1f / it.height * dstHeight + 0.5f).toInt()
            scaleBitmap(it, dstWidth, dstHeight)
        } ?: bitmap
    }

    fun scaleBitmap(bitmap: Bitmap?, dstWidth: Int, dstHeight: Int): Bitmap? {
        return bitmap?.let {
            // Passing true enables bilinear filtering for smoother scaling.
            Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true)
        } ?: bitmap
    }

    /**
     * Returns true when the file is missing or zero bytes long, and false for a null file.
     * canonicalPath is read only for logging and is what can throw IOException.
     */
    @Throws(IOException::class)
    fun isEmptyFileVerbose(file: File?): Boolean {
        if (file == null) return false
        val absolutePath = file.absolutePath
        val canonicalPath = file.canonicalPath
        val path = file.path
        val parent = file.parent
        val name = file.name
        LogUtil.logDebugTagged(
            TAG,
            "isEmptyFile   absolutePath  = $absolutePath    canonicalPath  = $canonicalPath   path  = $path    parent  = $parent      name  = $name"
        )
        var isExists = emptyFileCache[path]
        LogUtil.logDebugTagged(TAG, "isEmptyFile   isExists     =  $isExists")
        if (isExists == null) {
            // For example, a deleted file or a 0-byte file both count as empty and cache true.
            isExists = !file.exists() || file.length() <= 0
            emptyFileCache[path] = isExists
        }
        return isExists
    }

    /**
     * Returns true only when the file exists and holds at least one byte. A null file gives false,
     * and answers are cached in nonEmptyFileCache.
     */
    fun isEmptyFile(file: File?): Boolean {
        if (file == null) return false
        val path = file.path
        val parent = file.parent
        val name = file.name
        LogUtil.logDebugTagged(TAG, "isEmptyFile   path  = $path    parent  = $parent      name  = $name")
        var isExists = nonEmptyFileCache[path]
        LogUtil.logDebugTagged(TAG, "isEmptyFile   isExists     =  $isExists")
        if (isExists == null) {
            isExists = file.exists() && file.length() > 0
            nonEmptyFileCache[path] = isExists
        }
        return isExists
    }

    /**
     * Caches plain existence per path, and a null file gives false.
     */
    fun isExistsFile(file: File?): Boolean {
        if (file == null) return false
        val path = file.path
        val parent = file.parent
        val name = file.name
        LogUtil.logDebugTagged(TAG, "isExistsFile   path  = $path    parent  = $parent      name  = $name")
        var isExists = existsFileCache[path]
        LogUtil.logDebugTagged(TAG, "isExistsFile   isExists     =  $isExists")
        if (isExists == null) {
            isExists = file.exists()
            existsFileCache[path] = isExists
        }
        return isExists
    }

    /**
     * maxRetries counts total attempts, not extra ones: RetryInterceptor(3) calls proceed at most
     * three times, and a value of 0 throws without trying.
     */
    internal class RetryInterceptor(private val maxRetries: Int) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            for (i in 0 until maxRetries) {
                try {
                    val response = chain.proceed(request)
                    // Non-2xx statuses such as 404 are retried too, not only I/O errors.
                    if (response.isSuccessful) {
                        return response
                    }
                    // Closing each discarded response releases its connection before the next
                    // attempt.
                    response.close()
                } catch (e: IOException) {
                    // 网络错误，重试
                }
            }
            // This exception reaches the Callback's onFailure; loadBitmap ignores it, so its
            // callback never runs.
            throw IOException("Exceeded max retries")
        }
    }

    /**
     * Glide target that forwards a ready GIF together with the index, size and keyWord captured
     * when it was created.
     */
    class GifDrawableTarget(
        val onLoadGif: (Int, Int, String, GifDrawable) -> Unit
        , private val index: Int
        , private val size: Int
        , private val keyWord: String
    ) : CustomTarget<GifDrawable>() {
        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
            onLoadGif?.invoke(index, size, keyWord, resource)
        }

        /**
         * Left empty because the target keeps no reference to the drawable that would need
         * clearing.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

}
