/*
 * Shows a timed two-sided score contest. setData makes the container visible, starts the
 * countdown, sizes the bars by each side's share of the total and starts four SVGA animations
 * once. reset hides the container, disposes the timer and releases the animations that have
 * played. It also bumps a generation counter so that loads still in flight from an earlier round
 * are dropped. When the countdown ends, the container is hidden before countDownFinish runs.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppUtils
import app.util.CountdownTimer
import app.util.ViewUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SummerPkData
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView

/**
 * PK progress bar with countdown and SVGA animations
 */
class Summer2025PKProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Lazy, so the first reset creates the timer even if setData never ran, because reset calls
     * dispose on it.
     */
    private val countdownTool by lazy {
        CountdownTimer()
    }
    var countDownFinish: (() -> Unit)? = null
    /**
     * Holds only views whose load callback ran while its generation was current; reset releases
     * exactly these.
     */
    private var svgViews = mutableListOf<SVGAImageView>()
    /**
     * Stops repeated setData calls from issuing the four loads again until reset clears it.
     */
    private var svgStarted: Boolean = false
    /**
     * Round token. Each load callback compares it against the value captured when the load
     * started.
     */
    private var svgGeneration = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_summer_pk_progress, this, true)
    }


    /**
     * Both score texts are always updated. When the total is zero, the bar widths keep their
     * previous values.
     */
    private fun updateScores(selfScore: Long, otherScore: Long) {
        val leftNumTextView = findViewById<TextView>(R.id.tv_left_num)
        leftNumTextView.text = selfScore.toString()
        val rightNumTextView = findViewById<TextView>(R.id.tv_right_num)
        rightNumTextView.text = otherScore.toString()
        val totalScore = selfScore + otherScore
        if(totalScore > 0) {
            // Clamped so neither side drops below a quarter. For example, 30 vs 10 gives 0.75,
            // while 1 vs 99 gives 0.01, raised to 0.25.
            val progressRatio = (selfScore.toFloat() / totalScore).coerceIn(0.25f, 0.75f)
            val leftBgLayoutParams = findViewById<RoundTextView>(R.id.iv_left_bg)
                .layoutParams as ConstraintLayout.LayoutParams
            leftBgLayoutParams.matchConstraintPercentWidth = progressRatio
            // Both animated bars get the larger share. With a ratio of 0.25, each of them is 0.75
            // wide.
            val maxPercentWidth = maxOf(progressRatio, 1f - progressRatio)
            val leftPrgressLayoutParams = findViewById<SVGAImageView>(R.id.leftSvgImage)
                .layoutParams as ConstraintLayout.LayoutParams
            leftPrgressLayoutParams.matchConstraintPercentWidth =  maxPercentWidth
            val rightPrgressLayoutParams = findViewById<SVGAImageView>(R.id.rightSvgImage)
                .layoutParams as ConstraintLayout.LayoutParams
            rightPrgressLayoutParams.matchConstraintPercentWidth =  maxPercentWidth
        }
    }

    private fun loadSvgAnimations() {
        if (svgStarted) return
        // Captured here so that, after a reset, a late callback sees a different svgGeneration and
        // returns without playing or recording its view.
        val generation = svgGeneration

        findViewById<SVGAImageView>(R.id.iv_left_progress).apply {
            SvgUtil.instance.loadSvg("https://cdn.example/public/activity/2025/summerFestival/live/m/leftShip.svga", {
                if (generation != svgGeneration) return@loadSvg
                playSvgVideo(this, it)
                svgViews.add(this)
            })
        }

        findViewById<SVGAImageView>(R.id.rightSvgImage).apply {
            SvgUtil.instance.loadSvg("https://cdn.example/public/activity/2025/summerFestival/live/m/PKArticleBlue.svga", {
                if (generation != svgGeneration) return@loadSvg
                playSvgVideo(this, it)
                svgViews.add(this)
            })
        }

        findViewById<SVGAImageView>(R.id.leftSvgImage).apply {
            SvgUtil.instance.loadSvg("https://cdn.example/public/activity/2025/summerFestival/live/m/PKArticleOrange.svga", {
                if (generation != svgGeneration) return@loadSvg
                playSvgVideo(this, it)
                svgViews.add(this)
            })
        }

        findViewById<SVGAImageView>(R.id.iv_right_progress).apply {
            SvgUtil.instance.loadSvg("https://cdn.example/public/activity/2025/summerFestival/live/m/rightShip.svga", {
                if (generation != svgGeneration) return@loadSvg
                playSvgVideo(this, it)
                svgViews.add(this)
            })
        }

        // Set as soon as the loads are issued rather than when they finish, so a second setData
        // before the callbacks arrive issues no duplicate loads.
        svgStarted = true
    }

    /**
     * The tick callback formats the remaining value into tv_time as HTML. The finish callback
     * hides the container and then notifies countDownFinish.
     */
    private fun startCountdown(seconds: Long) {
        countdownTool.startCountdown(
            seconds, {
                val timeCountView = findViewById<TextView>(R.id.tv_time)
                ViewUtils.setHtmlText(timeCountView, AppUtils.formatCountdown(it.toInt()))
            },
            {
                findViewById<ConstraintLayout>(R.id.consParent).setVisibleOrHidden(false)
                countDownFinish?.invoke()
            }
        )
    }
    fun reset() {
        findViewById<ConstraintLayout>(R.id.consParent).setVisibleOrHidden(false)
        countdownTool.dispose()
        svgViews.forEach {
            with(SvgUtil.instance) { it.release() }
        }
        svgViews.clear()
        svgStarted = false
        // Makes any load started before this reset stale, so its callback is ignored.
        svgGeneration++
    }

    /**
     * A null value is ignored and leaves the view as it is. Every non-null call starts the
     * countdown again with data.time.
     */
    fun setData(data: SummerPkData?) {
        data?.run {
            findViewById<ConstraintLayout>(R.id.consParent).setVisibleOrHidden(true)
            startCountdown(time)
            updateScores(self_score, opponent_score)
            loadSvgAnimations()
        }
    }

}
