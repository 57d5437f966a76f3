package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import app.util.ScreenUtil2;

/**
 * @description Description: 可上下拖动、带点击回调的自定义布局
 */


public class LoverFrameLayout extends FrameLayout {

    private float downY;
    private float yPosition;
    private int screenWidth;
    private float downX;
    /**
     * A touch counts as a tap for the click callback only if under 150 ms pass between down and
     * up.
     */
    private static final  int clickTimeoutMs = 150;
    private long touchDownTime;
    private Context context;

    public LoverFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, Context context1) {
        super(context, attrs, defStyleAttr);
        this.context = context1;
        initScreenSize();
    }

    public LoverFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScreenSize();
    }

    /**
     * Screen width is read once at construction. The single-argument constructor does not call
     * this, so it stays 0 there.
     */
    private void initScreenSize() {
        screenWidth = ScreenUtil2.getScreenWidth(getContext());
    }


    public LoverFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * x is not used. The view is placed 282 dp above y; with y = 1000 px at density 3, setY gets
     * 1000 - 846 = 154.
     */
    public void setPosition(float x, float y) {
        yPosition = y;
        setY(yPosition - ScreenUtil2.dip2px(ZalvoTiaApplication.appContext, 282.0f));

    }

    protected boolean isQuickTap() {
        return (System.currentTimeMillis() - touchDownTime) < clickTimeoutMs;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                // Only touches that began within 80 dp of the right screen edge are handled.
                // Others return false, so the gesture is not consumed.
                if (downX < screenWidth - ScreenUtil2.dip2px(ZalvoTiaApplication.appContext, 80.0f)) {
                    return false;
                }
                // The callback fires only for a quick tap, never after a long press or drag.
                if (isQuickTap() && onClickCallBack != null) {
                    onClickCallBack.onClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float mY = event.getRawY();
                Log.e("onTouchEvent", "mY: " + mY);
                if (downX < screenWidth - ScreenUtil2.dip2px(ZalvoTiaApplication.appContext, 80.0f)) {
                    return false;
                }
                // The drag moves the view only while raw Y lies between these two bounds. The
                // upper bound uses yPosition from setPosition; outside the range the move is
                // declined.
                if (mY > downY + ScreenUtil2.dip2px(ZalvoTiaApplication.appContext, 70.0f) &&
                        mY <= yPosition - (ScreenUtil2.dip2px(ZalvoTiaApplication.appContext, 84.0f) - downY) - 30.0f - ScreenUtil2.dip2px(ZalvoTiaApplication.appContext, 55.0f)) {
                    setTranslationY(getY() + (event.getY() - downY));
                } else {
                    return false;
                }
                break;
        }
        return true;
    }

    private OnClickCallBack onClickCallBack;

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public interface OnClickCallBack {
        void onClick();
    }

}
