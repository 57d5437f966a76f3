/*
 * Collects static helpers that animate views and change their visibility, plus thin delegations to
 * ViewUtil and DensityUtil2 for visibility, text, dialog, drawable and dp-to-pixel work. The
 * animation helpers use two systems. android.view.animation classes only change how a view is
 * drawn and need setFillAfter to keep the end state on screen. ObjectAnimator and AnimatorSet
 * change real properties such as alpha, rotation and translationY, which stay set afterwards.
 * pressShrink and pressExpand return an unstarted AnimatorSet for the caller; the other helpers
 * start their animation themselves, several of them setting visibility from listener callbacks.
 */
package app.util;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil2;

import com.zalvotia.common.R;

public class ViewUtils {

    /**
     * Callback that stretchTopThen runs once its animation ends.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Sets a view's visibility, or flips it for {@link ViewUtil#TOGGLE}, as
     * {@link ViewUtil#setVisibilityOrToggle} does.
     */
    public static void setVisibilityOrToggle(View view, int visibilityMode) {
        ViewUtil.setVisibilityOrToggle(view, visibilityMode);
    }

    // The visibility and text helpers of ViewUtil, under the name their callers use.

    public static void setVisibilityTwo(View iv1, View iv2, int visibilityMode) {
        ViewUtil.setVisibilityTwo(iv1, iv2, visibilityMode);
    }

    public static void setVisibilityThree(View iv1, View iv2, View iv3, int visibilityMode) {
        ViewUtil.setVisibilityThree(iv1, iv2, iv3, visibilityMode);
    }

    public static void setVisibilityFour(View iv1, View iv2, View iv3, View iv4, int visibilityMode) {
        ViewUtil.setVisibilityFour(iv1, iv2, iv3, iv4, visibilityMode);
    }

    public static void setVisibilityAll(int visibilityMode, View... views) {
        ViewUtil.setVisibilityAll(visibilityMode, views);
    }

    public static void setVisibilityArray(int viewState, View... views) {
        ViewUtil.setVisibilityArray(viewState, views);
    }

    public static void dismissDialog(com.ixvavel.sixninexiu.view.ShareAlerDialog dialog) {
        ViewUtil.dismissDialog(dialog);
    }

    public static void setHtmlText(TextView tv, String text) {
        ViewUtil.setHtmlText(tv, text);
    }

    public static void setDrawables2(Context context, android.widget.ImageView iv1, android.widget.ImageView iv2, int id, int id2) {
        ViewUtil.setDrawables2(context, iv1, iv2, id, id2);
    }

    public static boolean isNotNull(View view) {
        return ViewUtil.isNotNull(view);
    }

    /**
     * 淡入
     *
     * @param view
     */
    public static void fadeIn(View view) {
        // View animation from fully transparent to opaque over 350 ms; setFillAfter keeps the last
        // frame drawn, and the view's visibility is not changed, so a hidden view stays hidden.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(350);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 淡出
     *
     * @param view
     */
    public static void fadeOutInvisible(final View view) {
        if (view == null) return;
        // A 600 ms fade with no fill-after; the view is hidden by the end listener instead, and
        // its real alpha property is left untouched.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(600);
        view.startAnimation(animation);
        AnimationListener listener = new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        };
        animation.setAnimationListener(listener);
    }

    /**
     * 按下缩小
     *
     * @param img
     * @return
     */
    public static AnimatorSet pressShrink(final View img) {
        // Shrinks both axes to 97% over 400 ms and returns the set unstarted. Each scale update
        // sets alpha = 1 - (1 - factor) * 5, so factor 0.97 gives 1 - 0.15 = 0.85; both animators
        // write the same value.
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator animSW = ObjectAnimator.ofFloat(img, "scaleX",
                new float[]{1f, 0.97f});
        ObjectAnimator animSH = ObjectAnimator.ofFloat(img, "scaleY",
                new float[]{1f, 0.97f});
        AnimatorUpdateListener listener = new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float factor = (Float) animation.getAnimatedValue();
                img.setAlpha(1 - (1 - factor) * 5);
            }
        };
        animSW.addUpdateListener(listener);
        animSH.addUpdateListener(listener);
        as.setDuration(400).playTogether(animSW, animSH);
        return as;
    }

    /**
     * 放大动画
     *
     * @param img
     * @return
     */
    public static AnimatorSet pressExpand(final View img) {
        // Grows both axes from 1 to 1.03 over 400 ms and returns the set unstarted. Alpha = 0.85 +
        // (factor - 1) * 5 goes from 0.85 at factor 1 to 1.0 at factor 1.03, starting at the alpha
        // where pressShrink ends.
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator animSW = ObjectAnimator.ofFloat(img, "scaleX",
                new float[]{1f, 1.03f});
        ObjectAnimator animSH = ObjectAnimator.ofFloat(img, "scaleY",
                new float[]{1f, 1.03f});
        AnimatorUpdateListener listener = new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float factor = (Float) animation.getAnimatedValue();
                img.setAlpha(0.85f + (factor - 1) * 5);
            }
        };
        animSW.addUpdateListener(listener);
        animSH.addUpdateListener(listener);
        as.setDuration(400).playTogether(animSW, animSH);
        return as;
    }

    /**
     * 淡出填充
     *
     * @param view
     */
    public static void fadeOutFill(View view) {
        if (view == null) return;
        // Fades to transparent in 300 ms and, with fill-after, keeps it drawn that way; visibility
        // stays as it is, so the view still takes up its layout space.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * 渐隐to GONE
     */
    public static void fadeOutGone(final View v) {
        if (v == null) return;
        // Animates the real alpha property, which stays at 0 after the view is set GONE. A later
        // setVisibility(VISIBLE) on its own therefore shows a transparent view; fadeInVisible
        // animates alpha back from 0 to 1.
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 1f, 0);
        oa.setDuration(280);
        oa.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        oa.start();
    }

    /**
     * 淡入
     *
     * @param view
     */
    public static void fadeInVisible(final View view) {
        if (view == null) return;
        // Alpha runs from 0 to 1 over 280 ms, but VISIBLE is applied only in onAnimationEnd, so
        // the fade is seen only if the view is already visible.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        oa.setDuration(280);
        oa.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        oa.start();
    }

    /**
     * view之间进行切换翻转动画
     *
     * @param mHide
     * @param mShow
     * @param duration
     */
    public static void flipViews(final View mHide, final View mShow, final long duration) {
        if (mHide == null || mShow == null) return;
        // Two-step flip about the X axis: mHide turns from 0 to 90 degrees, then its end listener
        // hides it and starts mShow from -90 to 0. The whole flip takes twice the duration, so 300
        // ms gives 600 ms.
        final ObjectAnimator mShowAnim = ObjectAnimator.ofFloat(mShow, "rotationX", -90, 0);
        final ObjectAnimator mHideAnim = ObjectAnimator.ofFloat(mHide, "rotationX", 0, 90);
        mHideAnim.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHide.setVisibility(View.INVISIBLE);
                mShowAnim.setDuration(duration).start();
                mShow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        mHideAnim.setDuration(duration).start();
    }

    public static ObjectAnimator startSpin(View v) {
        // Spins forever at 2000 ms per turn; the linear interpolator keeps the speed even across
        // each loop, and the caller keeps the returned animator so it can cancel the spin.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", 0, 359);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(2000);
        anim.start();
        return anim;
    }

    @SuppressLint("NewApi")
    public static void rotateAndToggle(View v, final View toShow, int repeatCount) {
        // One turn per second, and repeatCount adds extra turns: 2 gives three turns over 3000 ms.
        // toShow is made VISIBLE when the spin starts and GONE when it ends.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", new float[]{0f,
                359f});
        anim.setDuration(1000);
        anim.setRepeatCount(repeatCount);
        anim.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                toShow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // --- 最后不显示
                toShow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * 半旋转
     *
     * @param v
     */
    public static void rotateHalf(View v) {
        // Half turn of the rotation property over 280 ms; the view stays at 180 degrees
        // afterwards, and a second call starts again from 0.
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "rotation", 0,
                180);
        oa.setDuration(280);
        oa.start();
    }

    /**
     * 旋转matrix 从135度到0
     *
     * @param imgV
     */
    public static void rotateBackFrom135(View imgV) {
        // View animation about the view's centre (0.5 of its own width and height) from 135 to 0
        // degrees in 300 ms, held by fill-after; it is the reverse of rotateTo135 and leaves the
        // rotation property unchanged.
        final RotateAnimation anim = new RotateAnimation(135, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        imgV.startAnimation(anim);
    }

    /**
     * 旋转matrix 从0到 135
     *
     * @param imgV
     */
    public static void rotateTo135(View imgV) {
        // Turns from 0 to 135 degrees about the centre in 300 ms and keeps the drawn angle;
        // rotateBackFrom135 turns it back.
        final RotateAnimation anim = new RotateAnimation(0, 135,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        imgV.startAnimation(anim);
    }

    /**
     * 动画搜索
     */
    public static void slideSearchBar(Context context, final LinearLayout searchBar, TextView searchTV,
                                      final EditText searchEt) {
        // Only context and searchBar are checked here; searchTV and searchEt must be non-null.
        if (context == null || searchBar == null) return;
        int[] location = new int[2];
        searchTV.getLocationOnScreen(location);
        int margin = DensityUtil2.dpToPx(29f);
        // targetX is the screen x of searchTV minus 29 dp, so translating by -targetX moves its
        // left edge to 29 dp from the screen edge. For example, x = 300 px with a 58 px margin
        // gives targetX = 242, and the view ends at x = 58.
        int targetX = location[0] - margin;

        TranslateAnimation transAnim = new TranslateAnimation(0, -targetX, 0, 0);
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0.2f);
        AnimationSet asSearch = new AnimationSet(true);
        asSearch.addAnimation(transAnim);
        asSearch.addAnimation(alphaAnim);
        // Slide and fade to 0.2 alpha run together over 120 ms; without fill-after, searchTV is
        // drawn back in its place when the set ends.
        asSearch.setDuration(120);
        searchTV.startAnimation(asSearch);
        asSearch.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                searchBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // searchBar is already VISIBLE from onAnimationStart; it is set again here, after
            // searchEt is passed to DensityUtil3.showSoftInput.
            @Override
            public void onAnimationEnd(Animation animation) {
                DensityUtil3.showSoftInput(searchEt);
                searchBar.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * 滑动淡入
     *
     * @param v
     */
    public static void slideDownFadeIn(final View v, int translateLength) {
        if (v == null) return;
        AnimationSet animationSet = new AnimationSet(true);
        // Moves down by translateLength pixels while fading from 0.3 to 1 over 800 ms. The view is
        // VISIBLE during the run and INVISIBLE at the end, and with no fill-after its drawn
        // position resets, so it ends hidden in its original place.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                translateLength);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(800);
        v.startAnimation(animationSet);
        animationSet.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 滑动并淡出
     *
     * @param v
     */
    public static void slideOutFadeOut(final View v, float translationY) {
        AnimatorSet animSet = new AnimatorSet();
        // Property animation of translationY from the given offset back to 0, together with alpha
        // from 1 to 0, both over 300 ms; the view ends GONE with alpha at 0 and translationY at 0.
        final ObjectAnimator slideOut = ObjectAnimator.ofFloat(v,
                "translationY", translationY, 0);
        slideOut.setDuration(300);

        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        fadeOut.setDuration(300);

        animSet.play(slideOut).with(fadeOut);
        animSet.setDuration(300);
        animSet.start();

        animSet.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

        });
    }

    /**
     * 滑入并回弹
     */
    public static void slideInBounce(View v, float translationY) {
        AnimatorSet animSet = new AnimatorSet();
        // translationY goes from 0 to translationY while alpha goes from 0 to 1 over 300 ms; the
        // end listener then starts a 100 ms move 20 px further down. For example, translationY =
        // -100 ends at -80.
        final ObjectAnimator slideOut = ObjectAnimator.ofFloat(v,
                "translationY", 0, translationY);
        slideOut.setDuration(300);
        final ObjectAnimator slightBounce = ObjectAnimator.ofFloat(v,
                "translationY", translationY, translationY + 20);
        slightBounce.setDuration(100);
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        fadeOut.setDuration(300);
        animSet.play(slideOut).with(fadeOut);
        animSet.setDuration(300);
        animSet.start();
        animSet.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                slightBounce.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * 伸缩动画
     *
     * @param ctx
     * @param v
     */
    public static void stretchIn(Context ctx, final View v) {
        // Returns early if the view is already VISIBLE; otherwise the anim_stretch resource runs
        // and the view is made VISIBLE as it starts, so a GONE or INVISIBLE view appears as it
        // stretches.
        if (ctx == null || v == null || v.getVisibility() == View.VISIBLE)
            return;
        Animation anim_scale = AnimationUtils.loadAnimation(ctx,
                R.anim.anim_stretch);
        v.setAnimation(anim_scale);
        v.startAnimation(anim_scale);
        anim_scale.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    public static void zoomOut(Context ctx, final View v) {
        // Returns early only for an INVISIBLE view; the view becomes INVISIBLE when the anim_zoom
        // animation ends, so a second call does nothing until the view is shown again.
        if (ctx == null || v == null || v.getVisibility() == View.INVISIBLE)
            return;
        final Animation anim_scale = AnimationUtils.loadAnimation(ctx,
                R.anim.anim_zoom);
        v.setAnimation(anim_scale);
        v.startAnimation(anim_scale);
        anim_scale.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 伸缩并执行回调
     *
     * @param ctx
     * @param v
     */
    public static void stretchTopThen(Context ctx, View v, final OnFinishListener onFinish) {
        // Only v is null-checked; ctx is passed to AnimationUtils.loadAnimation and onFinish is
        // called when the animation ends, so both must be non-null.
        if (v == null) return;

        Animation anim_scale = AnimationUtils.loadAnimation(ctx, R.anim.anim_stretch_top);
        v.setAnimation(anim_scale);
        v.startAnimation(anim_scale);
        anim_scale.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onFinish.onFinish();
            }
        });
    }

    /**
     * 脉冲动画
     */
    public static void pulse(View v, boolean pulseIn) {
        if (v == null) return;
        // With pulseIn true the view grows to 1.2x and fades to 0.4 alpha in 200 ms; with false it
        // plays the reverse, 1.2x to 1x and 0.4 to 1, in 100 ms.
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator ooScaleX = ObjectAnimator.ofFloat(v, "scaleX", pulseIn ? 1f : 1.2f,
                pulseIn ? 1.2f : 1f);
        ObjectAnimator ooScaleY = ObjectAnimator.ofFloat(v, "scaleY", pulseIn ? 1f : 1.2f,
                pulseIn ? 1.2f : 1f);

        ObjectAnimator ooHide = ObjectAnimator.ofFloat(v, "alpha", pulseIn ? 1f : 0.4f,
                pulseIn ? 0.4f : 1f);

        as.play(ooScaleX).with(ooScaleY).with(ooHide);
        as.setDuration(pulseIn ? 200 : 100);
        as.start();
    }

    /**
     * 开始旋转
     *
     * @param v
     * @param duration 持续时间
     */
    public static void startRotation(View v, int duration) {
        // Endless linear rotation about the centre, one turn per duration ms; any exception, such
        // as the NullPointerException from a null v, is caught and printed.
        try {
            RotateAnimation ra = new RotateAnimation(0f, 359f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            ra.setFillAfter(false);
            ra.setDuration(duration);
            ra.setRepeatCount(Animation.INFINITE);
            ra.setInterpolator(new LinearInterpolator());
            v.startAnimation(ra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** dp to whole pixels on the context's screen. */
    public static int dip2px(Context context, int dp) {
        return DensityUtil2.dip2px(context, dp);
    }

    /** Same as {@link #dip2px(Context, int)}. */
    public static int dpToPx(Context context, int dp) {
        return DensityUtil2.dip2px(context, dp);
    }

    /** Shows the view (VISIBLE) or takes it out of the layout (GONE); a null view is skipped. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Same as {@link #dip2px(Context, int)}. */
    public static int dp2px(Context context, int dp) {
        return DensityUtil2.dp2px(context, dp);
    }

}
