/*
 * On each animation frame the bet panel's layout height is set to the animator's current float
 * value, cut to whole pixels, so the panel grows from zero to full height.
 */
package com.ixvavel.sixninexiu.view.game;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Opens the bet panel: its height follows the animated value (0 to 114 dp). */
class BetPanelOpenListener implements ValueAnimator.AnimatorUpdateListener {

    private final CupidView view;

    BetPanelOpenListener(CupidView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View panel = view.betLayout;
        if (panel == null) {
            return;
        }
        // The panel is made visible on every frame because BetPanelCloseListener hides it once the
        // height reaches 0.
        panel.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        lp.height = (int) (float) (Float) animation.getAnimatedValue();
        panel.setLayoutParams(lp);
    }
}
