/*
 * Drives a three-step progress indicator made of ivStepOne, ivStepTwo and ivStepThree. setStep
 * picks the highlighted drawable (the "-ing" variant) for the current step and the plain drawable
 * for the other two. It then calls setStepViewChange so the current step has no bottom margin and
 * the other two have 4 dp. Only the latest setStep call matters, because every branch resets all
 * three images and all three margins.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.view_voice_love_game_process.view.*

class VoiceLoveGameProcesssView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Step codes for setStep. Only TYPE_MIDDLE and TYPE_END are matched explicitly; TYPE_START and
    // any other value take the default branch.
    companion object {
        const val TYPE_START = 0 //开始
        const val TYPE_MIDDLE = 1 //开始匹配
        const val TYPE_END = 2      //已完成
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_love_game_process,this)
    }

    // The first view gets a bottom margin of 0 and the other two get 4 dp, so the order of the two
    // unselected views does not matter. Views whose params are not MarginLayoutParams are left
    // unchanged.
    private fun setStepViewChange(currentStepView: View, unSelectedView1: View, unSelectedView2: View) {
        currentStepView.layoutParams = (currentStepView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = 0
        }
        unSelectedView1.layoutParams = (unSelectedView1.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = context.dpIntToPx(4)
        }
        unSelectedView2.layoutParams = (unSelectedView2.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = context.dpIntToPx(4)
        }
    }

    // Example: setStep(1) shows step_twoing on ivStepTwo with margin 0, and the plain images on
    // steps one and three, each with a 4 dp margin.
    fun setStep(step:Int) {
        when(step) {
            TYPE_MIDDLE -> {
                ivStepOne.setImageResource(R.drawable.ic_voice_game_step_one)
                ivStepTwo.setImageResource(R.drawable.ic_voice_game_step_twoing)
                ivStepThree.setImageResource(R.drawable.ic_voice_game_step_three)
                setStepViewChange(ivStepTwo,ivStepOne,ivStepThree)
            }

            TYPE_END -> {
                ivStepOne.setImageResource(R.drawable.ic_voice_game_step_one)
                ivStepTwo.setImageResource(R.drawable.ic_voice_game_step_two)
                ivStepThree.setImageResource(R.drawable.ic_voice_game_step_threeing)
                setStepViewChange(ivStepThree,ivStepTwo,ivStepOne)
            }
            else -> {
                // This branch covers TYPE_START and also unknown values such as -1 or 5.
                ivStepOne.setImageResource(R.drawable.ic_voice_game_step_oneing)
                ivStepTwo.setImageResource(R.drawable.ic_voice_game_step_two)
                ivStepThree.setImageResource(R.drawable.ic_voice_game_step_three)
                setStepViewChange(ivStepOne,ivStepTwo,ivStepThree)
            }
        }
    }
}
