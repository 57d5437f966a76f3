/*
 * Builds the game headline's span text: each text item is followed by a space and styled with its
 * own color, and the optional gift image is appended at the end.
 */
package com.ixvavel.sixninexiu.common

import app.pass.view.ScalableImageSpan
import app.span.SpanTextBuilder
import app.util.LogUtil

import com.ixvavel.sixninexiu.bean.NewHeadLineBean

class NewHeadLineViewSetGameContent2(
    val gameHeadLineData: NewHeadLineBean,
    val giftImageSpan: ScalableImageSpan?
) : Function1<SpanTextBuilder, Unit> {
    override fun invoke(spb: SpanTextBuilder) {
        // A null list adds no text, but the gift image is still appended.
        gameHeadLineData.textList?.forEach {
            spb.addText("${it.text} ", NewHeadLineViewSetGameContent2Item(it))
        }
        LogUtil.logDebugTagged("TAG", "gid:${gameHeadLineData.gid}")
        giftImageSpan?.let { spb.addImage(it) }
    }
}
