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
import f1.a.a.d.b.d_2
import f1.a.a.d.b.s.j_2

class DanmakuBackgroundDrawer2(val context: Context) : j_2() {
    override fun e(
        danmaku: d_2,
        paint: TextPaint,
        fromWorkerThread: Boolean,
    ) {
        // Other tag types leave y unchanged and get no background in i.
        val dataTag = danmaku?.q
        when (dataTag) {
            is DanmakuTag -> {
                danmaku.y = 25
            }

            is DanmakuBgTag -> {
                when (dataTag.danmakuBg) {
                    DanmakuBg.WISHBG -> {
                        danmaku.y = 20
                    }

                    else -> {
                    }
                }
            }
        }
        // y is set before super.e, so the inherited logic sees the new value.
        super.e(danmaku, paint, fromWorkerThread)
    }

    override fun i(danmaku: d_2, canvas: Canvas, left: Float, top: Float) {
        when (val dataTag = danmaku?.q) {
            is DanmakuTag -> {
                val drawable = ContextCompat.getDrawable(
                    context,
                    dataTag.resourceId,
                )
                val h = danmaku.B
                val w = danmaku.A
                // The drawable is stretched over 0..A by 0..B, with fractions truncated to whole
                // pixels.
                val rect = Rect(0, 0, w.toInt(), h.toInt())
                drawable?.bounds = rect
                drawable?.draw(canvas)
            }

            is DanmakuBgTag -> {
                when (dataTag.danmakuBg) {
                    DanmakuBg.WISHBG -> {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.color = Color.BLACK
                        paint.alpha = 0x42 * 1 // 约 26% 不透明度
                        paint.style = Paint.Style.FILL
                        // The shape is inset 5 px on every side from the same A by B box.
                        canvas.drawRoundRect(
                            RectF(
                                5f,
                                5f,
                                danmaku.A - 5f,
                                danmaku.B - 5f,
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
     * This empty body replaces the inherited j, so this drawer draws nothing there.
     */
    override fun j(
        danmaku: d_2,
        lineText: String,
        canvas: Canvas,
        left: Float,
        top: Float,
        paint: Paint,
    ) {
    }
}
