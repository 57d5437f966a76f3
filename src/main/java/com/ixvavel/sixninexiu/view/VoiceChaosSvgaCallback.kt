package com.ixvavel.sixninexiu.view

import app.pass.view.SvgaCallbackAdapter

/**
 * End of the voice chaos win animation: the view hides itself again.
 */
class VoiceChaosSvgaCallback(private val view: VoiceChaosSvgaView) : SvgaCallbackAdapter() {
    override fun onFinished() {
        super.onFinished()
        view.hideSvga()
    }
}
