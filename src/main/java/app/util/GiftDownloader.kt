/*
 * Starts a download of a gift asset into the .gift/ directory only when no file exists yet at the
 * given relative path, and logs the result. Any exception thrown while setting up the download is
 * swallowed.
 */
package app.util

import android.content.Context
import app.file.GiftDownloadListener
import app.file.GiftDownloader
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File

/**
 * 礼物资源不存在时下载到 .gift/ 目录
 */
fun downloadGiftIfMissing(context: Context?, url: String, path: String) {
    try {
        val giftDir = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")


        // Any existing file counts as present, even an empty one, and the download is skipped.
        if (File(giftDir, path).exists()) return


        val downloader = GiftDownloader(context)
        downloader.download(url, path, object : GiftDownloadListener {
            override fun onSuccess() {
                LogUtil.logPrint("Romantic", "下载完成" + path)
            }

            override fun onFailure(errorMsg: String?) {
                LogUtil.logPrint("Romantic", "下载失败" + errorMsg)
            }
        })
    } catch (_: Throwable) {
    }
}
