/*
 * Returns image spans for gift ids, keeping up to 60 soft-referenced spans in a shared, lazily
 * created instance. A miss either builds a span from a bundled drawable for one fixed id, or
 * decodes a versioned file from the zip directory. Every file-based miss also hands that file to
 * GiftDownloader.
 */
package app.gift.cache

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.LruCache
import app.pass.view.ScalableImageSpan
import app.util.AppUtils
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import java.io.File
import java.lang.ref.SoftReference

class GiftBitmapCache {

    /**
     * Capacity counts entries, not bytes; a span reclaimed by the garbage collector reads as a
     * miss.
     */
    var cache = LruCache<String, SoftReference<ScalableImageSpan?>>(60)

    fun getGiftDrawable(context: Context, giftId: String): ScalableImageSpan? {
        // Null covers both an absent key and a cleared reference.
        var drawable: ScalableImageSpan? = cache.get(giftId)?.get()
        if (drawable == null) {
            // 该礼物使用内置图片资源
            if (TextUtils.equals(giftId, "-2000765")) {
                drawable = ScalableImageSpan(
                    context,
                    BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_chat_cy),
                    1
                )
                cache.put(giftId, SoftReference(drawable))
                return drawable
            }
            val version = AppInitDownloadResHelper.getGiftVersion(giftId)
            val zipDir = AppUtils.getZipDir()
            // Id 12 with version 3 gives "mgift12_3" in the zip directory, so a new version points
            // to a new file.
            val file = File(zipDir, "/mgift$giftId" + "_" + version)
            val bitmap = GlideImageLoader.getBitmapFromFile(context, file)
            drawable = ScalableImageSpan(context, bitmap, 1)
            // If decoding gives no bitmap the file is deleted and the span built around the null
            // bitmap is returned uncached.
            if (bitmap == null)
                file.delete()
            else
                cache.put(giftId, SoftReference(drawable))
            // Runs on every file-based miss, whether or not decoding succeeded.
            GiftDownloader.getInstance().download(file, giftId, version)
        }
        return drawable
    }

    fun clear() {
        cache.evictAll()
    }

    companion object {

        private var instance: GiftBitmapCache? = null
            private set(value) {
                field = value
            }

        private fun ensureInstance(): GiftBitmapCache {
            if (instance == null)
                instance = GiftBitmapCache()
            return instance!!
        }

        fun getInstance(): GiftBitmapCache = ensureInstance()
    }
}
