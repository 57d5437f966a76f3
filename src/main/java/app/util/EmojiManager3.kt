/*
 * Downloads emoji assets with OkHttp and caches them on disk under a directory resolved by
 * ZalvoTiaFilePathManager. Zip packages go through downloadEmoji, which saves the archive and
 * extracts it in place. Single images go through loadBitmap or loadGif, which first look for a
 * non-empty file in the emoji subfolder and otherwise download into that same file. Decoding
 * happens inside ThreadHelper.executeSafely, and results go back through the shared main-looper
 * handler, so every load callback runs on the main thread. The companion also holds the lazily
 * created shared instance and a helper that deletes bracketed emoji tags from an EditText.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import app.net2.SslHelper
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import net.lingala.zip4j.ZipFile
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import net.lingala.zip4j.exception.ZipException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import pl.droidsonroids.gif.GifDrawable
import kotlin.Function5

/**
 * Shared through the companion's getInstance or getEmojiManager; its handler and TAG are read by
 * the companion helpers and the nested callbacks through the instance passed to them.
 */
class EmojiManager3 {
    /**
     * Bound to the main looper; each decode helper posts its success or error callback here, so
     * callers never receive results on a network or worker thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val TAG = "LiveEmojiManager"

    /**
     * Zip archives are saved and extracted here; single images are cached one level down in
     * emojiDir, under their last URL segment.
     */
    private val cacheDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".emoji/")
    private val emojiDir = cacheDir + "/emoji/"

    /**
     * Does nothing when a valid archive already sits at cacheDir/<last URL segment>; otherwise it
     * enqueues the download. For example, ".../pack/e.zip" is checked and saved as cacheDir/e.zip
     * and extracted into cacheDir.
     */
    fun downloadEmoji(url: String?) {
        val fileName = fileNameFromUrl(url)
        val zipFilePath = "$cacheDir/$fileName"
        val isValid = isValidZip(zipFilePath)

        LogUtil.logPrint(TAG, "downloadEmojiRes url  = " + url + "   fileName = " + fileName + "   isValid = " + isValid)
        if (isValid) {
            return
        }

        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                var `is`: InputStream? = null
                var fos: FileOutputStream? = null
                // The body is copied in 8 KiB chunks until read returns -1.
                val buf = ByteArray(8192)
                var len: Int
                try {
                    val dir = File(cacheDir)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // A missing body throws here, and the catch below logs it, so nothing is
                    // written.
                    `is` = response.body()!!.byteStream()
                    if (`is` != null) {
                        val file = File(dir, fileName)
                        fos = FileOutputStream(file)
                        len = `is`.read(buf)
                        while (len != -1) {
                            fos.write(buf, 0, len)
                            len = `is`.read(buf)
                        }
                        fos.flush()
                        LogUtil.logDebugTagged(TAG, "downloadEmojiRes down  success")
                        // The output is flushed first, so the extractor reads the full archive
                        // even though fos is closed only in finally.
                        unzipFile(file.path, dir.path)
                    }

                } catch (e: Exception) {
                    // Write and extraction errors are only logged; no caller is notified.
                    e.printStackTrace()
                    LogUtil.logDebugTagged(TAG, "downloadEmojiRes e =" + e.localizedMessage + "  " + e.message)
                } finally {
                    try {
                        if (`is` != null) `is`.close()
                        if (fos != null) fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }

        // A null or malformed url makes Request.Builder throw, which is caught here, so no request
        // is enqueued.
        try {
            val request = Request.Builder().url(url).build()
            createClient().newCall(request).enqueue(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the text after the last '/', or null for a null url or one with no slash.
     * "a/b/c.gif" gives "c.gif", "a/b/" gives "", and "x/e.png?v=2" keeps the query as
     * "e.png?v=2".
     */
    fun fileNameFromUrl(url: String?): String? {
        if (url == null) return null
        var fileName: String? = null
        val lastSlashPos = url.lastIndexOf('/')
        if (lastSlashPos != -1) {
            fileName = url.substring(lastSlashPos + 1, url.length)
        }
        return fileName
    }

    /**
     * Returns true only for a non-null file that is missing or has zero length; a null file
     * returns false. The loaders treat false as a usable cache hit.
     */
    fun isEmptyFile(file: File?): Boolean {
        if (file != null) {
            val exists = file.exists()
            val length = file.length()

            // 检查文件是否存在或大小是否为0
            if (!exists || length <= 0) {
                LogUtil.logDebugTagged(TAG, "isEmptyFile: Invalid file - path=" + file.path + " exists=" + file.exists() + " length=" + file.length())
                return true
            }
            LogUtil.logDebugTagged(TAG, "isEmptyFile  path = " + file.path + "   exists  = " + exists + "  length = " + length + "   ")
        }
        return false
    }

    /**
     * Reports true only when zip4j accepts the file as an archive; a missing file or a
     * ZipException counts as invalid.
     */
    fun isValidZip(path: String): Boolean {
        LogUtil.logVerbose("isValid  path = " + path)
        val zipFile = File(path)
        try {
            val file = ZipFile(zipFile)
            if (file.isValidZipFile()) {
                return true
            }
        } catch (e: ZipException) {
            e.printStackTrace()
        }

        return false
    }

    @Throws(IOException::class)
    fun unzipFile(filePath: String?, destDir: String?) {
        LogUtil.logDebugTagged(TAG, "unzipFileM filePath =" + filePath + "  destDir = " + destDir)
        val zipFile: ZipFile
        try {
            zipFile = ZipFile(filePath)
        } catch (e: ZipException) {
            e.printStackTrace()
            return
        }

        try {
            // UTF-8 is set before extraction so that entry names are decoded with it.
            zipFile.setCharset(Charset.forName("UTF-8"))
            zipFile.extractAll(destDir)
        } catch (e: ZipException) {
            e.printStackTrace()
        } finally {
            zipFile.close()
        }
    }

    /**
     * 加载图片
     * onLoadBitmap  成功时回调
     */
    fun loadBitmap(context: Context, url: String, keyWord: String, width: Int, height: Int,
                                       onLoadBitmap: (width: Int, height: Int, emoji: String, data: Bitmap) -> Unit) {
        // Checks the cache file emojiDir/<last URL segment> first. A non-empty file is decoded off
        // this call and delivered through onLoadBitmap; otherwise BitmapCallback downloads into
        // that same file, so the next call hits the cache.
        val dir = File(emojiDir)
        val fileName = fileNameFromUrl(url)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        
        try {
            val cacheFile = File(dir, fileName)
            if (!isEmptyFile(cacheFile)) {
                LogUtil.logPrint(TAG, "asyncOkhttpUrlBitmap  file cache path = " + cacheFile.path)
                
                // The instance is passed along so the companion helper can reach this instance's
                // handler and TAG.
                ThreadHelper.executeSafely {
                    decodeBitmapFile(cacheFile, this, onLoadBitmap, width, height, keyWord)
                }
                return
            }
        } catch (e: Exception) {
            // A failure in the cache lookup falls through to the network path below.
            e.printStackTrace()
        }

        // 异步网络请求
        val callback = BitmapCallback(dir, fileName, this, onLoadBitmap, width, height, keyWord)
        try {
            val request = Request.Builder().url(url).build()
            createClient().newCall(request).enqueue(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载图片
     * onLoadBitmap  成功时回调
     * error  当Gif加载失败时回调
     */
    fun loadGif(
        context: Context,
        url: String,
        keyWord: String,
        width: Int,
        height: Int,
        onLoadBitmap: (width: Int, height: Int, emoji: String, data: GifDrawable) -> Unit,
        error: Function5<Int, Int, String, String, Bitmap?, Unit>
    ) {
        // The folder is created on every call. A url with no '/' returns at once, with neither
        // callback invoked.
        val dir = File(emojiDir)
        dir.mkdirs()
        val fileName = fileNameFromUrl(url) ?: return
        
        try {
            val file = File(dir, fileName)
            if (!isEmptyFile(file)) {
                LogUtil.logPrint(TAG, "asyncOkhttpUrlGifDrawable  file cache path = " + file.path)
                
                ThreadHelper.executeSafely {
                    // For a cache hit, onLoadBitmap receives GIF files, while onError receives
                    // non-GIF files as a decoded bitmap.
                    decodeAndDeliver(file, this, onLoadBitmap, width, height, keyWord, error, url)
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After this null-bitmap error is posted, control still continues to the download
            // below.
            handler.post { error.invoke(width, height, url, keyWord, null) }
        }

        // 异步网络请求
        val responseCallback = GifCallback(dir, fileName, this, onLoadBitmap, width, height, keyWord, error, url)
        try {
            val request = Request.Builder().url(url).build()
            createClient().newCall(request).enqueue(responseCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exceptions from closing are logged and not rethrown, so the callers' finally blocks run to
     * completion.
     */
    fun closeResponse(response: Response) {
        try {
            response.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reading manager creates the instance the first time; later reads return that same object, so
     * the !! in the getters never fails.
     */
    companion object {
        private var instance: EmojiManager3? = null
        /**
         * This is the total number of attempts per request in EmojiManagerRetryInterceptor. With
         * 3, a third failure raises the IOException.
         */
        const val MAX_RETRIES = 3
        /**
         * 单例
         */
        private val manager: EmojiManager3?
            get() {
                if (instance == null) {
                    instance = EmojiManager3()
                }
                return instance
            }

        /**
         * The single manager, created on first use.
         */
        @JvmStatic
        fun getInstance(): EmojiManager3 {
            return manager!!
        }

        /**
         * Builds a new client for each request. Its TLS context uses SslHelper.trustManager, and
         * it adds BACKEND_HOSTS and then the retry interceptor; as application interceptors,
         * BACKEND_HOSTS sees the request first.
         */
        private fun createClient(): OkHttpClient {
            return try {
                // Create SSL context with trust manager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<X509TrustManager>(SslHelper.trustManager), SecureRandom())
                OkHttpClient.Builder()
                    .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
                    .addInterceptor(EmojiManagerRetryInterceptor(MAX_RETRIES))
                    .sslSocketFactory(sslContext.socketFactory, SslHelper.trustManager)
                    .build()
            } catch (e: Exception) {
                e.printStackTrace()
                // Fallback to default if creation fails
                OkHttpClient.Builder().addInterceptor(app.net2.HttpClient.BACKEND_HOSTS).build()
            }
        }

        /**
         * Returns true only when the first six bytes are "GIF87a" or "GIF89a". The inner buffer
         * may pull more than six bytes from input, so callers mark input before the call and reset
         * it afterwards.
         */
        private fun checkGifHeader(input: InputStream): Boolean {
            try {
                val buffered = BufferedInputStream(input)
                buffered.mark(10 * 1024 * 1024)
                val header = ByteArray(6)

                // A file shorter than six bytes gives a short read and falls to false, as does any
                // read error.
                if (buffered.read(header) == 6) {
                    return header[0].toInt() == 'G'.toByte().toInt() &&
                           header[1].toInt() == 'I'.toByte().toInt() &&
                           header[2].toInt() == 'F'.toByte().toInt() &&
                           header[3].toInt() == '8'.toByte().toInt() &&
                           (header[4].toInt() == '7'.toByte().toInt() || header[4].toInt() == '9'.toByte().toInt()) &&
                           header[5].toInt() == 'a'.toByte().toInt()
                }
            } catch (_: Exception) {
            }

            return false
        }

        /**
         * Acts as backspace at the cursor. With "hi[smile]" and the cursor at 9, the last "]" ends
         * at 9, so "[smile]" is removed from 2 to 9. With "hi[smile]x" and the cursor at 10, the
         * tag ends before the cursor, so only "x" goes.
         */
        fun deleteEmojiTag(editText: EditText?) {
            if (editText == null) return

            val index = editText.selectionStart
            // selectionStart is 0 at the start of the text and -1 with no selection; neither
            // deletes anything.
            if (index <= 0) return

            val content = editText.text.toString()
            if (TextUtils.isEmpty(content)) return

            val substring = content.substring(0, index)
            val lastIndex = substring.lastIndexOf("[")
            // The +1 turns "not found" into 0, so the check below routes a text with no "]" to the
            // single-character branch.
            val lastIndexB = substring.lastIndexOf("]") + 1
            if (lastIndex != -1 && lastIndexB != 1) {
                if (lastIndexB < index) {
                    editText.editableText.delete(index - 1, index)
                } else {
                    editText.editableText.delete(lastIndex, index)
                }
            } else {
                // With no "[" in the text before the cursor, or a "]" only at position 0, one
                // character is removed; substring.length - 1 equals index - 1.
                editText.editableText.delete(substring.length - 1, index)
            }
        }

        /**
         * 提供外部获取
         */
        fun getEmojiManager(): EmojiManager3 {
            // Returns the same shared instance as getInstance.
            return manager!!
        }

        /**
         * decode 缓存的Gif文件
         */
        private fun decodeAndDeliver(
            cacheFile: File,
            emojiManager: EmojiManager3,
            onLoadBitmap: (width: Int, height: Int, emoji: String, data: GifDrawable) -> Unit,
            width: Int,
            height: Int,
            keyWord: String,
            onError: Function5<Int, Int, String, String, Bitmap?, Unit>,
            gifUrl: String
        ) {
            // A GIF header yields a GifDrawable through onLoadBitmap. A GifDrawable failure, or a
            // non-GIF file, sends a decoded bitmap (possibly null) to onError. An open or read
            // error sends null to onError.
            try {
                FileInputStream(cacheFile).use { inputStream ->
                    val buffered = BufferedInputStream(inputStream)
                    // The mark lets reset return to byte 0 after the header probe, so
                    // BitmapFactory later reads the whole file.
                    buffered.mark(10 * 1024 * 1024)
                    val isGif = checkGifHeader(buffered)
                    buffered.reset()

                    if (isGif) {
                        try {
                            // GifDrawable reads the file by path, so the buffered stream only
                            // serves the probe and the bitmap fallback.
                            val gifDrawable = GifDrawable(cacheFile)
                            emojiManager.handler.post {
                                deliverGif(gifDrawable, onLoadBitmap, width, height, keyWord)
                            }
                        } catch (e: Exception) {
                            buffered.reset()
                            val bitmap = BitmapFactory.decodeStream(buffered)
                            emojiManager.handler.post {
                                notifyBitmapError(onError, width, height, gifUrl, keyWord, bitmap)
                            }
                        }
                    } else {
                        buffered.reset()
                        val bitmap = BitmapFactory.decodeStream(buffered)
                        emojiManager.handler.post {
                            notifyBitmapFallback(onError, width, height, gifUrl, keyWord, bitmap)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emojiManager.handler.post {
                    notifyError(onError, width, height, gifUrl, keyWord)
                }
            }
        }

        /**
         * Used when the cached file could not be read at all, so no bitmap is passed.
         */
        private fun notifyError(
            onError: Function5<Int, Int, String, String, Bitmap?, Unit>,
            width: Int,
            height: Int,
            gifUrl: String,
            keyWord: String
        ) {
            onError.invoke(width, height, gifUrl, keyWord, null)
        }

        private fun deliverGif(
            gifDrawable: GifDrawable,
            onLoadBitmap: (width: Int, height: Int, emoji: String, data: GifDrawable) -> Unit,
            width: Int,
            height: Int,
            keyWord: String
        ) {
            onLoadBitmap(width, height, keyWord, gifDrawable)
        }

        /**
         * Reports a file whose header looked like GIF but which GifDrawable rejected, with the
         * bitmap BitmapFactory managed to decode.
         */
        @JvmStatic
        fun notifyBitmapError(
            onError: Function5<Int, Int, String, String, Bitmap?, Unit>,
            width: Int,
            height: Int,
            gifUrl: String,
            keyWord: String,
            bitmap: Bitmap?
        ) {
            onError.invoke(width, height, gifUrl, keyWord, bitmap)
        }

        /**
         * Reports a non-GIF file through the error callback together with its decoded bitmap, so
         * callers can still show a still image.
         */
        private fun notifyBitmapFallback(
            onError: Function5<Int, Int, String, String, Bitmap?, Unit>,
            width: Int,
            height: Int,
            gifUrl: String,
            keyWord: String,
            bitmap: Bitmap?
        ) {
            onError.invoke(width, height, gifUrl, keyWord, bitmap)
        }

        /**
         * decode Bitmap文件（从缓存）
         */
        private fun decodeBitmapFile(
            cacheFile: File,
            emojiManager: EmojiManager3,
            onLoadBitmap: (width: Int, height: Int, emoji: String, data: Bitmap) -> Unit,
            width: Int,
            height: Int,
            keyWord: String
        ) {
            // If BitmapFactory cannot decode the data it returns null, and deliverBitmap then
            // drops it, so the caller gets no callback. Exceptions are only logged.
            try {
                FileInputStream(cacheFile).use { inputStream ->
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    emojiManager.handler.post {
                        deliverBitmap(bitmap, onLoadBitmap, width, height, keyWord)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.logPrint(emojiManager.TAG, "asyncOkhttpUrlBitmap background decode error: " + e.message)
            }
        }

        private fun deliverBitmap(
            bitmap: Bitmap?,
            onLoadBitmap: (width: Int, height: Int, emoji: String, data: Bitmap) -> Unit,
            width: Int,
            height: Int,
            keyWord: String
        ) {
            // Unlike decodeFile in BitmapCallback, a bitmap with zero height is still delivered
            // here.
            if (bitmap != null) {
                onLoadBitmap(width, height, keyWord, bitmap)
            }
        }
    }

    /**
     * Bitmap 文件回调
     */
    class BitmapCallback(
        private val dir: File,
        private val fileName: String?,
        private val emojiManager: EmojiManager3,
        private val onLoadBitmap: (width: Int, height: Int, emoji: String, data: Bitmap) -> Unit,
        private val width: Int,
        private val height: Int,
        private val keyWord: String
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            // Download failed
        }

        /**
         * Only a successful response is written to disk; any other status gets no callback from
         * this method.
         */
        override fun onResponse(call: Call, response: Response) {
            var `is`: InputStream? = null
            var fos: FileOutputStream? = null

            if (response.isSuccessful) {
                try {
                    // This is the path that loadBitmap checks for a cache hit.
                    val saveFile = File(dir, fileName)

                    // 网络操作在后台线程进行
                    `is` = response.body()!!.byteStream()
                    fos = FileOutputStream(saveFile)

                    val bufferedIs = BufferedInputStream(`is`)  // 增加缓冲
                    bufferedIs.mark(10 * 1024 * 1024)
                    bufferedIs.copyTo(fos)
                    fos.flush()

                    LogUtil.logDebugTagged(emojiManager.TAG, "asyncOkhttpUrlBitmap  Image saved: path = " + saveFile.path)

                    // 文件保存完成，继续decode bitmap
                    ThreadHelper.executeSafely {
                        decodeFile(saveFile, emojiManager, onLoadBitmap, width, height, keyWord)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.logDebugTagged(emojiManager.TAG, "asyncOkhttpUrlc  e = " + e.message + "   " + e + " ")
                    // The partial file is removed so isEmptyFile won't accept it later; this
                    // failure reaches no callback.
                    File(dir, fileName).delete()
                } finally {
                    try {
                        if (`is` != null) `is`.close()
                    } catch (e: Exception) {
                    }
                    try {
                        if (fos != null) fos.close()
                    } catch (e: Exception) {
                    }
                    // The response is closed on every path that entered the try.
                    emojiManager.closeResponse(response)
                }
            }
        }
        
        // decode Bitmap文件
        private fun decodeFile(
            saveFile: File,
            emojiManager: EmojiManager3,
            onLoadBitmap: (width: Int, height: Int, emoji: String, data: Bitmap) -> Unit,
            width: Int,
            height: Int,
            keyWord: String
        ) {
            try {
                FileInputStream(saveFile).use { inputStream ->
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    
                    // 返回到主线程回调
                    emojiManager.handler.post {
                        // Only a decoded bitmap with non-zero height reaches onLoadBitmap; any
                        // other result is dropped silently.
                        if (bitmap != null && bitmap.height != 0) {
                            onLoadBitmap(width, height, keyWord, bitmap)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.logPrint(emojiManager.TAG, "asyncOkhttpUrlBitmap background decode error: " + e.message)
            }
        }
    }

    /**
     * Gif文件回调
     */
    class GifCallback(
        private val dir: File,
        private val fileName: String?,
        private val emojiManager: EmojiManager3,
        private val onLoadBitmap: (width: Int, height: Int, emoji: String, data: GifDrawable) -> Unit,
        private val width: Int,
        private val height: Int,
        private val keyWord: String,
        private val onError: Function5<Int, Int, String, String, Bitmap?, Unit>,
        private val gifUrl: String
    ) : Callback {

        /**
         * Posted through the handler so this failure runs on the main looper, like every other GIF
         * outcome.
         */
        override fun onFailure(call: Call, e: IOException) {
            // Download failed
            emojiManager.handler.post {
                onError.invoke(width, height, gifUrl, keyWord, null)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // A response without a success status is skipped, so this callback reports nothing for
            // it.
            if (response.isSuccessful) {
                val saveFile = File(dir, fileName)
                var `is`: InputStream? = null
                var fos: FileOutputStream? = null

                try {
                    `is` = response.body()!!.byteStream()
                    fos = FileOutputStream(saveFile)
                    if (`is` != null) `is`.copyTo(fos)
                    fos.flush()
                    LogUtil.logDebugTagged(emojiManager.TAG, "asyncOkhttpUrlGifDrawable  Image saved: path = " + saveFile.path)

                    // 继续处理Gif decode
                    ThreadHelper.executeSafely {
                        decodeGifFile(saveFile, emojiManager, onLoadBitmap, width, height, keyWord, onError, gifUrl)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed save is reported with a null bitmap, and the partly written file
                    // is removed so that it is not reused from the cache.
                    saveFile.delete()
                    emojiManager.handler.post {
                        onError.invoke(width, height, gifUrl, keyWord, null)
                    }
                } finally {
                    try {
                        if (`is` != null) `is`.close()
                    } catch (e: Exception) {
                    }

                    try {
                        if (fos != null) fos.close()
                    } catch (e: Exception) {
                    }
                    emojiManager.closeResponse(response)
                }
            }
        }
        
        // Gif文件解码方法
        private fun decodeGifFile(
            saveFile: File,
            emojiManager: EmojiManager3,
            onLoadBitmap: (width: Int, height: Int, emoji: String, data: GifDrawable) -> Unit,
            width: Int,
            height: Int,
            keyWord: String,
            onError: Function5<Int, Int, String, String, Bitmap?, Unit>,
            gifUrl: String
        ) {
            // Follows the same GIF-or-bitmap routing as decodeAndDeliver on a freshly downloaded
            // file; open or read errors send null to onError.
            try {
                FileInputStream(saveFile).use { imageStream ->
                    BufferedInputStream(imageStream).use { buffered ->
                        buffered.mark(10 * 1024 * 1024)
                        // The same mark-and-reset pattern as decodeAndDeliver: the 10 MiB mark
                        // covers the header probe.
                        val isGif = checkGifHeader(buffered)
                        buffered.reset()

                        if (isGif) {
                            try {
                                val gifDrawable = GifDrawable(saveFile)

                                emojiManager.handler.post {
                                    onLoadBitmap(width, height, keyWord, gifDrawable)
                                }
                            } catch (giflibError: Exception) {
                                // 创建GifDrawable失败，降级到Bitmap
                                FileInputStream(saveFile).use { inputStream ->
                                    val bitmap = BitmapFactory.decodeStream(inputStream)
                                    emojiManager.handler.post {
                                        onError.invoke(width, height, gifUrl, keyWord, bitmap)
                                    }
                                }
                            }
                        } else {
                            // A non-GIF download also goes to onError, carrying its decoded bitmap
                            // or null.
                            FileInputStream(saveFile).use { inputStream ->
                                val bitmap = BitmapFactory.decodeStream(inputStream)
                                emojiManager.handler.post {
                                    onError.invoke(width, height, gifUrl, keyWord, bitmap)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emojiManager.handler.post {
                    onError.invoke(width, height, gifUrl, keyWord, null)
                }
            }
        }

    }

    /**
     * Calls chain.proceed up to maxRetries times and returns the first successful response; an
     * unsuccessful status or an exception each uses up one attempt. With 3, a 500, then an
     * exception, then a 200 returns the 200 on the third attempt. With 0, it throws without
     * sending anything.
     */
    class EmojiManagerRetryInterceptor(private val maxRetries: Int) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            var attempt = 0
            while (attempt < maxRetries) {
                try {
                    val response = chain.proceed(request)
                    if (response.isSuccessful) {
                        return response
                    }
                    // The failed response is closed to release its connection before the next
                    // attempt.
                    response.close()
                    attempt++
                } catch (e: Exception) {
                    e.printStackTrace()
                    attempt++
                }
            }
            // This IOException reaches the callback's onFailure. Only the GIF callback reports it;
            // the others ignore it, so an exhausted download produces no callback there.
            throw IOException("Exceeded max retries")
        }
    }


}
