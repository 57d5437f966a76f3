package app.pass.view

import com.opensource.svgaplayer.SVGACallback

/**
 * An [SVGACallback] whose callbacks do nothing until overridden, so a caller only writes the
 * events it reacts to (most only [onFinished]).
 */
abstract class SvgaCallbackAdapter : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
