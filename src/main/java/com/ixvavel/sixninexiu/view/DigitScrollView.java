/*
 * Draws one digit and animates changes by scrolling upward through the digits in between, wrapping
 * after 9. setDigit stores the target and starts a ValueAnimator that moves scrollOffset toward
 * the step count times the view height; each update redraws, and onDraw paints the run of digits
 * shifted up by scrollOffset. When the animation ends, currentDigit becomes the target and the
 * offset returns to 0. The cell size comes from onMeasure, so before measurement each cell is 0
 * tall.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixvavel.sixninexiu.R;

public class DigitScrollView extends View {
    private Paint paint;
    private int digitColor; // 数字颜色
    private float digitSize; // 字号大小
    private float viewWidth; // 当前组件大小
    private float viewHeight;
    /**
     * Pixels scrolled upward from currentDigit's resting position.
     */
    private float scrollOffset; // 动画偏移量
    private ValueAnimator animator; // 绘制属性动画
    private int scrollDuration = 500; // 默认动画时长为500ms
    private int currentDigit = 0; // 当前实际数字
    private int targetDigit = 0;  //目标数字

    public DigitScrollView(Context context) {
        this(context, null);
    }

    public DigitScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DigitScrollView(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
        readAttributes(attributeSet);
        initPaint();

    }


    //读取属性
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.DigitScrollView);
        digitColor = typedArray.getColor(0, Color.BLACK);
        // The default of 12 is in pixels, not scaled for density.
        digitSize = typedArray.getDimension(1, 12);
        scrollDuration = typedArray.getInt(2, 500);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(digitColor);
        paint.setTextSize(digitSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }


    // 数字滚动动画进度更新回调
    private void onScrollUpdate(ValueAnimator animation) {
        scrollOffset = (float) animation.getAnimatedValue(); // 获取当前的滚动偏移量
        invalidate();
    }


    //滚动动画
    private void startScrollAnimation() {
        // Cancelling fires onAnimationEnd, so the listeners are removed first; otherwise
        // currentDigit would jump to the new target mid-scroll.
        if (animator != null && animator.isRunning()) {
            // 如果当前有动画在运行，直接取消动画，重新开始动画
            animator.removeAllListeners();
            animator.cancel();
            // Example: viewHeight 40 and scrollOffset 130 give passed 3, so a scroll that started
            // at 7 continues from 0 with offset 10.
            int passed = (int) (scrollOffset / viewHeight);
            currentDigit = (currentDigit + passed) % 10;
            scrollOffset -= passed * viewHeight;
        }
        // An interrupted scroll continues from the digit currently shown, keeping its partial
        // offset.
        int  digitDifference = distance(currentDigit, targetDigit);  //从当前数字滚动到目标数字需要经过的格数
        // 偏移量从当前位置滚动到 格数 * viewHeight
        animator = ValueAnimator.ofFloat(scrollOffset, digitDifference * viewHeight);
        // A resumed scroll still runs the full duration, though part of its distance is already
        // covered.
        animator.setDuration(scrollDuration); //  动画时长
        animator.setInterpolator(new DecelerateInterpolator());  // 减速插值器
        animator.addUpdateListener(this::onScrollUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) { // 动画结束，修改参数后重绘
                currentDigit = targetDigit;
                scrollOffset = 0;
                invalidate();
            }
        });
        animator.start();
    }


    //绘制数字
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //居中对齐，textAlign = "center"并不能解决这个问题，X轴方向是对齐的，但是Y轴方向默认对齐的是文本的baseline。
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: top -30 and bottom 8 give (top+bottom)/2 = -11, so with viewHeight 38 the
        // baseline is at 19 + 11 = 30.
        int YStart = (int) (viewHeight / 2f - (fm.top + fm.bottom) / 2);
        // Counts forward with wrap-around: from 7 to 2 it is 2 + 3 = 5, drawing 7, 8, 9, 0, 1, 2.
        int digitDifference = distance(currentDigit, targetDigit); //从当前数字滚动到目标数字需要经过的格数
        // Each digit sits one cell below the previous, so when scrollOffset reaches
        // digitDifference times viewHeight the target rests where the first digit started.
        for (int i = 0; i <= digitDifference; i++) {   //先绘制当前数字和目标数字之间的所有数字
            int digit = (currentDigit + i) % 10;
            // 绘制数字的Y轴
            float drawY = YStart - scrollOffset + (i * viewHeight);
            // 绘制数字
            canvas.drawText(String.valueOf(digit), viewWidth / 2, drawY, paint);
        }
    }


    //测量数字大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The wanted size is one text line tall and one "0" wide; resolveSize lets an exact or
        // smaller parent limit override it.
        int viewHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        int viewWidth = (int) paint.measureText("0");
        viewWidth = resolveSize(viewWidth, widthMeasureSpec);
        viewHeight = resolveSize(viewHeight, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }


    //返回0-9之间需要经过的距离
    private int distance(int currentDigit, int targetNumber) {
        // 如果目标数字不小于当前数字，差值为目标数字与当前数字之间的差值
        // 如果目标数字比当前数字小，差值为目标数字到10再到当前数字的差值
        return targetNumber >= currentDigit ? targetNumber - currentDigit : targetNumber + (10 - currentDigit);
    }


    //设置当前显示的数字
    public void setDigit(int digit) {
        if (digit < 0 || digit > 9) {
            throw new IllegalArgumentException("数字必须在0-9之间");
        }
        // Setting the digit already targeted neither restarts nor cancels a running scroll.
        if (digit == targetDigit) return;
        targetDigit = digit;
        startScrollAnimation();
    }

    //修改数字的颜色
    public void setDigitColor(int color) {
        digitColor = color;
        paint.setColor(color);
        invalidate();
    }


    //修改数字文字大小
    public void setDigitSize(float size) {
        digitSize = size;
        paint.setTextSize(size);
        // Text size changes the measured size, so a new layout pass is requested.
        requestLayout();
    }


    //设置滚动周期
    public void setScrollDuration(int scrollDuration) {
        // Takes effect from the next animation; a running scroll keeps its duration.
        this.scrollDuration = scrollDuration;
    }
}
