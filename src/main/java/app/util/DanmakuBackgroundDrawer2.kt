/*
 * Sizes and paints the background of each danmaku according to the object stored in its tag.
 * measure sets a padding for DanmakuTag and wish-type DanmakuBgTag items before the superclass
 * measures, so the paintWidth and paintHeight it produces include that padding. drawBackground
 * then uses those sizes to stretch a drawable resource or fill a translucent rounded rectangle.
 * Items with any other tag, or none, keep the default padding and get no background. drawStroke is
 * overridden with an empty body, so no text outline is drawn for any item.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.common.util.DanmakuBg
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
class DanmakuBackgroundDrawer2(val context: Context) : SpannedCacheStuffer() {
    override fun measure(
        danmaku: BaseDanmaku,
        paint: TextPaint,
        fromWorkerThread: Boolean,
    ) {
        // The tag is set by the tasks in DanmakuManager before the item is added; a null or other
        // tag falls through both branches and leaves padding unchanged.
        val dataTag = danmaku?.tag
        when (dataTag) {
            is DanmakuTag -> {
                // Padding must be set before super.measure runs, because the measured paint size,
                // which drawBackground relies on, is derived from it.
                danmaku.padding = 25
            }

            is DanmakuBgTag -> {
                // Only WISHBG gets extra padding; other background kinds are measured as plain
                // text.
                when (dataTag.bgEnum) {
                    DanmakuBg.WISHBG -> {
                        danmaku.padding = 20
                    }

                    else -> {
                    }
                }
            }
        }
        super.measure(danmaku, paint, fromWorkerThread)
    }

    override fun drawBackground(danmaku: BaseDanmaku, canvas: Canvas, left: Float, top: Float) {
        when (val dataTag = danmaku?.tag) {
            is DanmakuTag -> {
                // The drawable is fetched on every draw; the safe calls below skip drawing when it
                // is null.
                val drawable = ContextCompat.getDrawable(
                    context,
                    dataTag.bitmapResId,
                )
                val h = danmaku.paintHeight
                val w = danmaku.paintWidth
                // Bounds start at 0,0 and ignore left and top, covering the whole padded area;
                // toInt truncates, so a width of 240.7 gives 240.
                val rect = Rect(0, 0, w.toInt(), h.toInt())
                drawable?.bounds = rect
                drawable?.draw(canvas)
            }

            is DanmakuBgTag -> {
                when (dataTag.bgEnum) {
                    DanmakuBg.WISHBG -> {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.color = Color.BLACK
                        paint.alpha = 0x42 * 1 // 约 26% 不透明度
                        paint.style = Paint.Style.FILL
                        // The rectangle is inset 5 px on every side, inside the 20 px padding set
                        // in measure, so it stays behind the text; the 150 px corner radius rounds
                        // the ends of a one-line item as far as its height allows.
                        canvas.drawRoundRect(
                            RectF(
                                5f,
                                5f,
                                danmaku.paintWidth - 5f,
                                danmaku.paintHeight - 5f,
                            ),
                            150f,
                            150f,
                            paint,
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Left empty so no outline is drawn around any line of text.
     */
    override fun drawStroke(
        danmaku: BaseDanmaku,
        lineText: String,
        canvas: Canvas,
        left: Float,
        top: Float,
        paint: Paint,
    ) {
    }
}
