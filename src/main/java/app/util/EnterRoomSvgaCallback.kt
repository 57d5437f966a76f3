/*
 * Once an SVGA animation has been parsed, onComplete fills in the text for the image slot named by
 * special_bit_map and starts playback on the referenced view. onError instead deletes a cached
 * file whose name is built from specialId. The parser decides which of the two callbacks runs, and
 * the class keeps no state of its own between them.
 */
package app.util

import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.lang.ref.SoftReference

import app.core.AppGlobals
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem

/**
 * 进房动画SVGA加载回调
 */
class EnterRoomSvgaCallback(
    val svgaImageView: SoftReference<SVGAImageView>?,
    val specialId: String,
    val special_bit_map: String
) : SVGAParser.ParseCompletion {

    /**
     * If special_bit_map is empty, no text is set, and the view still plays the animation with an
     * empty dynamic entity.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val bean = SvgaDynamicItem()

        // 创建文本画笔
        val textPaint = TextPaint().apply {
            textSize = 22f
            isFakeBoldText = true
            color = Color.parseColor("#FFFFFF")
        }

        // 替换Svga中的bitmap图片
        if (!TextUtils.isEmpty(special_bit_map)) {
            // Special nobles get a multi-line StaticLayout, 200 px wide and centred, with the
            // nickname coloured. Everyone else gets one line drawn by a centred paint.
            if (NobleBadgeHelper.isSpecialNoble(specialId)) {
                // If there is no current user, the string template turns the nickname into the
                // text "null".
                val str = "${AppGlobals.currentUser?.nickname}"
                val content = "欢迎贵族 $str 霸气登场"
                // The span covers the first match of the nickname. For example, with nickname
                // "Ann" the content is "欢迎贵族 Ann 霸气登场", so the span runs from 5 to 8. An empty
                // nickname matches at 0 and gives a zero-length span.
                val keyword = SpannableString(content).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFE874")),
                        content.indexOf(str),
                        content.indexOf(str) + str.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // 贵族名字使用黄色设置
                val textLayout = StaticLayout(
                    keyword,
                    textPaint,
                    200,
                    Layout.Alignment.ALIGN_CENTER,
                    1f,
                    0f,
                    true
                )
                bean.setDynamicText(textLayout, special_bit_map)
            } else {
                textPaint.textAlign = Paint.Align.CENTER
                bean.setDynamicText("欢迎 ${AppGlobals.currentUser?.nickname} 王者归来", textPaint, special_bit_map)
            }
        }

        // If the soft reference has been cleared, or was never given, neither call does anything.
        svgaImageView?.get()?.setVideoItem(videoItem, bean)
        svgaImageView?.get()?.startAnimation()
    }

    override fun onError() {
        // 加载失败，处理对应的缓存文件
        if (!TextUtils.isEmpty(specialId)) {
            // The file name has the form enterroom_localtycoon_<specialId>.svga. Nothing is
            // deleted when specialId is empty.
            BigResourcesDownManage.getInstance().deleteCachedFile("enterroom_localtycoon_$specialId.svga")
        }
    }
}
