/*
 * An SVGA view that plays a pass-check animation once. It fills a text slot with the purchase
 * description and an image slot with the gift's big image. The constructor decodes from a cached
 * stream when ResourceCacheManager has one, otherwise from a remote URL, and the parser reports
 * back through PassCheckCallback. Closing, either from the close area or after a decode error,
 * calls removeView on the Activity's WindowManager, so the view must have been added through that
 * window manager.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.PassCheckBuy
import com.ixvavel.sixninexiu.common.util.ResourceCacheManager
import com.ixvavel.sixninexiu.common.util.ServerConfig
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.opensource.svgaplayer.SVGAClickAreaListener
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.net.URL

class PassCheckSvgaView(val mContext: Context, val passCheckBuy: PassCheckBuy) : SVGAImageView(mContext) {

    private val parser: SVGAParser

    init {
        parser = SVGAParser.shareParser()
        // One loop with FillMode.Forward plays the animation once and leaves it on its last frame.
        this.loops = 1
        this.fillMode = SVGAImageView.FillMode.Forward
        // Exceptions from the cache lookup, URL building or starting the decode are printed and
        // swallowed, leaving the view blank with no animation.
        try {
            val ins = ResourceCacheManager.getInstance().getCachedStream("pass_check.svga")
            val callback = PassCheckCallback(SoftReference<PassCheckSvgaView>(this))
            if (ins == null) {
                parser.decodeFromURL(URL(ServerConfig.getInstance().resolveUrl("https://img.media-host.example/resource/mobile/activeSvga/") + "pass_check.svga"), callback, null)
            } else {
                parser.decodeFromInputStream(ins, "pass_check.svga", callback, true, null, "pass_check.svga")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The SoftReference lets the view be reclaimed while decoding is pending, so any get() may
     * return null; that is why every use is null-safe.
     */
    class PassCheckCallback(val viewRef: SoftReference<PassCheckSvgaView>): SVGAParser.ParseCompletion{
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // If the view is gone or passCheckBuy is null, setup is skipped entirely and no
            // animation starts.
            if (viewRef.get() != null && viewRef.get()?.mContext != null && viewRef?.get()?.passCheckBuy != null){
                val dynamicItem = SVGADynamicEntity()

                // Registering img_231 as a click area is what lets the listener below receive that
                // key.
                dynamicItem.setClickArea("img_231")// 关闭按钮
                viewRef.get()?.setOnAnimKeyClickListener(object : SVGAClickAreaListener{
                    override fun onClick(clickedKey: String) {
                        // Only the img_231 key closes the view; clicks on any other key are
                        // ignored.
                        if (viewRef.get() != null && viewRef?.get()?.mContext != null && TextUtils.equals("img_231", clickedKey)) {
                            viewRef.get()?.clearAnimation()
                            viewRef.get()?.stopAnimation()
                            viewRef.get()?.clear()
                            ((viewRef.get()?.mContext) as? Activity)?.windowManager?.removeView(viewRef.get())

                        }
                    }
                })

                val textPaint = TextPaint()
                // Paint text size is in pixels, applied to the img_200 text slot.
                textPaint.textSize = 34.0f
                textPaint.isFakeBoldText = true
                textPaint.color = Color.parseColor("#FFFFFF")
                textPaint.textAlign = Paint.Align.CENTER

                // A null desc or bigImg skips setting that slot.
                viewRef.get()?.passCheckBuy?.desc?.let { dynamicItem.setDynamicText(it, textPaint, "img_200") } // 显示购买描述

                viewRef.get()?.passCheckBuy?.giftInfo?.bigImg?.let { dynamicItem.setDynamicImage(it, "img_250") } // 礼物图片

                // The dynamic entity is passed along with the video, so the text, image and click
                // area take effect for this playback.
                viewRef.get()?.setVideoItem(videoItem, dynamicItem)
                viewRef.get()?.startAnimation()
            }
        }

        /**
         * On a decode failure the user is told, then the view is stopped and removed so that an
         * empty overlay does not stay on screen.
         */
        override fun onError() {
            ToastUtil.showToast("当前网络较差，请前往开奖记录查看奖励")
            if (viewRef.get() != null && viewRef?.get()?.mContext != null) {
                viewRef.get()?.clearAnimation()
                viewRef.get()?.stopAnimation()
                viewRef.get()?.clear()
                ((viewRef.get()?.mContext) as? Activity)?.windowManager?.removeView(viewRef.get())
            }
        }

    }
}
