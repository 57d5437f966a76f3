/*
 * Plays a cached SVGA animation in a child player and hides it again. playSvga uses the entity
 * that SvgaManager already holds. If there is none, it passes path to SvgaManager with a
 * VoiceChaosLoadListener bound to this view. hideSvga undoes the visibility changes.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.SvgaManager
import kotlinx.android.synthetic.main.view_voice_chaos_win.view.*
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

class VoiceChaosSvgaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "VoiceChaosSvgaView : "
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_chaos_win, this)
    }

    fun playSvga(path: String) {
        val voiceChaosSvga = SvgaManager.instance.getVoiceChaosSvga()
        if (voiceChaosSvga == null) {
            // In this branch the call itself shows and plays nothing, and this is the only place
            // path is used.
            SvgaManager.instance.loadVoiceChaosSvga(path, VoiceChaosLoadListener(this))
        } else {
            // The callback is set before playback starts, so it is in place for this run.
            voiceChaosView.callback = VoiceChaosSvgaCallback(this)
            //显示
            ViewUtils.setVisible(this, true)
            ViewUtils.setVisible(voiceChaosView, true)
            voiceChaosView.setVideoItem(voiceChaosSvga)
            voiceChaosView.startAnimation()
        }
    }

    fun hideSvga() {
        ViewUtils.setVisible(voiceChaosView, false)
        ViewUtils.setVisible(this, false)
    }
}
