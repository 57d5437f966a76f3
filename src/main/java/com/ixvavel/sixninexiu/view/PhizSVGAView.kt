package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * The emoticon and effect animation over a voice-room mic seat: plays the SVGA of the emoticon a
 * seat's user sent (an asset name or an http address) once, then hides itself. A newer emoticon
 * replaces one still playing.
 */
class PhizSVGAView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    private var playingUrl: String? = null

    init {
        loops = 1
        setCallback(object : SVGACallback {
            override fun onPause() {}

            override fun onFinished() {
                playingUrl = null
                visibility = View.GONE
            }

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        })
    }

    /** Plays the emoticon [url] that [message] carried. */
    fun playEmotion(url: String?, message: ChatMessage?) {
        play(url)
    }

    /** Plays the seat effect [url] that came with [message]. */
    fun playEffect(url: String?, message: ChatMessage?) {
        play(url)
    }

    private fun play(url: String?) {
        if (url.isNullOrEmpty()) return
        playingUrl = url
        stopAnimation(true)
        visibility = View.VISIBLE
        val completion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (playingUrl != url) return
                setVideoItem(videoItem)
                startAnimation()
            }

            override fun onError() {
                if (playingUrl == url) {
                    playingUrl = null
                    visibility = View.GONE
                }
            }
        }
        try {
            if (url.startsWith("http")) {
                SVGAParser.shareParser().decodeFromURL(URL(url), completion)
            } else {
                SVGAParser.shareParser().decodeFromAssets(url, completion)
            }
        } catch (e: Exception) {
            completion.onError()
        }
    }
}
