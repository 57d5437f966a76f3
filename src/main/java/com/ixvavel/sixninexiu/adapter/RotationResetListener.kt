/*
 * When a sway ends or is cancelled, it sets the holder's grid view rotation back to 0 so the view
 * stays upright.
 */
package com.ixvavel.sixninexiu.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RotationResetListener(private val holder: PercentGrideAdapter.PercentGrideHolder) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        holder.grideView.rotation = 0f
    }
}
