package app.util

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Decode callback that hands the decoded animation to [onFinish]. A failed decode is logged under
 * [name] and reported to [onFinish] as null, so the caller's slot stays empty and can be
 * decoded again later.
 */
class SvgaLoadCallback(
    private val name: String = "",
    private val onFinish: ((SVGAVideoEntity?) -> Unit)? = null
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        onFinish?.invoke(videoItem)
    }

    override fun onError() {
        LogUtil.logDebugTagged("SvgaLoadCallback", "decode failed: $name")
        onFinish?.invoke(null)
    }
}
