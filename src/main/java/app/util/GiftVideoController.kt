package app.util

import android.view.View
import android.view.ViewStub
import app.core.AppGlobals
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.util.AppResManager
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.SoftReference

/**
 * Resolves gift video resources, falls back to download on cache miss, and plays them in
 * `LiveRoomGiftView`.
 */
class GiftVideoController {
    var viewStub: ViewStub? = null
    var giftView: SoftReference<LiveRoomGiftView>? = null

    var opened = false

    /**
     * Binds the stub the gift view is inflated from.
     */
    fun bindRoot(mRoot: ViewStub) {
        viewStub = mRoot
    }

    /**
     * Resolves a gift file and either plays the local asset or starts the matching download.
     */
    fun playGiftVideo(message: ChatMessage) {
        // A ViewStub can be inflated only once, so `opened` keeps later calls away from inflate().
        if (opened.not()) {
            opened = true
            // The layout must be set before inflate() to take effect.
            viewStub?.layoutResource = R.layout.ns_liveroom_gift_open_box_video
            val view = viewStub?.inflate()
            val giftAnim = view?.findViewById<LiveRoomGiftView>(R.id.mblive_video_gift_anim)
            // Held softly, so the view may be collected; every later giftView?.get() call then
            // does nothing.
            giftView = SoftReference(giftAnim)
        }

        giftView?.get()?.visibility = View.VISIBLE
        // For example, a message type of 5 maps to "5.mp4" in the gift directory.
        val fileName = "${message.type}$videoSuffix"
        val cachedFile = File("$giftDir/$fileName")
        AppResManager.getInstanceLazy().recordUse(fileName, cachedFile.absolutePath)

        // A zero-byte file counts as a miss and is downloaded again.
        if (cachedFile.exists() && getFileAvailableBytes(cachedFile) > 0L) {
            // Stop the current clip before starting the new one; loopCount 1 plays it once.
            giftView?.get()?.stopPlay()
            giftView?.get()?.startPlay("$giftDir/$fileName")
            giftView?.get()?.loopCount = 1
            return
        }

        val sourceUrl =
            DomainConfigManager
                .getInstance()
                .resolveResourceUrl("https://img.live.example/resource/mobile/activity/openbox/") +
                fileName

        viewStub?.setTag(R.id.tag_svg_anim, null)
        // Playback then happens in the download callback, only if the view is still reachable.
        downloadGiftVideo(sourceUrl, fileName)
    }

    /**
     * Downloads one missing gift asset and plays it once it is stored locally.
     */
    private fun downloadGiftVideo(
        sourceUrl: String,
        fileName: String,
    ) {
        // Created on the first miss and reused for later downloads from this controller.
        if (downloader == null) {
            downloader = GiftDownloader(AppGlobals.appContext)
        }
        downloader?.download(
            sourceUrl,
            fileName,
            object : GiftDownloadListener {
                /**
                 * Plays the downloaded asset once.
                 */
                override fun onSuccess() {
                    giftView?.get()?.stopPlay()
                    giftView?.get()?.startPlay("$giftDir/$fileName")
                    giftView?.get()?.loopCount = 1
                }

                /**
                 * Leaves the target view untouched when download fails.
                 */
                override fun onFailure(errorMsg: String?) {
                    File("$giftDir/$fileName").delete()
                }
            },
        )
    }

    /**
     * Reads one file's currently available byte count, creating an empty file when needed.
     */
    fun getFileAvailableBytes(file: File): Long {
        var fileInputStream: FileInputStream? = null
        return try {
            // A missing file is created empty and reported as 0 bytes, which callers treat as a
            // miss.
            if (file.exists().not()) {
                file.createNewFile()
                0L
            } else {
                fileInputStream = FileInputStream(file)
                fileInputStream.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            0L
        } catch (e: IOException) {
            e.printStackTrace()
            0L
        } finally {
            // A failure to close is ignored and does not change the returned count.
            try {
                fileInputStream?.close()
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Stops playback in the opened gift view, if any.
     */
    fun releaseGiftView() {
        giftView?.get()?.stopPlay()
    }

    /**
     * Lazy holder for the downloader shared across repeated gift playback requests from one controller.
     */
    var downloader: GiftDownloader? = null

    private val giftDir: String = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")
    private val videoSuffix: String = ".mp4"
}
