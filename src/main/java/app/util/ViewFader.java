/*
 * Fades a view in or out over 280 ms by animating its alpha. Each direction has a state flag set
 * to 1 while its animator runs and reset to 0 in that animator's end listener. Starting one
 * direction cancels a running animation of the other, and a repeat request in the same direction
 * is ignored. Fade-out leaves the view GONE; fade-in makes it VISIBLE as soon as it starts.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewFader {
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    /**
     * 1 while the matching animator runs, 0 otherwise; the opposite method reads both flags to
     * decide whether to cancel.
     */
    public int fadeInState = 0;
    public int fadeOutState = 0;

    public void fadeOut(final View view) {
        // Skipped while a fade-out runs or when the view is already GONE.
        if (view != null && this.fadeOutState != 1 && view.getVisibility() != View.GONE) {
            if (this.fadeInState == 1) {
                // Animator.cancel also fires onAnimationEnd, so the fade-in listener sets the view
                // VISIBLE and resets its flag before the fade-out starts.
                this.fadeInAnimator.cancel();
                this.fadeInState = 0;
            }
            // Always starts from alpha 1, even if a cancelled fade-in left the view partly
            // transparent.
            this.fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F);
            this.fadeOutAnimator.setDuration(280L);
            this.fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    ViewFader.this.fadeOutState = 0;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
            this.fadeOutAnimator.start();
            this.fadeOutState = 1;
        }
    }

    public void fadeIn(final View view) {
        // Runs for INVISIBLE as well as GONE, but not while a fade-in is already running.
        if (view != null && this.fadeInState != 1 && view.getVisibility() != View.VISIBLE) {
            if (this.fadeOutState == 1) {
                // Cancelling fires the fade-out end listener, which sets the view GONE;
                // onAnimationStart below makes it VISIBLE again.
                this.fadeOutAnimator.cancel();
                this.fadeOutState = 0;
            }
            this.fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
            this.fadeInAnimator.setDuration(280L);
            this.fadeInAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                    ViewFader.this.fadeInState = 0;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The view is made visible at the start so the rising alpha can be seen.
                    view.setVisibility(View.VISIBLE);
                }
            });
            this.fadeInAnimator.start();
            this.fadeInState = 1;
        }
    }
}
