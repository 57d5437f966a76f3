package app.util

import app.core.AppGlobals
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Serves frame resources from the local `.frame/` cache and downloads missing ones in the background.
 */
class FrameResourceCache {
    /**
     * Resolves a single frame resource from the local `.frame/` cache.
     *
     * Returns null on a cache miss; the missing file is then downloaded for later calls.
     */
    fun openFrameStream(frameId: String): FileInputStream? {
        return try {
            // By default the cache file name is the frame id itself.
            var cacheFileName = frameId
            val remoteUrl =
                if (frameId.contains("http")) {
                    cacheFileName = frameId.substring(frameId.lastIndexOf("/") + 1)
                    frameId
                } else {
                    DomainConfigManager
                        .getInstance()
                        .resolveResourceUrl("https://img.live.example/resource/mobile/newSvga/head/") + frameId
                }
            val localCacheFile = File(frameDir, cacheFileName)
            // If the .frame/ directory is missing, null is returned and no download starts.
            if (File(frameDir).exists()) {
                // A zero-byte cached file counts as a miss.
                if (localCacheFile.exists() && getFileAvailableBytes(localCacheFile) > 0L) {
                    // The caller owns this stream and must close it.
                    FileInputStream(localCacheFile)
                } else {
                    if (downloader == null) {
                        downloader = GiftDownloader(AppGlobals.appContext)
                    }
                    // The download runs in the background; this call still returns null, and a
                    // later call finds the file.
                    downloader?.download(
                        remoteUrl,
                        cacheFileName,
                        object : GiftDownloadListener {
                            /**
                             * Logs when the background download lands in the frame directory.
                             */
                            override fun onSuccess() {
                                LogUtil.logDebugTagged(simpleName, "downloadSuccess")
                            }

                            /**
                             * Leaves the requested frame missing when the download fails.
                             */
                            override fun onFailure(errorMsg: String?) {
                            }
                        },
                    )
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reused downloader for asynchronous frame-resource misses.
     */
    private var downloader: GiftDownloader? = null

    /**
     * Local directory holding cached frame assets.
     */
    private val frameDir: String = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".frame/")

    /**
     * Tag used for download logging.
     */
    private val simpleName: String = BigResourcesDownManage.javaClass.simpleName

    /**
     * Reads one file's currently available byte count, creating an empty file when needed.
     */
    fun getFileAvailableBytes(file: File): Long {
        // Stays 0 for a newly created file or after a read error.
        var fileSize = 0L
        var fileInputStream: FileInputStream? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            } else {
                fileInputStream = FileInputStream(file)
                fileSize = fileInputStream.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fileInputStream?.close()
            } catch (_: IOException) {
            }
        }
        return fileSize
    }

    companion object {
        /**
         * Created on the first call to getInstance().
         */
        private var instance: FrameResourceCache? = null

        /**
         * Lazily initializes and returns the singleton.
         */
        fun getInstance(): FrameResourceCache =
            instance
                ?: FrameResourceCache().also { instance = it }
    }
}
