package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * SVGA view for sound rings around speaking mic seats and the sign-in stroke and box: plays an
 * animation by name, either an asset ("voice_souce_man.svga") or an http address, looping
 * [setLoop] times (0 for ever), and stops and clears it again.
 */
class VoiceSouceSVGView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    /** Name of the animation being loaded or shown; a finished load for another name is dropped. */
    private var playingName: String? = null

    /** Loops of each play; 0 repeats until stopped. */
    fun setLoop(loop: Int) {
        loops = loop
    }

    fun setSVGACallBack(callback: SVGACallback?) {
        callback?.let { setCallback(it) }
    }

    /** Loads and plays [name], an asset file or an http(s) address. */
    fun startPlay(name: String?) {
        if (name.isNullOrEmpty()) return
        playingName = name
        val completion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (playingName != name) return
                setVideoItem(videoItem)
                startAnimation()
            }

            override fun onError() {
                if (playingName == name) playingName = null
            }
        }
        try {
            if (name.startsWith("http")) {
                SVGAParser.shareParser().decodeFromURL(URL(name), completion)
            } else {
                SVGAParser.shareParser().decodeFromAssets(name, completion)
            }
        } catch (e: Exception) {
            playingName = null
        }
    }

    fun play(name: String?) = startPlay(name)

    fun playSvga(name: String?) = startPlay(name)

    /** Stops the animation and clears the frame. */
    fun stopPlay() {
        playingName = null
        stopAnimation(true)
    }

    fun stopSvga() = stopPlay()

    /** Stops and clears the animation, for when the screen goes away. */
    fun release() {
        stopPlay()
    }
}
