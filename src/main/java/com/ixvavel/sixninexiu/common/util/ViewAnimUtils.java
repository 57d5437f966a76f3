package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Background animations of the award dialogs.
 */
public class ViewAnimUtils {

    /**
     * Turns the view (a ray/glow background) round and round at a steady speed, one turn every
     * duration ms, until the animator is cancelled or the view goes away; null views are left alone.
     */
    public static ObjectAnimator startAnimation(View view, long duration) {
        if (view == null) {
            return null;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration);
        anim.start();
        return anim;
    }
}
