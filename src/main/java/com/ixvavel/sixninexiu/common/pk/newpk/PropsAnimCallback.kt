package com.ixvavel.sixninexiu.common.pk.newpk

import com.opensource.svgaplayer.SVGAImageView
import app.live.core.widget.SimpleSvgaCallback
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
