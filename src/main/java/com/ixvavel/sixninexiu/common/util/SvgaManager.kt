package com.ixvavel.sixninexiu.common.util

import app.util.LogUtil
import app.util.SvgaLoadCallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Keeps the event animations that are played again and again (the year game's fight opening)
 * decoded once, so a screen can show them at once. Each is decoded from the app's assets on first
 * use; a failed decode leaves the slot empty, so the next request decodes again.
 */
class SvgaManager private constructor() {

    companion object {
        private const val TAG = "SvgaManager"

        /** The opening of a year game fight, with the frame (key "1") and hero (key "2") slots. */
        private const val YEAR_PK_START_SVGA = "year_game_pk_start.svga"

        val instance: SvgaManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SvgaManager() }

        /** Decodes the year game's animations ahead, when its screens open. */
        fun prePlayListSvga() {
            if (instance.getYearPkStartSvga() == null) {
                instance.loadYearPkStartSvga(null)
            }
        }
    }

    @Volatile
    private var yearPkStartSvga: SVGAVideoEntity? = null

    /** The decoded fight opening, or null while it has not been decoded. */
    fun getYearPkStartSvga(): SVGAVideoEntity? = yearPkStartSvga

    /**
     * Decodes the fight opening and hands it to [onLoaded] (null when the decode failed); a decoded
     * one is kept for later calls.
     */
    fun loadYearPkStartSvga(onLoaded: ((SVGAVideoEntity?) -> Unit)?) {
        yearPkStartSvga?.let {
            onLoaded?.invoke(it)
            return
        }
        try {
            SVGAParser.shareParser().decodeFromAssets(YEAR_PK_START_SVGA, SvgaLoadCallback(YEAR_PK_START_SVGA) {
                if (it != null) {
                    yearPkStartSvga = it
                }
                onLoaded?.invoke(it)
            })
        } catch (e: Exception) {
            LogUtil.log(TAG, "decode $YEAR_PK_START_SVGA failed: ${e.message}")
            onLoaded?.invoke(null)
        }
    }

    @Volatile
    private var voiceChaosSvga: SVGAVideoEntity? = null

    /** The decoded voice chaos win animation, or null while it has not been decoded. */
    fun getVoiceChaosSvga(): SVGAVideoEntity? = voiceChaosSvga

    /**
     * Decodes the voice chaos win animation at [path] (a downloaded file when one is there, else
     * the http address) and hands it to [onLoaded] (null when the decode failed); a decoded one is
     * kept for later calls.
     */
    fun loadVoiceChaosSvga(path: String, onLoaded: ((SVGAVideoEntity?) -> Unit)?) {
        voiceChaosSvga?.let {
            onLoaded?.invoke(it)
            return
        }
        val callback = SvgaLoadCallback(path) {
            if (it != null) {
                voiceChaosSvga = it
            }
            onLoaded?.invoke(it)
        }
        try {
            val file = java.io.File(path)
            if (file.exists()) {
                SVGAParser.shareParser().decodeFromInputStream(java.io.FileInputStream(file), path, callback, true)
            } else {
                SVGAParser.shareParser().decodeFromURL(java.net.URL(path), callback)
            }
        } catch (e: Exception) {
            LogUtil.log(TAG, "decode $path failed: ${e.message}")
            onLoaded?.invoke(null)
        }
    }
}
