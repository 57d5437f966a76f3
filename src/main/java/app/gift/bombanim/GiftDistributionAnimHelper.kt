/*
 * Defines animation listeners for a GiftDistributionChildView's gift animation, each reaching its
 * view only through a SoftReference. A cleared reference turns every callback into a no-op. Show
 * listeners set a view, or its disGiftIcon child, to VISIBLE on both start and end. The play-end
 * listener clears the current message, marks the status as gone, and then calls the view's end
 * callback. The constants are plain values shared with callers: 0 for the gone and hidden states,
 * 1 for visible, and 3000 ms, which is three seconds.
 */
package app.gift.bombanim

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionChildView
import java.lang.ref.SoftReference

/**
 * Animation listeners used while a [GiftDistributionChildView] plays its gift animation.
 */
object GiftDistributionAnimHelper {
    const val GONE_STATE = 0
    const val HIDDEN_STATE = 0
    const val VISIBLE_STATE = 1
    const val DISPLAY_DURATION_MS = 3000L

    /**
     * Acts on the referenced view directly. The null check on viewRef is followed by get(), which
     * returns null once the soft reference has been cleared.
     */
    class GiftViewShowAnimatorListener(
        val viewRef: SoftReference<View?>
    ) : Animator.AnimatorListener {
        public override fun onAnimationStart(animator: Animator?) {
            if (this.viewRef != null) {
                val view = this.viewRef.get()
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                    return
                }
            }
        }

        public override fun onAnimationEnd(animator: Animator?) {
            if (this.viewRef != null) {
                val view = this.viewRef.get()
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                    return
                }
            }
        }

        /**
         * Cancel does not touch visibility, so a cancelled animator leaves the view in whatever
         * state onAnimationStart already set.
         */
        public override fun onAnimationCancel(animator: Animator?) {
        }

        public override fun onAnimationRepeat(animator: Animator?) {
        }
    }


    /**
     * The icon is looked up by id on each event. A view without a disGiftIcon child, or one
     * already collected, is left unchanged.
     */
    class GiftIconShowAnimatorListener(
        val viewRef: SoftReference<GiftDistributionChildView?>
    ) : Animator.AnimatorListener {
        public override fun onAnimationStart(animator: Animator) {
            val view = this.viewRef.get()
            if (view != null) {
                val icon = view.findViewById<ImageView?>(R.id.disGiftIcon)
                if (icon != null) {
                    icon.setVisibility(View.VISIBLE)
                    return
                }
            }
        }

        public override fun onAnimationEnd(animator: Animator) {
            val view = this.viewRef.get()
            if (view != null) {
                val icon = view.findViewById<ImageView?>(R.id.disGiftIcon)
                if (icon != null) {
                    icon.setVisibility(View.VISIBLE)
                    return
                }
            }
        }

        public override fun onAnimationCancel(animator: Animator) {
        }

        public override fun onAnimationRepeat(animator: Animator) {
        }
    }




    /**
     * Implements all three callbacks as empty bodies. Attaching it has no effect on the view it
     * references.
     */
    class GiftViewNoopAnimListener(
        val viewRef: SoftReference<GiftDistributionChildView?>
    ) : Animation.AnimationListener {
        public override fun onAnimationStart(animation: Animation?) {
        }

        public override fun onAnimationEnd(animation: Animation?) {
        }

        public override fun onAnimationRepeat(animation: Animation?) {
        }
    }


    class GiftPlayEndAnimListener(
        val viewRef: SoftReference<GiftDistributionChildView?>

    ) : Animation.AnimationListener {
        public override fun onAnimationStart(animation: Animation?) {
        }

        public override fun onAnimationRepeat(animation: Animation?) {
        }

        /**
         * Performs three guarded steps in order: clear currentChatMessage, set currentPlayStatus
         * to GONE_STATE (0), then invoke playEndListener if one is set. Because the reference is
         * read again before each step, a reference cleared partway through skips only the
         * remaining steps. The end callback always sees the view's state already reset.
         */
        public override fun onAnimationEnd(animation: Animation?) {
            val view = this.viewRef.get()
            if (view != null) {
                view.currentChatMessage = null
            }
            val view2 = this.viewRef.get()
            if (view2 != null) {
                view2.currentPlayStatus = GONE_STATE
            }
            val view3 = this.viewRef.get()
            if (view3 != null) {
                val endListener = view3.playEndListener
                endListener?.invoke()
            }
        }

    }
}
