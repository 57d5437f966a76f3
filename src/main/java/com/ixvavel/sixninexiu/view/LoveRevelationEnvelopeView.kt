/*
 * Inflates a small count badge into itself and, as a LiveRoomHeadThirdView.ShowViewCallback, pops
 * into view with a scale animation when asked to show.
 */
package com.ixvavel.sixninexiu.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView

class LoveRevelationEnvelopeView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(mContext, attrs, defStyleAttr), LiveRoomHeadThirdView.ShowViewCallback {

    init {
        LayoutInflater.from(mContext).inflate(R.layout.view_love_revelation_envelope_num, this)
    }

    /**
     * Counts above 99 are capped at the text "99+": 150 shows "99+" and 99 shows "99". Zero and
     * negative numbers are printed as they are.
     */
    fun setEnvelopeNum(num: Int) {
        if (num > 99) {
            findViewById<TextView>(R.id.giftNum).text = "99+"
        } else {
            findViewById<TextView>(R.id.giftNum).text = num.toString()
        }
    }

    /**
     * Runs only while the view is GONE, so a later call on a badge that is already visible doesn't
     * restart the 300 ms scale-up from 0 to 1 on both axes.
     */
    override fun showView() {
        if (visibility == View.GONE) {
            var animatorX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.0f, 1.0f)
            var animatorY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.0f, 1.0f)
            val animatoset = AnimatorSet()
            animatoset.duration = 300
            animatoset.playTogether(animatorX, animatorY)
            animatoset.setTarget(this)
            animatoset.start()
            visibility = View.VISIBLE
        }
    }
}
