/*
 * Queues live-room gift animations and plays them one at a time in one of two views inflated from
 * a ViewStub: an SVGA player for gifts whose source_type is 1, and a LiveRoomGiftView video player
 * for all others. A Boolean tag on the stub marks the player as busy. playNext starts the next
 * queued GiftData only while that tag is not true, and the view callbacks clear it when an
 * animation ends and call playNext again. Resources are kept as gid_version files in the gift
 * folder, with older versions of the same gid deleted; missing SVGA files are streamed from their
 * URL at once and downloaded alongside, while missing videos are downloaded first and then queued
 * again. Video gifts whose gid the download manager is busy with go back to the queue front a
 * limited number of times per gid, then wait in a per-gid deferred map that replayGift drains.
 * Callers reach the shared instance through the companion, call init with the stub before
 * enqueueing, and call release to tear it down.
 */
package com.ixvavel.sixninexiu.common.util.svg

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.GiftEffectsTextModel
import com.ixvavel.sixninexiu.bean.SvgResBean
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.AppResManager
import com.ixvavel.sixninexiu.common.util.FoldDisplayLayoutUtils
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager
import com.ixvavel.sixninexiu.view.dpToPx
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.LogUtil
import app.gift.cache.PlaybackCallback
import app.gift.cache.SvgaCache
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import app.event.EventManager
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

/**
 * 直播间礼物动画管理器：队列化播放与回调处理。
 */
class LiveSvgManager {
    private val TAG = "LiveSvgManager"
    /**
     * 礼物播放队列
     */
    private var pendingGifts: LinkedList<GiftData> = LinkedList()
    /**
     * gid -> 已入队次数
     */
    private var playCounts: LinkedHashMap<String, Int> = LinkedHashMap(1)
    /**
     * Held softly; once the SVGA view is collected, loadSvga skips playback, and loadVideo's calls
     * on a collected video view do nothing.
     */
    var svgaViewRef: SoftReference<SVGAImageView>? = null
    var giftViewRef: SoftReference<LiveRoomGiftView>? = null
    var svgaParser: SVGAParser? = null
    /**
     * Besides being inflated in init, the stub carries the busy tag R.id.tag_svg_anim: true while
     * a gift is being loaded or played, null or false otherwise.
     */
    var stub: ViewStub? = null
    /**
     * Gifts parked after too many retries, keyed by gid as a string, so a later deferral of the
     * same gid replaces the earlier one; only replayGift moves them back to pendingGifts, and
     * release clears them.
     */
    private var deferredGifts: LinkedHashMap<String, GiftData> = LinkedHashMap()
    /**
     * Created with the no-argument constructor, so delayed retries and posted callbacks run on the
     * looper of the thread that constructs the manager.
     */
    private var handler = Handler()
    /**
     * Set only by playNext and read later by the loaders and view callbacks, so a callback that
     * runs after playNext has moved on sees the next gift, not the one that finished.
     */
    private var currentGift: GiftData? = null
    /**
     * Created on first download and then shared by SVGA and video downloads.
     */
    private var downloader: GiftDownloader? = null

    /**
     * 将礼物音量限制在 0-100；全局音效关闭时返回 0。
     */
    private fun scaleVoice(giftVoice: Int): Int {
        // Example: 150 gives 100, -5 gives 0 and 60 stays 60; since the result is already in
        // range, applying it a second time, as downloadVideo does, changes nothing unless the
        // sound setting was switched off in between.
        var volume = giftVoice.coerceIn(0, 100).toFloat()
        if (!AppCnfSpHelper.getInstance().isSound) {
            // 全局音效关闭时，等同于静音（仍然播放动画，只是不出声）。
            volume = 0F
        }
        return volume.toInt()
    }

    /**
     * True when the current gift's scaled volume is 0, which includes the case where there is no
     * current gift; loadVideo passes it to the video view.
     */
    private fun isMuted(): Boolean = scaleVoice(currentGift?.giftVoice ?: 0) <= 0

    /**
     * Maps 0-100 onto 0.0-1.0, e.g. 60 gives 0.6; loadSvga hands this to SVGASoundManager for the
     * entity it is about to play.
     */
    private fun getVolume(): Float = scaleVoice(currentGift?.giftVoice ?: 0) / 100F

    /**
     * SVGA 文件扩展名。
     */
    private val svgaExtension = ".svga"


    /**
     * Only a tag that is exactly true means busy; no tag (before the first play or after a finish)
     * and the false set by loadVideo's retry both read as idle.
     */
    private fun isAnimating(): Boolean {
        val obj = stub?.getTag(R.id.tag_svg_anim)
        return if (obj != null) {
            obj as Boolean
        } else {
            false
        }
    }

    /**
     * Does nothing while busy or with an empty queue; otherwise takes the queue head and sends
     * source_type 1 to loadSvga and every other value to loadVideo.
     */
    private fun playNext() {
        val fun1 = !isAnimating()
        LogUtil.logPrint(TAG, "isFun " + fun1)
        if (!fun1) return
        if (pendingGifts.size > 0) {
            // Marked busy before loading starts, so enqueues that arrive while the resource is
            // parsed or fetched only add to the queue and wait for a callback to clear the tag.
            stub?.setTag(R.id.tag_svg_anim, true)
            // Kept only so the gid comparison below can see which gift came before.
            val lastHideMessage = currentGift
            currentGift = pendingGifts.pollFirst()
            if (currentGift != null) {
                LogUtil.logPrint(TAG, "nextHideMessage " + currentGift)
                currentGift?.source_type?.let {
                    if (it == 1) {
                        LogUtil.logPrint(TAG, "loadSvgaAnimation")
                        loadSvga()
                        return
                    }
                }
                try {
                    // Retry counters are cleared whenever the next video gift has a different gid
                    // than the previous one, so counts only build up while the same gid is retried
                    // back to back.
                    if (lastHideMessage?.gid != currentGift?.gid) {
                        playCounts.clear()
                    }
                } catch (e: Exception) {
                }
                LogUtil.logPrint(TAG, "loadVideoAnimation")
                loadVideo()
            }
        }
    }

    /**
     * Folder shared by SVGA files named gid_version.svga and video files named gid_version with no
     * extension; each loader deletes only stale files of its own kind.
     */
    private val giftDir: String = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")

    /**
     * SVGA / MP4 资源扩展名。
     */
    private val svgaSuffix = ".svga"
    private val mp4Suffix = ".mp4"

    /**
     * Plays currentGift in the SVGA view, trying in order an entity already in SvgaCache, then a
     * non-empty local file, then the remote URL while the same resource is downloaded to the local
     * file for later plays.
     */
    private fun loadSvga() {
        // 播放动画
        var resultask = DomainConfigManager.getInstance()
            .resolveResourceUrl("https://res.cdn.example/resource/mobile/newSvga/mgift") + currentGift?.gid + svgaSuffix
        if (currentGift != null && (currentGift?.gid == 500 || currentGift?.gid == 5000)) {
            resultask = DomainConfigManager.getInstance()
                .resolveResourceUrl("https://res.cdn.example/resource/mobile/newSvga/mgift_") + currentGift?.gid + svgaSuffix
        }
        if (currentGift != null && currentGift?.gid == -999999) {
            resultask =
                DomainConfigManager.getInstance().resolveResourceUrl("https://res.cdn.example/resource/mobile/activity/heart2022/wish_finished.svga")
        }
        val svgaView: SVGAImageView? = svgaViewRef?.get()
        val giftView: LiveRoomGiftView? = giftViewRef?.get()
        if (svgaView != null) {
            svgaView.visibility = View.VISIBLE
            giftView?.visibility = View.INVISIBLE
            svgaView.clearsAfterDetached = true
            // A single loop, so the onFinished callback bound in bindCallbacks fires after one
            // pass and starts the next gift; FillMode.Clear leaves the view blank afterwards.
            svgaView.loops = 1
            svgaView.fillMode = SVGAImageView.FillMode.Clear
            // Keyed by the gid string; entries only exist for gifts that were parsed without
            // svgRes, see onComplete below.
            val memoryCache = SvgaCache.getInstance().get(currentGift?.gid.toString())
            if (memoryCache != null) {
                SVGASoundManager.setVolume(getVolume(), memoryCache)
                var dynamicItem = SVGADynamicEntity()
                var textPaint: TextPaint? = null
                val list = currentGift?.svgRes
                if (list != null) {
                    // Each svgRes entry with a non-empty resUrl and key replaces the layer named
                    // by key: resType 1 draws resUrl as text, any other type loads resUrl as an
                    // image.
                    for (svgResBean in list) {
                        if (svgResBean == null || TextUtils.isEmpty(svgResBean.resUrl) || TextUtils.isEmpty(
                                svgResBean.key
                            )
                        ) {
                            continue
                        }
                        if (svgResBean.resType == 1) {
                            textPaint = TextPaint()
                            textPaint.textSize = svgResBean.textSize.toFloat()
                            textPaint.isFakeBoldText = true
                            // textColor must be a string Color.parseColor accepts, such as
                            // #RRGGBB, or this throws.
                            textPaint.color = Color.parseColor(svgResBean.textColor)
                            textPaint.textAlign = Paint.Align.LEFT
                            // textAlign 0 gives ALIGN_NORMAL, 2 gives ALIGN_OPPOSITE, and any
                            // other value centers the text.
                            var alignment = Layout.Alignment.ALIGN_CENTER
                            if (svgResBean.textAlign == 0) {
                                alignment = Layout.Alignment.ALIGN_NORMAL
                            } else if (svgResBean.textAlign == 2) {
                                alignment = Layout.Alignment.ALIGN_OPPOSITE
                            }
                            // The text is laid out at a fixed width of 400 px with a line-spacing
                            // multiplier of 1 and no extra spacing.
                            val sTextBitmap = StaticLayout(
                                svgResBean.resUrl, textPaint, 400, alignment, 1.0f, 0.0f, true
                            )
                            dynamicItem.setDynamicText(sTextBitmap, svgResBean.key)
                        } else {
                            dynamicItem.setDynamicImage(svgResBean.resUrl, svgResBean.key)
                        }
                    }
                }
                // Plays straight from memory and returns, so none of the file or network steps
                // below run for a cached gid.
                svgaView.setVideoItem(memoryCache, dynamicItem)
                svgaView.startAnimation()
                addDisplayText(svgaView.parent)
                return
            }
            val callback = object : SVGAParser.ParseCompletion {
                // Parse failure clears the busy tag and moves on to the next queued gift.
                override fun onError() {
                    LogUtil.logPrint(TAG, "ParseCompletion onError ")
                    stub?.setTag(R.id.tag_svg_anim, null)
                    playNext()
                }

                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    LogUtil.logPrint(
                        TAG,
                        "ParseCompletion onComplete    size = " + pendingGifts.size + "     "
                    )
                    SVGASoundManager.setVolume(getVolume(), svgaVideoEntity)
                    // Same per-layer substitution as the cached path above, applied to the freshly
                    // parsed entity.
                    val dynamicItem = SVGADynamicEntity()
                    var textPaint: TextPaint? = null
                    val svgRes = currentGift?.svgRes
                    if (svgRes != null) {
                        for (svgResBean in svgRes) {
                            if (svgResBean == null || TextUtils.isEmpty(svgResBean.resUrl) || TextUtils.isEmpty(
                                    svgResBean.key
                                )
                            ) {
                                continue
                            }
                            if (svgResBean.resType == 1) {
                                val textPaint = TextPaint()
                                textPaint.textSize = svgResBean.textSize.toFloat()
                                textPaint.isFakeBoldText = true
                                textPaint.color = Color.parseColor(svgResBean.textColor)
                                textPaint.textAlign = Paint.Align.LEFT
                                var alignment = Layout.Alignment.ALIGN_CENTER
                                if (svgResBean.textAlign == 0) {
                                    alignment = Layout.Alignment.ALIGN_NORMAL
                                } else if (svgResBean.textAlign == 2) {
                                    alignment = Layout.Alignment.ALIGN_OPPOSITE
                                }
                                val sTextBitmap = StaticLayout(
                                    svgResBean.resUrl,
                                    textPaint,
                                    400,
                                    alignment,
                                    1.0f,
                                    0.0f,
                                    true
                                )
                                dynamicItem.setDynamicText(sTextBitmap, svgResBean.key)
                            } else {
                                dynamicItem.setDynamicImage(svgResBean.resUrl, svgResBean.key)
                            }
                        }
                    }
                    // The parsed entity is cached only when the gift had no svgRes entries; gifts
                    // with layer substitutions are parsed again on every play.
                    if (svgRes == null || svgRes.size == 0) {
                        SvgaCache.getInstance().put(currentGift?.gid.toString(), svgaVideoEntity)
                    }
                    svgaView.setVideoItem(svgaVideoEntity, dynamicItem)
                    svgaView.startAnimation()
                    addDisplayText(svgaView.parent)
                }
            }
            // The version string from AppInitDownloadResHelper goes into both the file name and
            // the download query, so a new version leads to a new file and a new download.
            val localVersion = AppInitDownloadResHelper.getVersion(
                currentGift?.let { "" + it.gid },
                1
            )
            val giftGid = currentGift?.gid?.toString()
            if (giftGid == null || giftGid.isBlank()) {
                return
            }
            // Example: gid 42 with version 3 gives 42_3.svga.
            val fileName = giftGid + "_" + localVersion + svgaExtension
            val fi = File(giftDir, fileName)
            AppResManager.getInstanceLazy().recordUse(fileName, fi.absolutePath)
            val file = File(giftDir)
            // Any other SVGA version of this gid in the gift folder is deleted.
            if (file.exists()) {
                val file_list = file.listFiles()
                if (file_list != null) {
                    for (file2 in file_list) {
                        // Example: keeping 42_3.svga deletes 42_2.svga but leaves 420_1.svga (not
                        // prefixed 42_) and the video file 42_2 (no .svga).
                        if (!TextUtils.equals(fileName, file2.name) && file2.name.startsWith(
                                giftGid + "_"
                            ) && file2.name.endsWith(svgaExtension) && file2.exists()
                        ) {
                            file2.delete()
                        }
                    }
                }
            }
            // An existing but empty file counts as missing and takes the network path.
            if (fi.exists() && getFileLength(fi) > 0) {
                svgaParser?.decodeFromInputStream(
                    FileInputStream(fi),
                    fi.absolutePath,
                    callback,
                    true,
                    null,
                    null
                )
            } else {
                try {
                    // Streams from the URL at once so this play does not wait for the file; a
                    // malformed URL is only logged, and the download below still runs.
                    svgaParser?.decodeFromURL(URL(resultask), callback, null)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                // The download URL carries the version as a query, e.g. mgift42.svga?v=3, and is
                // saved as 42_3.svga for the next play of this gid.
                downloadSvga(
                    "$resultask?v=$localVersion",
                    giftGid,
                    localVersion
                )
            }
        }
    }

    /**
     * Overlays the gift's displayText banner on the animation's parent: a background image loaded
     * from bgUrl, 260 x 32 dp and 250 dp from the top, and a centered TextView filling the same
     * box with expandText rendered as HTML; nothing happens without displayText or when the parent
     * is not a ViewGroup.
     */
    private fun addDisplayText(parent: ViewParent?) {
        if (currentGift?.displayText != null && parent is ViewGroup) {
            // Once the parent holds more than two children, every child after the first is removed
            // before the new banner is added, e.g. 4 children leave 1; the finish callbacks apply
            // the same rule.
            if (parent.childCount > 2) {
                parent.removeViews(1, parent.childCount - 1)
            }
            val imageView = ImageView(parent.context)
            imageView.id = R.id.gift_display_text_bg_id
            val layoutParams = RelativeLayout.LayoutParams(
                dpToPx(parent.context, 260f),
                dpToPx(
                    parent.context,
                    32f
                )
            )
            layoutParams.topMargin =
                dpToPx(parent.context, 250f)
            layoutParams.addRule(14)
            layoutParams.addRule(10)
            GlideImageLoader.loadImageView(parent.context, currentGift?.displayText?.bgUrl, imageView)
            imageView.layoutParams = layoutParams
            val textView = TextView(parent.context)
            textView.gravity = Gravity.CENTER
            // TextView.setTextSize with a plain float uses sp, so font_size is read as sp, with 12
            // when it is missing.
            textView.textSize = currentGift?.displayText?.font_size?.toFloat() ?: 12f
            textView.text = Html.fromHtml(currentGift?.displayText?.expandText)
            val layoutParams2 = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(14)
            // These four rules pin the text to the edges of the background through its id, which
            // is why the image is given gift_display_text_bg_id.
            layoutParams2.addRule(
                RelativeLayout.ALIGN_TOP,
                R.id.gift_display_text_bg_id
            )
            layoutParams2.addRule(
                RelativeLayout.ALIGN_BOTTOM,
                R.id.gift_display_text_bg_id
            )
            layoutParams2.addRule(
                RelativeLayout.ALIGN_START,
                R.id.gift_display_text_bg_id
            )
            layoutParams2.addRule(
                RelativeLayout.ALIGN_END,
                R.id.gift_display_text_bg_id
            )
            textView.layoutParams = layoutParams2
            parent.addView(imageView)
            parent.addView(textView)
        }
    }

    /**
     * Installs the completion callbacks once, from init; together with playNext they form the play
     * loop, clearing the busy tag and starting the next gift.
     */
    private fun bindCallbacks() {
        val svgaView: SVGAImageView? = svgaViewRef?.get()
        val giftView: LiveRoomGiftView? = giftViewRef?.get()
        if (svgaView != null) {
            svgaView.scaleType = ImageView.ScaleType.FIT_END

            // The gid is read before playNext because playNext replaces currentGift; the
            // gift-danmu action is then sent for the finished gift when its gid is in the
            // application's list.
            val onFinished = {
                LogUtil.logPrint(TAG, "onFinished")
                val parent = svgaView.parent
                if (parent is ViewGroup && parent.childCount > 2) {
                    parent.removeViews(1, parent.childCount - 1)
                }
                stub?.setTag(R.id.tag_svg_anim, null)
                val gid = currentGift?.gid!!
                playNext()
                val giftDanmuIdList = ZalvoTiaApplication.getGiftDanmuIdList()
                if (giftDanmuIdList.isNotEmpty() && giftDanmuIdList.contains(gid)) {
                    EventManager.getInstance().sendAction("action_play_gift_danmu")
                }
            }
            val onRepeat = {}
            val onPause = {}
            // Sets the busy tag on every frame, so it stays true for the whole SVGA play even if
            // something else cleared it meanwhile.
            val onStep = { i: Int, d: Double -> stub?.setTag(R.id.tag_svg_anim, true) }
            svgaView.setCallback(object : SVGACallback {
                override fun onFinished() {
                    onFinished.invoke()
                }

                override fun onStep(i: Int, d: Double) {
                    onStep.invoke(i, d)
                }

                override fun onRepeat() {
                    onRepeat.invoke()
                }

                override fun onPause() {
                    onPause.invoke()
                }
            })
        }
        if (giftView != null) {
            // Only removes overlays and may send the gift-danmu action; moving on to the next gift
            // is left to onStop below.
            giftView?.setOnCompleted {
                val parent = giftView?.parent
                if (parent is ViewGroup && parent.childCount > 2) {
                    parent.removeViews(1, parent.childCount - 1)
                }
                val giftDanmuIdList = ZalvoTiaApplication.getGiftDanmuIdList()
                val gid = currentGift?.gid!!
                if (giftDanmuIdList.isNotEmpty() && giftDanmuIdList.contains(gid)) {
                    EventManager.getInstance().sendAction("action_play_gift_danmu")
                }
            }

            giftView?.setPlaybackCallback(object : PlaybackCallback {
                override fun onStart() {
                    LogUtil.logPrint(TAG, "startAction")
                    // The banner for a video gift is added when playback starts rather than when
                    // loading begins.
                    addDisplayText(giftView?.parent)
                }

                override fun onStop() {
                    LogUtil.logPrint(TAG, "endAction")
                    // Waits 600 ms after the video stops before clearing the busy tag and starting
                    // the next gift.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            giftView?.clearAnimation()
                            stub?.setTag(R.id.tag_svg_anim, null)
                            playNext()
                        }
                    }, 600)
                }

                override fun onError() {
                    LogUtil.logPrint(TAG, "onError")
                    val parent = giftView?.parent
                    if (parent is ViewGroup && parent.childCount > 2) {
                        parent.removeViews(1, parent.childCount - 1)
                    }
                }

                override fun onPrepared() {
                    // Posted through the handler, so the busy tag is set on the handler's thread
                    // once the video is ready.
                    handler.post(object : Runnable {
                        override fun run() {
                            LogUtil.logPrint(TAG, "onPrepared")
                            stub?.setTag(R.id.tag_svg_anim, true)
                        }
                    })
                }
            })
        }
    }

    /**
     * Plays currentGift's video or arranges for it to come later: a gid equal to
     * GiftVideoDownManager's selectedGid is retried after 1 s; an existing non-empty gid_version
     * file plays at once; otherwise the file is downloaded, or, if that manager already has the
     * gid queued, the gift is retried after 1 s.
     */
    private fun loadVideo() {
        //播放视频
        giftViewRef?.get()?.visibility = View.VISIBLE
        svgaViewRef?.get()?.visibility = View.INVISIBLE
        val gidStr: String? = currentGift?.gid?.toString()
        // 读取礼物资源的版本号
        val localVersion =
            AppInitDownloadResHelper.getVersion(gidStr, 1)
        LogUtil.logPrint(
            TAG,
            "loadSvgaAnimation   downgift    version = $localVersion"
        )
        if (gidStr == null || gidStr.isBlank()) {
            return
        }
        // While playCounts for the gid is below 10 the gift goes back to the queue front; on the
        // 11th visit it is parked in deferredGifts, and replayGift must bring it back.
        if (TextUtils.equals(
                gidStr,
                GiftVideoDownManager.getInstanceLazy().selectedGid
            )
        ) {
            try {
                val count = playCounts[gidStr] ?: 0
                if (count < 10) {
                    pendingGifts.addFirst(currentGift!!)
                    playCounts[gidStr] = count + 1
                } else {
                    deferredGifts[gidStr] = currentGift!!
                }
            } catch (ignored: Exception) {
            }
            // The busy tag stays true from playNext during the delay, so newly enqueued gifts
            // wait; false then reads as idle, so playNext can take the requeued gift.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    stub?.setTag(R.id.tag_svg_anim, false)
                    playNext()
                }
            }, 1000)
            return
        }
        // Video files have no extension, e.g. gid 42 with version 3 gives 42_3.
        val fileName = gidStr + "_" + localVersion
        val giftFile = File(giftDir, fileName)
        // 登记本次使用的资源文件
        AppResManager.getInstanceLazy().recordUse(fileName, giftFile.absolutePath)

        val file = File(giftDir)
        if (file.exists()) {
            val fileList = file.listFiles()
            if (fileList != null) {
                for (file1 in fileList) {
                    // Deletes other video versions of the gid, e.g. 42_2, while leaving 42_2.svga
                    // and anything not starting with 42_.
                    if (!TextUtils.equals(fileName, file1.name) && file1.name.startsWith(gidStr + "_") && !file1.name.endsWith(svgaExtension) && file1.exists()) {
                        file1.delete()
                    }
                }
            }
        }

        if (giftFile.exists() && getFileLength(giftFile) > 0) {
            LogUtil.logPrint(
                TAG,
                "loadSvgaAnimation start  gid = $gidStr   addMCount = ${playCounts.size}"
            )
            // Plays the file by path with svgRes for layer substitution, muted when the scaled
            // giftVoice is 0, for a single loop.
            giftViewRef?.get()?.play("$giftDir/$fileName", currentGift?.svgRes)
            giftViewRef?.get()?.setMute(isMuted())
            giftViewRef?.get()?.setLoopCount(1)
        } else {
            val referer = DomainConfigManager.getInstance()
                .resolveResourceUrl("https://res.cdn.example/resource/mobile/phoneGiftMp4/mgift") + gidStr + mp4Suffix + "?v=$localVersion"
            // The busy tag is cleared here, so the next enqueue or callback can start another gift
            // while this file is still missing.
            stub?.setTag(R.id.tag_svg_anim, null)
            // The gift is not requeued on this path; downloadVideo's success adds a fresh GiftData
            // built from the same fields, without displayText, to the end of the queue.
            if (!GiftVideoDownManager.getInstanceLazy().isGidQueued(gidStr)) {
                LogUtil.logPrint(
                    TAG,
                    "loadSvgaAnimation   downgift    gid = $gidStr"
                )
                downloadVideo(
                    referer, gidStr, localVersion,
                    currentGift!!.source_type, currentGift!!.time, currentGift!!.count, currentGift?.svgRes, currentGift?.giftVoice ?: 0)
            } else {
                LogUtil.logPrint(
                    TAG,
                    "loadSvgaAnimation    restart     addMCount = ${playCounts.size}  count = ${playCounts[gidStr]}"
                )
                // Same front-of-queue retry as the selectedGid path, but the limit here is 3 per
                // gid before the gift is deferred.
                try {
                    val count = playCounts[gidStr] ?: 0
                    if (count < 3) {
                        pendingGifts.addFirst(currentGift!!)
                        playCounts[gidStr] = count + 1
                    } else {
                        deferredGifts[gidStr] = currentGift!!
                    }
                } catch (ignored: Exception) {
                }
                // The busy tag is already null here, so an enqueue during the delay can pick up
                // the requeued gift before this retry runs.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        playNext()
                    }
                }, 1000)
            }
        }
    }

    /**
     * Stops and clears both views, forgets the singleton so instance builds a fresh manager next
     * time, drops queued and deferred gifts and pending handler callbacks, and releases
     * SVGASoundManager; the next manager needs init again.
     */
    fun release() {
        svgaViewRef?.get()?.stopAnimation()
        svgaViewRef?.get()?.clear()
        svgaViewRef = null
        giftViewRef?.get()?.clearAnimation()
        giftViewRef?.get()?.release()
        giftViewRef = null
        getInstance = null
        pendingGifts.clear()
        deferredGifts.clear()
        stub?.removeCallbacks(null)
        handler.removeCallbacksAndMessages(null)
        stub = null
        SVGASoundManager.release()
    }

    /**
     * Saves the SVGA as gid_version.svga for later plays and returns without downloading when gid
     * or version is blank; success only logs, since the current play already streams from the URL,
     * and failure deletes the target file and calls playNext.
     */
    private fun downloadSvga(resultask: String?, gid: String?, localVersion: String?) {
        if (gid == null || gid.isBlank() || localVersion == null || localVersion.isBlank()) {
            return
        }
        if (downloader == null) {
            downloader = GiftDownloader(AppGlobals.appContext)
        }
        downloader?.download(
            resultask,
            gid + "_" + localVersion + svgaExtension,
            object : GiftDownloadListener {
                override fun onSuccess() {
                    LogUtil.logDebugTagged(TAG, "downloadSuccess")
                }

                override fun onFailure(errorMsg: String?) {
                    File(giftDir, gid + "_" + localVersion + svgaExtension).delete()
                    playNext()
                }
            })
    }

    /**
     * On success, queues a new GiftData rebuilt from the passed fields, with displayText null and
     * giftVoice scaled again, then calls playNext; the gid string goes back through toInt, and a
     * failure there drops the gift with no log. On failure the target file is deleted and playNext
     * is called.
     */
    private fun downloadVideo(
        resultask: String?,
        gid: String,
        localVersion: String?,
        sourceType: Int,
        time: Long,
        count: Int,
        svgRes: MutableList<SvgResBean>?,
        giftVoice: Int
    ) {
        if (downloader == null) {
            downloader = GiftDownloader(AppGlobals.appContext)
        }
        downloader?.download(
            resultask,
            gid + "_" + localVersion,
            object : GiftDownloadListener {
                override fun onSuccess() {
                    try {
                        pendingGifts.add(
                            GiftData(
                                gid.toInt(), sourceType, time, count, svgRes, null,
                                scaleVoice(giftVoice)
                            )
                        )
                    } catch (e: Exception) {
                    }
                    playNext()
                    LogUtil.logDebugTagged(TAG, "video downloadSuccess")
                }

                override fun onFailure(errorMsg: String?) {
                    File(giftDir, gid + "_" + localVersion).delete()
                    playNext()
                }
            })
    }

    /**
     * 将礼物数据加入播放队列，音量取消息自带的 giftVoice。
     */
    fun enqueue(data: ChatMessage?) {
        // A null message gives volume 0 here and is then dropped by enqueueWithVoice.
        enqueueWithVoice(data, data?.giftVoice() ?: 0)
    }

    /**
     * 把 [ChatMessage] 与调用方提供的 `giftVoice`（0-100）一起入队播放。
     */
    fun enqueueWithVoice(data: ChatMessage?, giftVoice: Int) {
        // The enqueue time is stamped now, and giftVoice is clamped to 0-100 before it is stored
        // with the gift.
        synchronized(this) {
            if (data == null) return
            pendingGifts.add(
                GiftData(
                    data.gid, data.source_type, System.currentTimeMillis(), data.giftCount,
                    data.svgRes, data.giftEffectsText, scaleVoice(giftVoice)
                )
            )
            LogUtil.logPrint(TAG, "startPlay   size = ${pendingGifts.size}     ")
            playNext()
        }
    }

    fun replayGift(gid: String?) {
        if (gid == null || gid.isBlank()) return
        // Moves the deferred gift for this gid to the end of the queue and removes it from
        // deferredGifts; when nothing is deferred for the gid, nothing happens.
        synchronized(gid) {
            val giftData = deferredGifts[gid]
            LogUtil.logPrint(TAG, "addPlay     gid $gid  giftData  = ${giftData?.gid} ")
            if (giftData != null) {
                pendingGifts.add(giftData)
                deferredGifts.remove(gid)
                playNext()
            }
        }
    }

    /**
     * Must run before any enqueue: inflates the stub with the gift layout, finds the SVGA and
     * video views, wraps both in soft references, takes the library's shared parser and binds the
     * completion callbacks. A ViewStub inflates only once, so a second call on the same stub
     * fails. The stub is kept after inflation because it carries the busy tag.
     */
    fun init(mRoot: ViewStub) {
        stub = mRoot
        SVGASoundManager.init()
        mRoot.layoutResource = R.layout.ns_liveroom_gift_video
        val inflate = mRoot.inflate()
        val svgaView: SVGAImageView? = inflate.findViewById(R.id.ns_svg)
        val giftView: LiveRoomGiftView? = inflate.findViewById(R.id.mblive_video_gift_anim)
        svgaViewRef = SoftReference(svgaView)
        giftViewRef = SoftReference(giftView)
        if (giftView != null) {
            FoldDisplayLayoutUtils.applyTo(giftView)
        }
        svgaParser = SVGAParser.shareParser()
        bindCallbacks()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var getInstance: LiveSvgManager? = null
        /**
         * Creates the manager on first access and returns the same one until release sets the
         * holder back to null.
         */
        val instance: LiveSvgManager
            get() {
                val value = getInstance ?: LiveSvgManager()
                if (getInstance == null) {
                    getInstance = value
                }
                return value
            }
    }

    /**
     * Returns available() from a stream on the file as its length, and 0 on any I/O error; a
     * missing file is created empty and reported as 0, so after this call the file exists.
     */
    fun getFileLength(file: File): Long {
        var inputStream: FileInputStream? = null
        var length: Long = 0
        try {
            if (!file.exists()) {
                file.createNewFile()
            } else {
                inputStream = FileInputStream(file)
                length = inputStream.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e3: IOException) {

            }

        }
        return length
    }

    /**
     * One queued gift: gid and source_type choose the resource and the player, time is the enqueue
     * moment (kept as-is when downloadVideo requeues), svgRes and displayText drive layer
     * substitution and the banner, and giftVoice is already clamped to 0-100.
     */
    data class GiftData constructor(
        var gid: Int,
        val source_type: Int,
        val time: Long,
        val count: Int,
        var svgRes: MutableList<SvgResBean>?,
        var displayText: GiftEffectsTextModel? = null,
        val giftVoice: Int = 0,
    ) : Serializable
}
