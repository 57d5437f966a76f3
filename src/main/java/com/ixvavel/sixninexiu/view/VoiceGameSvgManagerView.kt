/*
 * Plays one-shot SVGA animations for a voice game in a single SVGAImageView inflated into this
 * layout, and resizes and repositions it for each one. Each public play method follows the same
 * path. It reads a prepared SVGAVideoEntity from VoiceGameSvgHelper; if that is null, it calls the
 * helper's init method and reports false to the caller. Otherwise it sizes the image view from the
 * cached screen width, sets this view's top margin, attaches a callback, shows both views, sets
 * the video item and starts playback. Most callbacks report true from onFinished, while
 * showTeamPkSvg reports from playback progress through two flags held on the view; reset undoes
 * the sizing and hides the view, and detaching stops and clears the animation.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pass.view.SvgaCallbackAdapter as SVGACallback
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.VoiceGameSvgHelper
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.jvm.JvmOverloads

class VoiceGameSvgManagerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * One-shot flags read and written only by the showTeamPkSvg progress callback; true means the
     * matching event has not fired yet in the current playback.
     */
    private var shouldDoSetAnimation = true
    private var showldShowPkView = true

    /**
     * Screen width is read once, on first use of screenW, and cached for the view's lifetime, so a
     * later rotation or resize does not change it.
     */
    private val screenWDelegate by lazy {
        getScreenWidth(context)
    }

    init {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // where the voiceGameSvg image view comes from.
        LayoutInflater.from(context).inflate(R.layout.view_voice_game_svg, this)
    }

    companion object {
        const val Tag = "VoiceGameSvgManagerView : "
    }

    fun showTeamPkCutDown(context: Context, onTeamPkSvgFinish: ((Boolean) -> Unit)? = null) {
        // A null entity is not ready yet: the helper's init is called and the caller gets false at
        // once, with no retry from this method.
        val videoEntity = VoiceGameSvgHelper.teamPkCutdown
        videoEntity ?: kotlin.run {
            VoiceGameSvgHelper.initTeamPkSvg()
            onTeamPkSvgFinish?.invoke(false)
            return
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams.run {
            this.width = screenW
            // Height keeps a fixed ratio to width: on a 1080 px wide screen the image view is 1080
            // by 893 px.
            this.height = (screenW * 0.827).toInt()
            findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = this
        }
        val resetTopMargin = dpIntToPx(context, 284)
        // Scales a design offset from a 750-wide canvas and subtracts it from a dp margin: with
        // screenW 1080, 1080*245/750 = 352.8, truncated to 352; at density 3, 284 dp is 852 px, so
        // the top margin becomes 500 px.
        val nowTopMargin = (screenW * 245 * 1.0f / 750).toInt()
        LogUtil.logDebugTagged(
            Tag,
            "real : $resetTopMargin , now : $nowTopMargin"
        )
        // Reassigning layoutParams after changing the margin makes the parent lay this view out
        // again.
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = resetTopMargin - nowTopMargin
        }
        // The callback is attached before the video item is set and playback starts, so no
        // progress or finish event is missed; it replaces whichever callback an earlier play
        // method left.
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setCallback(ShowTeamPkCutDownListener(onTeamPkSvgFinish))
        findViewSetVisibleOrHidden(this, true)
        findViewSetVisibleOrHidden(findViewById<SVGAImageView>(R.id.voiceGameSvg), true)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(videoEntity)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
    }

    fun disappearTeamPkSvg(context: Context, onTeamPkSvgFinish: ((Boolean) -> Unit)? = null) {
        val videoEntity = VoiceGameSvgHelper.teamPkDisappear
        videoEntity ?: kotlin.run {
            VoiceGameSvgHelper.initTeamPkSvg()
            onTeamPkSvgFinish?.invoke(false)
            return
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams.run {
            this.width = screenW
            // Same layout path as showTeamPkCutDown, with a taller 1.333 ratio and different
            // offsets (174 dp against 332 of 750).
            this.height = (screenW * 1.333).toInt()
            findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = this
        }
        val resetTopMargin = dpIntToPx(context, 174)
        val nowTopMargin = (screenW * 332 * 1.0f / 750).toInt()
        LogUtil.logDebugTagged(
            Tag,
            "real : $resetTopMargin , now : $nowTopMargin"
        )
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = resetTopMargin - nowTopMargin
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setCallback(DisappearTeamPkSvgListener(onTeamPkSvgFinish))
        findViewSetVisibleOrHidden(this, true)
        findViewSetVisibleOrHidden(findViewById<SVGAImageView>(R.id.voiceGameSvg), true)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(videoEntity)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
    }

    fun showTeamPkSvg(
        context: Context,
        onTeamPkSvgFinish: ((Boolean) -> Unit)? = null,
        onSetAnimation: (() -> Unit)? = null
    ) {
        val videoEntity = VoiceGameSvgHelper.teamPkBg
        videoEntity ?: kotlin.run {
            VoiceGameSvgHelper.initTeamPkSvg()
            onTeamPkSvgFinish?.invoke(false)
            return
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams.run {
            this.width = screenW
            this.height = (screenW * 1.333).toInt()
            findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = this
        }
        val resetTopMargin = dpIntToPx(context, 176)
        val nowTopMargin = (screenW * 328 * 1.0f / 750).toInt()
        LogUtil.logDebugTagged(
            Tag,
            "real : $resetTopMargin , now : $nowTopMargin"
        )
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = resetTopMargin - nowTopMargin
        }
        shouldDoSetAnimation = true
        showldShowPkView = true
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setCallback(object : SVGACallback() {

            // This callback ignores onFinished, so the caller's lambda is driven only by progress
            // in onStep.
            override fun onFinished() {
            }

            // Each callback fires once per playback; the flags are re-armed when playback completes.
            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)

                // shouldDoSetAnimation and showldShowPkView are fields of the view, not of this
                // callback. Each call to showTeamPkSvg re-arms both before playback starts, so an
                // earlier playback that stopped early does not carry its state over.
                if (percentage > 0.02 && shouldDoSetAnimation) {
                    shouldDoSetAnimation = false
                    // With progress steps such as 0.01, 0.03 and 0.05, this fires once, at 0.03,
                    // the first step past 2%.
                    onSetAnimation?.invoke()
                }

                // Reports true at the first step past 40% of playback, so the caller hears the
                // result while the animation is still running.
                if (percentage > 0.4 && showldShowPkView) {
                    showldShowPkView = false
                    onTeamPkSvgFinish?.invoke(true)
                }

                // Re-arming at the last step lets both events fire again if playback runs again
                // with this callback.
                if (percentage >= 1.0) {
                    shouldDoSetAnimation = true
                    showldShowPkView = true
                }
            }
        })
        findViewSetVisibleOrHidden(this, true)
        findViewSetVisibleOrHidden(findViewById<SVGAImageView>(R.id.voiceGameSvg), true)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(videoEntity)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
    }

    fun showLoveBg(context: Context, onTeamPkSvgFinish: ((Boolean) -> Unit)? = null) {
        val videoEntity = VoiceGameSvgHelper.loveBg
        videoEntity ?: kotlin.run {
            VoiceGameSvgHelper.initLoveSvg()
            onTeamPkSvgFinish?.invoke(false)
            return
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams.run {
            this.width = screenW
            this.height = (screenW * 0.52).toInt()
            findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = this
        }
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The love animations use a fixed dp top margin, with no screen-width correction.
            this.topMargin = dpIntToPx(context, 130)
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setCallback(ShowLoveBgListener(onTeamPkSvgFinish))
        findViewSetVisibleOrHidden(this, true)
        findViewSetVisibleOrHidden(findViewById<SVGAImageView>(R.id.voiceGameSvg), true)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(videoEntity)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
    }

    fun disappearLoveBg(context: Context, onFinish: ((Boolean) -> Unit)? = null) {
        val videoEntity = VoiceGameSvgHelper.loveDisappear
        videoEntity ?: kotlin.run {
            VoiceGameSvgHelper.initLoveSvg()
            onFinish?.invoke(false)
            return
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams.run {
            this.width = screenW
            this.height = (screenW * 0.52).toInt()
            findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = this
        }
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = dpIntToPx(context, 130)
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setCallback(DisappearLoveBgListener(onFinish))
        findViewSetVisibleOrHidden(this, true)
        findViewSetVisibleOrHidden(findViewById<SVGAImageView>(R.id.voiceGameSvg), true)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(videoEntity)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
    }

    fun showLoveCutDown(context: Context, onTeamPkSvgFinish: ((Boolean) -> Unit)? = null) {
        val videoEntity = VoiceGameSvgHelper.loveCountdown
        videoEntity ?: kotlin.run {
            VoiceGameSvgHelper.initLoveSvg()
            onTeamPkSvgFinish?.invoke(false)
            return
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams.run {
            // The countdown is square and a third of the screen width: 360 by 360 px on a 1080 px
            // screen.
            this.width = screenW / 3
            this.height = screenW / 3
            findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = this
        }
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = dpIntToPx(context, 144)
        }
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setCallback(ShowLoveCutDownListener(onTeamPkSvgFinish))
        findViewSetVisibleOrHidden(this, true)
        findViewSetVisibleOrHidden(findViewById<SVGAImageView>(R.id.voiceGameSvg), true)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setVideoItem(videoEntity)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).startAnimation()
    }

    private val screenW: Int
        get() = screenWDelegate

    /**
     * Each listener turns the player's completion into a true result for the caller's optional
     * lambda; with a null lambda, completion does nothing.
     */
    private class ShowTeamPkCutDownListener(private val onFinish: ((Boolean) -> Unit)?) :
        SVGACallback() {
        override fun onFinished() {
            super.onFinished()
            onFinish?.invoke(true)
        }

    }

    private class DisappearTeamPkSvgListener(private val onFinish: ((Boolean) -> Unit)?) :
        SVGACallback() {

        override fun onFinished() {
            onFinish?.invoke(true)
        }
    }

    private class ShowLoveBgListener(private val onFinish: ((Boolean) -> Unit)?) : SVGACallback() {
        override fun onFinished() {
            onFinish?.invoke(true)
        }
    }

    private class ShowLoveCutDownListener(private val onFinish: ((Boolean) -> Unit)?) :
        SVGACallback() {
        override fun onFinished() {
            onFinish?.invoke(true)
        }
    }

    private class DisappearLoveBgListener(private val onFinish: ((Boolean) -> Unit)?) :
        SVGACallback() {
        override fun onFinished() {
            onFinish?.invoke(true)
        }
    }

    /**
     * Stops playback and clears the image view when this view leaves the window; any exception
     * thrown while doing so is caught and dropped, so detaching is not interrupted.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        try {
            if (findViewById<SVGAImageView>(R.id.voiceGameSvg) != null) {
                findViewById<SVGAImageView>(R.id.voiceGameSvg).stopAnimation()
                findViewById<SVGAImageView>(R.id.voiceGameSvg).clear()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the view to its resting state between animations: hidden, full screen width with
     * wrap-content height, FIT_XY scaling and zero top margin. It does not stop a running
     * animation or remove its callback.
     */
    fun reset() {
        val tempIv = findViewById<SVGAImageView>(R.id.voiceGameSvg)
        tempIv.scaleType = ImageView.ScaleType.FIT_XY
        findViewSetVisibleOrHidden(this, false)
        findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams.run {
            this.width = screenW
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = this
        }
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = 0
        }
    }
}
