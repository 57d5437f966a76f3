/*
 * Queues gift chat messages and plays each gift's MP4 animation in one view, one at a time.
 * addMessage filters and enqueues, startPlay takes the queue head when the view is not busy, and
 * playGift either plays the cached versioned file or downloads it first. The busy state is a tag
 * on the view: it is set before a play and cleared by the playback stop callback or by a failed
 * download, and both of those call startPlay again, which is how the queue drains. inflate binds
 * the view and listener before anything can show, and release or clearGift drops both the view and
 * the queue.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.AppResManager
import com.ixvavel.sixninexiu.common.util.FoldDisplayLayoutUtils
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import app.core.AppGlobals
import app.util.DomainConfigManager
import app.util.LogUtil
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import app.gift.cache.PlaybackCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.LinkedList

class LiveGiftVideoManager {

    private val TAG = "LiveGiftVideoManager"

    /**
     * Pending gift messages, consumed from the head by startPlay.
     */
    private val messageQueue = LinkedList<ChatMessage>()

    private val giftDir: String =
        ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")

    private val mp4Suffix = ".mp4"

    var viewStub: ViewStub? = null

    var giftView: LiveRoomGiftView? = null

    private var carId: String? = null

    /**
     * Created with no looper argument, so it uses the looper of the thread that first builds the
     * singleton; download-failure and playback callbacks run their follow-up steps here.
     */
    private var handler: Handler = Handler()

    private var downloader: GiftDownloader? = null

    /**
     * Reads the busy flag stored as a view tag; a missing view or a null tag counts as idle.
     */
    private val isPlaying: Boolean
        get() = giftView?.getTag(R.id.tag_svg_anim) as Boolean? ?: false

    companion object {
        /**
         * One shared manager, created on first access under a lock.
         */
        val instance: LiveGiftVideoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveGiftVideoManager()
        }
    }

    /**
     * Requires carId to be set, as startPlay does just before calling this.
     */
    private fun playGift(mute: Boolean) {
        giftView?.visibility = View.VISIBLE
        val gid = carId!!
        val version = AppInitDownloadResHelper.getVersion(gid, 3)
        // The cache name joins gid and version, so gid "12" with version "5" gives "12_5".
        val fileName = gid + "_" + version

        val file = File(giftDir, fileName)

        AppResManager.getInstanceLazy().recordUse(fileName, file.absolutePath)

        // 删除旧版礼物
        val directory = File(giftDir)
        // Any other "12_"-prefixed file, such as "12_3", is deleted, while "123_4" does not match
        // the prefix and is kept.
        if (directory.exists()) {
            directory.listFiles()?.forEach {
                if (!TextUtils.equals(fileName, it.name)) {
                    if (it.name.startsWith(gid + "_") && it.exists()) {
                        it.delete()
                    }
                }
            }
        }

        // A zero-length file counts as missing and triggers a fresh download.
        if (file.exists() && fileLength(file) > 0) {
            giftView?.play(giftDir + "/" + fileName)
            giftView?.setMute(mute)
        } else {
            val path = DomainConfigManager.getInstance()
                .resolveResourceUrl("https://img.img.9xiu.com/resource/mobile/phoneGiftCar/mgift") + gid + mp4Suffix
            downloadGift(path, gid, version, mute)
        }
    }

    /**
     * The downloader is created once and reused for later downloads.
     */
    private fun downloadGift(path: String, gid: String, version: String, mute: Boolean) {
        if (downloader == null) {
            downloader = GiftDownloader(AppGlobals.appContext)
        }

        // The download is saved under the same gid_version name that playGift checks, so the next
        // play of this gift finds it in the cache.
        downloader?.download(path, gid + "_" + version, object : GiftDownloadListener {
            override fun onSuccess() {
                try {
                    val fileName = gid + "_" + version
                    giftView?.play(giftDir + "/" + fileName)
                    giftView?.setMute(mute)
                } catch (e: Exception) {

                }
                LogUtil.logDebugTagged(TAG, "downloadSuccess")
            }

            // Removes the partial file and clears the busy tag on the handler thread, then moves
            // on to the next queued gift.
            override fun onFailure(msg: String?) {
                File(giftDir, gid + "_" + version).delete()
                handler.post {
                    giftView?.setTag(R.id.tag_svg_anim, null)
                    startPlay()
                }
            }
        })
    }

    private fun startPlay() {
        // Only one gift plays at a time; while busy, queued messages wait for onStop or onFailure
        // to call this again.
        val free = !isPlaying
        LogUtil.logPrint(TAG, "isFun $free")
        if (free) {
            if (messageQueue.size > 0) {
                // The view is marked busy before dequeuing, so a nested call finds it occupied.
                giftView?.setTag(R.id.tag_svg_anim, true)
                val nextHideMessage = messageQueue.pollFirst()
                carId = nextHideMessage?.carId.toString()
                if (!TextUtils.isEmpty(carId)) {
                    val giftVoice = nextHideMessage?.giftVoice()
                    LogUtil.logPrint(TAG, "nextHideMessage $carId")
                    // A missing or non-positive giftVoice plays the gift muted.
                    playGift(isMuted(giftVoice ?: 0))
                }
            }
        }
    }

    private fun bindListener() {
        giftView?.setPlayListener(GiftPlayListener(giftView, this))
    }

    /**
     * 删除旧版 mp4 礼物文件并创建礼物目录
     */
    fun preloadMp4Gifts() {
        val bean = AppInitDownloadResHelper.getGiftData()
        val giftList = bean?.data?.mp4CarList
        if (null != giftList) {
            // The directory scan and deletes run on a background thread so the caller is not
            // blocked by disk work.
            Thread {
                giftList.forEach {
                    if (it != null) {
                        val gid = it.gid
                        // Here the version is the list entry's updatetime, whereas playGift asks
                        // AppInitDownloadResHelper for it.
                        val fileName = gid + "_" + it.updatetime
                        val directory = File(giftDir)
                        // 删除旧版礼物
                        if (directory.exists()) {
                            directory.listFiles()?.forEach {
                                if (!TextUtils.equals(fileName, it.name)) {
                                    if (it.name.startsWith(gid + "_") && it.exists()) {
                                        it.delete()
                                    }
                                }
                            }
                        }

                        // Creates the gift directory if it is missing, so later downloads have a
                        // place to go.
                        directory.mkdirs()
                    }
                }
            }.start()
        }
    }


    /**
     * A missing file is created empty and reported as length 0; I/O errors are logged and also
     * give 0.
     */
    fun fileLength(file: File): Long {
        var fis: FileInputStream? = null
        var result = 0L

        try {
            if (!file.exists()) {
                file.createNewFile()
                return result
            }

            fis = FileInputStream(file)
            // available() is the count of bytes readable without blocking, which for a local file
            // is used here as its size.
            result = fis.available().toLong()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {

            }
        }
        return result

    }


    /**
     * Inflates the gift layout into the stub, hides the ns_svg view and keeps the video view as
     * giftView.
     */
    fun inflate(mRoot: ViewStub) {
        viewStub = mRoot
        mRoot.setLayoutResource(R.layout.ns_liveroom_gift_video)
        val rootView = mRoot.inflate()

        rootView.findViewById<View?>(R.id.ns_svg)?.visibility = View.GONE

        val view = rootView.findViewById<LiveRoomGiftView>(R.id.mblive_video_gift_anim)
        giftView = view

        // FoldDisplayLayoutUtils is applied to the gift view before the playback listener is bound
        // to it.
        FoldDisplayLayoutUtils.applyTo(view!!)

        bindListener()
    }

    /**
     * Lets go of the room's gift video: pending plays are dropped, the view is released and the
     * queue emptied, so the next room starts clean.
     */
    fun release() {
        // Cancels delayed startPlay posts, so a pending onStop callback does not start a gift
        // after release.
        handler.removeCallbacksAndMessages(null)
        clearGift()
        viewStub = null
    }

    fun clearGift() {
        // 清理礼物变量
        giftView?.let {
            it.clearAnimation()
            it.release()
            giftView = null
        }
        messageQueue.clear()
    }

    /**
     * Nothing is queued unless a user is logged in; the rest runs under the manager's lock.
     */
    fun addMessage(entry: ChatMessage?) {
        if (AppGlobals.currentUser == null) {
            return
        }
        synchronized(this) {
            if (null != entry) {
                // repeat 为 0 时只接受当前用户自己的消息
                if (entry.repeat == 0) {
                    val uid = entry.uid
                    val user = AppGlobals.currentUser
                    if (user == null || uid != user.uid) {
                        return
                    }
                }
                // When more than one message is already queued, the new entry is dropped if any
                // queued message has the current user's uid; otherwise the queue is replaced by
                // the new entry alone.
                if (messageQueue.size > 1) {
                    val tempList = LinkedList<ChatMessage>()
                    for (queue in messageQueue) {
                        val user = AppGlobals.currentUser
                        if (user != null && user.uid == queue.uid) {
                            return
                        }
                    }
                    messageQueue.clear()
                    tempList.add(entry)
                    messageQueue.addAll(tempList)
                } else {
                    this.messageQueue.add(entry)
                }
                LogUtil.logPrint(TAG, "startPlay   size = " + this.messageQueue.size + "     ")
                startPlay()
            } else {
                return
            }
        }
    }

    private fun isMuted(giftVoice: Int): Boolean {
        return giftVoice <= 0
    }

    /**
     * Forwards playback events from the view to the manager and holds the view it was bound to.
     */
    class GiftPlayListener(
        var view: LiveRoomGiftView?,
        private var manager: LiveGiftVideoManager
    ) :
        PlaybackCallback {
        override fun onStart() {
            LogUtil.logPrint(manager.TAG, "startAction")
        }

        override fun onStop() {
            LogUtil.logPrint(manager.TAG, "onFinished")
            // After 600 ms, clears the animation and busy tag, then starts the next queued gift.
            manager.handler.postDelayed({
                view?.clearAnimation()
                view?.setTag(R.id.tag_svg_anim, null)
                manager.startPlay()
            }, 600)
        }

        override fun onError() {
            LogUtil.logPrint(manager.TAG, "onError")
        }

        override fun onPrepared() {
            // Marks the view busy again on the handler thread once playback is prepared.
            manager.handler.post {
                LogUtil.logPrint(manager.TAG, "onPrepared")
                view?.setTag(R.id.tag_svg_anim, true)
            }
        }
    }
}
