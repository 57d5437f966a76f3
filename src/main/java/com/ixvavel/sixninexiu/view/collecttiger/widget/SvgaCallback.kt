/*
 * Receives the SVGA player's playback events and only writes log lines, so view state and playback
 * go on unchanged.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget

import app.util.LogUtil
import com.opensource.svgaplayer.SVGACallback

/**
 * Playback of the tiger animation of NYCatLiveRoomView: its steps are logged.
 */
class SvgaCallback(private val view: NYCatLiveRoomView) : SVGACallback {

    override fun onFinished() {
        LogUtil.log(TAG, "onFinished")
    }

    override fun onRepeat() {
        LogUtil.log(TAG, "onRepeat")
    }

    override fun onPause() {
        LogUtil.log(TAG, "onPause")
    }

    /**
     * Called for each played frame, so this logs once per frame.
     */
    override fun onStep(frame: Int, percentage: Double) {
        LogUtil.log(TAG, "frame : $frame , percentage : $percentage")
    }

    /**
     * Same tag text as in SvgaParseCallback, so both files' lines can be filtered together.
     */
    private companion object {
        const val TAG = "SvgTag >> "
    }
}
