package app.gift.cache

import android.text.TextUtils
import app.util.AppUtils
import app.util.DomainConfigManager
import app.util.LogUtil
import java.io.File

class GiftDownloader {
    /**
     * 150 is the initial capacity, not a limit on entries.
     */
    var lastDownloadTimes: LinkedHashMap<String, Long> = LinkedHashMap(150)

    fun download(file: File, gid: String, v: String) {
        try {
            if (TextUtils.equals(gid, "0"))
                return
            if (file.exists() && file.length() != 0L)
                return
            val zipDir = AppUtils.getZipDir()
            // 同一礼物 30 秒内不重复下载
            if (lastDownloadTimes[gid] == null || System.currentTimeMillis() - (lastDownloadTimes[gid] ?: 0) > 30 * 1000) {
                Thread {
                    lastDownloadTimes[gid] = System.currentTimeMillis()

                    LogUtil.logDebug("Url:" + DomainConfigManager.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/chat/mgift") + gid + ".png?v=" + v
                    )

                    // The file is saved as mgift<gid>_<v>, the same name GiftBitmapCache reads.
                    AppUtils.downloadFile(
                        zipDir,
                        DomainConfigManager.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/chat/mgift") + gid + ".png?v=" + v,
                        "mgift$gid" + "_" + v
                    )
                }.start()
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        private var instance: GiftDownloader? = null
            private set(value) {
                field = value
            }

        private fun ensureInstance(): GiftDownloader {
            if (instance == null)
                instance = GiftDownloader()
            return instance!!
        }

        fun getInstance(): GiftDownloader = ensureInstance()
    }
}
