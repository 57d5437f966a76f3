/*
 * A floating widget for activity progress that the user can drag vertically and tap to toggle
 * between an expanded progress panel and a small hide icon. Touches on the container go to
 * onTouch, which moves the view with translationY, keeps it dragMargin away from the screen edges
 * and replays short taps as clicks into onClick. setProgress maps steps 1 to 9 onto fixed bar
 * values and, at step 9, notifies the registered OnProgressMaxListener.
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
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixvavel.sixninexiu.R;

public class NewYearProgressView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    private ConstraintLayout progressContainer;
    private int touchSlop;
    private int screenHeight;
    private int dragMargin;
    private String TAG = "NewYearProgressView";
    private float downRawY;
    int lastRawY;
    /**
     * Set from getBottom() on the first touch while it is still 0.
     */
    private int bottomLimit;

    private ConstraintLayout progressPanel;
    private ImageView hideIcon;
    /**
     * Starts false; onClick keeps it in step with which of progressPanel and hideIcon is visible.
     */
    private boolean isPanelOpen = false;

    private ProgressBar progressBar;

    private OnProgressMaxListener progressMaxListener;

    public NewYearProgressView(Context context) {
        this(context, null);
    }

    public NewYearProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewYearProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_year_progress, this);
        progressContainer = findViewById(R.id.cl_active_container);
        progressContainer.setOnTouchListener(this);
        progressContainer.setOnClickListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        screenHeight = ScreenUtils.getScreenHeight();
        dragMargin = ConvertUtils.dp2px(40.0F);
        progressPanel = findViewById(R.id.cl_progress_show);
        hideIcon = findViewById(R.id.iv_progress_hide);
        progressBar = findViewById(R.id.progress_active);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every dispatched event so a scrolling parent cannot intercept a vertical drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_active_container) {
            // Open panel: hide it and show the icon; closed: the reverse.
            if (isPanelOpen) {
                progressPanel.setVisibility(GONE);
                hideIcon.setVisibility(VISIBLE);
                isPanelOpen = false;
            } else {
                progressPanel.setVisibility(VISIBLE);
                hideIcon.setVisibility(GONE);
                isPanelOpen = true;
            }
        }
    }

    /**
     * Returns true for every accepted event, which consumes ACTION_UP, so a tap reaches onClick
     * only through the performClick below.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (bottomLimit == 0) {
            bottomLimit = getBottom();
        }

        int eventY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves that would bring the top edge (upward) or bottom edge (downward) within
                // dragMargin of the screen are rejected, and lastRawY is then left unchanged.
                if (event.getRawY() < lastRawY) {
                    if ((event.getRawY() - dragMargin) < event.getY()) {
                        return false;
                    }
                } else if (event.getRawY() > lastRawY) {
                    if ((event.getRawY() + getHeight() - event.getY() + dragMargin) > screenHeight) {
                        return false;
                    }
                }
                //计算可移动的上下边界
                float maxY = screenHeight - event.getRawY() - getHeight() + event.getY() + getTranslationY() - dragMargin;
                float minY = event.getY() - event.getRawY() + getTranslationY() + dragMargin;

                // Example: lastRawY 300 and eventY 290 give moveY -10, and the new translationY is
                // clamped between minY and maxY.
                int moveY = eventY - lastRawY;
                float toY = getTranslationY() + moveY;

                if (toY > maxY) {
                    setTranslationY(maxY);
                } else if (toY < minY) {
                    setTranslationY(minY);
                } else {
                    setTranslationY(toY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Vertical travel smaller than the touch slop counts as a tap on the container.
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    progressContainer.performClick();
                }
                break;
            default:
                break;
        }
        lastRawY = eventY;

        return true;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Steps map to fixed values, for example 5 to 53 and 9 to 100; any value outside 1 to 9
        // leaves the bar unchanged.
        if (progress == 1) {
            progressBar.setProgress(1);
        } else if (progress == 2) {
            progressBar.setProgress(20);
        } else if (progress == 3) {
            progressBar.setProgress(31);
        } else if (progress == 4) {
            progressBar.setProgress(42);
        } else if (progress == 5) {
            progressBar.setProgress(53);
        } else if (progress == 6) {
            progressBar.setProgress(64);
        } else if (progress == 7) {
            progressBar.setProgress(75);
        } else if (progress == 8) {
            progressBar.setProgress(86);
        } else if (progress == 9) {
            progressBar.setProgress(100);

            // Fired on every call with step 9, including repeats, and only if a listener has been
            // set.
            if (progressMaxListener != null) {
                progressMaxListener.onProgressMax();
            }
        }
    }

    /**
     * 设置进度到达最大监听
     */
    public void setProgressMaxListener(OnProgressMaxListener progressMaxListener) {
        this.progressMaxListener = progressMaxListener;
    }

    /**
     * Callback for the moment setProgress reaches step 9.
     */
    public interface OnProgressMaxListener {
        void onProgressMax();
    }
}
