/*
 * Plays gift animations one at a time from a queue, over a view stub that holds an SVGA view and a
 * video gift view. Callers enqueue gifts, and playNextGift takes the head only when the stub's
 * animation tag is not true. It sends source_type 1 to SVGA loading and every other type to video
 * loading. The stub tag is the shared busy flag: it is set true before loading and cleared by the
 * SVGA finish callback, the video stop listener or a parse error, each of which calls playNextGift
 * again. Files are kept in the gift directory by gid and version, and initialize must run first to
 * inflate the views, wire callbacks and get the parser.
 */
package com.ixvavel.sixninexiu.common.util.svg

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.SvgResBean
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.AppResManager
import com.ixvavel.sixninexiu.common.util.FoldDisplayLayoutUtils
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import app.core.AppGlobals
import app.event.EventManager
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.DomainConfigManager
import app.util.LogUtil
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import app.gift.cache.SvgaCache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGASoundManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.ref.SoftReference
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedHashMap
import java.util.LinkedList

class AssociatedLiveSvgManager {
    /**
     * Views are held through soft references, so each use reads get() and skips that step when the
     * view is null.
     */
    var svgaViewRef: SoftReference<SVGAImageView>? = null
    var giftViewRef: SoftReference<LiveRoomGiftView>? = null
    var stubView: ViewStub? = null

    internal val logTag: String = AssociatedLiveSvgManager::class.java.simpleName

    /**
     * Gift being loaded or played; playNextGift sets it, and the callbacks and SvgParseCallback
     * read it for the gid, volume and dynamic resources.
     */
    internal var currentGift: GiftData? = null

    private var downloader: GiftDownloader? = null

    var svgaParser: SVGAParser? = null

    /**
     * Pending gifts in play order; enqueue appends at the tail, while video gifts being retried go
     * back to the head so they come before newer ones.
     */
    internal var giftQueue: LinkedList<GiftData>? = LinkedList()

    /**
     * Per-gid count of head requeues for a video that cannot play yet; playNextGift clears it when
     * a video gift has a different gid from the previous one.
     */
    private var addMapCount = LinkedHashMap<String, Int>(1)

    /**
     * Video gifts parked by gid after too many requeues, one per gid, so a second parked gift with
     * the same gid replaces the first; playPendingGift moves it back to the queue.
     */
    private var pauseQueue = LinkedHashMap<String, GiftData>()

    /**
     * The no-argument Handler binds to the creating thread's looper, so the delayed retries and
     * listener posts run on that thread.
     */
    internal var handler: Handler? = Handler()

    /**
     * Wires the completion paths of both views; called once from initialize after the references
     * are set.
     */
    private fun setSVGAImageViewCallBack() {
        val svg = svgaViewRef?.get()
        svg?.scaleType = ImageView.ScaleType.FIT_END
        svg?.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() {
                LogUtil.logPrint(logTag, "onFinished")
                stubView?.setTag(R.id.tag_svg_anim, null)
                // gid is read before playNextGift because playNextGift replaces currentGift; the
                // busy tag is cleared just above so the next gift is not blocked.
                val gid = currentGift?.gid!!
                playNextGift()
                val giftDanmuIdList = ZalvoTiaApplication.getGiftDanmuIdList()
                // The danmu action is sent only after the next gift has been started, and only
                // when the finished gid is in the application's list.
                if (giftDanmuIdList.isNotEmpty() && giftDanmuIdList.contains(gid)) {
                    EventManager.getInstance().sendAction("action_play_gift_danmu")
                }
            }
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {
                // Each frame marks the stub busy again, so the tag stays true for the whole SVGA
                // run.
                stubView?.setTag(R.id.tag_svg_anim, true)
            }
        }

        giftViewRef?.get()?.let { view ->
            view.setOnCompleted {
                val giftDanmuIdList = ZalvoTiaApplication.getGiftDanmuIdList()
                val gid = currentGift?.gid!!
                if (giftDanmuIdList.isNotEmpty() && giftDanmuIdList.contains(gid)) {
                    EventManager.getInstance().sendAction("action_play_gift_danmu")
                }
            }
            view.setAnimListener(GiftAnimListener(view, this))
        }
    }

    private fun clampGiftVoice(giftVoice: Int): Int {
        // Returns 0 whenever sound is off in preferences, else clamps to 0..100; for example 150
        // becomes 100 and -5 becomes 0.
        if (!AppCnfSpHelper.getInstance().isSound) return 0
        return giftVoice.coerceIn(0, 100)
    }

    private fun isMuted(): Boolean = clampGiftVoice(currentGift?.giftVoice ?: 0) <= 0

    /**
     * Maps the clamped voice to 0..1 for SVGASoundManager; a voice of 40 gives 0.4f, and no
     * current gift gives 0.
     */
    internal fun computeVolume(): Float = clampGiftVoice(currentGift?.giftVoice ?: 0) / 100f

    /**
     * Only a tag of true counts as busy; null (cleared) and false both mean free.
     */
    private fun isAnimating(): Boolean = (stubView?.getTag(R.id.tag_svg_anim) as Boolean?) ?: false

    /**
     * Plays the current gift once in the SVGA view: from the SvgaCache entity if present, else
     * from a versioned file in the gift directory, else by decoding the URL while the file
     * downloads for later plays.
     */
    private fun loadSvgaAnimation() {
        var svgaUrl =
            DomainConfigManager.getInstance().resolveResourceUrl("https://res.cdn.example/resource/mobile/newSvga/mgift") +
            currentGift?.gid + svgaExtension
        // Gids 500 and 2000 take another path prefix and -999999 a fixed file; every other gid
        // appends the gid and .svga to the base path.
        if (currentGift?.gid == 500 || currentGift?.gid == 2000) {
            svgaUrl =
                DomainConfigManager.getInstance().resolveResourceUrl("https://res.cdn.example/resource/mobile/newSvga/mgift_") +
                currentGift?.gid + svgaExtension
        }
        if (currentGift?.gid == -999999) {
            svgaUrl =
                DomainConfigManager.getInstance().resolveResourceUrl("https://res.cdn.example/resource/mobile/activity/heart2022/wish_finished.svga")
        }
        val svg = svgaViewRef?.get()
        if (svg != null) {
            svg.visibility = View.VISIBLE
            giftViewRef?.get()?.visibility = View.INVISIBLE
            // One loop with the Clear fill mode leaves no last frame on screen after finishing.
            svg.setClearsAfterDetached(true)
            svg.loops = 1
            svg.fillMode = SVGAImageView.FillMode.Clear
            val cache = SvgaCache.getInstance()
            val cachedEntity = cache.get(currentGift?.gid.toString())
            // Cached path: volume and dynamic replacements are applied here the same way
            // SvgParseCallback applies them after a fresh parse.
            if (cachedEntity != null) {
                SVGASoundManager.setVolume(computeVolume(), cachedEntity)
                val dynamicItem = SVGADynamicEntity()
                currentGift?.svgRes?.forEach { svgRes ->
                    if (svgRes != null && !TextUtils.isEmpty(svgRes.resUrl) && !TextUtils.isEmpty(svgRes.key)) {
                        // resType 1 draws resUrl as bold text in a 400px-wide StaticLayout, with
                        // textAlign 0 normal, 2 opposite and any other value centered; other types
                        // use resUrl as an image URL. Entries with an empty resUrl or key are
                        // skipped.
                        if (svgRes.resType == 1) {
                            val textPaint = TextPaint()
                            textPaint.textSize = svgRes.textSize.toFloat()
                            textPaint.isFakeBoldText = true
                            textPaint.color = Color.parseColor(svgRes.textColor)
                            textPaint.textAlign = Paint.Align.LEFT
                            var align = Layout.Alignment.ALIGN_CENTER
                            if (svgRes.textAlign == 0) align = Layout.Alignment.ALIGN_NORMAL
                            else if (svgRes.textAlign == 2) align = Layout.Alignment.ALIGN_OPPOSITE
                            dynamicItem.setDynamicText(StaticLayout(svgRes.resUrl, textPaint, 400, align, 1.0f, 0.0f, true), svgRes.key)
                        } else {
                            dynamicItem.setDynamicImage(svgRes.resUrl, svgRes.key)
                        }
                    }
                }
                svg.setVideoItem(cachedEntity, dynamicItem)
                svg.startAnimation()
            } else {
                // SvgParseCallback receives the parse result: it caches the entity and starts
                // playback, or on error clears the busy tag and moves on.
                val parseCompletion = SvgParseCallback(svg, this)
                val version = AppInitDownloadResHelper.getVersion(currentGift?.gid?.toString(), 1)
                val gid = currentGift?.gid?.toString()
                if (gid != null && gid.isNotBlank()) {
                    val dir = giftDir
                    // For gid 123 and version 5 this gives 123_5.svga.
                    val fileName = gid + "_" + version + svgaFileSuffix
                    val file = File(dir, fileName)
                    AppResManager.getInstanceLazy().recordUse(fileName, file.absolutePath)
                    // Remove older versions of this gift's file
                    val dirFile = File(dir)
                    if (dirFile.exists()) {
                        // Every other .svga file whose name starts with the gid and an underscore is
                        // deleted, so only the current versioned name is kept.
                        dirFile.listFiles()?.forEach { f ->
                            if (!TextUtils.equals(fileName, f.name) && f.name.startsWith(gid + "_") && f.name.endsWith(svgaFileSuffix) && f.exists()) {
                                f.delete()
                            }
                        }
                    }
                    // readFileLength creates an empty file when none exists and returns 0, so a
                    // missing file also goes to the download branch.
                    if (file.exists() && readFileLength(file) > 0L) {
                        svgaParser?.decodeFromInputStream(FileInputStream(file), file.absolutePath, parseCompletion, true, null, null)
                    } else {
                        // Decoding from the URL plays this gift now, and the parallel download
                        // stores the file under the versioned name for the next play of this gid.
                        try {
                            svgaParser?.decodeFromURL(URL(svgaUrl), parseCompletion, null)
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                        // The version goes in as a query parameter, for example mgift123.svga?v=5.
                        downloadSvga("$svgaUrl?v=$version", gid, version)
                    }
                }
            }
        }
    }

    /**
     * Shows the video view and plays the current gift from a downloaded file named gid_version. If
     * GiftVideoDownManager has this gid selected or the file is missing, the gift is requeued,
     * parked or downloaded instead.
     */
    private fun loadVideoAnimation() {
        giftViewRef?.get()?.visibility = View.VISIBLE
        svgaViewRef?.get()?.visibility = View.INVISIBLE
        val gid = currentGift?.gid?.toString()
        val version = AppInitDownloadResHelper.getVersion(gid, 1)
        LogUtil.logPrint(logTag, "loadSvgaAnimation   downgift    version = $version")
        if (gid != null && gid.isNotBlank()) {
            if (TextUtils.equals(gid, GiftVideoDownManager.getInstance().selectedGid)) {
                try {
                    val count = addMapCount[gid] ?: 0
                    // The gid is GiftVideoDownManager's selected one: the gift goes back to the
                    // head up to 10 times per gid, then is parked in pauseQueue.
                    if (count < 10) {
                        giftQueue?.addFirst(currentGift!!)
                        addMapCount[gid] = count + 1
                    } else {
                        pauseQueue[gid] = currentGift!!
                    }
                } catch (_: Exception) {}
                // The tag is set false because playNextGift set it true before this call; without
                // that, the retry would find the stub busy and nothing would play.
                handler?.postDelayed({
                    stubView?.setTag(R.id.tag_svg_anim, false)
                    playNextGift()
                }, 1000L)
            } else {
                // Video files have no extension, so gid 123 version 5 is 123_5; the cleanup below
                // leaves .svga files alone, so SVGA versions of the same gid are kept.
                val fileName = gid + "_" + version
                val dir = giftDir
                val file = File(dir, fileName)
                AppResManager.getInstanceLazy().recordUse(fileName, file.absolutePath)
                val dirFile = File(dir)
                if (dirFile.exists()) {
                    dirFile.listFiles()?.forEach { f ->
                        if (!TextUtils.equals(fileName, f.name) && f.name.startsWith(gid + "_") && !f.name.endsWith(svgaFileSuffix) && f.exists()) {
                            f.delete()
                        }
                    }
                }
                if (file.exists() && readFileLength(file) > 0L) {
                    LogUtil.logPrint(logTag, "loadSvgaAnimation start  gid = $gid   addMCount = ${addMapCount.size}")
                    // Mute follows the clamped voice, so a voice of 0 or sound turned off mutes
                    // the video.
                    giftViewRef?.get()?.setMute(isMuted())
                    giftViewRef?.get()?.play("$dir/$fileName", currentGift?.svgRes)
                    giftViewRef?.get()?.setMute(isMuted())
                    giftViewRef?.get()?.setLoopCount(1)
                } else {
                    val videoUrl = "${DomainConfigManager.getInstance().resolveResourceUrl("https://res.cdn.example/resource/mobile/phoneGiftMp4/mgift")}$gid$mp4Suffix?v=$version"
                    // Clears the busy tag so other queued gifts can play during the download; a
                    // successful download appends a new GiftData to the tail.
                    stubView?.setTag(R.id.tag_svg_anim, null)
                    // Only one download is started per gid; if GiftVideoDownManager already has it
                    // queued, the gift waits instead.
                    if (!GiftVideoDownManager.getInstance().isGidQueued(gid)) {
                        LogUtil.logPrint(logTag, "loadSvgaAnimation   downgift    gid = $gid")
                        val sourceType = currentGift!!.source_type
                        val time = currentGift!!.time
                        val count = currentGift!!.count
                        val svgRes = currentGift?.svgRes
                        downloadVideo(videoUrl, gid, version, sourceType, time, count, svgRes, currentGift?.giftVoice ?: 0)
                    } else {
                        // Video is still downloading: requeue a few times, then park it until it is ready
                        LogUtil.logPrint(logTag, "loadSvgaAnimation    restart     addMCount = ${addMapCount.size}  count = ${addMapCount[gid]}")
                        try {
                            val count = addMapCount[gid] ?: 0
                            // Here the limit is 3 head requeues, so the fourth attempt parks the
                            // gift.
                            if (count < 3) {
                                giftQueue?.addFirst(currentGift!!)
                                addMapCount[gid] = count + 1
                            } else {
                                pauseQueue[gid] = currentGift!!
                            }
                        } catch (_: Exception) {}
                        // The delayed call takes the requeued gift again, so retries come about
                        // one second apart until the count reaches the limit.
                        handler?.postDelayed({ playNextGift() }, 1000L)
                    }
                }
            }
        }
    }

    /**
     * Shared directory for SVGA and video gift files; failed downloads are deleted from it by the
     * same name given to the downloader.
     */
    private val giftDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")
    private val svgaExtension = ".svga"
    private val svgaFileSuffix = ".svga"
    private val mp4Suffix = ".mp4"

    /**
     * A blank gid or version skips the download. Success plays nothing, since the file only serves
     * the next load of this gid; failure deletes the partial file and asks the queue to advance.
     */
    private fun downloadSvga(urlStr: String, gid: String?, version: String?) {
        if (gid.isNullOrBlank() || version.isNullOrBlank()) return
        // The downloader is created lazily once and reused for SVGA and video downloads.
        if (downloader == null) {
            downloader = GiftDownloader(AppGlobals.appContext)
        }
        val fileName = "${gid}_$version$svgaFileSuffix"
        downloader?.download(urlStr, fileName, object : GiftDownloadListener {
            override fun onSuccess() {
                LogUtil.logDebugTagged(logTag, "downloadSuccess")
            }
            override fun onFailure(msg: String?) {
                File(giftDir, fileName).delete()
                playNextGift()
            }
        })
    }

    /**
     * Unlike SVGA downloads, success appends the gift again from the captured fields, keeping the
     * original time, so the video plays once it is on disk.
     */
    private fun downloadVideo(urlStr: String, gid: String, version: String?, sourceType: Int, time: Long, count: Int, svgRes: MutableList<SvgResBean>?, giftVoice: Int) {
        if (downloader == null) {
            downloader = GiftDownloader(AppGlobals.appContext)
        }
        downloader?.download(urlStr, "${gid}_$version", object : GiftDownloadListener {
            override fun onSuccess() {
                try {
                    // gid.toInt() throws for a non-numeric gid; the catch then drops the gift, but
                    // playNextGift still runs.
                    giftQueue?.add(GiftData(gid.toInt(), sourceType, time, count, svgRes, clampGiftVoice(giftVoice)))
                } catch (_: Exception) {}
                playNextGift()
                LogUtil.logDebugTagged(logTag, "video downloadSuccess")
            }
            override fun onFailure(msg: String?) {
                File(giftDir, "${gid}_$version").delete()
                playNextGift()
            }
        })
    }

    /**
     * Starts the head gift only when the stub is free and the queue is non-empty, setting the tag
     * true before loading so a nested or posted call cannot start a second gift. Otherwise the
     * gift waits for the next completion or enqueue.
     */
    internal fun playNextGift() {
        val isFree = !isAnimating()
        LogUtil.logPrint(logTag, "isFun $isFree")
        if (isFree && (giftQueue?.size ?: 0) > 0) {
            stubView?.setTag(R.id.tag_svg_anim, true)
            val previous = currentGift
            currentGift = giftQueue?.pollFirst()
            if (currentGift != null) {
                LogUtil.logPrint(logTag, "nextHideMessage $currentGift")
                if (currentGift?.source_type == 1) {
                    LogUtil.logPrint(logTag, "loadSvgaAnimation")
                    loadSvgaAnimation()
                } else {
                    try {
                        // Requeue counts last only while the same gid repeats; for gifts A, A, B
                        // they are reset when B is taken.
                        if (previous?.gid != currentGift?.gid) {
                            addMapCount.clear()
                        }
                    } catch (_: Exception) {}
                    LogUtil.logPrint(logTag, "loadVideoAnimation")
                    loadVideoAnimation()
                }
            }
        }
    }

    /**
     * Stops both views, drops their references, the queued and parked gifts and pending handler
     * work; the views are gone afterwards, so initialize must run again before reuse.
     */
    fun release() {
        svgaViewRef?.let {
            it.get()?.stopAnimation()
            it.get()?.clear()
            svgaViewRef = null
        }
        giftViewRef?.let {
            it.get()?.clearAnimation()
            it.get()?.release()
            giftViewRef = null
        }
        giftQueue?.clear()
        pauseQueue.clear()
        stubView?.removeCallbacks(null)
        handler?.removeCallbacksAndMessages(null)
        stubView = null
        SVGASoundManager.release()
    }

    fun enqueue(gift: ChatMessage?) {
        // The voice comes from the message's giftVoice(), or 0 when the message is null.
        enqueueWithVoice(gift, gift?.giftVoice() ?: 0)
    }

    /**
     * Null messages are ignored. The voice is clamped when stored and again by computeVolume when
     * played, so turning sound off at either point mutes the gift.
     */
    fun enqueueWithVoice(gift: ChatMessage?, giftVoice: Int) {
        synchronized(this) {
            if (gift != null) {
                giftQueue?.add(GiftData(gift.gid, gift.source_type, System.currentTimeMillis(), gift.giftCount, gift.svgRes, clampGiftVoice(giftVoice)))
                LogUtil.logPrint(logTag, "startPlay   size = ${giftQueue?.size ?: 0}     ")
                playNextGift()
            }
        }
    }

    /**
     * Moves the gift parked for this gid back to the queue tail and tries to play; blank gids and
     * gids with nothing parked do nothing.
     */
    fun playPendingGift(gid: String?) {
        if (gid.isNullOrBlank()) return
        synchronized(gid) {
            val giftData = pauseQueue[gid]
            LogUtil.logPrint(logTag, "addPlay     gid $gid  giftData  = ${giftData?.gid} ")
            if (giftData != null) {
                giftQueue?.add(giftData)
                pauseQueue.remove(gid)
                playNextGift()
            }
        }
    }

    /**
     * Returns the byte count from available() for an existing file, or 0 after creating an empty
     * file when it is missing; IO errors also give 0.
     */
    fun readFileLength(file: File): Long {
        var inputStream: FileInputStream? = null
        var size: Long = 0
        try {
            if (!file.exists()) {
                file.createNewFile()
            } else {
                inputStream = FileInputStream(file)
                size = inputStream.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try { inputStream?.close() } catch (_: IOException) {}
        }
        return size
    }

    /**
     * A stub can be inflated only once, so this runs once per stub; it keeps soft references to
     * both views found in the layout and wires their callbacks.
     */
    fun initialize(mRoot: ViewStub) {
        stubView = mRoot
        SVGASoundManager.init()
        mRoot.layoutResource = R.layout.ns_liveroom_gift_video
        val inflated = mRoot.inflate()
        val svgaView = inflated.findViewById<SVGAImageView>(R.id.ns_svg)
        val giftView = inflated.findViewById<LiveRoomGiftView>(R.id.mblive_video_gift_anim)
        svgaViewRef = SoftReference(svgaView)
        giftViewRef = SoftReference(giftView)
        if (giftView != null) {
            FoldDisplayLayoutUtils.applyTo(giftView)
        }
        svgaParser = SVGAParser.shareParser()
        setSVGAImageViewCallBack()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AssociatedLiveSvgManager? = null

        /**
         * Creates the shared instance lazily on first call; creation is not synchronized.
         */
        fun getInstance(): AssociatedLiveSvgManager {
            if (instance == null) {
                instance = AssociatedLiveSvgManager()
            }
            return instance!!
        }
    }

    /**
     * Queue entry; source_type 1 selects SVGA playback and any other value video, and giftVoice
     * holds the already clamped 0..100 value.
     */
    data class GiftData(
        val gid: Int,
        val source_type: Int,
        val time: Long,
        val count: Int,
        var svgRes: MutableList<SvgResBean>?,
        val giftVoice: Int = 0
    ) : Serializable
}
