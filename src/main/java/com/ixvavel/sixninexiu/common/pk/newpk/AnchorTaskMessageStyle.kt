/*
 * Span builder callback that writes only the task's message, parsed as HTML, with no time text
 * after it.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.text.Html
import com.ixvavel.sixninexiu.bean.AnchorTask
import app.span.SpanTextBuilder

/**
 * 任务 信息
 * */
class AnchorTaskMessageStyle(val task: AnchorTask) : Function1<SpanTextBuilder, Unit> {
    override fun invoke(spanTextBuilder: SpanTextBuilder) {
        spanTextBuilder.addText(Html.fromHtml(task.message, null, null))
    }
}
