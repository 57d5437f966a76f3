/*
 * SVGA view that plays its animation once and holds on the last frame. On construction it decodes
 * the animation from a cached file if one exists, and otherwise from a remote URL. Either way it
 * reports to a callback that reaches the view through a SoftReference. On success the callback
 * fills the text and image slots from the PassCheckBuy, registers a click area that tears the view
 * down, and starts playback. On error it shows a toast and tears the view down the same way.
 */
package app.pass.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import app.util.DomainConfigManager
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.bean.PassCheckBuy
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAClickAreaListener as OnAnimKeyClickListener
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.net.URL

class PassCheckSvgView constructor(
    context: Context,
    val passCheckBuy: PassCheckBuy
) : SVGAImageView(context) {


    val mContext: Context = context
    private val svgaParser = SVGAParser.shareParser()

    init {
        loops = 1
        fillMode = FillMode.Forward
        // Any exception while starting the decode, such as a malformed URL, is only printed, and
        // the view then stays empty.
        try {
            // The callback reaches the view only through a SoftReference, so a pending decode does
            // not keep it strongly reachable.
            val weakCallback = WeakSvgCallback(
                SoftReference(
                    this
                )
            )
            val cacheFile =
                BigResourcesDownManage.getInstance().downloadActiveSvga("pass_check.svga")
            // A null result means there is no local copy, so the file is fetched from the resource
            // domain resolved at runtime.
            if (cacheFile == null) {
                svgaParser.decodeFromURL(
                    URL(
                        DomainConfigManager.getInstance().resolveResourceUrl(
                            "https://img.cdn.example/resource/mobile/activeSvga/"
                        ) + "pass_check.svga"
                    ),
                    weakCallback,
                    null
                )
            } else {
                svgaParser.decodeFromInputStream(
                    FileInputStream(cacheFile),
                    "pass_check.svga",
                    weakCallback,
                    true,
                    null,
                    "pass_check.svga"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class WeakSvgCallback(val viewRef: SoftReference<PassCheckSvgView>) :
        SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // The reference is re-read on every access because the view can be cleared between
            // calls. After that, later steps are skipped silently through safe calls.
            if (viewRef.get() == null) return
            if (viewRef.get()?.mContext == null) return
            if (viewRef.get()?.passCheckBuy == null) return

            val dynamicItem = SvgaDynamicItem()
            dynamicItem.setClickArea("img_231")
            viewRef.get()?.setOnAnimKeyClickListener(object : OnAnimKeyClickListener {
                override fun onClick(clickKey: String) {
                    if (viewRef.get() == null) return
                    if (viewRef.get()?.mContext == null) return

                    // Only the registered click key stops and clears the animation and removes the
                    // view from the activity's window. Other keys do nothing.
                    if (TextUtils.equals(clickKey, "img_231")) {
                            viewRef.get()?.clearAnimation()
                            viewRef.get()?.stopAnimation()
                            viewRef.get()?.clear()
                        ((viewRef.get()?.mContext) as? Activity)?.windowManager?.removeView(
                            viewRef.get()
                        )
                    }
                }
            })

            val paint = TextPaint()
            paint.textSize = 34.0F
            paint.isFakeBoldText = true
            paint.color = Color.parseColor("#FFFFFF")
            paint.textAlign = Paint.Align.CENTER
            // A null description or gift image leaves that slot without dynamic content.
            viewRef.get()?.passCheckBuy?.desc?.let {
                dynamicItem.setDynamicText(
                    it, paint,
                    "img_200"
                )
            }
            viewRef.get()?.passCheckBuy?.giftInfo?.bigImg?.let {
                dynamicItem.setDynamicImage(it, "img_250")
            }

            viewRef.get()?.setVideoItem(videoItem, dynamicItem)
            viewRef.get()?.startAnimation()
        }

        override fun onError() {
            // The toast is shown before the reference checks, so it appears even if the view is
            // already gone.
            ToastUtils2.showShort("当前网络较差，请前往开奖记录查看奖励")
            if (viewRef.get() == null) return
            if (viewRef.get()?.mContext == null) return

            viewRef.get()?.clearAnimation()
            viewRef.get()?.stopAnimation()
            viewRef.get()?.clear()
            ((viewRef.get()?.mContext) as? Activity)?.windowManager?.removeView(viewRef.get())
        }
    }
}
