/*
 * SVGA playback callback that runs the adapter's finish handling, then hides the animation view
 * when playback ends.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import com.opensource.svgaplayer.SVGAImageView
import app.pass.view.SvgaCallbackAdapter as SimpleSvgaCallback
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/**
 * 道具动画
 * */
class PropsAnimCallback(val svgaView: SVGAImageView) : SimpleSvgaCallback() {
    override fun onFinished() {
        super.onFinished()
        svgaView.setVisibleOrHidden(false)
    }
}
