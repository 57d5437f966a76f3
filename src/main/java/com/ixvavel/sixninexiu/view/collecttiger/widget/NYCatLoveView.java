/*
 * A touch layer that, once enabled, spawns a random icon at each finger lift and animates it from
 * near the touch point toward the top edge, fading and scaling it in. Every fifth lift also
 * notifies a listener when CatCountFormatter allows counting. Control runs onTouchEvent, then
 * addLove, then createLoveAnimator, createPathAnimator and createPathPoints. addLove first sets
 * areaWidth, areaHeight and iconLayoutParams, which the path code reads, so it must set them
 * before building the animator. The alpha and scale set runs alongside a path animation of the
 * same 2000 ms length, so both end together.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.cat.CatCountFormatter;
import com.ixvavel.sixninexiu.view.collecttiger.LoveClickListener;

import java.util.Random;

/**
 * Description: <NYCatLoveView><br>
 * Remark: <捉猫猫 viewgroup><br>
 *
 */
public class NYCatLoveView extends RelativeLayout {

    /**
     * One drawable per icon resource; the array size matches the bound of nextInt(9) in addLove.
     */
    private Drawable[] iconDrawables = new Drawable[9];
    /**
     * Each path animation picks one of these four at random, so icons travel at different speed
     * curves.
     */
    private Interpolator[] interpolators = new Interpolator[4];

    /**
     * Layout of the most recent icon; createPathPoints reads its height, so addLove assigns it
     * before the animator is built.
     */
    private RelativeLayout.LayoutParams iconLayoutParams;

    private Context context;

    /**
     * While false, lifts spawn nothing, yet onTouchEvent still consumes every touch.
     */
    private boolean canCreateLove = false;

    //动画区域的宽和高
    private int areaWidth;
    /**
     * Derived in addLove from the touch point minus 100 on each axis.
     */
    private int areaHeight;

    //点击次数
    private int clickCount = 0;

    //点击监听
    private LoveClickListener clickListener;

    public NYCatLoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initResources();
    }

    /**
     * <初始化所需资源>
     */
    private void initResources() {
        iconDrawables[0] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon1);
        iconDrawables[1] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon2);
        iconDrawables[2] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon3);
        iconDrawables[3] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon4);
        iconDrawables[4] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon5);
        iconDrawables[5] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon6);
        iconDrawables[6] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon7);
        iconDrawables[7] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon8);
        iconDrawables[8] = getResources().getDrawable(R.drawable.ic_nytiger_click_icon9);

        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();
    }


    /**
     * <计算并创建 贝塞尔路径点>
     * @param target ImageView
     * @return PointF[]
     */
    private PointF[] createPathPoints(ImageView target) {
        // Random.nextInt needs a positive bound and the height is halved, so the height must be at
        // least 2 and the width at least 1; a touch at x = 100.5 gives areaWidth 0, which is
        // raised to 1.
        if (areaHeight < 2) {
            areaHeight = 2;
        }
        if (areaWidth <= 0) {
            areaWidth = 1;
        }

        // Start at (areaWidth, areaHeight) and end on y = 0; with areaHeight 400 and an icon
        // height of 300, point 1 gets y in 500..699 and point 2 gets y in 0..199.
        PointF[] pointFs = new PointF[4];
        pointFs[0] = new PointF();
        pointFs[0].x = areaWidth;
        pointFs[0].y = areaHeight;

        pointFs[1] = new PointF();
        pointFs[1].x = new Random().nextInt(areaWidth);
        pointFs[1].y = new Random().nextInt(areaHeight / 2) + areaHeight / 2 + iconLayoutParams.height;

        pointFs[2] = new PointF();
        pointFs[2].x = new Random().nextInt(areaWidth);
        pointFs[2].y = new Random().nextInt(areaHeight / 2);

        pointFs[3] = new PointF();
        pointFs[3].x = new Random().nextInt(areaWidth);
        pointFs[3].y = 0;

        return pointFs;
    }

    /**
     * Clamps both coordinates to at least 101 so the area stays positive; a touch at (50, 350)
     * becomes x = 101, giving areaWidth 1 and areaHeight 250.
     */
    public void addLove(float x, float y) {
        if (y < 100) {
            y = 101;
        }
        if (x < 100) {
            x = 101;
        }
        areaWidth = (int) (x - 100);
        areaHeight = (int) (y - 100);

        ImageView loveIcon = new ImageView(context);

        // A fixed 300 x 300 px box with no RelativeLayout rule, so the icon is laid out at the
        // layout's top-left.
        iconLayoutParams = new RelativeLayout.LayoutParams(300,300);
        loveIcon.setLayoutParams(iconLayoutParams);
        loveIcon.setImageDrawable(iconDrawables[new Random().nextInt(9)]);
        addView(loveIcon);

        AnimatorSet set = createLoveAnimator(loveIcon);
        set.start();
        set.addListener(new LoveAnimatorListener(this, loveIcon));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a completed lift counts, so one tap spawns exactly one icon.
        if (event.getAction() == MotionEvent.ACTION_UP && canCreateLove) {
            addLove(event.getX(), event.getY());

            // The counter grows on every spawn; if a multiple of 5 arrives while counting is not
            // allowed or no listener is set, that notification is lost and not retried.
            clickCount++;

            if (clickCount % 5 == 0 && CatCountFormatter.canCount() && clickListener != null)
                clickListener.onLoveClick();
        }
        return true;
    }

    public void setCanCreateLove(boolean canCreateLove) {
        this.canCreateLove = canCreateLove;
    }

    public void setNYCatLoveClickListener(LoveClickListener l) {
        clickListener = l;
    }

    /**
     * <创建捉猫ImageView动画>
     * @param target ImageView
     * @return AnimatorSet
     */
    private AnimatorSet createLoveAnimator(ImageView target) {
        // Alpha rises from 0.3 and scale from 0.2 to full, so the icon appears small and faint and
        // grows as it moves.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", .3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", .2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", .2f, 1f);

        final AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(alpha, scaleX, scaleY);
        set1.setDuration(2000);

        ValueAnimator heart = createPathAnimator(target);
        AnimatorSet set = new AnimatorSet();   //组合动画
        set.playTogether(set1, heart);  //两个动画同时开始
        set.setTarget(target);

        return set;
    }

    /**
     * <贝塞尔路径动画>
     * @param target ImageView
     * @return ValueAnimator
     */
    private ValueAnimator createPathAnimator(ImageView target) {
        // pointFs[0] is the start value and pointFs[3] the end value; pointFs[1] and pointFs[2] go
        // to BezierEvaluator, and the randomly chosen interpolator sets the pacing.
        PointF[] pointFs = createPathPoints(target);
        BezierEvaluator evaluator = new BezierEvaluator(pointFs[1], pointFs[2]);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, pointFs[0], pointFs[3]);
        animator.addUpdateListener(new LoveUpdateListener(this, target));
        animator.setTarget(target);
        animator.setDuration(2000);
        animator.setInterpolator(interpolators[new Random().nextInt(4)]);

        return animator;
    }
}
