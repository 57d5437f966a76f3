/*
 * Overview: A container that plays a looping background video, preferring a locally cached copy of
 * a remote file. setVideoView makes the view visible and calls loadVideo. loadVideo plays a
 * non-empty cached file named after the URL's last path segment. Otherwise it downloads the file
 * on a background executor and then plays it on the UI thread. Creating the view starts a
 * background sweep of old cache files. Errors hide the view and stop playback, and detaching stops
 * playback too.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.download.FileDownloader
import app.util.LogUtil
import app.util.SvgSafeExecutor
import app.util.UrlTaskExecutor
import com.ixvavel.sixninexiu.view.CustomVideoView
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class MBLiveBgVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = "MBLiveBgVideoView"
    lateinit var url: String
    var videoView: CustomVideoView = CustomVideoView(context)
    /**
     * cacheDir is shared by the cleanup sweep, the cache lookup and the download target.
     */
    private val cacheDir =
        ZalvoTiaFilePathManager.getInstance().resolvePath("live_video_bg")

    init {
        scheduleCacheCleanup()
        videoView.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            1f,
        )
        addView(videoView)
        // Looping is set once the player is prepared; any exception from start is ignored.
        videoView.setOnPreparedListener {
            try {
                it.start()
                it.isLooping = true
            } catch (e: Exception) {
            }
        }
        // Returning true tells VideoView the error is handled, so its own default error handling
        // is skipped.
        videoView.setOnErrorListener { mp, what, extra ->
            visibility = View.GONE
            SvgSafeExecutor.executeSafely {
                try {
                    videoView?.stopPlayback()
                } catch (_: Exception) {
                }
            }
            true
        }
    }

    private fun scheduleCacheCleanup() {
        UrlTaskExecutor.getInstance().execute {
            val file = File(cacheDir)
            if (file.exists()) {
                file.listFiles()?.forEach { childFile ->
                    LogUtil.logPrint(TAG, "childFile = ${childFile.path}")
                    // Elapsed milliseconds divided by 86,400,000 gives whole days, rounded down. A
                    // file 10.9 days old counts as 10 and is kept, so deletion starts at 11 full
                    // days.
                    if ((System.currentTimeMillis() - childFile.lastModified()) / (1000 * 60 * 60 * 24) > 10) {
                        childFile.delete()
                    }
                }
            }
        }
    }

    fun loadVideo(url: String) {
        // A URL ending in /videos/bg.mp4 gives bg.mp4; a URL ending in a slash gives an empty name
        // and the method returns.
        val fileName = extractFileName(url)
        // Any URL containing "http" passes, which already includes https.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) ||
            (!url.contains("http") && !url.contains("https"))
        ) return

        try {
            val file = File(cacheDir, fileName)
            // A zero-length cached file reports 0 bytes and is downloaded again.
            if (file.exists() && getAvailableBytes(file) > 0) {
                playFile(File(cacheDir, fileName))
            } else {
                UrlTaskExecutor.getInstance().executeOnce(url, Runnable {
                    FileDownloader.getInstance().downloadFile(
                        url,
                        cacheDir,
                        fileName,
                        object : FileDownloader.DownloadListener2 {
                            override fun onDownloadFailed(e: Exception) {
                                // Removing the URL from the executor after a failure lets a later
                                // call try the download again.
                                UrlTaskExecutor.getInstance().removeUrl(url)
                            }

                            override fun onDownloading(progress: Long, total: Long) {
                                // 不需要处理
                            }

                            override fun onDownloadSuccess(file: File) {
                                // post runs playFile on the UI thread, where VideoView must be
                                // driven.
                                post {
                                    playFile(File(cacheDir, fileName))
                                }
                            }
                        }
                    )
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun extractFileName(url: String): String {
        return if (TextUtils.isEmpty(url)) "" else url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Reports the stream's available() count as the file size. A missing file is created empty and
     * reports 0, and I/O errors also give 0.
     */
    fun getAvailableBytes(file: File): Long {
        var fis: FileInputStream? = null
        var availableBytes: Long = 0
        try {
            if (!file.exists()) {
                file.createNewFile()
            } else {
                fis = FileInputStream(file)
                availableBytes = fis.available().toLong()
            }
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
        return availableBytes
    }

    fun playFile(file: File) {
        if (!file.exists()) return

        try {
            // VideoView holds the start request until the file is prepared, and the prepared
            // listener then enables looping.
            videoView.setVideoURI(Uri.fromFile(file))
            videoView.requestFocus()
            videoView.start()
        } catch (_: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SvgSafeExecutor.executeSafely {
            try {
                videoView?.stopPlayback()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Plays a path directly, with no cache lookup, URL check or visibility change.
     */
    fun setVideoViewLocalUrl(url: String) {
        this.url = url
        videoView.setVideoPath(url)
        videoView.requestFocus()
        videoView.start()
    }

    fun setVideoView(url: String) {
        this.url = url
        // Visibility is restored first, since an earlier playback error may have set the view to
        // GONE.
        visibility = View.VISIBLE
        loadVideo(this.url)
    }
}
