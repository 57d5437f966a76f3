/*
 * Runnable that floats a "+value" score at the manager's PK icon. When the icon is hidden, it uses
 * the progress animation view instead, and the type picks a vertical or horizontal float.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.view.View
import android.view.ViewGroup
import app.pass.view.ScoreFloater

/**
 * pk +分
 * */
class NewGamePkScoreFloatRunnable(
    private val container: ViewGroup,
    private val manager: NewGamePkManager,
    private val type: Int,
    private val value: Long
) : Runnable {

    override fun run() {
        val location = IntArray(2)
        val js: Int
        val y: Int
        // 目标图标可见时取其位置，否则取备用图标位置并上移
        val targetIv = manager.pkIcon
        if (targetIv != null && targetIv.visibility == View.VISIBLE) {
            manager.pkIcon?.getLocationInWindow(location)
            js = location[0]
            y = location[1]
        } else {
            // The fallback point is 10 pixels above the animation view's window position.
            manager.progressSvga?.getLocationInWindow(location)
            js = location[0]
            y = location[1] - 10
        }
        // A zero coordinate skips the float; a null view leaves location at 0, so nothing is
        // shown.
        if (js != 0 && y != 0) {
            // Type 0 floats vertically; any other value floats horizontally.
            if (type == 0) {
                ScoreFloater.showScoreVertical(container, "+$value", js, y)
            } else {
                ScoreFloater.showScoreHorizontal(container, "+$value", js, y)
            }
        }
    }
}
