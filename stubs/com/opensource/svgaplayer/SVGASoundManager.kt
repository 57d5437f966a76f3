// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack): the shared
// sound switch of SVGA playback. The stand-in plays no audio tracks; it keeps the volume each
// animation was given while the manager is initialised.
package com.opensource.svgaplayer

import java.util.WeakHashMap

object SVGASoundManager {
    private var initialized = false
    private val volumes = WeakHashMap<SVGAVideoEntity, Float>()

    @Synchronized
    fun init() {
        initialized = true
    }

    @Synchronized
    fun release() {
        initialized = false
        volumes.clear()
    }

    @Synchronized
    fun setVolume(volume: Float, entity: SVGAVideoEntity?) {
        if (!initialized || entity == null) return
        volumes[entity] = volume.coerceIn(0f, 1f)
    }
}
