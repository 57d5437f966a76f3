package com.ixvavel.sixninexiu.view.game;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Closes the bet panel: its height follows the animated value down to 0, where it is hidden. */
class BetPanelCloseListener implements ValueAnimator.AnimatorUpdateListener {

    private final CupidView view;

    BetPanelCloseListener(CupidView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View panel = view.betLayout;
        if (panel == null) {
            return;
        }
        int height = (int) (float) (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        lp.height = height;
        panel.setLayoutParams(lp);
        if (height == 0) {
            panel.setVisibility(View.GONE);
        }
    }
}
