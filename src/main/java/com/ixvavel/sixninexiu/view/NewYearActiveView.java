/*
 * Floating entry button that can be dragged up and down and tapped to open an activity page in
 * AdvertiseActivity. Construction inflates the layout, wires the image's touch and click
 * listeners, and sets visibility from the activity state in AppConfig. onTouch turns a release
 * within the touch slop of the press point into a click. Moves shift this whole view's
 * translationY, clamped so it stays edgeMargin away from the screen top and bottom.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import app.net.config.AppConfig;
import com.ixvavel.sixninexiu.common.util.ClickUtils;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;

public class NewYearActiveView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private ImageView activeImage;

    private int touchSlop;

    private float downRawY;

    private int screenHeight;

    private int edgeMargin;

    public NewYearActiveView(Context context) {
        this(context, null);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_year_active, this);
        activeImage = findViewById(R.id.iv_active_in);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenHeight = ScreenUtils.getScreenHeight();
        edgeMargin = ConvertUtils.dp2px(50.0F);
        activeImage.setOnTouchListener(this);
        activeImage.setOnClickListener(this);
        if (AppConfig.getInstance().getActivityState() == 1) {
            ViewVisibilityUtil.show(this);
        } else {
            ViewVisibilityUtil.hide(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops ancestors such as a scrolling parent from intercepting the gesture, so vertical
        // drags reach onTouch instead of scrolling the page.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.iv_active_in) {
            AdvertiseActivity.start(getContext(), false, "http://www.liveshow.example/activity/activity_2021newYear/Mobile");
        }
    }

    public NewYearActiveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewYearActiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    int lastRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Only vertical travel is compared. Because onTouch returns true, the image's own
                // click handling never sees these events, so the click has to be raised here.
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    //执行点击事件
                    activeImage.performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE: {

                // Drops upward moves once the image's top (rawY minus its local y) is within
                // edgeMargin of the screen top. Returning here leaves lastRawY at the last
                // accepted position.
                if (event.getRawY() < lastRawY && event.getRawY() - edgeMargin < event.getY()) {
                    return false;
                }

                if (event.getRawY() > lastRawY &&
                        event.getRawY() + getHeight() - event.getY() + edgeMargin > screenHeight) {
                    return false;
                }

                // Both bounds are translations: maxY puts this view's bottom edgeMargin above the
                // screen bottom, and minY puts its top edgeMargin below the screen top. For
                // example, screenHeight 2000, edgeMargin 150, height 200, rawY 1000, y 50 and
                // translation 0 give maxY 700 and minY -800.
                float maxY = screenHeight - event.getRawY() - getHeight() + event.getY()
                        + getTranslationY() - edgeMargin;
                float minY = event.getY() - event.getRawY() + getTranslationY() + edgeMargin;

                int dy = rawY - lastRawY;
                float newTranslationY = getTranslationY() + dy;
                if (newTranslationY > maxY) {
                    setTranslationY(maxY);
                } else if (newTranslationY < minY) {
                    setTranslationY(minY);
                } else {
                    setTranslationY(newTranslationY);
                }
            }
            break;
        }
        lastRawY = rawY;
        return true;
    }
}
