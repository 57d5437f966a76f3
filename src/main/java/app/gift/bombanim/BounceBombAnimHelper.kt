/*
 * Provides listener classes for the animations a BounceBombView plays. Each listener holds its
 * view through a SoftReference, so a pending animation does not keep the view reachable. Once that
 * reference is cleared, get() returns null and every callback does nothing. The show listeners
 * make a view or its icon visible, the no-op listener ignores all events, and the play-end
 * listener resets the view and then notifies its end callback.
 */
package app.gift.bombanim

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView
import java.lang.ref.SoftReference

/**
 * Animation listeners used while a [BounceBombView] plays its gift animation.
 */
object BounceBombAnimHelper {
    /**
     * This is the status value written to currentPlayStatus when play ends. HIDDEN_STATE holds the
     * same number, 0.
     */
    const val GONE_STATE = 0
    const val HIDDEN_STATE = 0
    const val VISIBLE_STATE = 1
    const val DISPLAY_DURATION_MS = 3000L

    /**
     * Every callback has an empty body, so attaching this listener changes nothing about the
     * animation or the view.
     */
    class BombViewNoopAnimListener(
        val viewRef: SoftReference<BounceBombView?>
    ) : Animation.AnimationListener {
        public override fun onAnimationStart(animation: Animation?) {
        }

        public override fun onAnimationEnd(animation: Animation?) {
        }

        public override fun onAnimationRepeat(animation: Animation?) {
        }
    }


    class BombIconShowAnimatorListener(
        val viewRef: SoftReference<BounceBombView?>

    ) : Animator.AnimatorListener {
        /**
         * Looks up the disGiftIcon child on each call instead of caching it. If the view is gone
         * or has no such child, the call returns without effect.
         */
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

        /**
         * Applies the same visibility as onAnimationEnd, so the icon shows for the whole run
         * rather than only after it finishes.
         */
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

        public override fun onAnimationCancel(animator: Animator) {
        }

        public override fun onAnimationRepeat(animator: Animator) {
        }
    }


    /**
     * Accepts any View and sets the view itself, not a child, to VISIBLE at start and at end.
     * Cancel and repeat leave visibility as it was.
     */
    class ViewShowAnimatorListener(
        val viewRef: SoftReference<View?>

    ) : Animator.AnimatorListener {
        public override fun onAnimationEnd(animator: Animator?) {
            if (this.viewRef != null) {
                val view = this.viewRef.get()
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                    return
                }
            }
        }

        public override fun onAnimationStart(animator: Animator?) {
            if (this.viewRef != null) {
                val view = this.viewRef.get()
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                    return
                }
            }
        }

        public override fun onAnimationCancel(animator: Animator?) {
        }

        public override fun onAnimationRepeat(animator: Animator?) {
        }
    }

    class BombPlayEndAnimListener(
        val viewRef: SoftReference<BounceBombView?>

    ) : Animation.AnimationListener {
        public override fun onAnimationStart(animation: Animation?) {
        }

        public override fun onAnimationRepeat(animation: Animation?) {
        }

        /**
         * Re-reads the reference before each of the three steps and skips any step where it
         * returns null. The message is cleared and the status set to GONE_STATE (0) before
         * playEndListener runs, so the callback sees the view already idle. When no listener is
         * set, the safe call does nothing.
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
