package com.ixvavel.sixninexiu.view.collecttiger.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * When a love icon's flight ends, the icon is taken out of NYCatLoveView.
 */
public class LoveAnimatorListener extends AnimatorListenerAdapter {

    private final NYCatLoveView loveView;
    private final ImageView loveIcon;

    public LoveAnimatorListener(NYCatLoveView loveView, ImageView loveIcon) {
        this.loveView = loveView;
        this.loveIcon = loveIcon;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loveView.removeView(loveIcon);
    }
}
