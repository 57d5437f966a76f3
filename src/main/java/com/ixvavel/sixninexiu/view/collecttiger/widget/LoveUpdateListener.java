package com.ixvavel.sixninexiu.view.collecttiger.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * Moves a love icon of NYCatLoveView along its Bezier path: each frame puts the icon at the
 * animated point.
 */
public class LoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final NYCatLoveView loveView;
    private final ImageView target;

    public LoveUpdateListener(NYCatLoveView loveView, ImageView target) {
        this.loveView = loveView;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        target.setX(point.x);
        target.setY(point.y);
    }
}
