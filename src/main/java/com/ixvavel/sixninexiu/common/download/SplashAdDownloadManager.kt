/*
 * Keeps splash ad files in a "splashcover" cache folder and serves a file only after a stored
 * per-file flag confirms its download finished. resolveCachedFile is the entry point. It returns a
 * hit when the file exists, is non-empty and is flagged; otherwise it wipes the entry and queues
 * downloadAd on UrlTaskExecutor. The download callback sets the flag only on success, so a file
 * cut off mid-download stays unflagged and is deleted on the next lookup.
 */
package com.ixvavel.sixninexiu.common.download

import android.text.TextUtils
import app.banner.AppPreferences
import app.download.FileDownloader
import app.util.LogUtil
import app.util.UrlTaskExecutor
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * app 闪屏广告下载资源管理
 */

class SplashAdDownloadManager {

    private val tag = "SplashVideoAdDownloadManager"

    val cacheDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath("splashcover")

    companion object {
        // One shared instance, built on first use under a lock, so every caller works with the
        // same folder and flags.
        val instance: SplashAdDownloadManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SplashAdDownloadManager()
        }
    }


    private fun extractFileName(url: String): String {
        return if (!TextUtils.isEmpty(url)) {
            url.substringAfterLast("/").substringBeforeLast(".")
        } else {
            ""
        }
    }


    private fun downloadAd(url: String, fileName: String) {
        if (url.contains("http") || url.contains("https")) {
            FileDownloader.getInstance().downloadFile(
                url,
                cacheDir,
                fileName,
                object : FileDownloader.DownloadListener2 {
                    override fun onDownloading(current: Long, total: Long) {}
                    // A failure leaves the flag false, so the next resolveCachedFile call removes
                    // any partial file and downloads again.
                    override fun onDownloadFailed(e: Exception?) {}
                    override fun onDownloadSuccess(targetFile: File?) {
                        LogUtil.logPrint(tag, "下载完成" + url)
                        if (targetFile?.exists() == true) {
                            AppPreferences.getInstance().setSplashVideoState(fileName, true)
                        }
                    }
                })
        }
    }

    fun resolveCachedFile(url: String?): Pair<File?, Boolean> {
        val fileName = extractFileName(url ?: "")
        val cacheFile = File(cacheDir, fileName)
        LogUtil.logPrint(
            tag,
            "${fileName}-------------------${cacheFile.absolutePath}--------" + "${
                AppPreferences.getInstance().isSplashVideoState(fileName)
            }"
        )
        if (cacheFile.exists() && getAvailableBytes(cacheFile) > 0L && AppPreferences.getInstance()
                .isSplashVideoState(fileName)
        ) {
            return Pair(cacheFile, true)
        } else {
            // Anything else at this path is treated as incomplete and removed, and its flag
            // cleared, before a new download is queued.
            cacheFile.delete()
            AppPreferences.getInstance().setSplashVideoState(fileName, false)
        }
        UrlTaskExecutor.getInstance().execute { downloadAd(url ?: "", fileName) }
        // Even when a download has just been queued, this call hands back no file, and the caller
        // must do without one.
        return Pair(null, false)
    }

    // Creates the file when missing and reports 0; otherwise returns the readable byte count.
    fun getAvailableBytes(file: File): Long {
        var fis: FileInputStream? = null
        return try {
            if (!file.exists()) {
                file.createNewFile()
                0L
            } else {
                fis = FileInputStream(file)
                // For a regular file, available() reports the bytes left to read from the start,
                // which the cache check uses as the file's size.
                fis.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            0
        } catch (e: IOException) {
            e.printStackTrace()
            0
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {

            }
        }
    }


}
