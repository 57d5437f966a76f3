/*
 * Switch-like LinearLayout that slides its first child horizontally. toggleAnimated flips the
 * checked flag and animates the child's translationX over 150 ms between offsetStart and
 * offsetRange, then copies the flag into the selected state when the slide ends. The offsets come
 * from a one-time global layout listener, which only the (Context, AttributeSet) constructor
 * registers; with the other constructors they stay zero.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 可切换的Layout
 * 通过toggleAnimated方法
 *
 */
@SuppressLint("NewApi")
public class ToggleLayout extends LinearLayout implements Checkable {
    private boolean checked = false; //是否选中
    private int layoutWidth; //布局完成后获取的控件宽度
    private int childWidth = 0; //第一个子view的宽度

    private int paddingStart = 0; //留出来的padding值
    private int offsetStart = 0; //区域起始移动值
    /**
     * Width left for sliding, layoutWidth - childWidth - 2 * paddingStart; for example, 200 - 80 -
     * 20 = 100.
     */
    private int offsetRange = 0; //区域最大移动值


    public ToggleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    public ToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerLayoutListener();  //注册布局监听
    }


    public ToggleLayout(Context context) {
        super(context);
    }


    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {

    }

    public void toggleAnimated() {
        //切换状态
        checked = !checked;
        //移动位置
        if (getChildCount() > 0) {
            View mSqView = getChildAt(0);
            // Turning on slides the child from the left padding to offsetRange; turning off slides
            // it back to 0, its untranslated position.
            if (checked) {
                //移动到右边
                animateTranslation(mSqView, offsetStart, offsetRange);
            } else {
                animateTranslation(mSqView, offsetRange, 0);
            }
        }
        toggle();
    }

    /**
     * 移动子view
     *
     * @param v         要移动的子view
     * @param fromPoint 起始位置
     * @param endPoint  结束位置
     */
    public void animateTranslation(View v, int fromPoint, int endPoint) {
        ObjectAnimator transRight = ObjectAnimator.ofFloat(v, "translationX", fromPoint, endPoint);
        transRight.setDuration(150);
        transRight.start();
        transRight.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Reads the field when the slide finishes, so after a quick second toggle the
                // selected state follows the latest flag.
                setSelected(checked);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
    }

    /**
     * 注册测量完成后的监听值
     */
    private void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Runs after a layout pass has given the view real sizes. With no children,
                // childWidth stays 0.
                layoutWidth = getWidth();
                if (getChildCount() > 0) {
                    View mSqView = getChildAt(0);
                    childWidth = mSqView.getWidth();
                }
                paddingStart = getPaddingLeft();
                offsetStart = paddingStart;
                offsetRange = layoutWidth - childWidth - 2 * paddingStart;

                // Removed after its first call, so later layout passes do not change the offsets.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    @Override
    public void setChecked(boolean checked) {
        // Stores the flag only; neither the child's position nor the selected state changes.
        this.checked = checked;
    }
}
