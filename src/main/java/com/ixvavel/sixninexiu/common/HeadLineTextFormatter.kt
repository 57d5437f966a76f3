/*
 * Builds a headline's rich text in a fixed order: an optional badge, the sender name, then for
 * type 1 or 2 the linking words, anchor image and anchor name, then the message text, and for type
 * 1 the gift image and combo count. Each text segment applies its color field only when that field
 * is non-empty.
 */
package com.ixvavel.sixninexiu.common

import android.text.TextUtils
import app.span.SpanTextBuilder
import app.pass.view.ScalableImageSpan
import com.ixvavel.sixninexiu.bean.NewHeadLineBean

/**
 * HeadLineTextFormatter 拼接头条消息的富文本内容。
 *
 * @param imageSpan 图片样式
 * @param data 消息数据
 * @param anchorImageSpan 主播图片样式
 * @param gidImageSpan 礼物图片样式
 */
class HeadLineTextFormatter(
    val imageSpan: ScalableImageSpan?,
    val data: NewHeadLineBean,
    val anchorImageSpan: ScalableImageSpan?,
    val gidImageSpan: ScalableImageSpan?
) : Function1<SpanTextBuilder, Unit> {
    override fun invoke(spanTextBuilder: SpanTextBuilder) {
        imageSpan?.let { spanTextBuilder.addImage(it) }
        // Each text segment ends with a space, which separates it from the next text or image.
        spanTextBuilder.addText("${data.name} ") {
            if (!TextUtils.isEmpty(data.nicknameColor)) {
                setColor(data.nicknameColor ?: "#FFFFFF")
            }
        }
        when (data.type) {
            1, 2 -> {
                spanTextBuilder.addText("${data.linkingWords} ") {
                    if (!TextUtils.isEmpty(data.linkingWordsColor)) {
                        setColor(data.linkingWordsColor ?: "#FFFFFF")
                    }
                }
                anchorImageSpan?.let { spanTextBuilder.addImage(it) }
                spanTextBuilder.addText(" " + data.anchorName + " ") {
                    if (!TextUtils.isEmpty(data.nicknameColor)) {
                        setColor(data.nicknameColor ?: "#FFFFFF")
                    }
                }
            }
        }
        spanTextBuilder.addText("${data.text} ") {
            if (!TextUtils.isEmpty(data.textColor)) {
                setColor(data.textColor ?: "#FFFFFF")
            }
        }
        when (data.type) {
            1 -> {
                gidImageSpan?.let { spanTextBuilder.addImage(it) }
                // A null hit_count counts as 0, so the suffix appears only from 2 up; for example,
                // 3 adds " ×3连击" in HitCountStyle's color.
                if ((data.hit_count ?: 0) > 1) {
                    spanTextBuilder.addText(" ×${data.hit_count}连击", HitCountStyle)
                }
            }
        }
    }
}
