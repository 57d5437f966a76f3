/*
 * Layout action that adds the manager's props count view to a constraint layout, centered across
 * and 200dp below the top of the video top panel. The manager creates the view once and reuses it.
 * Its text and background depend on whether the PK is starting or on the success display mode.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import app.span.buildSpannableString
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx

/**
 * 新玩法pk 道具卡提示 布局创建
 * */
class VideoStartLayoutAction(
    private val manager: NewGamePkManager,
    private val isStart: Boolean?,
    private val showSucc: Int?,
    private val succNum: Int?
) : (ConstraintLayout) -> Unit {

    override fun invoke(constraintLayout: ConstraintLayout) {
        // 非开始状态时 只有成功数量大于0才展示
        if (isStart != true) {
            // When not starting, including a null isStart, it goes on only if showSucc is 1 or 2
            // and succNum is positive; otherwise it returns without adding the view.
            if (!(showSucc == 1 && succNum!! > 0)) {
                if (showSucc != 2 || succNum!! <= 0) {
                    return
                }
            }
        }
        if (manager.propsCountView == null) {
            manager.propsCountView = manager.createPropsCountView()
        }
        // Both sizes are wrap content, and the start and end constraints to the parent center the
        // view across.
        val createNew = ConstraintLayout.LayoutParams(-2, -2)
        createNew.startToStart = 0
        createNew.endToEnd = 0
        createNew.topToTop = R.id.video_top_panel_layout
        createNew.topMargin = dpIntToPx(manager.activity, 200)
        if (isStart == true) {
            manager.propsCountView?.delegate?.setBackgroundColor(Color.parseColor(""))
            manager.propsCountView?.text = "\u672c\u573aPK\u53ef\u4ee5\u4f7f\u7528\u9053\u5177\u5361"
        } else {
            manager.propsCountView?.buildSpannableString {
                // Both success modes show the count first in its own color; mode 1 uses a gradient
                // background and mode 2 a single color.
                if (showSucc == 1) {
                    manager.propsCountView?.delegate?.setGradientColors(Color.parseColor(""), Color.parseColor(""))
                    addText("$succNum ") { setColor("#FFEF32") }
                    addText("") { setColor("") }
                } else if (showSucc == 2) {
                    manager.propsCountView?.delegate?.setBackgroundColor(Color.parseColor(""))
                    addText("$succNum ") { setColor("#FFEF32") }
                    addText("") { setColor("") }
                }
            }
        }
        // The reused view gets new layout params each time it is added.
        constraintLayout.addView(manager.propsCountView, createNew)
    }
}
