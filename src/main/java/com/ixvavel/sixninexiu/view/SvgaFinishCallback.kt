package com.ixvavel.sixninexiu.view

import app.pass.view.SvgaCallbackAdapter

/**
 * The end of the year game's fight opening: tells the caller the opening has run (true), so the
 * fight itself can start.
 */
class SvgaFinishCallback(private val onGamePkSvgaFinish: ((Boolean) -> Unit)?) : SvgaCallbackAdapter() {
    override fun onFinished() {
        super.onFinished()
        onGamePkSvgaFinish?.invoke(true)
    }
}
