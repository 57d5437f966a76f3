/*
 * Finishes a fly animation in the head view. It either falls back to rotation, or moves the flown
 * view onto its target and then starts the next queued run. The isAnimating flag and
 * pendingAnimQueue are shared with the head view.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.util.animateToTarget
import java.lang.ref.WeakReference

class FlyAnimatorListener(private val headView: LiveRoomHeadThirdView, private val targetViewRef: WeakReference<View>, private val sourceView: View, private val callback: LiveRoomHeadThirdView.ShowViewCallback) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        // If the target view has been collected, or the source is a last-time red packet, the
        // hand-off is skipped and only rotation restarts.
        if (targetViewRef.get() == null || sourceView is LastTimeRedPacketIconView){
            headView.startRotateAnimation()
            headView.isAnimating = false
        } else {
            if (callback is View) {
                // The hand-off runs only when the callback is itself a view, 1500 ms after the
                // animation ends.
                headView.postDelayed({
                    targetViewRef.get()!!.animateToTarget(callback, duration = 0f, end = {
                        if (targetViewRef.get() != null) {
                            // The flown view is detached from its parent before the callback's
                            // view is shown.
                            if (targetViewRef.get()?.parent != null){
                                (targetViewRef.get()?.parent as ViewGroup).removeView(targetViewRef.get())
                            }
                        }
                        callback.showView()
                        headView.isAnimating = false
                        // Start the next queued animation, if any
                        val map =headView.pendingAnimQueue.pollFirst()
                        if (map != null) {
                            // Each queued entry is a map; its first key and that key's value start
                            // the next animation.
                            headView.startFlyAnimationForView(map.keys.first(), map[map.keys.first()])
                        }
                    })
                }, 1500)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}
