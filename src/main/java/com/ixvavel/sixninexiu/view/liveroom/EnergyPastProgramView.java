/*
 * A LinearLayout holding one image that the user drags vertically, by changing this layout's
 * translationY, and that stays inside the screen height. The image's touch listener is this view,
 * so all drag state lives in its fields. A release that has moved less than the touch slop since
 * the press becomes a click on the image.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixvavel.sixninexiu.R;

/**
 * @功能描述: 竖屏能量期数控件
 */
public class EnergyPastProgramView extends LinearLayout implements View.OnTouchListener {
    private ImageView imageView;
    private int offset = 0; //上下的边距值
    private float downRawY; //按下屏幕的位置
    private int touchSlop; //手指滑动时的准确数值，防止误操作
    private int screenHeight; //最大可滑动的高度
    /**
     * The raw Y of the previous handled event; the drag step is the current raw Y minus this
     * value. An early return false skips the update at the end of onTouch, so it then keeps the
     * older value.
     */
    int lastRawY;
    String actionUrl;
    public EnergyPastProgramView(Context context) {
        this(context, null);
    }

    public EnergyPastProgramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyPastProgramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化一些数据
     */
    private void initViews() {
        imageView = new ImageView(getContext());
        // Used in ACTION_UP to separate a tap from a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenHeight = ScreenUtils.getScreenHeight(); //设置最大可滑动的高度
        imageView.setOnTouchListener(this);
        imageView.setImageResource(R.drawable.iv_energy_past_program);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f
        );
        addView(imageView, layoutParams);
        imageView.setOnClickListener(v -> {

        });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventRawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // An upward step is refused while the view's screen top, raw Y minus local Y, is
                // at or above offset.
                if (event.getRawY() < lastRawY) { //上滑
                    if (event.getRawY() - offset < event.getY()) { //有可能Y为负值
                        //如果偏移距离大于控件与父布局顶部的距离，则视为滑动到顶部
                        return false;
                    }
                } else if (event.getRawY() > lastRawY) { //下滑
                    //如果手指所在的位置+剩余的距离 大于父布局的总高度，则视为滑动到底部
                    if (event.getRawY() + getHeight() - event.getY() + offset > screenHeight) {
                        // For example, with screenHeight 2000, raw Y 1900, height 150 and local Y
                        // 40, the sum is 1900+150-40 = 2010, which is over 2000, so the downward
                        // step is refused.
                        return false;
                    }
                }
                //设置控件滑动的最大距离
                float top = screenHeight - event.getRawY() - getHeight() + event.getY() + getTranslationY() - offset;
                //设置控件滑动的距离
                float bottom = event.getY() - event.getRawY() + getTranslationY() + offset;
                int dy = eventRawY - lastRawY;
                float translationY = getTranslationY() + dy;
                // The candidate translation is clamped into the range from bottom to top, so a
                // fast drag stops flush at an edge instead of being dropped.
                if (translationY > top) {
                    setTranslationY(top);
                } else if (translationY < bottom) {
                    setTranslationY(bottom);

                } else {
                    setTranslationY(translationY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Compares against the press position rather than lastRawY, so a finger that moves
                // out and comes back still counts as a tap.
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    if (imageView != null) {
                        imageView.performClick();
                    }
                }
                break;
            default:
        }

        // Returning true keeps this listener receiving the rest of the gesture.
        lastRawY = eventRawY;
        return true;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
