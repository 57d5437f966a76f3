/*
 * Plays a dress-up gift video on a LiveRoomGiftView for a given gift id, using a list of entries
 * read once from JSON saved in app preferences. showGift looks up the entry, records use of its
 * cache file, and deletes older cached files for the same gid. It then plays the cached file if it
 * has data, or else downloads it and plays it on success. Cache files are named gid_updatetime
 * inside the .gift/ directory, and one shared instance is created lazily under synchronization.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonParseException
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean.DataBean.SvgaListBean
import com.ixvavel.sixninexiu.common.util.AppResManager
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.DomainConfigManager
import app.util.GsonUtils as GsonUtil
import app.util.LogUtil
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import app.gift.cache.PlaybackCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class DressUpVideoManager {

    private val tag = "LiveGiftVideoManager"


    /**
     * This is replaced in init only when the stored response has code 200 and a non-null
     * mp4CarList; otherwise it stays empty and findGiftBean always returns null.
     */
    private var svgaList = mutableListOf<SvgaListBean?>()
    /**
     * This is a path string: it is joined with "/" for playback and passed to File(cacheDir, key)
     * for checks and deletes, so both forms must name the same file.
     */
    private val cacheDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")

    private val videoSuffix = ".mp4"

    private var context: Context? = null

    var giftView: LiveRoomGiftView? = null

    private var lifecycleOwner: LifecycleOwner? = null

    companion object {
        val INSTANCE: DressUpVideoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DressUpVideoManager()
        }

        @JvmStatic
        fun getInstance(): DressUpVideoManager = INSTANCE
    }

    /**
     * Only JsonParseException is caught here; an empty stored string skips parsing and leaves the
     * list empty.
     */
    init {
        try {
            val giftListString = AppCnfSpHelper.getInstance().svgGiftList
            if (!TextUtils.isEmpty(giftListString)) {
                val svgGiftDownBean = GsonUtil.fromJson(
                    giftListString,
                    SvgGiftDownBean::class.java
                )
                if (svgGiftDownBean.code == 200 && svgGiftDownBean.data?.mp4CarList != null) {
                    svgaList = svgGiftDownBean.data!!.mp4CarList!!
                }
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
    }

    /**
     * This is created on the first download and reused for later ones.
     */
    private var downloader: GiftDownloader? = null

    private fun downloadGiftVideo(
        giftView: LiveRoomGiftView?,
        url: String,
        bean: SvgaListBean,
        silent: Boolean
    ) {
        if (downloader == null) downloader = GiftDownloader(AppGlobals.appContext)
        // The second argument is the gid_updatetime key, the same file name that showGift checks
        // in the cache before downloading.
        downloader?.download(url,
            bean.gid + "_" + bean.updatetime,
            object : GiftDownloadListener {
                override fun onSuccess() {
                    val key = bean.gid + "_" + bean.updatetime
                    //播放视频
                    giftView?.setMute(silent)
                    giftView?.playVideo(cacheDir + "/" + key)
                    giftView?.setMute(silent)
                    LogUtil.logDebugTagged(tag, "downloadSuccess")

                }

                override fun onFailure(errorMsg: String?) {
                    // Removes a partly written file so the next showGift finds no file and
                    // downloads again.
                    File(cacheDir, bean.gid + "_" + bean.updatetime).delete()
                }
            })
    }

    /**
     * Only onStop acts: it hides the view and stops the video, as a click on the view does.
     */
    private class GiftPlayCallback(private val giftView: LiveRoomGiftView) : PlaybackCallback {
        override fun onStop() {
            giftView.setVisibleOrHidden(false)
            giftView.stopVideo()
        }

        override fun onStart() {

        }

        override fun onError() {
        }

        override fun onPrepared() {
        }
    }

    private class GiftViewClickListener(private val giftView: LiveRoomGiftView) : View.OnClickListener {
        override fun onClick(v: View?) {
            giftView.stopVideo()
            giftView.setVisibleOrHidden(false)
        }
    }

    /**
     * Returns available() of a stream on the file as its size. A missing file is created empty and
     * reports 0, and IO errors also give 0. Either way showGift then downloads instead of playing.
     */
    fun readFileSize(file: File): Long {
        var fis: FileInputStream? = null
        var length = 0L
        try {
            if (file.exists().not()) {
                file.createNewFile()
            } else {
                fis = FileInputStream(file)
                length = fis.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    // ignored, the size is returned anyway
                }
            }
        }
        return length
    }

    /**
     * Linear search that returns the first entry whose gid matches; null entries never match
     * because gid is non-null.
     */
    fun findGiftBean(gid: String): SvgaListBean? {
        if (svgaList.size > 0) {
            svgaList.forEach {
                if (TextUtils.equals(gid, it?.gid)) {
                    return it
                }
            }
            return null
        } else {
            return null
        }
    }

    /**
     * The view is shown and its listeners set before the lookup, so an unknown gid leaves a
     * visible view with nothing played.
     */
    fun showGift(mGiftView: LiveRoomGiftView, gid: String, voice: Int) {
        val silent = isSilent(voice)
        mGiftView.setVisibleOrHidden(true)
        mGiftView.setOnClickListener(GiftViewClickListener(mGiftView))
        mGiftView.setPlaybackCallback(GiftPlayCallback(mGiftView))
        val bean = findGiftBean(gid)
        if (bean != null) {
            val key = bean.gid + "_" + bean.updatetime
            val cacheFile = File(cacheDir, key)
            // Use is recorded for this key before any cleanup or download happens.
            AppResManager.getInstanceLazy().recordUse(key, cacheFile.absolutePath)
            val dirFile = File(cacheDir)
            if (dirFile.exists()) {
                val files = dirFile.listFiles()
                files?.forEach {
                    // Removes every other file in the cache directory whose name starts with this
                    // gid and "_", so only the file for the current updatetime is kept.
                    if (!TextUtils.equals(key, it.name) && it.name.startsWith(bean.gid + "_") && it.exists()) {
                        it.delete()
                    }
                }
            }
            // Both checks are needed, because a file of size 0 (for example one just created by
            // readFileSize) must not be played.
            if (cacheFile.exists() && readFileSize(cacheFile) > 0) {
                //播放视频
                mGiftView.setMute(silent)
                mGiftView.playVideo(cacheDir + "/" + key)
                mGiftView.setMute(silent)
            } else {
                // For gid "12" the URL is the resolved base ending in "mgift" followed by
                // "12.mp4".
                val url =
                    DomainConfigManager.getInstance()
                        .resolveResourceUrl("https://img.gift-cdn.example/resource/mobile/phoneGiftCar/mgift") + bean.gid + videoSuffix
                downloadGiftVideo(
                    mGiftView,
                    url,
                    bean,
                    silent
                )
            }
        }
    }

    /**
     * A voice of 0 or below mutes playback; for example, a voice of 1 keeps the sound on.
     */
    private fun isSilent(voice: Int) = voice <= 0
}
