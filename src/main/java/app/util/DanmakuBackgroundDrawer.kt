/*
 * Draws a drawable behind danmaku items whose tag is a GiftDanmakuTag. measure gives those items a
 * fixed padding before the base measurement runs. drawBackground gets the background from
 * loadBackground and stretches it over the measured area. loadBackground first looks in bgUrlCache
 * by url. It then starts a Glide file download that caches a nine-patch drawable by url when the
 * file holds one, and otherwise falls back to bgCache and then to the resource id. Both caches
 * hold soft references, so entries can be cleared under memory pressure and are rebuilt on a later
 * call.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextPaint
import android.text.TextUtils
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.SoftReference

class DanmakuBackgroundDrawer(
    val context: Context,
    val bgCache: LruCache<Int, SoftReference<Drawable?>?>,
    val bgUrlCache: LruCache<String, SoftReference<Drawable?>?>
) : SpannedCacheStuffer() {
    /**
     * Only gift-tagged items get a background. The left and top arguments are not used, so the
     * rectangle is placed in the canvas's own coordinates, and a null drawable from loadBackground
     * draws nothing.
     */
    override fun drawBackground(danmaku: BaseDanmaku, canvas: Canvas, left: Float, top: Float) {
        val tag: Any? = danmaku.tag
        if (tag is GiftDanmakuTag) {
            val bitmapResId= tag.bitmapResId
            val danmuBgUrl = tag.danmuBgUrl
            val bg: Drawable? = loadBackground(bgCache, bgUrlCache, bitmapResId, danmuBgUrl, context)
            val bottom: Float = danmaku.paintHeight
            val right: Float = danmaku.paintWidth
            val padding: Int = danmaku.padding
            // Top is half the padding, by integer division. With the padding of 25 set in measure,
            // the background starts at y = 12 and spans to the measured width and height.
            val bgRect = Rect(0, padding / 2, right.toInt(), bottom.toInt())
            bg?.bounds = bgRect
            bg?.draw(canvas)
        }
    }

    /**
     * Left empty and without a super call, so no stroke is drawn for any item.
     */
    override fun drawStroke(danmaku: BaseDanmaku, lineText: String, canvas: Canvas, left: Float, top: Float, paint: Paint) {
    }

    override fun measure(danmaku: BaseDanmaku, paint: TextPaint, fromWorkerThread: Boolean) {
        val tag: Any? = danmaku.tag
        if (tag is GiftDanmakuTag) {
            val textSize = 25
            // Set before super.measure so the base measurement runs with this padding. Other items
            // keep whatever padding they already had.
            danmaku.padding = textSize
        }
        super.measure(danmaku, paint, fromWorkerThread)
    }

    /**
     * Returns the best drawable available at this moment. Any Exception in the lookup path is
     * swallowed and yields null.
     */
    private fun loadBackground(
        bgCache: LruCache<Int, SoftReference<Drawable?>?>,
        bgUrlCache: LruCache<String, SoftReference<Drawable?>?>,
        selectedResId: Int,
        url: String,
        context: Context
    ): Drawable? {
        try {
            var rawBg: Drawable? = null
            // A cached soft reference may have been cleared, in which case get() returns null and
            // the lookup continues.
            val softReference = bgUrlCache.get(url)
            if (softReference != null) {
                rawBg = softReference.get()
            }
            if (rawBg == null) {
                // An empty url skips the download and goes straight to the resource-id lookups.
                if (!TextUtils.isEmpty(url)) {
                    // Downloads the background file; a nine-patch result is cached by url
                    Glide.with(context)
                        .asFile()
                        .load(url)
                        .into(object : CustomTarget<File>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            // The download result arrives through this callback, which may run
                            // after loadBackground has already returned. The nine-patch it caches
                            // is then found by url on a later draw.
                            override fun onResourceReady(
                                resource: File,
                                transition: Transition<in File>?
                            ) {
                                var fis: FileInputStream? = null
                                try {
                                    fis = FileInputStream(resource)
                                    val bmp = BitmapFactory.decodeStream(fis)
                                    if (bmp != null) {
                                        // Only a bitmap carrying a valid nine-patch chunk is
                                        // wrapped and cached. Any other decoded image is dropped,
                                        // so that url keeps falling back to the resource drawable.
                                        if (bmp.ninePatchChunk != null) {
                                            val isNinepatch =
                                                NinePatch.isNinePatchChunk(bmp.ninePatchChunk)
                                            if (isNinepatch) {
                                                val bg = NinePatchDrawable(
                                                    context.resources,
                                                    bmp,
                                                    bmp.ninePatchChunk,
                                                    Rect(),
                                                    null
                                                )
                                                rawBg = bg
                                                bgUrlCache.put(url, SoftReference(rawBg))
                                            }
                                        }
                                    }
                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                } catch (e: OutOfMemoryError) {
                                } finally {
                                    // The stream is closed whether decoding succeeded or failed.
                                    try {
                                        fis?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        })
                }
                // Reached with rawBg still null when the callback has not set it by this point.
                if (rawBg == null) {
                    val assetBgReference = bgCache[selectedResId]
                    rawBg = assetBgReference?.get()
                }
            }
            if (rawBg == null) {
                // Loads and caches by resource id. A missing resource makes getDrawable throw,
                // which the outer catch turns into a null result.
                rawBg = ContextCompat.getDrawable(context, selectedResId)
                bgCache.put(selectedResId, SoftReference<Drawable?>(rawBg))
            }
            return rawBg
        } catch (e: Exception) {
        }
        return null
    }

}
