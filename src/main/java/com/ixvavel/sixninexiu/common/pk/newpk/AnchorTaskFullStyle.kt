/*
 * Span builder callback that writes the task's HTML message, then its remaining time and suffix.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.text.Html
import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.AnchorTask
import app.span.SpanTextBuilder

/**
 * 任务 信息及倒计时
 * */
class AnchorTaskFullStyle(val task: AnchorTask) : Function1<SpanTextBuilder, Unit> {
    override fun invoke(spanTextBuilder: SpanTextBuilder) {
        spanTextBuilder.addText(Html.fromHtml(task.message, null, null))
        // The time is added only when it is positive and a suffix exists; for example, time 30
        // with suffix s adds 30s.
        if (task.time > 0 && !TextUtils.isEmpty(task.time_suffix)) {
            spanTextBuilder.addText("${task.time}${task.time_suffix}")
        }
    }
}
