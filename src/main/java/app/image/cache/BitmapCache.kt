/*
 * Loads images by URL through GlideImageLoader at a 20 dp size and keeps up to 60 of them behind
 * soft references keyed by URL. getInstance lazily creates one shared instance. extractFileName is
 * a separate helper that returns the last path segment of a URL.
 */
package app.image.cache

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.LruCache
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.view.dpIntToPx
import java.lang.ref.SoftReference

class BitmapCache {

    private var mBitmapCache = LruCache<String, SoftReference<Bitmap?>>(60)

    fun loadBitmap(context: Context, url: String): Bitmap? {
        var mBitmap: Bitmap? = mBitmapCache.get(url)?.get()
        if (mBitmap == null) {
            // Runs only on a miss; the size argument is 20 dp converted to pixels for this
            // context.
            mBitmap = GlideImageLoader.getBitmapSync(context, url, dpIntToPx(context, 20))
            // A null result is stored too; its reference yields null, so the next call retries the
            // load.
            mBitmapCache.put(url, SoftReference(mBitmap))
        }
        return mBitmap
    }

    fun extractFileName(url: String): String {
        // An empty URL gives an empty name.
        if (TextUtils.isEmpty(url))
            return ""
        var fileName: String = ""
        return try {
            // With no slash lastIndexOf gives -1, so the whole URL is returned; "a/b.png" gives
            // "b.png", and a trailing slash gives "".
            fileName = url.substring(url.lastIndexOf("/") + 1)
            fileName
        } catch (e: Throwable) {
            fileName
        }
    }

    fun clear() {
        mBitmapCache.evictAll()
    }

    companion object {

        private var instance: BitmapCache? = null
            private set(value) {
                field = value
            }

        private fun ensureInstance(): BitmapCache {
            if (instance == null)
                instance = BitmapCache()
            return instance!!
        }

        fun getInstance(): BitmapCache = ensureInstance()
    }
}
