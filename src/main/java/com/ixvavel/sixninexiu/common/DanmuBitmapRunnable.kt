/*
 * Fetches a rounded bitmap for the item's content string, then posts to the main thread to cache
 * it on the view and bind it to the SVGA dynamic item under svga_key.
 */
package com.ixvavel.sixninexiu.common

import android.graphics.Bitmap
import app.core.AppGlobals
import app.util.GlideImageLoader
import app.util.SvgSafeExecutor
import com.ixvavel.sixninexiu.bean.DanmuContent
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem

/**
 * DanmuBitmapRunnable 加载弹幕图片，回到主线程后写入缓存并设置到 SVGA 动态项。
 *
 * @param content 弹幕内容
 * @param view 弹幕视图
 * @param dynamicItem SVGA动态项
 */
class DanmuBitmapRunnable(
    val content: DanmuContent,
    val view: NewHeadLineView,
    val dynamicItem: SvgaDynamicItem
) : Runnable {
    override fun run() {
        // The third argument is true only when isCircle is 0; a null bitmap skips both caching and
        // the SVGA update.
        val bitmap: Bitmap? = GlideImageLoader.getRoundBitmap(AppGlobals.appContext, content.content, content.isCircle == 0)
        SvgSafeExecutor.postToMain {
            if (bitmap != null) {
                view.bitmapCache.put(content.content!!, bitmap)
                dynamicItem.setDynamicImage(bitmap, content.svga_key!!)
            }
        }
    }
}
