/*
 * Shows a party countdown overlay: a looping SVGA background behind a text counter that counts
 * from 10 down to 4 once per second, then plays three pulse animations labelled 3, 2 and 1 and
 * hides itself. startCountdown drives all of it: it loads the background inside launchCoroutine
 * and schedules a CountdownTicker whose callback updates the text until the count reaches 3, when
 * startCountdownAnimations takes over. The ticker's first run is posted on the view's own handler
 * and later runs on the HttpClient handler, so stopCountdown, also called on detach, removes it
 * from both before tearing down the player and animations.
 */
package com.ixvavel.sixninexiu.common.party

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import app.net2.HttpClient as NsOkHttpClient
import com.ixvavel.sixninexiu.common.util.ResourceCacheManager
import com.ixvavel.sixninexiu.common.util.ServerConfig
import com.ixvavel.sixninexiu.view.CountDownTextView
import app.pass.view.SvgaCallbackAdapter
import com.ixvavel.sixninexiu.view.runOnBackground as launchCoroutine
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.FileInputStream
import java.net.URL

class PartyCountdownView : ConstraintLayout {

    val mSVGAParser: SVGAParser? by lazy { SVGAParser.shareParser() }
    /**
     * Shrinks from twice the size to normal size, pivoting on the view's center (0.5 of its own
     * width and height).
     */
    val scaleAnimation by lazy { ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) }
    val alphaAnimation by lazy { AlphaAnimation(0f, 1f) }
    val animationSet by lazy { AnimationSet(true) }
    /**
     * Set by startCountdown and cleared by stopCountdown; kept so the pending ticker can be
     * removed from the handlers.
     */
    private var countdownTicker: CountdownTicker? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val layout = R.layout.layout_party_countdown
        LayoutInflater.from(context).inflate(layout, this)
    }

    private fun loadSvgBackground() {
        // Restarting in onFinished makes the background loop until stopCountdown clears this
        // callback.
        findViewById<SVGAImageView>(R.id.svg_party_count_down)?.setCallback(object : SvgaCallbackAdapter() {

            override fun onFinished() {
                super.onFinished()
                if (context != null) {
                    findViewById<SVGAImageView>(R.id.svg_party_count_down)?.startAnimation()
                }
            }
        })
        launchCoroutine {
            val svgaName = "party_count_down.svga"
            var baseUrl = ServerConfig.getInstance().resolveUrl("https://img.cdn.example/resource/mobile/activeSvga/")
            val fileName: String
            // A full URL in the name overrides the default base address
            if (!svgaName.isBlank() && svgaName.startsWith("http")) {
                val index = svgaName.lastIndexOf("/") + 1
                val prefix = svgaName.substring(0, index)
                if (!prefix.isBlank()) {
                    baseUrl = prefix
                }
                var name = svgaName.substring(index, svgaName.length)
                if (name.isBlank()) {
                    name = svgaName
                }
                fileName = name
            } else {
                fileName = svgaName
            }
            // A non-null stream means the file is already cached locally under this base address
            // and file name.
            val stream: FileInputStream? = ResourceCacheManager.getInstance().getCachedStream(baseUrl, fileName)
            val callback = object : SvgUtil.EmptyParserCallback() {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    super.onComplete(videoItem)
                    findViewById<SVGAImageView>(R.id.svg_party_count_down).setVideoItem(videoItem)
                    findViewById<SVGAImageView>(R.id.svg_party_count_down).startAnimation()
                }

                override fun onError() {
                    super.onError()
                    // On decode failure only the background is hidden; the counter keeps running
                    // without it.
                    setVisible(findViewById<SVGAImageView>(R.id.svg_party_count_down), false)
                }
            }
            if (stream == null) {
                // No cached file, load it from the network
                mSVGAParser?.decodeFromURL(URL(baseUrl + fileName), callback)
            } else {
                mSVGAParser?.decodeFromInputStream(stream, fileName, callback, true)
            }
        }
    }

    fun startCountdown() {
        loadSvgBackground()
        val ticker = CountdownTicker()
        countdownTicker = ticker
        findViewById<CountDownTextView>(R.id.tv_party_countdown).run {
            text = "10"
            // Worked sequence: the text starts at 10, and each tick decrements before reporting,
            // so ticks show 9 down to 4 and the seventh tick, about seven seconds in, delivers 3.
            ticker.callback = {
                if (it == 3) {
                    // run has already re-posted the ticker before invoking this callback, so this
                    // removal is what stops further ticks.
                    NsOkHttpClient.getNsOkHttpClient().getHandler().removeCallbacks(ticker)
                    startCountdownAnimations()
                } else {
                    this@PartyCountdownView.findViewById<CountDownTextView>(R.id.tv_party_countdown).text = "$it"
                }
            }
            // Only this first tick goes through the view's handler; run re-posts itself on the
            // HttpClient handler after that.
            postDelayed(ticker, 1000)
        }
    }

    /**
     * Ticks once per second and reports the remaining count to [callback].
     */
    class CountdownTicker : Runnable {
        var callback: ((Int) -> Unit)? = null
        /**
         * Starts at 10 to match the initial text set in startCountdown.
         */
        var count: Int = 10

        override fun run() {
            // Re-posting before decrementing keeps the one-second cadence, so the callback must
            // remove this pending post to stop the ticker.
            NsOkHttpClient.getNsOkHttpClient().getHandler().postDelayed(this, 1000)
            count--
            callback?.invoke(count)
        }
    }

    private fun startCountdownAnimations() {
        alphaAnimation.duration = 1000
        alphaAnimation.repeatMode = Animation.RESTART
        // A repeat count of 2 gives three one-second runs, one per remaining digit.
        alphaAnimation.repeatCount = 2
        alphaAnimation.interpolator = LinearInterpolator()
        scaleAnimation.duration = 1000
        scaleAnimation.repeatMode = Animation.RESTART
        scaleAnimation.repeatCount = 2
        scaleAnimation.interpolator = LinearInterpolator()
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        findViewById<CountDownTextView>(R.id.tv_party_countdown).startAnimation(animationSet)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            // Start shows 3, then the two repeats show 2 and 1; the post-decrement leaves the next
            // digit ready.
            var count = 2 + 1

            override fun onAnimationRepeat(animation: Animation?) {
                findViewById<CountDownTextView>(R.id.tv_party_countdown).text = "${count--}"
            }

            // After the last run the whole overlay is hidden, not just the text.
            override fun onAnimationEnd(animation: Animation?) = setVisible(this@PartyCountdownView, false)

            override fun onAnimationStart(animation: Animation?) {
                setVisible(findViewById<CountDownTextView>(R.id.tv_party_countdown), true)
                findViewById<CountDownTextView>(R.id.tv_party_countdown).text = "${count--}"
            }
        })
    }

    fun stopCountdown() {
        countdownTicker?.let {
            NsOkHttpClient.getNsOkHttpClient().getHandler().removeCallbacks(it)
            // Removed from both handlers because the ticker may be pending on either, depending on
            // whether its first tick has run.
            removeCallbacks(it)
        }
        countdownTicker = null
        findViewById<SVGAImageView>(R.id.svg_party_count_down)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.svg_party_count_down)?.clear()
        // Dropping the callback stops onFinished from restarting the cleared player.
        findViewById<SVGAImageView>(R.id.svg_party_count_down)?.setCallback(null)
        setVisible(this@PartyCountdownView, false)
        animationSet.cancel()
        findViewById<CountDownTextView>(R.id.tv_party_countdown).clearAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks and the SVGA loop so nothing keeps running against a detached view.
        stopCountdown()
    }
}
