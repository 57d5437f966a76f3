/*
 * Runnable that floats a vertical "+value" score 10 pixels above the manager's progress animation
 * view.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.view.ViewGroup
import app.pass.view.ScoreFloater

/**
 * pk +分
 * */
class NewPkScoreFloatRunnable(
    private val container: ViewGroup,
    private val manager: NewPkModeManager, private val value: Long
) : Runnable {
    override fun run() {
        val location = IntArray(2)
        manager.progressSvga?.getLocationInWindow(location)
        val x = location[0]
        val y = location[1] - 10
        // If that view is null, location stays zero, so x is 0 and no score is shown.
        if (x != 0 && y != 0) {
            ScoreFloater.showScoreVertical(container, "+$value", x, y)
        }
    }
}
