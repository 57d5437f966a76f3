package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small view animations: a loading spinner, the tab press scale, a card flip, the search bar
 * opening and a rising number.
 */
public class ViewAnimations {

    /** Turns the view round and round until the returned animator is cancelled. */
    public static ObjectAnimator startSpin(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        if (view != null) {
            animator.start();
        }
        return animator;
    }

    private static Animator scaleTo(View view, float scale) {
        AnimatorSet set = new AnimatorSet();
        if (view != null) {
            set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        }
        set.setDuration(200);
        return set;
    }

    /** Grows the (selected) tab; start the returned animator. */
    public static Animator pressExpand(View view) {
        return scaleTo(view, 1.15f);
    }

    /** Brings the tab back to its normal size; start the returned animator. */
    public static Animator pressShrink(View view) {
        return scaleTo(view, 1f);
    }

    /** Turns the front view away and the back view in around the vertical axis. */
    public static void flipViews(final View front, final View back, long duration) {
        if (front == null || back == null) {
            return;
        }
        ObjectAnimator out = ObjectAnimator.ofFloat(front, View.ROTATION_Y, 0f, 90f);
        out.setDuration(duration);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                front.setVisibility(View.GONE);
                front.setRotationY(0f);
                back.setRotationY(-90f);
                back.setVisibility(View.VISIBLE);
                ObjectAnimator in = ObjectAnimator.ofFloat(back, View.ROTATION_Y, -90f, 0f);
                in.setDuration(duration);
                in.start();
            }
        });
        out.start();
    }

    /**
     * Opens the search bar: the tappable hint fades out, the bar moves into place and the edit
     * field takes the focus with the keyboard up.
     */
    public static void slideSearchBar(Activity activity, View bar, TextView hint, EditText input) {
        if (bar == null || hint == null || input == null) {
            return;
        }
        hint.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            hint.setVisibility(View.GONE);
            hint.setAlpha(1f);
        }).start();
        bar.setTranslationY(bar.getHeight() / 2f);
        bar.animate().translationY(0f).setDuration(200).start();
        input.setVisibility(View.VISIBLE);
        DensityUtil3.showSoftInput(input);
    }

    /** The view drops in by slideY while fading in, stays a moment, then fades out. */
    public static void slideDownFadeIn(final View view, int slideY) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(-slideY);
        view.animate().alpha(1f).translationY(0f).setStartDelay(0).setDuration(300)
                .withEndAction(() -> view.animate().alpha(0f).setStartDelay(1000).setDuration(300).start())
                .start();
    }
}
