package app.storage

import android.os.Build
import android.os.Environment

/**
 * 存储目录，初始化时计算目录后续不变
 */
object StorageDirs {
    /**
     * Computed once when the object loads; a later mount or unmount is not reflected.
     */
    private val storageRoot: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11+: Use public Documents directory
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        dir.absolutePath
    } else {
        // Android 10 及以下：优先尝试外部存储
        val state = Environment.getExternalStorageState()
        // The fixed fallback path is used only when external storage is not mounted.
        if (state.equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            "/mnt/sdcard" // fallback
        }
    }

    @JvmStatic
    fun getStorageRoot() = storageRoot

    /** The app's own folder in the storage root; downloaded music is kept here. */
    @JvmField
    val baseDir: String = "$storageRoot/sixninexiu"

    /**
     * AR 特效贴纸压缩包的下载目录，文件名为 贴纸id.zip
     */
    @JvmField
    val stickerDir: String = "$storageRoot/sixninexiu/sticker"
}
