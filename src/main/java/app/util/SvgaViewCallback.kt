/*
 * Parse callback that, once an SVGA animation is parsed, sets it on a softly referenced view and
 * starts playback, doing nothing if that view has been reclaimed.
 */
package app.util

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

class SvgaViewCallback(
    val viewRef: SoftReference<SVGAImageView>?,
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        viewRef?.get()?.apply {
            setVideoItem(videoItem)
        }
        viewRef?.get()?.apply {
            startAnimation()
        }
    }

    /**
     * Parse failures are ignored, so the view keeps whatever it showed before.
     */
    override fun onError() {
    }
}
