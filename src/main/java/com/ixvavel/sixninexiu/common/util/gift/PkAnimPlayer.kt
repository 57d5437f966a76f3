package com.ixvavel.sixninexiu.common.util.gift

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.ixvavel.sixninexiu.bean.YearPkResult
import com.ixvavel.sixninexiu.bean.YearPkRound

/**
 * Plays the rounds of a year game fight one after another on the round view: each round pops the
 * view and is reported to the caller with whether the fight has been jumped. Asking to play the
 * same fight again while it runs (the jump button) hides the view and hands the remaining rounds
 * over at once, flagged as jumped, so the caller goes straight to the outcome.
 */
class PkAnimPlayer private constructor() {

    object Holder {
        private val instance = PkAnimPlayer()

        @JvmStatic
        fun getInstance(): PkAnimPlayer = instance
    }

    companion object {
        /** Time one round stays on screen. */
        private const val ROUND_DURATION = 1500L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var playing: YearPkResult? = null
    private var rounds: List<YearPkRound> = emptyList()
    private var nextRound = 0
    private var haveJump = false
    private var roundView: View? = null
    private var onRound: ((YearPkRound, Boolean) -> Unit)? = null

    private val playNext = object : Runnable {
        override fun run() {
            if (nextRound >= rounds.size) {
                finish()
                return
            }
            val round = rounds[nextRound++]
            if (!haveJump) {
                showRound(roundView)
            }
            onRound?.invoke(round, haveJump)
            if (haveJump) {
                run()
            } else {
                handler.postDelayed(this, ROUND_DURATION)
            }
        }
    }

    /**
     * Plays [yearPkResult] on [view], telling [onRound] each round and whether the fight was
     * jumped. Called again for the fight that is playing, it jumps to the end; a new fight replaces
     * the one playing.
     */
    fun playPkRound(view: View?, yearPkResult: YearPkResult, onRound: ((YearPkRound, Boolean) -> Unit)? = null) {
        if (playing === yearPkResult) {
            haveJump = true
            view?.clearAnimation()
            view?.visibility = View.GONE
            handler.removeCallbacks(playNext)
            playNext.run()
            return
        }
        handler.removeCallbacks(playNext)
        playing = yearPkResult
        rounds = yearPkResult.rounds?.toList() ?: emptyList()
        nextRound = 0
        haveJump = false
        roundView = view
        this.onRound = onRound
        handler.post(playNext)
    }

    private fun showRound(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        val pop = ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        pop.duration = ROUND_DURATION / 3
        view.startAnimation(pop)
    }

    /** The fight has been told in full: the round view goes and nothing is kept. */
    private fun finish() {
        roundView?.clearAnimation()
        roundView?.visibility = View.GONE
        roundView = null
        onRound = null
        playing = null
        rounds = emptyList()
    }
}
