/*
 * Loads SVGA animations from URLs, dialog resource paths or app assets through one shared
 * SVGAParser, and hands the decoded SVGAVideoEntity (plus, for most loaders, an SVGADynamicEntity)
 * to caller lambdas. URL and dialog loaders start a new thread, use a local file when
 * BigResourcesDownManage returns one, and otherwise decode from the network. URL loads keep retry
 * state in retryCounts and delete the cached file once retries run out. Asset loads through
 * playAssetCached share one decode per asset: waiters are queued in pendingCallbacks and results
 * are kept softly in entityCache, both guarded by lock. Text overrides are bound on the main
 * thread, and image overrides come from a small bitmap LRU cache or load on a worker, so both can
 * land after onComplete has already run.
 */
package com.ixvavel.sixninexiu.common.party

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import androidx.collection.LruCache
import app.core.AppGlobals
import app.core.base.view.GradientTextSpan
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import app.util.ThreadHelper
import com.ixvavel.sixninexiu.bean.SvgUpdateModel
import com.ixvavel.sixninexiu.bean.SvgUpdateTextModel
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.ixvavel.sixninexiu.view.setVideoAndStartAnim
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.ceil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity

object SvgUtil{

    /**
     * Lets Java callers write SvgUtil.instance; it is the same singleton as the object itself.
     */
    @JvmField
    val instance: SvgUtil = this

    /**
     * Every loader creates this lazily from SVGAParser.shareParser() when it is null, and
     * resetParser sets it back to null. Retry paths read it again through ?., so after a reset
     * they call nothing.
     */
    @SuppressLint("StaticFieldLeak")
    var parser: SVGAParser?=null
    /**
     * Keyed by SvgUpdateModel.value. androidx LruCache counts entries by default, so this holds 10
     * bitmaps whatever their size. Only BitmapLoadRunnable writes it, on the main thread.
     */
    private val bitmapCache = LruCache<String, Bitmap>(10) // 缓存最近的10张图片
    /**
     * Maps "assets:<name>" to a soft reference, with at most 4 entries. If the GC clears a
     * referent, get() yields null and playAssetCached treats the entry as a miss. Touched only
     * while holding lock.
     */
    private val entityCache = LruCache<String, SoftReference<SVGAVideoEntity>>(4)
    /**
     * A key is present only while an asset decode for it is in flight. Its list holds every caller
     * waiting on that decode, and it is removed when the decode completes, fails or throws.
     */
    private val pendingCallbacks = mutableMapOf<String, MutableList<AssetEntityCallback>>()
    private val lock = Any()

     /**
      * Keyed by MD5Utils.parseUrlToFileName(url), and shared by startNewSvg and startLevelSvg
      * because both build the key the same way. A successful decode resets the count to 0.
      */
     var retryCounts = mutableMapOf<String, Int>() // 文件名 -> 重试次数
    private const val logTag = "SvgaEntityCache"

    /**
     * 3 core threads, 10 max, 60 s idle keep-alive. With an unbounded LinkedBlockingQueue, a
     * ThreadPoolExecutor queues tasks rather than growing past the core size.
     */
    var threadPool: ThreadPoolExecutor? = ThreadPoolExecutor(
        3,
        10,
        60000, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue()
    )



    /**
     * Each call runs the lookup on its own new thread. Retry trace: the first error reads 0,
     * stores 1 and decodes from the URL again; the second reads 1, stores 2 and retries; the third
     * reads 2, stores 3, deletes the cached file and calls onError. That makes three attempts in
     * total, and every retry goes to the network even when the first attempt read a local file.
     */
    fun  startNewSvg(svgUrl: String, onComplete: (SVGAVideoEntity) -> Unit, onError: (() -> Unit)? = null) {
        if (parser==null){ parser = SVGAParser.shareParser() }

        //在子线程中解析SVGA文件
        thread(start = true) {
            val parserCallback = object : EmptyParserCallback() {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    super.onComplete(videoItem)
                    val fileName = MD5Utils.parseUrlToFileName(svgUrl)
                    retryCounts[fileName] = 0  // 成功后重置次数
                    onComplete.invoke(videoItem)
                }

                override fun onError() {
                    super.onError()
                    val fileName = MD5Utils.parseUrlToFileName(svgUrl)
                    var currentRetries = retryCounts[fileName] ?: 0
                    // 最多重试 2 次，总共执行 3 次
                    if (currentRetries < 2) {
                        // 当前重试次数小于 2，执行解析
                        retryCounts[fileName] = currentRetries + 1
                        // Passing `this` reuses the same callback, so a retry's error comes back
                        // into this method and reads the updated count.
                        parser?.decodeFromURL(URL(svgUrl), this)
                        return
                    }
                    currentRetries++
                    retryCounts[fileName] = currentRetries
                    // 发生错误时删除本地缓存文件
                    BigResourcesDownManage.getInstance().deleteCachedFile(fileName)
                    // 通知调用方出错
                    onError?.invoke()
                }
            }

            // 尝试解析 SVGA 文件
            try {
                // The hashed name becomes the parser's cache key for the stream decode.
                val fileName = MD5Utils.parseUrlToFileName(svgUrl)
                // 获取本地文件
                val localFile = BigResourcesDownManage.getInstance().getSvgaFile(svgUrl)
                // 如果本地文件不存在
                if (localFile == null) {
                    parser?.decodeFromURL(URL(svgUrl), parserCallback)
                } else { // 如果本地文件存在，使用本地文件解析
                    // The trailing true asks SVGAParser to close this stream when it is done with
                    // it.
                    val inputStream = FileInputStream(localFile)
                    parser?.decodeFromInputStream(inputStream, fileName, parserCallback, true)
                }
            } catch (e: Exception) {
                // Failures thrown here, such as a malformed URL or an unreadable file, skip the
                // retry logic and go straight to onError.
                onError?.invoke()
            }
        }
    }

    fun startSvg(svgName: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: () -> Unit) {
        if (parser==null){ parser = SVGAParser.shareParser() }
        thread(start = true) {
            var baseUrl = DomainConfigManager.getInstance().resolveResourceUrl("https://res.example/resource/mobile/activeSvga/")
            var fileName = svgName
            // svgName 为完整地址时，拆分出目录与文件名
            if (svgName.isNotBlank() && svgName.startsWith("http")) {
                // For a value like "http" with no slash, index is -1, so dir is blank, baseUrl
                // stays unchanged and fileName becomes the whole string.
                val index = svgName.lastIndexOf("/")
                val dir = svgName.substring(0, index + 1)
                if (dir.isNotBlank()) {
                    baseUrl = dir
                }
                fileName = svgName.substring(index + 1, svgName.length)
                // An address ending in "/" yields an empty tail, so the whole address is used as
                // the file name instead.
                if (fileName.isBlank()) {
                    fileName = svgName
                }
            }
            val parserCallback = object : EmptyParserCallback() {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    super.onComplete(videoItem)
                    // A new dynamic entity is made per decode. Text bindings are only queued to
                    // the main thread and image loads may still be pending, so the caller can
                    // receive the entity before it is fully filled.
                    val dynamicEntity = SVGADynamicEntity()
                    applyTexts(dynamicEntity, updateTextList)
                    applyImages(dynamicEntity, updateImgList)
                    onComplete.invoke(videoItem, dynamicEntity)
                }

                override fun onError() {
                    super.onError()
                    onError.invoke()
                }
            }

            try {
                val localFile = BigResourcesDownManage.getInstance().getDialogSvgaFile(baseUrl, fileName)
                if (localFile == null) {
                    parser?.decodeFromURL(URL(baseUrl + fileName), parserCallback)
                } else {
                    val inputStream = FileInputStream(localFile)
                    parser?.decodeFromInputStream(inputStream, fileName, parserCallback, true)
                }
            } catch (e: Exception) {
                onError.invoke()
            }
        }
    }

    /**
     * Same split, lookup and callback flow as the other startSvg overload, but the default
     * directory is the caller's url resolved through DomainConfigManager.
     */
    fun startSvg(svgName: String, url: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: () -> Unit) {
        if (parser==null){ parser = SVGAParser.shareParser() }
        thread(start = true) {
            var baseUrl = DomainConfigManager.getInstance().resolveResourceUrl(url)
            var fileName = svgName
            // svgName 为完整地址时，拆分出目录与文件名
            if (svgName.isNotBlank() && svgName.startsWith("http")) {
                val index = svgName.lastIndexOf("/")
                val dir = svgName.substring(0, index + 1)
                if (dir.isNotBlank()) {
                    baseUrl = dir
                }
                fileName = svgName.substring(index + 1, svgName.length)
                if (fileName.isBlank()) {
                    fileName = svgName
                }
            }
            val parserCallback = object : EmptyParserCallback() {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    super.onComplete(videoItem)
                    val dynamicEntity = SVGADynamicEntity()
                    applyTexts(dynamicEntity, updateTextList)
                    applyImages(dynamicEntity, updateImgList)
                    onComplete.invoke(videoItem, dynamicEntity)
                }

                override fun onError() {
                    super.onError()
                    onError.invoke()
                }
            }

            try {
                val localFile = BigResourcesDownManage.getInstance().getDialogSvgaFile(baseUrl, fileName)
                if (localFile == null) {
                    parser?.decodeFromURL(URL(baseUrl + fileName), parserCallback)
                } else {
                    val inputStream = FileInputStream(localFile)
                    parser?.decodeFromInputStream(inputStream, fileName, parserCallback, true)
                }
            } catch (e: Exception) {
                onError.invoke()
            }
        }
    }


    /** The names the callers use for the loaders above. */
    fun playNewSvg(svgUrl: String, onComplete: (SVGAVideoEntity) -> Unit, onError: (() -> Unit)? = null) = startNewSvg(svgUrl, onComplete, onError)

    fun loadSvg(svgUrl: String, onComplete: (SVGAVideoEntity) -> Unit, onError: (() -> Unit)? = null) = startNewSvg(svgUrl, onComplete, onError)

    fun playAssetSvga(svgAssetName: String, onComplete: (SVGAVideoEntity) -> Unit, onError: (() -> Unit)? = null) = playAssetCached(svgAssetName, onComplete, onError)

    /**
     * The read-only lists are copied into mutable lists because startSvg takes MutableList.
     */
    fun playSvgByName(svgName: String, updateImgList: List<SvgUpdateModel>? = null, updateTextList: List<SvgUpdateTextModel>? = null, onSuccess: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onFailure: () -> Unit = {}) =
        startSvg(svgName, updateImgList?.toMutableList(), updateTextList?.toMutableList(), onSuccess, onFailure)

    fun playSvgFromUrl(svgName: String, url: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onSuccess: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onFail: () -> Unit = {}) =
        startSvg(svgName, url, updateImgList, updateTextList, onSuccess, onFail)

    /**
     * playLevelSvg, playSvgWithUpdates, loadDynamicSvga, playCartoon and this overload of playSvga
     * all forward unchanged to startLevelSvg.
     */
    fun playLevelSvg(svgUrl: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: (() -> Unit)? = null) =
        startLevelSvg(svgUrl, updateImgList, updateTextList, onComplete, onError)

    fun playSvgWithUpdates(svgUrl: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: (() -> Unit)? = null) =
        startLevelSvg(svgUrl, updateImgList, updateTextList, onComplete, onError)

    fun loadDynamicSvga(svgUrl: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: (() -> Unit)? = null) =
        startLevelSvg(svgUrl, updateImgList, updateTextList, onComplete, onError)

    fun playCartoon(svgUrl: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: (() -> Unit)? = null) =
        startLevelSvg(svgUrl, updateImgList, updateTextList, onComplete, onError)

    fun playSvga(svgUrl: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: (() -> Unit)? = null) =
        startLevelSvg(svgUrl, updateImgList, updateTextList, onComplete, onError)

    /**
     * The overload that takes a view forwards to playLiveStreamingArea, which sizes the view and
     * starts playback itself.
     */
    fun playSvga(svgAImage: SVGAImageView, svgName: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null, onError: (() -> Unit)? = null) =
        playLiveStreamingArea(svgAImage, svgName, updateImgList, updateTextList, onError)

    /** Loads the svga and hands over only its dynamic entity, filled from no models. */
    fun loadSvga(svgUrl: String, onComplete: (SVGADynamicEntity) -> Unit, onError: (() -> Unit)? = null) =
        startLevelSvg(svgUrl, null, null, { _, dynamicEntity -> onComplete(dynamicEntity) }, onError)

    /**
     * Stops playback, drops the drawable and detaches the animation callback. The shared parser is
     * left as it is.
     */
    fun clearView(svgImage: SVGAImageView?){
        svgImage?.stopAnimation()
        svgImage?.setImageDrawable(null)
        svgImage?.setCallback(null)
    }

    /**
     * The next loader call picks up a parser from SVGAParser.shareParser() again.
     */
    fun resetParser(svgImage: SVGAImageView?){
        parser=null
        svgImage?.stopAnimation()
        svgImage?.clear()
    }

    /**
     * The sizing and playback run later, through the view's message queue, instead of inside this
     * call.
     */
    fun  fitViewToVideo(videoItem: SVGAVideoEntity, svgaDynamicEntity: SVGADynamicEntity, svgaImageView: SVGAImageView?) {
        svgaImageView?.post(SvgFitRunnable(videoItem, svgaImageView, svgaDynamicEntity))
    }

    /**
     * A blank name fails at once. A cache hit posts onComplete to the main thread. On a miss, the
     * first caller registers the pending list and starts the decode, and later callers for the
     * same name only join that list. The decision is taken under lock, but the decode runs outside
     * it, so AssetDecodeCallback can take the lock itself.
     */
    fun playAssetCached(svgAssetName: String, onComplete: (SVGAVideoEntity) -> Unit, onError: (() -> Unit)? = null) {
        if (svgAssetName.isBlank()) {
            onError?.invoke()
            return
        }
        if (parser == null) {
            parser = SVGAParser.shareParser()
        }
        val cacheKey = "assets:$svgAssetName"
        val asyncCallback = AssetEntityCallback(onComplete, onError)
        val shouldStartDecode :Boolean
        synchronized(lock) {
            val cached = entityCache.get(cacheKey)?.get()
            if (cached != null) {
                LogUtil.logDebugTagged(logTag, "asset hit name=$svgAssetName")
                ThreadHelper.postToMain(CachedEntityRunnable(cached, cacheKey, svgAssetName, onComplete, asyncCallback))
                return
            }
            val pending = pendingCallbacks[cacheKey]
            // Trace: A asks first and creates [A], so it decodes. B asks before the decode ends,
            // sees pending.size 1, logs pending=2 and appends, so B does not decode.
            shouldStartDecode = pending == null
            if (pending != null) {
                LogUtil.logDebugTagged(logTag, "asset join pending name=$svgAssetName pending=${pending.size + 1}")
                pending.add(asyncCallback)
            } else {
                pendingCallbacks[cacheKey] = mutableListOf(asyncCallback)
                LogUtil.logDebugTagged(logTag, "asset decode start name=$svgAssetName")
            }
        }

        if (!shouldStartDecode) {
            return
        }

        try {
            parser?.decodeFromAssets(svgAssetName, AssetDecodeCallback(cacheKey, svgAssetName), null)
        } catch (e: Exception) {
            // The whole waiter list is removed under lock, so the next request for this asset
            // starts a fresh decode.
            val failedCallbacks = synchronized(lock) {
                pendingCallbacks.remove(cacheKey).orEmpty()
            }
            LogUtil.logError(logTag, "asset decode exception name=$svgAssetName", e)
            failedCallbacks.forEach { it.onError?.invoke() }
        }
    }

    /**
     * Goes straight to the parser on the caller's thread, with no entity cache, deduplication or
     * retries.
     */
    fun playAssetSimple(svgAssetName: String, updateImgList: MutableList<SvgUpdateModel>? = null, updateTextList: MutableList<SvgUpdateTextModel>? = null,onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: () -> Unit) {
        if (parser==null){ parser = SVGAParser.shareParser() }
        try {
            parser?.decodeFromAssets(svgAssetName, DynamicSvgCallback(updateTextList, updateImgList, onComplete, onError), null)
        } catch (e: Exception) {
            onError.invoke()
        }
    }

    /**
     * Same local-file, URL and three-attempt retry flow as startNewSvg, and it shares retryCounts
     * with it for the same URL. The difference is that a dynamic entity is built for the caller.
     */
    fun startLevelSvg(svgUrl: String, updateImgList: MutableList<SvgUpdateModel>? = null,updateTextList: MutableList<SvgUpdateTextModel>? = null, onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit, onError: (() -> Unit)? = null) {
        if (parser==null){ parser = SVGAParser.shareParser() }
        thread(start = true) {
            val parserCallback = object : EmptyParserCallback() {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    super.onComplete(videoItem)
                    try {
                        val fileName = MD5Utils.parseUrlToFileName(svgUrl)
                        retryCounts[fileName] = 0  // 成功后重置次数
                        val dynamicEntity = SVGADynamicEntity()
                        applyTexts(dynamicEntity, updateTextList)
                        applyImages(dynamicEntity, updateImgList)
                        onComplete.invoke(videoItem, dynamicEntity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashReport.postCatchedException(Exception(e.toString()))
                    }
                }

                override fun onError() {
                    super.onError()
                    val fileName = MD5Utils.parseUrlToFileName(svgUrl)
                    var currentRetries = retryCounts[fileName] ?: 0
                    // 最多重试 2 次，总共执行 3 次
                    if (currentRetries < 2) {
                        // 当前重试次数小于 2，执行解析
                        retryCounts[fileName] = currentRetries + 1
                        parser?.decodeFromURL(URL(svgUrl), this)
                        return
                    }
                    currentRetries++
                    retryCounts[fileName] = currentRetries
                    // 发生错误时删除本地缓存文件
                    BigResourcesDownManage.getInstance().deleteCachedFile(fileName)
                    onError?.invoke()
                }
            }

            // 尝试解析 SVGA 文件
            try {
                val fileName = MD5Utils.parseUrlToFileName(svgUrl)
                // 获取本地文件
                val localFile = BigResourcesDownManage.getInstance().getSvgaFile(svgUrl)
                // 如果本地文件不存在
                if (localFile == null) {
                    parser?.decodeFromURL(URL(svgUrl), parserCallback)
                } else { // 如果本地文件存在，使用本地文件解析
                    val inputStream = FileInputStream(localFile)
                    parser?.decodeFromInputStream(inputStream, fileName, parserCallback, true)
                }
            } catch (e: Exception) {
                onError?.invoke()
            }
        }
    }

    fun playLiveStreamingArea(svgAImage:SVGAImageView, svgName: String, updateImgList: MutableList<SvgUpdateModel>? = null,updateTextList: MutableList<SvgUpdateTextModel>? = null, onError: (() -> Unit)? = null){
        // Sets the height to the view's current width before loading, so the view is square while
        // the animation loads.
        svgAImage.layoutParams.height = svgAImage.width
        startLevelSvg(svgName,updateImgList,updateTextList, { videoEntity, dynamicEntity ->
            svgAImage.setVideoAndStartAnim(videoEntity, dynamicEntity)
        }, onError)
    }

    /**
     * Declared inside the object, so callers need SvgUtil in scope (for example with(SvgUtil)) to
     * use it.
     */
    fun SVGAImageView.release() {
        stopAnimation()
        clear()
        setCallback(null) // 清掉引用
    }

    /**
     * An empty value returns before anything else, even when htmlValue is set. textColor is parsed
     * with Color.parseColor before any branch is chosen, so it must be a parseable color string on
     * every path.
     */
    private fun bindText(dynamicItem: SVGADynamicEntity, textModel: SvgUpdateTextModel) {
        val value = textModel.value ?: ""
        if (value.isEmpty()) return
        val textSizeInt = textModel.textSize
        val textColorInt = Color.parseColor(textModel.textColor)

        val textPaint = TextPaint().apply {
            textSize = textSizeInt.toFloat()
            if (textModel.iosBold == 1) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }

        val htmlValue = textModel.htmlValue.orEmpty()
        when {
            // This branch renders htmlValue, not value, into a centered layout 200 px wide.
            htmlValue.isNotEmpty() -> {
                val staticLayout = StaticLayout(
                    Html.fromHtml(textModel.htmlValue),
                    textPaint,
                    200,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0.0f,
                    true
                )
                dynamicItem.setDynamicText(staticLayout, textModel.key)
            }
            textModel.textType > 0 -> {
                // The first branch already took any non-empty htmlValue, so here hasHt depends
                // only on isHtml being 1.
                val hasHt = (textModel.isHtml ?: 0) == 1 ||
                        textModel.htmlValue?.isNotEmpty() == true
                val staticLayout = if (hasHt) {
                    StaticLayout(
                        Html.fromHtml(value),
                        textPaint,
                        200,
                        Layout.Alignment.ALIGN_CENTER,
                        1.0f,
                        0.0f,
                        true
                    )
                } else {
                    val start = Color.parseColor(textModel.startColor)
                    val end = Color.parseColor(textModel.endColor)
                    // The gradient span covers the whole text, from index 0 to its length.
                    val spannable = SpannableStringBuilder(value).apply {
                        setSpan(
                            GradientTextSpan(start, end),
                            0,
                            value.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    StaticLayout(
                        spannable,
                        textPaint,
                        200,
                        Layout.Alignment.ALIGN_CENTER,
                        1.0f,
                        0.0f,
                        true
                    )
                }
                dynamicItem.setDynamicText(staticLayout, textModel.key)
            }
            else -> {
                textPaint.textAlign = Paint.Align.CENTER
                // Trace: value "abcd" has length 4 and so uses 46; with textSize 20 the gradient
                // ends at x = 46 * 20 * 4 = 3680. Lengths 1–3 use 15, lengths 4–5 use 46, and any
                // longer value uses 64.
                val textShader_k = if (value.length in 1..3) 15 else {
                    if (value.length in 4..5) 46 else 64
                }
                // The start and end colors are both textColorInt, so this draws the text in one
                // solid color.
                textPaint.shader = LinearGradient(
                    0f, 10f,
                    textShader_k * textPaint.textSize * value.length,
                    0f,
                    textColorInt,
                    textColorInt,
                    Shader.TileMode.CLAMP
                )
                dynamicItem.setDynamicText(value, textPaint, textModel.key)
            }
        }
    }

    /**
     * Each model's value must be non-null. A cache hit binds the image at once. A miss queues a
     * background load, so that image appears on the entity later or, if loading yields null, not
     * at all.
     */
    fun applyImages(dynamicItem: SVGADynamicEntity, updateImgList: MutableList<SvgUpdateModel>?) {
        updateImgList?.forEach { svgUpdateModel ->
            val cachedBitmap = bitmapCache.get(svgUpdateModel.value!!)
            if (cachedBitmap != null) {
                // 缓存命中，直接使用
                dynamicItem.setDynamicImage(cachedBitmap, svgUpdateModel.key)
            } else {
                // 异步加载图片
                val task = BitmapLoadRunnable(svgUpdateModel, dynamicItem)
                ThreadHelper.executeSafely(task)
            }
        }
    }

    /**
     * A null or empty list does nothing. Each model gets its own main-thread post, so bindings run
     * in list order but after this call returns.
     */
    fun applyTexts(dynamicItem: SVGADynamicEntity, updateTextList: MutableList<SvgUpdateTextModel>?) {
        updateTextList?.takeIf { it.isNotEmpty() }?.forEach { textModel ->
            //投递到主线程消息队列中执行
            ThreadHelper.postToMain(TextBindRunnable(textModel, dynamicItem))
        }
    }

    /**
     * A no-op base, so subclasses override only the events they need. Their super calls do
     * nothing.
     */
    open class EmptyParserCallback : SVGAParser.ParseCompletion{
        override fun onComplete(videoItem: SVGAVideoEntity) {
        }
        override fun onError() {
        }
    }
    /**
     * A no-op SVGACallback; subclasses override only the playback events they care about.
     */
    open class EmptyAnimCallback : SVGACallback {
        override fun onFinished() {
        }
        override fun onPause() {
        }
        override fun onRepeat() {
        }
        override fun onStep(frame: Int, percentage: Double) {
        }
    }

    /**
     * Holds one waiting caller's pair of lambdas while an asset decode is pending.
     */
    data class AssetEntityCallback(
        val onComplete: (SVGAVideoEntity) -> Unit,
        val onError: (() -> Unit)?
    )

    /**
     * The same build-and-fill step as the inline startSvg callbacks, with no retry, used by
     * playAssetSimple.
     */
    private class DynamicSvgCallback(
        private val updateTextList: MutableList<SvgUpdateTextModel>?,
        private val updateImgList: MutableList<SvgUpdateModel>?,
        private val onComplete: (SVGAVideoEntity, SVGADynamicEntity) -> Unit,
        private val onError: () -> Unit
    ) : EmptyParserCallback() {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            super.onComplete(videoItem)
            val dynamicEntity = SVGADynamicEntity()
            applyTexts(dynamicEntity, updateTextList)
            applyImages(dynamicEntity, updateImgList)
            onComplete.invoke(videoItem, dynamicEntity)
        }

        override fun onError() {
            super.onError()
            onError.invoke()
        }
    }

    private class AssetDecodeCallback(
        private val cacheKey: String,
        private val svgAssetName: String
    ) : SVGAParser.ParseCompletion {
        /**
         * Caching the entity and taking the waiter list happen in one locked step, so a request
         * arriving afterwards hits the cache and never joins a list that is already drained.
         * Waiters are then notified outside the lock.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val callbacks = synchronized(SvgUtil.lock) {
                entityCache.put(cacheKey, SoftReference(videoItem))
                pendingCallbacks.remove(cacheKey).orEmpty()
            }
            LogUtil.logDebugTagged(logTag, "asset decode complete name=$svgAssetName callbacks=${callbacks.size}")
            callbacks.forEach { it.onComplete(videoItem) }
        }

        /**
         * Nothing is cached on failure, so the next request for this asset starts a new decode.
         */
        override fun onError() {
            val callbacks = synchronized(SvgUtil.lock) {
                pendingCallbacks.remove(cacheKey).orEmpty()
            }
            LogUtil.logPrint(logTag, "asset decode error name=$svgAssetName callbacks=${callbacks.size}")
            callbacks.forEach { it.onError?.invoke() }
        }
    }

    private class CachedEntityRunnable(
        private val entity: SVGAVideoEntity,
        private val cacheKey: String,
        private val svgAssetName: String,
        private val onComplete: (SVGAVideoEntity) -> Unit,
        private val callback: AssetEntityCallback
    ) : Runnable {
        /**
         * Only the onComplete captured at construction is invoked, with the cached entity.
         */
        override fun run() {
            onComplete.invoke(entity)
        }
    }

    private class SvgFitRunnable(
        private val videoItem: SVGAVideoEntity,
        private val svgView: SVGAImageView,
        private val dynamicEntity: SVGADynamicEntity
    ) : Runnable {

        /**
         * Trace: a 300x600 video in a view 540 px wide gives 540 * (600 / 300) = 1080 px of
         * height.
         */
        override fun run() {
            val viewWidth = videoItem.videoSize.width
            val viewHeight = videoItem.videoSize.height
            if (viewWidth <= 0 || viewHeight <= 0) return  // 防止除以 0 或负值
            // 计算目标高度
            val desiredHeight =
                ceil(svgView.getWidth() * (viewHeight / viewWidth)).toInt()

            val svgParams = svgView.layoutParams
            svgParams.height = desiredHeight
            svgView.layoutParams = svgParams

            // 如果父容器是 CelebrationPartySvg，同步其高度
            val parentView = svgView.parent
            // A CelebrationPartySvg parent is set to the same height. Its params are reassigned
            // only when the height actually changes.
            if (parentView is CelebrationPartySvg) {
                val parentParams = parentView.layoutParams
                // 确保 parentParams 不为 null，并设置高度
                if (parentParams != null && parentParams.height != desiredHeight) { // 避免重复设置
                    parentParams.height = desiredHeight
                    parentView.layoutParams = parentParams
                }
            }
            // The video is attached and started only after sizing, so the first frame is drawn at
            // the new height.
            svgView.setVideoItem(videoItem, dynamicEntity)
            svgView.startAnimation()
        }
    }

    private class BitmapLoadRunnable(
        private val model: SvgUpdateModel,
        private val dynamicItem: SVGADynamicEntity
    ) : Runnable {

        /**
         * Runs on the worker from ThreadHelper.executeSafely. The model's type == 1 is passed to
         * ImageLoader.getRoundBitmap as its third argument.
         */
        override fun run() {
            val bitmap = ImageLoader.getRoundBitmap(
                AppGlobals.appContext,
                model.value,
                model.type==1
            )

            // Caching and binding are posted to the main thread. A null bitmap leaves that key
            // without an image and is not cached.
            ThreadHelper.postToMain(Runnable {
                bitmap?.let {
                    bitmapCache.put(model.value!!, it)
                    dynamicItem.setDynamicImage(it, model.key)
                }
            })
        }
    }

    private class TextBindRunnable(
        private val model: SvgUpdateTextModel,
        private val dynamicItem: SVGADynamicEntity
    ) : Runnable {
        /**
         * Wraps bindText so applyTexts can post it to the main thread.
         */
        override fun run() {
            bindText(dynamicItem, model)
        }
    }
}
