package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

/**
 * Gets the voice chaos win animation once SvgaManager has decoded it, and plays it on the view
 * that asked for it, as VoiceChaosSvgaView.playSvga does with a cached one. A failed decode shows
 * nothing.
 */
class VoiceChaosLoadListener(private val view: VoiceChaosSvgaView) : (SVGAVideoEntity?) -> Unit {
    override fun invoke(entity: SVGAVideoEntity?) {
        if (entity == null) {
            return
        }
        val voiceChaosView = view.findViewById<SVGAImageView>(R.id.voiceChaosView) ?: return
        voiceChaosView.callback = VoiceChaosSvgaCallback(view)
        ViewUtils.setVisible(view, true)
        ViewUtils.setVisible(voiceChaosView, true)
        voiceChaosView.setVideoItem(entity)
        voiceChaosView.startAnimation()
    }
}
