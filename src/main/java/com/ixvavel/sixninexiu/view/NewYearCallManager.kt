/*
 * Plays queued SVGA animations one after another in a single attached SVGAImageView, shared
 * through one lazily created instance. Callers must call attach first, which stores the context
 * and view, builds the parser and installs the playback callback. Then enqueue adds "<type>.svga"
 * names. Only the entry that makes the queue non-empty starts loading. The playing item stays at
 * the head of the list until onFinished or a parse error removes it, and that callback then loads
 * the next name. stopIfIdle stops the view only when it is animating and nothing is left queued.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import kotlin.LazyThreadSafetyMode

class NewYearCallManager {
    private var svgaView: SVGAImageView? = null
    private var parser: SVGAParser? = null
    private var context: Context? = null
    private val queue: MutableList<String> = mutableListOf()

    companion object {
        // Created on first access under a lock, so every caller shares one queue and one view.
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NewYearCallManager() }
    }

    private fun loadAndPlay() {
        if (null != this.queue && this.queue.size > 0) {
            // The head is read, not removed; it stays in the queue while it loads and plays, so
            // the queue size includes the current item.
            val str = queue.get(0)
            if (!TextUtils.isEmpty(str) && null != this.context && null != parser && null != svgaView) {
                try {
                    parser?.parse(
                        URL("https://img.img.9xiu.com/resource/mobile/activity/year2021/$str"),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                                if (!TextUtils.isEmpty(str) && null != svgaView) {
                                    val dynamicEntity = SVGADynamicEntity()
                                    svgaView?.apply {
                                        setVideoItem(svgaVideoEntity, dynamicEntity)
                                    }
                                    svgaView?.startAnimation()
                                }
                            }

                            override fun onError() {
                                if (queue.isNotEmpty()) {
                                    // A name that fails to parse is dropped and the next one is
                                    // tried right away, repeating until one parses or the queue
                                    // runs out.
                                    queue.removeAt(0)
                                    loadAndPlay()
                                } else {
                                    stopIfIdle()
                                }
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun attach(context: Context, svgaImageView: SVGAImageView) {
        this.context = context
        this.svgaView = svgaImageView
        if (null != this.svgaView && null != this.context) {
            // loadAndPlay does nothing while parser or view is null, so names enqueued before
            // attach stay in the queue without playing.
            this.parser = SVGAParser(this.context!!)
            this.svgaView?.setCallback(object : SVGACallback {
                override fun onFinished() {
                    if (null != queue && queue.size > 0) {
                        // Removes the item that just finished, then starts the next one or, if
                        // none remains, lets stopIfIdle end playback.
                        queue.removeAt(0)
                        if (null != queue && queue.size > 0) {
                            loadAndPlay()
                        } else {
                            stopIfIdle()
                        }
                    } else {
                        stopIfIdle()
                    }
                }

                override fun onStep(i: Int, d: Double) {

                }

                override fun onRepeat() {
                    stopIfIdle()
                }

                override fun onPause() {

                }
            })
        }
    }

    fun enqueue(type: Int) {
        queue.add("$type.svga")
        // With an empty queue, enqueue(3) adds "3.svga", the size becomes 1 and loading starts. A
        // following enqueue(5) makes the size 2 and only waits; onFinished starts it later.
        if (queue.size == 1) {
            loadAndPlay()
        }
    }

    fun stopIfIdle() {
        if (null != queue && null != parser) {
            svgaView?.let { svgaImageView ->
                if (svgaImageView.isAnimating && queue.isEmpty()) {
                    svgaView?.stopAnimation()
                }
            }
        }
    }
}
