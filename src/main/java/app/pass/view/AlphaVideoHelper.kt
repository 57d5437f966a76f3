/*
 * Keeps one video, whose address comes from ZalvoTiaApplication.videoPath, in the app cache
 * directory and starts a download only when no usable copy is there. The file name is the text
 * after the last slash of that address. getCachedVideoPath joins that name with the cache
 * directory and accepts the file only if it exists and is not empty. downloadIfNeeded returns
 * early when that check succeeds. Otherwise it starts a download only on a "WIFI" network type,
 * and then asks BigResourcesDownManage to preload dialog resources.
 */
package app.pass.view

import android.content.Context
import android.text.TextUtils
import android.text.TextUtils.isEmpty
import app.util.AppNavigator
import app.util.LogUtil
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import java.io.File

object AlphaVideoHelper {
    const val TAG:String = "MBLiveAlphaVideoHelper >> :"
    /**
     * Returns null for a null or empty videoPath, so callers see one "no address" value.
     */
    private fun getDownloadUrl(): String? {
        LogUtil.logDebugTagged(TAG,"down load url : ${ZalvoTiaApplication.videoPath ?: "empty"}")
        return if (isEmpty(ZalvoTiaApplication.videoPath)) {
            null
        } else  ZalvoTiaApplication.videoPath
    }

    /**
     * 启动视频下载
     * @param context 上下文
     */
     fun downloadIfNeeded(context: Context) {
        val cachedVideoPath = getCachedVideoPath(context)
        // A non-empty result means a cached file exists with a length above zero, so nothing is
        // downloaded and dialog resources are not preloaded either.
        if (!isEmpty(cachedVideoPath)) {
            return
        }
        val downloadUrl = getDownloadUrl()
        val fileName = getVideoFileName()
        // cachedVideoPath is already known to be empty here. The download also needs an address, a
        // file name taken from it, and a network type of exactly "WIFI".
        if (isEmpty(cachedVideoPath) 
            && !isEmpty(downloadUrl) && !isEmpty(fileName) && TextUtils.equals("WIFI", AppNavigator.getNetworkType())) {
            LogUtil.logDebugTagged(TAG,"start : start down load video file")
            BigResourcesDownManage.getInstance().downloadVideoFile(downloadUrl, getCacheDirPath(context), fileName, null)
        }
        BigResourcesDownManage.getInstance().preloadDialogResources()
    }

    /**
     * 获取缓存目录路径
     * @param context 上下文
     * @return 缓存目录路径
     */
    fun getCacheDirPath(context: Context): String {
        return context.getCacheDir().path
    }

    /**
     * 从下载地址获取视频文件名
     * @return 文件名，无法获取时返回null
     */
    fun getVideoFileName(): String? {
        val downloadUrl = ZalvoTiaApplication.videoPath
        if (isEmpty(downloadUrl)) {
            return null
        }
        // Example: for ".../media/intro.mp4", lastSlashIndex points at the final slash and the
        // name becomes "intro.mp4".
        val lastSlashIndex = downloadUrl!!.lastIndexOf("/")
        if (lastSlashIndex < 0) {
            return null
        }
        var fileName: String? = null
        // An address ending in "/" has nothing after the slash, so the name stays null.
        if (lastSlashIndex + 1 < downloadUrl.length) {
            fileName = downloadUrl.substring(lastSlashIndex + 1)
        }
        return fileName
    }

    /**
     * 获取视频缓存路径
     * @param context 上下文
     * @return 如果文件存在且有效则返回路径，否则返回null
     */
    fun getCachedVideoPath(context: Context): String? {
        val fileName = getVideoFileName()
        if (isEmpty(fileName)) {
            return null
        }
        val videoFile = File(getCacheDirPath(context), fileName)
        // A zero-length file counts as missing, so downloadIfNeeded will download it again.
        return if (videoFile.exists() && videoFile.length() > 0) videoFile.absolutePath else null
    }
}
