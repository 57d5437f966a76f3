/*
 * Animates floating symbol images inside a RelativeLayout. Each addAnimatedSymbol call creates an
 * ImageView, alternating between two drawables, adds it as a child, and runs one animator set
 * built from a fade-and-scale entrance, a rotation and a curved move. onMeasure records the layout
 * size that the start point, end point and move animator read, so symbols should be added after
 * the layout has been measured; before that, every move coordinate is computed from zero.
 * ViewPositionUpdater moves and fades the child on each frame, and RemoveViewOnEndListener removes
 * it from the layout when its animation ends; both hold soft references to the views.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.ixvavel.sixninexiu.R;

import java.lang.ref.SoftReference;

import app.ui.anim.BezierPointEvaluator;

/**
 * 飘动图标的动画布局
 */

public class SymbolLayout extends RelativeLayout {

    /**
     * The symbol size comes from the first drawable's intrinsic size, and the measured size is
     * refreshed on every onMeasure pass.
     */
    private int symbolWidth, symbolHeight, measuredWidth, measuredHeight;
    private Drawable[] symbolDrawables;
    private RelativeLayout.LayoutParams symbolLayoutParams;
    /**
     * Index of the drawable used by the last added symbol; it is -1 until the first symbol is
     * added, which then gets index 0.
     */
    private int currentSymbol = -1;

    public SymbolLayout(Context context) {
        super(context);
       initSymbols();
    }

    /**
     * Loads both drawables and builds one LayoutParams that every symbol view shares, sized to the
     * first drawable, so both symbols get that box. Each constructor calls this.
     */
    private void initSymbols() {
        symbolDrawables = new Drawable[2];

        Drawable symbol1 = getResources().getDrawable(R.drawable.video_symbol_1);
        Drawable symbol2 = getResources().getDrawable(R.drawable.video_symbol_2);
        symbolDrawables[0] = symbol1;
        symbolDrawables[1] = symbol2;

        symbolWidth = symbol1.getIntrinsicWidth();
        symbolHeight = symbol1.getIntrinsicHeight();
        symbolLayoutParams = new LayoutParams(symbolWidth, symbolHeight);
        // -1 is RelativeLayout.TRUE, which switches each rule on.
        symbolLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
        symbolLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        symbolLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    }

    public SymbolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
      initSymbols();
    }

    public SymbolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      initSymbols();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SymbolLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
      initSymbols();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }
    /**
     * The end control point is fixed at 100 px left of the right edge and 200 px above the bottom,
     * and i is not read; for a 600x1000 layout it is (500, 800).
     */
    private PointF createEndPoint(int i) {
        PointF endPoint = new PointF();
        endPoint.x = measuredWidth - 100;
        endPoint.y = measuredHeight - 200;
        return endPoint;
    }

    /**
     * Starts at the left edge at a height of (measuredHeight - 100) / i; with i = 2 and a height
     * of 1000 this gives (0, 450). The integer division throws if i is zero.
     */
    private PointF createStartPoint(int i) {
        PointF startPoint = new PointF();
        startPoint.x = 0;
        startPoint.y = (measuredHeight - 100) / i;
        return startPoint;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

    }

    /**
     * 增加一个带动画的图标
     */
    public void addAnimatedSymbol() {
        ImageView symbolImageView = new ImageView(getContext());
        // Alternates the two drawables: -1 or 1 picks drawable 0, and 0 picks drawable 1, so
        // successive calls show 0, 1, 0, 1.
        if(currentSymbol ==0){
            symbolImageView.setImageDrawable(symbolDrawables[1]);
            currentSymbol=1;
        }else if(currentSymbol ==1){
            symbolImageView.setImageDrawable(symbolDrawables[0]);
            currentSymbol=0;
        }else{
            symbolImageView.setImageDrawable(symbolDrawables[0]);
            currentSymbol=0;
        }
        symbolImageView.setLayoutParams(symbolLayoutParams);
        this.addView(symbolImageView);
        Animator animator = buildAnimator(symbolImageView);
        // Removes the view from this layout once the whole set ends, so finished symbols do not
        // pile up as children.
        animator.addListener(new RemoveViewOnEndListener(symbolImageView, this));
        animator.start();
    }

    /**
     * Combines the entrance, rotation and move animators into one set and returns it unstarted;
     * setTarget hands the view to the child animators.
     */
    private Animator buildAnimator(View view) {
        // 增加一组图标出现时的动画
        AnimatorSet showSet = createFadeScaleAnimator(view);

        ValueAnimator moveAnimator = createMoveAnimator(view);
        AnimatorSet reShowSet = new AnimatorSet();
        reShowSet.removeAllListeners();
        reShowSet.playSequentially(showSet);

        reShowSet.playSequentially(createRotationAnimator(view));
        // showSet is placed before moveAnimator, so the curved move begins after the 200 ms
        // entrance.
        reShowSet.playSequentially(showSet, moveAnimator);
        reShowSet.setTarget(view);
        return reShowSet;
    }

    private ObjectAnimator createRotationAnimator(final View rotationView) {
        // Swings the view up to 40 degrees and back down to 5. With a 5 s duration and 100
        // repeats, one full run lasts 101 x 5 = 505 s.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(rotationView, View.ROTATION, 0f, 10f, 15f, 20f,25f, 30f, 35f, 40f, 35, 30f, 15f,5f);
        rotationAnim.setRepeatCount(100);
        rotationAnim.setDuration(1000 * 5);
        return rotationAnim;
    }

    /**
     * 移动的轨迹
     */
    private ValueAnimator createMoveAnimator(View view) {
        // The evaluator receives two control points derived from the measured size.
        // ValueAnimator.ofObject uses it to produce each frame's PointF between the start and end
        // values below.
        BezierPointEvaluator evaluator = new BezierPointEvaluator(createStartPoint(2), createEndPoint(1));

        // Starts at the bottom centre, for example (270, 940) for a 60x60 symbol in a 600x1000
        // layout, and ends at ((600-60)/3, 1000/3) = (180, 333) using integer division.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                new PointF((measuredWidth - symbolWidth) / 2, measuredHeight - symbolHeight),
                new PointF((measuredWidth - symbolWidth) / 3, measuredHeight / 3));
        animator.addUpdateListener(new ViewPositionUpdater(view));
        animator.setTarget(view);
        animator.setDuration(1000 * 5);
        animator.addListener(new RemoveViewOnEndListener(view, this));
        return animator;

    }

    /**
     * 增加显示动画
     */
    private AnimatorSet createFadeScaleAnimator(final View view) {


        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(view,
                View.ALPHA, 0.2f, 1.0f);
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(view,
                View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(view,
                View.SCALE_Y, 0.2f, 1.0f);

        // The three animators run together for 200 ms, growing the view from 20% to full size
        // while it fades in from 0.2 alpha.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(alphaAni, scaleXAni, scaleYAni);
        animatorSet.setTarget(view);
        return animatorSet;
    }

    /**
     * Removes the target view from the layout when an animation ends, if both are still reachable
     * through their soft references.
     */
    public static class RemoveViewOnEndListener extends AnimatorListenerAdapter {

        private SoftReference<View> targetRef;
        private SoftReference<SymbolLayout> layoutRef;

        public RemoveViewOnEndListener(View target, SymbolLayout layout) {
            super();
            targetRef = new SoftReference<>(target);
            layoutRef = new SoftReference<>(layout);

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The soft references may have been cleared, so both are checked before removeView.
            if (layoutRef != null && targetRef != null && layoutRef.get() != null && targetRef.get() != null) {
                layoutRef.get().removeView(targetRef.get());
            }
            // Listeners are dropped before cancel(), so cancelling calls back none of them.
            animation.removeAllListeners();
            animation.cancel();
        }

    }

    /**
     * Applies each animated PointF as the view's x and y and fades the view out linearly as 1 -
     * fraction; halfway through the move, alpha is 0.5.
     */
    public static class ViewPositionUpdater implements ValueAnimator.AnimatorUpdateListener {

        private SoftReference<View> targetRef;

        public ViewPositionUpdater(View target) {
            targetRef = new SoftReference<>(target);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (targetRef != null && targetRef.get() != null) {
                PointF newPoint = (PointF) animation.getAnimatedValue();
                targetRef.get().setX(newPoint.x);
                targetRef.get().setY(newPoint.y);
                targetRef.get().setAlpha(1 - animation.getAnimatedFraction());
            }
        }
    }


}
