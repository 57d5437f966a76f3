package com.ixvavel.sixninexiu.view.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Keeps the cupid bobbing: each run of CupidView's bob animation starts the next, until cancelled. */
class CupidAnimatorListener extends AnimatorListenerAdapter {

    private final CupidView view;
    private boolean cancelled;

    CupidAnimatorListener(CupidView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && view.betAnimator == animation) {
            animation.start();
        }
    }
}
